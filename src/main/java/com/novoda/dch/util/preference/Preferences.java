/*
 * Key-value storage for booleans, ints, longs and strings. The one-argument getters leave the
 * fallback for a missing key to the implementation, and the two-argument ones take it from the
 * caller.
 */
package com.novoda.dch.util.preference;

public interface Preferences {

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key);

    long getLong(String key);

    String getString(String key);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putString(String key, String value);
}
