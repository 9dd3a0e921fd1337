/*
 * Gives entity types a shared, possibly null Long id accessor.
 */
package com.novoda.dch.db;

public interface FilterEntity {
    Long getId();
}
