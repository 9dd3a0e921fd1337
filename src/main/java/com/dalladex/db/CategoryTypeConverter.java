/*
 * Stores a CategoryType as its getType string and rebuilds it with CategoryType.Companion.of; the
 * Object overloads cast and delegate, so other argument types throw ClassCastException.
 */
package com.dalladex.db;

import com.dalladex.model.common.CategoryType;

public final class CategoryTypeConverter {

    public String convertToDatabaseValue(CategoryType entityProperty) {
        // A null property throws a NullPointerException here, since getType is called on it.
        return entityProperty.getType();
    }

    public CategoryType convertToEntityProperty(String databaseValue) {
        return CategoryType.Companion.of(databaseValue);
    }

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((CategoryType) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

}
