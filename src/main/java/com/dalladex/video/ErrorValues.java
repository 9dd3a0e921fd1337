/*
 * Collects diagnostics in one Gson JsonObject. The add methods write properties, get wraps one
 * value, keySet lists the names and toJson hands out a copy.
 */
package com.dalladex.video;

import com.google.gson.JsonObject;

import java.util.Set;

/**
 * Player diagnostics collected by PlayerErrorReporter, key by key; {@link #toJson()} is the form
 * the playback error log sends.
 */
public final class ErrorValues {
    private final JsonObject values = new JsonObject();

    /**
     * Adding an existing key replaces its value, and a null value is stored as JSON null.
     */
    public void addString(String key, String value) {
        values.addProperty(key, value);
    }

    public void addNumber(String key, Number value) {
        values.addProperty(key, value);
    }

    public void addBoolean(String key, Boolean value) {
        values.addProperty(key, value);
    }

    public Set<String> keySet() {
        return values.keySet();
    }

    public ErrorValue get(String key) {
        // A key that was never added gives a wrapper over null, whose methods then throw
        // NullPointerException, so check keySet first.
        return new ErrorValue(values.get(key));
    }

    public JsonObject toJson() {
        // A deep copy, so adds after the call do not change JSON already handed out.
        return values.deepCopy();
    }
}
