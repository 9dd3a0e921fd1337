/*
 * Keeps the set of concert ids already picked from recommendations, held by the single enum
 * instance and persisted as a string set in the default SharedPreferences. Stored ids are read on
 * the first call to either method, and later calls work on the in-memory copy.
 */
package com.novoda.dch.recommendations.notifications;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.novoda.dch.base.DCHApplication;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public enum SelectedRecommendationsManager {
    INSTANCE;

    private static final String KEY_ENTRIES_LIST = "key_entries_list";

    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(DCHApplication.context());

    private Set<String> selectedRecommendations;

    /**
     * The set returned by getStringSet is copied into a HashSet because the preferences' own
     * instance must not be changed; the null check keeps the read to a single time.
     */
    private void loadEntries() {
        if (selectedRecommendations == null) {
            Set<String> stringSet = preferences.getStringSet(KEY_ENTRIES_LIST, Collections.<String>emptySet());
            selectedRecommendations = new HashSet<>(stringSet);
        }
    }

    public boolean hasBeenSelectedAlready(String concertId) {
        loadEntries();
        return selectedRecommendations.contains(concertId);
    }

    public void markAsSelected(String concertId) {
        loadEntries();
        selectedRecommendations.add(concertId);
        // a fresh copy, so the preferences see a changed value and write it out
        preferences.edit()
                .putStringSet(KEY_ENTRIES_LIST, new HashSet<>(selectedRecommendations))
                .commit();
    }
}
