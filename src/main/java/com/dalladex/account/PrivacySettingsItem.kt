/*
 * Lists the integrations a user can toggle on the privacy screen. Each constant carries the
 * configKey used in tracking event names and maps to its title and description string resources.
 */
package com.dalladex.account

import androidx.annotation.StringRes
import com.dalladex.R

enum class PrivacySettingsItem(val configKey: String) {
    Adjust("adjust"),
    Crashlytics("crashlytics"),
    Firebase("firebase");

    /**
     * The when is exhaustive over the enum, so a new constant will not compile until it is given
     * strings here.
     */
    @StringRes
    fun titleTextRes() = when (this) {
        Adjust       -> R.string.DCH_account_privacy_settings_adjust
        Crashlytics  -> R.string.DCH_account_privacy_settings_crashlytics
        Firebase     -> R.string.DCH_account_privacy_settings_firebase
    }

    @StringRes
    fun descriptionTextRes() = when (this) {
        Adjust       -> R.string.DCH_account_privacy_settings_adjust_description
        Crashlytics  -> R.string.DCH_account_privacy_settings_crashlytics_description
        Firebase     -> R.string.DCH_account_privacy_settings_firebase_description
    }
}
