/*
 * Decodes a JSON input stream into an instance of a requested class and encodes an ApiRequest as a
 * JSON string, using one Gson that is either built with defaults or passed in.
 */
package com.novoda.dch.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.novoda.dch.json.responses.session.ApiRequest;
import com.novoda.dch.util.Preconditions;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

public final class JsonParser {

    private static final Logger LOGGER = Logger.getLogger("gson");

    private final Gson gson;

    public JsonParser() {
        gson = new GsonBuilder().create();
    }

    public JsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T fromJson(InputStream inputStream, Class<T> clazz) {
        Preconditions.checkNotNull(inputStream);
        try {
            LOGGER.fine("start decoding stream");
            return gson.fromJson(new InputStreamReader(inputStream), clazz);
        } catch (JsonParseException e) {
            throw new RuntimeException("Failed reading class " + clazz.getName(), e);
        } finally {
            LOGGER.fine("done decoding stream");
        }
    }

    public String toJson(ApiRequest request) {
        return gson.toJson(request);
    }
}
