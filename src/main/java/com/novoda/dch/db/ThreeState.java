/*
 * Three-valued flag stored as a short: FALSE is -1, UNKNOWN is 0 and TRUE is 1. byId turns a
 * stored short back into a constant, and the nested converter uses getId and byId to write and
 * read database values.
 */
package com.novoda.dch.db;

/**
 * Data type for boolean-like database fields with TRUE/FALSE/UNKNOWN states.
 */
public enum ThreeState {
    FALSE(-1), TRUE(1), UNKNOWN(0);

    private final short id;

    private ThreeState(int id) {
	this.id = (short) id;
    }

    public short getId() {
	return id;
    };

    /**
     * Scans all constants in turn. An id such as 2 throws IllegalArgumentException, and a null id
     * throws NullPointerException at shortValue.
     */
    public static ThreeState byId(Short id) {
	for (ThreeState m : ThreeState.values()) {
	    if (m.getId() == id.shortValue()) {
		return m;
	    }
	}
	throw new IllegalArgumentException("invalid id: " + id);
    }

    /**
     * Never returns UNKNOWN, which comes only from byId with 0.
     */
    public static ThreeState fromBoolean(boolean value) {
	return value ? TRUE : FALSE;
    }

    /**
     * GreenDAO converter for this enum.
     */
    public static class ThreeStateConverter {

	public Object convertToDatabaseValue(Object entityProperty) {
	    return convertToDatabaseValue((ThreeState) entityProperty);
	}

	public Object convertToEntityProperty(Object databaseValue) {
	    return convertToEntityProperty((Short) databaseValue);
	}

	public Short convertToDatabaseValue(ThreeState entityProperty) {
	    return entityProperty.getId();
	}

	public ThreeState convertToEntityProperty(Short databaseValue) {
	    return byId(databaseValue);
	}
    }
}
