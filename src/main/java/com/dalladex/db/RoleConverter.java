/*
 * Converts Role to and from its stored text for the database layer, delegating writing and reading
 * to Role's own dbValue and of.
 */
package com.dalladex.db;

import com.dalladex.model.common.Role;

public final class RoleConverter {

    /**
     * A null Role throws here; the stored text is the role's dbValue, which Role.of reads back.
     */
    public String convertToDatabaseValue(Role entityProperty) {
        return entityProperty.dbValue();
    }

    public Role convertToEntityProperty(String databaseValue) {
        return Role.Companion.of(databaseValue);
    }
}
