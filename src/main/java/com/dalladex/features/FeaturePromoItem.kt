/*
 * Holds the fixed set of feature promo items, each with a preference key suffix, a sort rank and
 * image, title and description resources. all() returns the enabled items in display order.
 * setDisplayed, wasDisplayed and resetAllDisplayed keep one boolean flag per item in
 * SharedPreferences, keyed by a shared prefix plus settingId.
 */
package com.dalladex.features

import android.content.SharedPreferences
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.edit

import com.dalladex.R

/**
 * settingId becomes part of the stored preference key, so it must be unique across items and must
 * not change. Otherwise existing displayed flags are lost or shared. Note that Notifications uses
 * "NotificationChannels" rather than its enum name.
 */
enum class FeaturePromoItem(
    val settingId: String,
    val sort: Int,
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
) {
    /**
     * When adding a new item, check whether it must be enabled only for a subset of
     * users and update isEnabled() accordingly
     */

    HiResAudio("HiResAudio", 1,
        R.drawable.dch_icon_feature_audio_hi_res,
        R.string.DCH_whats_new_hires_audio_title,
        R.string.DCH_whats_new_hires_audio_description_mobile),
    DolbyAtmos("DolbyAtmos", 2,
        R.drawable.dch_icon_feature_audio_dolby_atmos,
        R.string.DCH_whats_new_immersive_audio_title,
        R.string.DCH_whats_new_immersive_audio_description),
    LiveRepeats("LiveRepeats", 3,
        R.drawable.dch_icon_feature_live_repeats,
        R.string.DCH_whats_new_live_concert_repeats_title,
        R.string.DCH_whats_new_live_concert_repeats_description),
    SkipFunction("SkipFunction", 4,
        R.drawable.dch_icon_feature_skip,
        R.string.DCH_whats_new_player_skip_title,
        R.string.DCH_whats_new_player_skip_description),
    Notifications("NotificationChannels", 5,
        R.drawable.dch_icon_feature_notifications,
        R.string.DCH_whats_new_notification_settings_title,
        R.string.DCH_whats_new_notification_settings_description),
    French("FeatureFrench", 6,
        R.drawable.dch_icon_feature_french,
        R.string.DCH_whats_new_french_title,
        R.string.DCH_whats_new_french_description),
    ResumeWatching("ResumeWatching", 7,
        R.drawable.whatsnew_resume_playback,
        R.string.DCH_whats_new_resume_title,
        R.string.DCH_whats_new_resume_description_android);

    /**
     * Every item currently reaches the else branch, so all seven items count as enabled.
     */
    fun isEnabled() =
        when(this) {
            // Here you can enable/disable any feature now or based on some condition
            else -> true
        }


    // *********************************************************************************************
    // Preferences storage - keeping track of displayed features
    // *********************************************************************************************

    fun setDisplayed(preferences: SharedPreferences) {
        // The key is the prefix plus settingId, for example
        // "user.features.promo.displayed.HiResAudio". edit from core-ktx applies the change
        // asynchronously by default.
        preferences.edit { putBoolean(KEY_FEATURE_PROMO_DISPLAYED + settingId, true) }
    }

    /**
     * Defaults to false, so an item that was never marked counts as not yet displayed.
     */
    fun wasDisplayed(preferences: SharedPreferences) =
        preferences.getBoolean(KEY_FEATURE_PROMO_DISPLAYED + settingId, false)

    /**
     * all() orders items by descending sort, so ResumeWatching (7) comes first and HiResAudio (1)
     * comes last.
     */
    companion object {

        /**
         * All enabled features, sorted by descending sort order
         */
        fun all() = FeaturePromoItem.values().filter { it.isEnabled() }.sortedByDescending { it.sort }


        /**
         * Deletes all information about displayed features from preferences
         */
        fun resetAllDisplayed(preferences: SharedPreferences, forceCommit: Boolean = false) {
            with(preferences.edit()) {
                // Iterates values() rather than all(), so flags of disabled items are cleared too.
                FeaturePromoItem.values().forEach {
                    this.remove(KEY_FEATURE_PROMO_DISPLAYED + it.settingId)
                }
                if (forceCommit) {
                    // commit blocks until the write finishes, while apply writes in the
                    // background.
                    commit() // Force synchronous
                } else {
                    apply()
                }
            }
        }


        // Changing this prefix orphans every stored flag, and all items would show as not
        // displayed.
        private const val KEY_FEATURE_PROMO_DISPLAYED = "user.features.promo.displayed."
    }
}
