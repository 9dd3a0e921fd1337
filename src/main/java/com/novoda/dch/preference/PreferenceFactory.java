/*
 * Builds each preference group once from a single SharedPreferences instance and returns the same
 * instances on every call, so all callers share one set of wrappers instead of creating their own.
 */
package com.novoda.dch.preference;

import android.content.SharedPreferences;

import com.novoda.dch.util.preference.AndroidPreferences;

public final class PreferenceFactory {

    private final SessionPreferences sessionPreferences;
    private final NetworkPreferences networkPreferences;
    private final UserPreferences userPreferences;

    public PreferenceFactory(SharedPreferences sharedPreferences) {
        // One wrapper backs both the session and network groups, whose keys stay apart by their
        // "ses." and "net." prefixes; UserPreferences is instead given the SharedPreferences
        // directly.
        AndroidPreferences androidPreferences = new AndroidPreferences(sharedPreferences);

        this.sessionPreferences = new SessionPreferences(androidPreferences);
        this.networkPreferences = new NetworkPreferences(androidPreferences);
        this.userPreferences = new UserPreferences(sharedPreferences);
    }

    public NetworkPreferences networkPreferences() {
        return networkPreferences;
    }

    public SessionPreferences sessionPreferences() {
        return sessionPreferences;
    }

    public UserPreferences userPreferences() {
        return userPreferences;
    }

}
