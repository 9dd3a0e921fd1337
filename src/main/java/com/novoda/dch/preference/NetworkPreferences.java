/*
 * Reads and writes the network endpoint and language as strings through the shared Preferences
 * wrapper, each under its own "net."-prefixed key; setters overwrite the stored value and getters
 * return whatever the wrapper yields for that key.
 */
package com.novoda.dch.preference;

import com.novoda.dch.util.preference.Preferences;

public class NetworkPreferences {

    private static final String KEY_ENPOINT = "net.ENDPOINT";
    private static final String KEY_LANGUAGE = "net.LANGUAGE";

    private final Preferences preferences;

    public NetworkPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getEndpoint() {
        return preferences.getString(KEY_ENPOINT);
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE);
    }

    public void setEndpoint(String string) {
        preferences.putString(KEY_ENPOINT, string);
    }

    public void setLanguage(String string) {
        preferences.putString(KEY_LANGUAGE, string);
    }

}
