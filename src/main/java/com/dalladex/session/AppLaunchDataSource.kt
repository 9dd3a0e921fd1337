/*
 * Decides whether this is the app's first launch from an int stored in shared preferences and from
 * whether any feature promo was already displayed. The check itself writes that int, so a true
 * answer is kept in memory until setHasLaunched resets it.
 */
package com.dalladex.session

import android.content.SharedPreferences
import com.dalladex.features.FeaturePromoItem
import com.dalladex.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLaunchDataSource @Inject constructor(
    private val preferences: SharedPreferences
) {
    private var isFirstLaunch: Boolean = false

    fun isFirstLaunch(): Boolean {
        if (isFirstLaunch) {
            Log.d("Already known that app is launched for the first time, skipping persistence update")
            return true
        }

        // It is a first launch only if the key was never stored (read as 0) and no feature promo
        // was shown. A later call without the cached value would see the value just written and
        // return false.
        isFirstLaunch = !hasAppVersionBeenPersistedAndUpdate() && !hasShownFeaturePromo()
        Log.d("Is app launched for the first time: $isFirstLaunch")

        return isFirstLaunch
    }

    fun setHasLaunched() {
        Log.v("Set isFirstLaunch to false")
        isFirstLaunch = false

        preferences
            .edit()
            .putInt(KEY_APP_VERSION_OPENED, 2023083)
            .apply()
    }

    private fun hasAppVersionBeenPersistedAndUpdate(): Boolean {
        val appVersionOpened = preferences.getInt(KEY_APP_VERSION_OPENED, NOT_PERSISTED)
        // Stored values below 2023083, including the unset 0, are raised to 2023083. The return
        // value still uses the value read before this write.
        if (appVersionOpened < 2023083) {
            preferences
                .edit()
                .putInt(KEY_APP_VERSION_OPENED, 2023083)
                .apply()
        }

        return appVersionOpened != NOT_PERSISTED
    }

    private fun hasShownFeaturePromo(): Boolean {
        return FeaturePromoItem.all().any { it.wasDisplayed(preferences) }
    }

    companion object {
        private const val NOT_PERSISTED = 0

        private const val KEY_APP_VERSION_OPENED = "user.app.version.opened"
    }
}
