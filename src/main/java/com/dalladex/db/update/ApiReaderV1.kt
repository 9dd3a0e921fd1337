/*
 * Clears the manifest and location state kept in SharedPreferences under fixed key strings, so
 * later reads of those keys find nothing stored. The key constants are private, so only
 * resetManifestProperties here uses them. It first sends a non-fatal report to Crashlytics if the
 * URLs key was present. It then removes every key in one editor and commits with apply.
 */
package com.dalladex.db.update

import android.content.SharedPreferences

import com.dalladex.base.CrashlyticsTracker

object ApiReaderV1 {
    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name behind and no longer cleared.
     */
    private const val MANIFEST_CHECKED_TIMESTAMP_KEY = "api.manifest.checked"
    private const val MANIFEST_META_CHECKED_TIMESTAMP_KEY = "api.manifest.metadata.checked"
    private const val MANIFEST_LAST_CONCERT_UPDATED_KEY = "api.manifest.concerts.lastupdate"
    private const val MANIFEST_URLS_KEY = "api.manifest.urls"
    private const val MANIFEST_URLS_HASH_KEY = "api.manifest.urls.hash"
    private const val MANIFEST_CONFIG_KEY = "api.manifest.config"
    private const val MANIFEST_CONFIG_HASH_KEY = "api.manifest.config.hash"
    private const val MANIFEST_LOCATIONS_HASH_KEY = "api.manifest.locations.hash"
    /**
     * Deprecated keys are still removed so values written under them earlier are cleared as well.
     */
    private const val DEPRECATED_MANIFEST_FREE_CONCERT_ID_KEY = "api.manifest.free.concert"
    private const val LOCATION_CATEGORIES_KEY = "api.manifest.locations.categories"
    private const val LOCATION_EPOCHS_KEY = "api.manifest.locations.epochs"
    private const val LOCATION_SEASONS_KEY = "api.manifest.locations.seasons"
    private const val LOCATION_COMPLETE_COLLECTIONS_KEY = "api.manifest.locations.complete-collections"

    private const val DEPRECATED_LOCATION_GENRES_KEY = "api.manifest.locations.genres"

    /**
     * The caller supplies the preferences file, and only the listed keys are touched; other
     * entries in the same file stay as they are.
     */
    fun resetManifestProperties(preferences: SharedPreferences) {
        // Presence of the URLs key is the only trigger for the report; when it is absent nothing
        // is reported, yet the removals below still run.
        if (preferences.contains(MANIFEST_URLS_KEY)) {
            // The exception is created only as a marker for the report and is never thrown, so the
            // reset goes on.
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("resetManifestProperties"))
        }
        // All removals are batched in one editor; apply updates the in-memory preferences at once
        // and writes to disk in the background, returning no result. Removing a key that is absent
        // has no effect.
        preferences.edit()
                .remove(MANIFEST_URLS_KEY)
                .remove(MANIFEST_CONFIG_KEY)
                .remove(DEPRECATED_MANIFEST_FREE_CONCERT_ID_KEY)
                .remove(MANIFEST_LAST_CONCERT_UPDATED_KEY)
                .remove(MANIFEST_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_META_CHECKED_TIMESTAMP_KEY)
                .remove(MANIFEST_URLS_HASH_KEY)
                .remove(MANIFEST_CONFIG_HASH_KEY)
                .remove(MANIFEST_LOCATIONS_HASH_KEY)
                .remove(LOCATION_CATEGORIES_KEY)
                .remove(LOCATION_EPOCHS_KEY)
                .remove(DEPRECATED_LOCATION_GENRES_KEY)
                .remove(LOCATION_SEASONS_KEY)
                .remove(LOCATION_COMPLETE_COLLECTIONS_KEY)
                .apply()
    }
}
