package com.novoda.dch.json;

import com.google.a.f_2;
import com.google.a.g;
import com.google.a.p;
import com.novoda.dch.json.responses.session.ApiRequest;
import com.novoda.dch.util.Preconditions;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

/**
 * Wraps a Gson-style instance for decoding response streams and encoding requests; one instance
 * can be shared.
 */
public final class JsonParser {

    private static final Logger LOGGER = Logger.getLogger("gson");

    private final f_2 gson;

    public JsonParser() {
        gson = new g().a();
    }

    public JsonParser(f_2 gson) {
        this.gson = gson;
    }

    public <T> T fromJson(InputStream inputStream, Class<T> clazz) {
        // A null stream fails here, before any reader is built around it.
        Preconditions.checkNotNull(inputStream);
        try {
            LOGGER.fine("start decoding stream");
            return gson.a(new InputStreamReader(inputStream), clazz);
        } catch (p e) {
            // Any parse failure of type p is rethrown unchecked with the target class name, so
            // callers need no checked handling.
            throw new RuntimeException("Failed reading class " + clazz.getName(), e);
        } finally {
            LOGGER.fine("done decoding stream");
        }
    }

    public String toJson(ApiRequest request) {
        return gson.a(request);
    }
}
