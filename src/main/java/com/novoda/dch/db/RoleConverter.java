/*
 * Maps Role values to and from their stored strings. The Object overloads cast and delegate to the
 * typed ones, so an argument of the wrong type fails with ClassCastException.
 */
package com.novoda.dch.db;

import com.novoda.dch.model.db.Role;

public class RoleConverter {

    public Object convertToDatabaseValue(Object entityProperty) {
        return convertToDatabaseValue((Role) entityProperty);
    }

    public Object convertToEntityProperty(Object databaseValue) {
        return convertToEntityProperty((String) databaseValue);
    }

    public Role convertToEntityProperty(String databaseValue) {
        return Role.from(databaseValue);
    }

    public String convertToDatabaseValue(Role entityProperty) {
        // A null Role throws NullPointerException here.
        return entityProperty.dbValue();
    }
}
