/*
 * Converts Fame to an Integer column via dbValue() and back via Fame.Companion.from. The Object
 * overloads cast their argument and delegate to the typed ones.
 */
package com.dalladex.db;

import com.dalladex.model.common.Fame;

public final class FameConverter {

    public Integer convertToDatabaseValue(Fame entityProperty) {
        return entityProperty.dbValue();
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }

    public Fame convertToEntityProperty(Integer databaseValue) {
        return Fame.Companion.from(databaseValue);
    }

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((Fame) entityProperty);
    }
}
