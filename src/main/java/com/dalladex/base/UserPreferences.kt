/*
 * Stores settings in one SharedPreferences under fixed keys from the companion. Simple values are
 * kept as strings or booleans, while the cloud-messaging, SNS and simulation configs are kept as
 * Gson JSON. Readers fall back to a default when a key is missing. Most writers use apply, and the
 * language and one debug-endpoint setter use commit. Java-style accessor functions sit beside
 * Kotlin properties, and @JvmName moves the properties' JVM names so that both compile.
 */
package com.dalladex.base

import android.content.Context
import android.content.SharedPreferences
import com.dalladex.account.privacy.PrivacySettingsItem
import com.dalladex.api.Language
import com.dalladex.cloudmessaging.CloudMessageConfig
import com.dalladex.cloudmessaging.SNSSubscriptionConfig
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.video.AudioQuality
import com.google.gson.Gson

/**
 * The user's choices and the app's own settings, kept in the app's SharedPreferences under
 * stable keys (language, audio quality, privacy, favourites, cloud messaging, debug settings).
 */
class UserPreferences(private val preferences: SharedPreferences, private val gson: Gson) {

    /** Debug states of the older debug screen. */
    enum class DebugDCHState {
        /**
         * Stored by constant name in debugDCHState, so renaming a constant makes a stored value
         * read back as Off.
         */
        Off, D1NoUpcomingLive, D2UpcomingLive24h, D2UpcomingLive30s, D3aLiveStreamStarted, D3bLivePerformanceStarted, D3cLiveEndingSoon
    }

    // language

    /** The stored app language; without one, the language of the resources' locale. */
    fun getAppLanguage(context: Context): Language =
        Language.from(preferences.getString(KEY_APP_LANGUAGE, context.resources.configuration.locales[0].language))

    fun setAppLanguage(language: Language) {
        // commit writes synchronously on the calling thread, unlike the apply used elsewhere; the
        // abbreviation stored here is what getAppLanguage hands back to Language.from.
        preferences.edit().putString(KEY_APP_LANGUAGE, language.abbreviation).commit()
    }

    // audio quality

    var preferredAudioQualityMetered: AudioQuality
        /**
         * The getter's JVM name is moved because the explicit getPreferredAudioQualityMetered()
         * would otherwise have the same JVM signature; the value is stored as its settingId.
         */
        @JvmName("preferredAudioQualityMeteredValue") get() = audioQuality(KEY_AUDIO_QUALITY_METERED)
        set(value) = preferences.edit().putString(KEY_AUDIO_QUALITY_METERED, value.settingId).apply()

    var preferredAudioQualityUnmetered: AudioQuality
        /**
         * Renamed for the same reason, to avoid a clash with getPreferredAudioQualityUnmetered().
         */
        @JvmName("preferredAudioQualityUnmeteredValue") get() = audioQuality(KEY_AUDIO_QUALITY_UNMETERED)
        set(value) = preferences.edit().putString(KEY_AUDIO_QUALITY_UNMETERED, value.settingId).apply()

    fun getPreferredAudioQualityMetered(): AudioQuality = preferredAudioQualityMetered

    fun getPreferredAudioQualityUnmetered(): AudioQuality = preferredAudioQualityUnmetered

    /**
     * Each connection type keeps its own choice: true reads the unmetered key and false reads the
     * metered key, each defaulting to StereoStandard.
     */
    fun getPreferredAudioQuality(isConnectionUnmetered: Boolean): AudioQuality =
        if (isConnectionUnmetered) preferredAudioQualityUnmetered else preferredAudioQualityMetered

    /** Nothing stored, or a setting id no quality has, gives StereoStandard. */
    private fun audioQuality(key: String): AudioQuality =
        AudioQuality.entries.firstOrNull { it.settingId == preferences.getString(key, null) } ?: AudioQuality.StereoStandard

    // privacy and tracking

    fun isPrivacyFeatureEnabled(item: PrivacySettingsItem): Boolean =
        !preferences.getBoolean(KEY_PRIVACY_OPT_OUT + item.configKey, false)

    fun setPrivacyOptedOut(item: PrivacySettingsItem, optedOut: Boolean) {
        // The key is the prefix plus configKey, so a configKey of x is stored under
        // user.privacy.opt_out.x; true means opted out, which isPrivacyFeatureEnabled negates, and
        // a missing key counts as enabled.
        preferences.edit().putBoolean(KEY_PRIVACY_OPT_OUT + item.configKey, optedOut).apply()
    }

    /**
     * Stored inverted, because the key holds the opt-out flag: enabling writes false, and a
     * missing key reads as enabled.
     */
    var isFabricEnabled: Boolean
        get() = !preferences.getBoolean(KEY_FABRIC_OPT_OUT, false)
        set(value) = preferences.edit().putBoolean(KEY_FABRIC_OPT_OUT, !value).apply()

    // favourites

    fun getFavoritesSet(): Set<String> = HashSet(preferences.getStringSet(KEY_FAVORITES_SET, emptySet()) ?: emptySet())

    /**
     * Built from an unordered HashSet, so the list's order is not defined and it holds no
     * duplicates.
     */
    fun getFavoritesList(): List<String> = ArrayList(getFavoritesSet())

    fun storeFavorites(itemIds: Collection<String>) {
        // Copied into a new HashSet so that later changes to the caller's collection do not reach
        // the stored set; duplicate ids collapse.
        preferences.edit().putStringSet(KEY_FAVORITES_SET, HashSet(itemIds)).apply()
    }

    /**
     * getFavoritesSet returns a copy, so plus builds a new set without touching the instance
     * SharedPreferences handed out; adding an id already present stores the same set again.
     */
    fun addItemToFavorites(itemId: String) = storeFavorites(getFavoritesSet() + itemId)

    /**
     * Removing an id that is not stored writes the set back unchanged.
     */
    fun removeItemFromFavorites(itemId: String) = storeFavorites(getFavoritesSet() - itemId)

    // cloud messaging and push

    fun cloudMessagingConfig(): CloudMessageConfig =
        preferences.getString(KEY_CLOUD_MESSAGING, null)?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, CloudMessageConfig::class.java) } ?: CloudMessageConfig()

    fun storeCloudMessageConfig(config: CloudMessageConfig) {
        // Read back in cloudMessagingConfig, where a missing or blank value gives a default
        // CloudMessageConfig; malformed JSON makes Gson throw to the caller.
        preferences.edit().putString(KEY_CLOUD_MESSAGING, gson.toJson(config)).apply()
    }

    /**
     * Same pattern as cloudMessagingConfig: a missing or blank value gives a default config, and
     * anything else is parsed by Gson.
     */
    fun snsSubscriptionConfig(): SNSSubscriptionConfig =
        preferences.getString(KEY_SNS_SUBSCRIPTION, null)?.takeIf { it.isNotBlank() }
            ?.let { gson.fromJson(it, SNSSubscriptionConfig::class.java) } ?: SNSSubscriptionConfig()

    fun storeSNSSubscriptionConfig(config: SNSSubscriptionConfig) {
        preferences.edit().putString(KEY_SNS_SUBSCRIPTION, gson.toJson(config)).apply()
    }

    /**
     * Parses the whole stored SNS config on each call just to return this one field.
     */
    fun cloudMessagingDeviceEndpointArn(): String? = snsSubscriptionConfig().deviceEndpointArn

    /**
     * The push status the usage log reports: "denied" when the permission was refused,
     * "not_determined" before the user was asked, else "enabled" or "disabled".
     */
    fun cloudMessagingStatus(isAnonymous: Boolean): String {
        val config = snsSubscriptionConfig()
        return when {
            // Order matters: denied is checked first, so a refused permission reports denied even
            // when the config is enabled.
            config.pushNotificationPermissionState.isDenied -> "denied"
            !config.isOptInAsked(isAnonymous) -> "not_determined"
            config.isEnabled -> "enabled"
            else -> "disabled"
        }
    }

    fun showSilentPushNotifications(): Boolean = preferences.getBoolean(KEY_SHOW_SILENT_PUSH, false)

    fun setShowSilentPushNotifications(show: Boolean) {
        preferences.edit().putBoolean(KEY_SHOW_SILENT_PUSH, show).apply()
    }

    // debug settings

    var debugEndpoint: String?
        @JvmName("debugEndpointValue") get() = preferences.getString(KEY_DEBUG_ENDPOINT, null)
        /**
         * Both accessors are renamed because the explicit getDebugEndpoint and setDebugEndpoint
         * would clash; putting null removes the key, so the getter returns null again.
         */
        @JvmName("debugEndpointValue") set(value) = preferences.edit().putString(KEY_DEBUG_ENDPOINT, value).apply()

    fun getDebugEndpoint(): String? = debugEndpoint

    fun setDebugEndpoint(key: String?) {
        // Same key as the property, but written with commit, synchronously, where the property
        // setter uses apply.
        preferences.edit().putString(KEY_DEBUG_ENDPOINT, key).commit()
    }

    var isIAPTestModeActive: Boolean
        /**
         * The default JVM getter name, isIAPTestModeActive, would clash with the explicit function
         * below.
         */
        @JvmName("iapTestModeActive") get() = preferences.getBoolean(KEY_IAP_TEST_MODE, false)
        set(value) = preferences.edit().putBoolean(KEY_IAP_TEST_MODE, value).apply()

    fun isIAPTestModeActive(): Boolean = isIAPTestModeActive

    var isDolbyAtmosStreamOverrideActive: Boolean
        get() = preferences.getBoolean(KEY_DOLBY_ATMOS_OVERRIDE, false)
        /**
         * Only the setter is renamed, because setDolbyAtmosStreamOverrideActive is taken by the
         * explicit function; the getter keeps its default name.
         */
        @JvmName("dolbyAtmosStreamOverrideActive") set(value) = preferences.edit().putBoolean(KEY_DOLBY_ATMOS_OVERRIDE, value).apply()

    fun setDolbyAtmosStreamOverrideActive(active: Boolean) {
        isDolbyAtmosStreamOverrideActive = active
    }

    var isFeatureAudioQualityShowAllActive: Boolean
        /**
         * Both accessors are renamed to the same JVM name; they differ in parameter count, so they
         * coexist with the explicit functions.
         */
        @JvmName("featureAudioQualityShowAllActive") get() = preferences.getBoolean(KEY_AUDIO_QUALITY_SHOW_ALL, false)
        @JvmName("featureAudioQualityShowAllActive") set(value) = preferences.edit().putBoolean(KEY_AUDIO_QUALITY_SHOW_ALL, value).apply()

    fun isFeatureAudioQualityShowAllActive(): Boolean = isFeatureAudioQualityShowAllActive

    fun setFeatureAudioQualityShowAllActive(active: Boolean) {
        isFeatureAudioQualityShowAllActive = active
    }

    var isFeatureAudioQualityEnableAllActive: Boolean
        /**
         * Only the getter is renamed, since no explicit setter function exists to clash with the
         * default setter name.
         */
        @JvmName("featureAudioQualityEnableAllActive") get() = preferences.getBoolean(KEY_AUDIO_QUALITY_ENABLE_ALL, false)
        set(value) = preferences.edit().putBoolean(KEY_AUDIO_QUALITY_ENABLE_ALL, value).apply()

    fun isFeatureAudioQualityEnableAllActive(): Boolean = isFeatureAudioQualityEnableAllActive

    var isVideoDebugInfoActive: Boolean
        get() = preferences.getBoolean(KEY_VIDEO_DEBUG_INFO, false)
        set(value) = preferences.edit().putBoolean(KEY_VIDEO_DEBUG_INFO, value).apply()

    val clientCountryOverride: String?
        get() = preferences.getString(KEY_CLIENT_COUNTRY_OVERRIDE, null)

    /**
     * Any stored string counts as active; setClientCountryOverride(null) removes the key and turns
     * this false.
     */
    val isClientCountryOverrideActive: Boolean
        get() = clientCountryOverride != null

    fun setClientCountryOverride(country: String?) {
        preferences.edit().putString(KEY_CLIENT_COUNTRY_OVERRIDE, country).apply()
    }

    val isFastPlaybackHistoryRefreshSet: Boolean
        get() = preferences.getBoolean(KEY_FAST_HISTORY_REFRESH, false)

    fun setFastHistoryRefresh(fast: Boolean) {
        preferences.edit().putBoolean(KEY_FAST_HISTORY_REFRESH, fast).apply()
    }

    /**
     * Each promo gets its own key, for example debug.promo_override. followed by the promo key; a
     * missing key reads false.
     */
    fun isDebugPromoOverrideActive(promoKey: String): Boolean = preferences.getBoolean(KEY_DEBUG_PROMO_OVERRIDE + promoKey, false)

    fun setDebugPromoOverride(promoKey: String, active: Boolean) {
        preferences.edit().putBoolean(KEY_DEBUG_PROMO_OVERRIDE + promoKey, active).apply()
    }

    /**
     * The enum is stored by name; an unknown or missing name reads as Off.
     */
    var debugDCHState: DebugDCHState
        get() = DebugDCHState.entries.firstOrNull { it.name == preferences.getString(KEY_DEBUG_DCH_STATE, null) } ?: DebugDCHState.Off
        set(value) = preferences.edit().putString(KEY_DEBUG_DCH_STATE, value.name).apply()

    // live-state simulation (debug)

    val debugDCHStateSimulation: DebugDCHStateSimulation
        /**
         * Renamed because getDebugDCHStateSimulation exists; every read parses the stored JSON
         * afresh, and a missing key gives Off.
         */
        @JvmName("debugDCHStateSimulationValue") get() = preferences.getString(KEY_DEBUG_DCH_SIMULATION, null)
            ?.let { gson.fromJson(it, DebugDCHStateSimulation::class.java) } ?: DebugDCHStateSimulation.Off

    fun getDebugDCHStateSimulation(): DebugDCHStateSimulation = debugDCHStateSimulation

    /**
     * False with nothing stored, since the default simulation's state is Off.
     */
    val isDebugDCHStateActive: Boolean
        get() = debugDCHStateSimulation.state != DebugDCHStateSimulation.DebugDCHState.Off

    fun setDCHStateSimulationState(simulation: DebugDCHStateSimulation) {
        // Overwrites the whole simulation, ended ids included.
        preferences.edit().putString(KEY_DEBUG_DCH_SIMULATION, gson.toJson(simulation)).apply()
    }

    /** Moves the simulation to another state; the broadcasts already simulated as ended stay. */
    fun setDCHStateSimulationState(state: DebugDCHStateSimulation.DebugDCHState, concertId: String, broadcastId: String?, simulationStart: Long) =
        setDCHStateSimulationState(DebugDCHStateSimulation(state, concertId, broadcastId, simulationStart, debugDCHStateSimulation.simulatedBroadcastEndedIds))

    fun resetSimulatedLiveOverIds() {
        // copy keeps the state, concert, broadcast and start, and only the ended ids are emptied.
        setDCHStateSimulationState(debugDCHStateSimulation.copy(simulatedBroadcastEndedIds = emptySet()))
    }

    /** A simulated broadcast counts as ended from now on; true once that is stored. */
    fun setSimulatedLiveBroadcastEnded(broadcast: LiveBroadcast): Boolean {
        val simulation = debugDCHStateSimulation
        // Read-modify-write on one snapshot; adding an id that is already in the set leaves it
        // unchanged.
        setDCHStateSimulationState(simulation.copy(simulatedBroadcastEndedIds = simulation.simulatedBroadcastEndedIds + broadcast.combinedId))
        // Returns true on every path; nothing is checked before the write.
        return true
    }

    /** The broadcasts before the simulated one (at index) are the ones a new simulation starts as ended. */
    fun setLiveBroadcastEndedForSimulation(broadcasts: List<LiveBroadcast>, index: Int): Set<String> =
        broadcasts.take(index).map { it.combinedId }.toSet()

    /** Forgets what belongs to the signed-in user (on logout): favourites and cloud messaging. */
    fun reset() {
        // Both removals go through one editor and one apply, so they land together; the SNS
        // subscription, language and debug keys remain.
        preferences.edit()
            .remove(KEY_FAVORITES_SET)
            .remove(KEY_CLOUD_MESSAGING)
            .apply()
    }

    /**
     * Changing any of these strings leaves existing stored values under the old key, where they
     * are no longer read, so readers return their defaults.
     */
    private companion object {
        const val KEY_APP_LANGUAGE = "user.app.language"
        const val KEY_FABRIC_OPT_OUT = "user.fabric.disable"
        const val KEY_FAVORITES_SET = "user.favorites"
        const val KEY_CLOUD_MESSAGING = "user.cloud.messaging"
        const val KEY_SNS_SUBSCRIPTION = "user.sns.subscription"
        const val KEY_SHOW_SILENT_PUSH = "user.push.show_silent"
        const val KEY_AUDIO_QUALITY_METERED = "user.audio_quality.metered"
        const val KEY_AUDIO_QUALITY_UNMETERED = "user.audio_quality.unmetered"
        /**
         * A prefix: each privacy item's configKey is appended to it.
         */
        const val KEY_PRIVACY_OPT_OUT = "user.privacy.opt_out."
        const val KEY_DEBUG_ENDPOINT = "debug.endpoint"
        const val KEY_IAP_TEST_MODE = "debug.iap_test_mode"
        const val KEY_DOLBY_ATMOS_OVERRIDE = "debug.dolby_atmos_override"
        const val KEY_AUDIO_QUALITY_SHOW_ALL = "debug.audio_quality.show_all"
        const val KEY_AUDIO_QUALITY_ENABLE_ALL = "debug.audio_quality.enable_all"
        const val KEY_VIDEO_DEBUG_INFO = "debug.video_info"
        const val KEY_CLIENT_COUNTRY_OVERRIDE = "debug.client_country"
        const val KEY_FAST_HISTORY_REFRESH = "debug.fast_history_refresh"
        /**
         * A prefix: each promo key is appended to it.
         */
        const val KEY_DEBUG_PROMO_OVERRIDE = "debug.promo_override."
        const val KEY_DEBUG_DCH_STATE = "debug.dch_state"
        const val KEY_DEBUG_DCH_SIMULATION = "debug.dch_state_simulation"
    }
}
