/*
 * Builds a file name from a slug and a creation time: "concerts" and "123" give
 * "concerts.123.bin".
 */
package com.novoda.dch.serialization;

public class SerializedFileName {

    public static String create(String slug, String timeCreated) {
        return slug + "." + timeCreated + ".bin";
    }

}
