/*
 * Read-only wrapper over one Gson JsonElement whose getters pass straight to Gson, so their
 * conversions and errors are Gson's.
 */
package com.dalladex.video;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * One value of {@link ErrorValues}: a string, number or boolean, or null.
 */
public final class ErrorValue {
    private final JsonElement element;

    /**
     * Package-private, so only ErrorValues creates values.
     */
    ErrorValue(JsonElement element) {
        this.element = element;
    }

    public boolean isPrimitive() {
        return element.isJsonPrimitive();
    }

    public JsonPrimitive getAsPrimitive() {
        return element.getAsJsonPrimitive();
    }

    public boolean getAsBoolean() {
        return element.getAsBoolean();
    }

    public Number getAsNumber() {
        return element.getAsNumber();
    }

    public String getAsString() {
        return element.getAsString();
    }

    public boolean isNull() {
        return element.isJsonNull();
    }

    @Override
    public String toString() {
        // Gives JSON text, so a string value prints with its quotes.
        return element.toString();
    }
}
