/*
 * Turns a JSON input stream into an instance of the given class.
 */
package com.novoda.dch.json;

import java.io.InputStream;

public interface JsonReader {

    <T> T fromJson(InputStream inputStream, Class<T> classOfT);

}
