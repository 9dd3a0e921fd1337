/*
 * Adapts SharedPreferences to the Preferences interface. When a key is absent, reads fall back to
 * false, 0 or an empty string unless the caller supplies a default. Each write commits with apply,
 * which updates memory at once and writes to disk in the background.
 */
package com.novoda.dch.util.preference;

import android.content.SharedPreferences;

public final class AndroidPreferences implements Preferences {

    /**
     * Returned by getString(key) for a missing key, so callers get an empty string rather than
     * null.
     */
    private static final String DEFAULT_STRING = "";
    private static final int DEFAULT_INT = 0;
    private static final long DEFAULT_LONG = 0;

    private final SharedPreferences preferences;

    public AndroidPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public int getInt(String key) {
        return preferences.getInt(key, DEFAULT_INT);
    }

    @Override
    public long getLong(String key) {
        return preferences.getLong(key, DEFAULT_LONG);
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, DEFAULT_STRING);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // Each put opens a fresh editor, so writing several keys runs one apply per key rather
        // than a single batch.
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

}
