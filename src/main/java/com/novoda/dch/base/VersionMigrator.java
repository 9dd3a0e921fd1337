/*
 * Brings the main preferences file up to the current version code. If the main file has no VERSION
 * key but the old "Arte" file does, all supported entries are copied over first. An Integer
 * VERSION among them is copied too, which then skips the wipe. Next, while the stored version is
 * below 2020295, it wipes the main file if that file still has no VERSION, deletes the HTTP cache
 * directory and stores the current version.
 */
package com.novoda.dch.base;

import android.content.SharedPreferences;

import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.io.File;
import java.util.Map;

/**
 * A {@link VersionMigrator} handles the migration of older versions of the app to the current version.
 */
public final class VersionMigrator {

    private static final String PREF_KEY_VERSION = "VERSION";

    private final SharedPreferences preferences;
    private final SharedPreferences oldArtePreferences;

    private final File httpCacheDir;

    public VersionMigrator(SharedPreferences preferences, SharedPreferences oldArtePreferences, File httpCacheDir) {
        this.preferences = Preconditions.checkNotNull(preferences);
        this.oldArtePreferences = Preconditions.checkNotNull(oldArtePreferences);
        this.httpCacheDir = Preconditions.checkNotNull(httpCacheDir);
    }

    private void clearHttpCache() {
        deleteRecursively(httpCacheDir);
    }

    // File.delete() only removes empty directories, so the content goes first
    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or a missing path, so recursion stops there and
        // the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private void migrateFromArte() {
        Log.i("Migrating Arte preferences");
        Map<String, ?> oldPreferences = oldArtePreferences.getAll();
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : oldPreferences.keySet()) {
            if ("CREDENTIALS_WIPED".equals(key)) {
                Log.i("skipping " + key);
            } else {
                Object value = oldPreferences.get(key);
                Log.i("migrating preference " + key + " -> " + value);
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else {
                    // Other types, such as string sets, are logged and left out.
                    Log.w("cannot migrate preference " + key + ", invalid type: " + value.getClass().getName());
                }
            }
        }
        // commit writes synchronously. The old file is cleared only when the copy was stored, so a
        // failed commit keeps the source for a later run.
        if (editor.commit()) {
            Log.i("Migrating Arte complete, clearing old Arte preferences");
            oldArtePreferences.edit().clear().apply();
        } else {
            Log.w("Migrating Arte preferences failed");
        }
    }

    private boolean needsMigration() {
        // A missing VERSION reads as 0, so a fresh install always migrates. For example, 2020100
        // migrates and 2020295 does not.
        return preferences.getInt(PREF_KEY_VERSION, 0) < 2020295;
    }

    private void setMigrationDone() {
        Log.i("Migration done, updating VERSION to 2020295");
        preferences.edit().putInt(PREF_KEY_VERSION, 2020295).apply();
    }

    /**
     * Clear Preferences on first startup.
     */
    private void wipePrefsOnFirstStart() {
        // Runs only when no VERSION exists, so values copied from the old file survive.
        if (!preferences.contains(PREF_KEY_VERSION)) {
            preferences.edit().clear().apply();
        }
    }

    public void ensureMigrated() {
        if (!preferences.contains(PREF_KEY_VERSION) && oldArtePreferences.contains(PREF_KEY_VERSION)) {
            migrateFromArte();
        }
        if (needsMigration()) {
            wipePrefsOnFirstStart();
            clearHttpCache();
            setMigrationDone();
        }
    }

}
