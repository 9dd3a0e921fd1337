/*
 * Converts Fame values to their Integer database form and back through Fame's dbValue and
 * fromDbValue; the Object overloads cast and delegate.
 */
package com.novoda.dch.db;

import com.novoda.dch.model.db.Fame;

public class FameConverter {
    public Integer convertToDatabaseValue(Fame entityProperty) {
        return entityProperty.dbValue();
    }

    /**
     * Any argument that is not a Fame throws ClassCastException.
     */
    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((Fame) entityProperty);
    }

    public Fame convertToEntityProperty(Integer databaseValue) {
        return Fame.fromDbValue(databaseValue);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((Integer) databaseValue);
    }
}
