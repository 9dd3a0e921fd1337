package com.dalladex.db;

import com.dalladex.model.common.ArtistListType;

/**
 * Stores an ArtistListType as its API name and rebuilds it with ArtistListType.Companion.of; the
 * Object overloads cast and delegate, so arguments of any other type throw ClassCastException.
 */
public final class ArtistListTypeConverter {

    public String convertToDatabaseValue(ArtistListType entityProperty) {
        return entityProperty.getApiName();
    }

    public ArtistListType convertToEntityProperty(String databaseValue) {
        return ArtistListType.Companion.of(databaseValue);
    }

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((ArtistListType) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

}
