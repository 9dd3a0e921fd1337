/*
 * Maps ConcertType to the Integer id stored in the database and back through ConcertType.byId. The
 * Object overloads only cast and delegate, and a null type throws on getId.
 */
package com.novoda.dch.db;

import com.novoda.dch.model.common.ConcertType;

public class ConcertTypeConverter {
    public Integer convertToDatabaseValue(ConcertType concertType) {
        return concertType.getId();
    }

    public Object convertToDatabaseValue(Object concertType) {
        return convertToDatabaseValue((ConcertType) concertType);
    }

    public ConcertType convertToEntityProperty(Integer id) {
        return ConcertType.byId(id);
    }

    public Object convertToEntityProperty(Object id) {
        return convertToEntityProperty((Integer) id);
    }
}
