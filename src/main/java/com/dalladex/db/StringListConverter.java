/*
 * Both directions go through the shared Gson, and reading also accepts null or empty text.
 */
package com.dalladex.db;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores a list of strings as a JSON array in a TEXT column; a null list is stored as an empty
 * array, so the NOT NULL list columns always read back a list.
 */
public final class StringListConverter {

    /**
     * The TypeToken keeps the List<String> element type that erasure would otherwise lose, so Gson
     * builds a list of strings.
     */
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {}.getType();

    public String convertToDatabaseValue(List<String> entityProperty) {
        return StaticGsonInstance.INSTANCE.getGson().toJson(entityProperty != null ? entityProperty : new ArrayList<String>());
    }

    public List<String> convertToEntityProperty(String databaseValue) {
        // For example, "" and null both read as a new empty list, while ["AT","DE"] reads as AT,
        // DE.
        if (databaseValue == null || databaseValue.isEmpty()) {
            return new ArrayList<String>();
        }
        return StaticGsonInstance.INSTANCE.getGson().fromJson(databaseValue, LIST_TYPE);
    }
}
