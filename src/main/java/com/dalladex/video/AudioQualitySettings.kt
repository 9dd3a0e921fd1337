/*
 * Builds and wires the audio quality settings UI for unmetered (Wi-Fi) and metered (cellular)
 * connections, and supplies display labels for each quality. configureSettingsView shows a radio
 * button for each offered quality and checks the stored preference, or its fallback. It then
 * attaches listeners that persist a new choice, tell PlaybackDataRepo to reload it, and send a
 * usage log. The private AudioQualityButton enum is the one mapping between a quality/connection
 * pair and a radio button id. It is used both to find buttons and to decode checked ids. When no
 * supported cellular connection exists, the metered part is hidden and never wired.
 */
package com.dalladex.video

import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.UserPreferences
import com.dalladex.network.NetworkConnectivityHelper
import com.dalladex.session.DCHLogging
import com.dalladex.session.UsageLogService
import com.dalladex.util.Log
import com.dalladex.util.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AudioQualitySettings {
    /**
     * Connection values sent with the usage log, one for each radio group.
     */
    private const val USAGE_LOG_CONNECTION_UNMETERED = "wifi"
    private const val USAGE_LOG_CONNECTION_METERED = "cellular"
    /**
     * Values for the settingsType argument; it is only written to the debug log and passed on with
     * the usage log.
     */
    const val USAGE_LOG_SETTINGS_TYPE_PLAYER = "player"
    const val USAGE_LOG_SETTINGS_TYPE_ACCOUNT = "account"

    /**
     * Configure layout with currently selected audio qualities.
     * If streamQualities is null will use the detected supported qualities.
     * Otherwise only listed qualities will be allowed.
     * If the show-all feature is active, all qualities are shown.
     */
    fun configureSettingsView(
        activity: BaseActivity,
        view: View,
        userPreferences: UserPreferences,
        settingsType: String,
        usageLogService: UsageLogService,
        streamQualities: List<AudioQuality>? = null,
        playbackDataRepo: PlaybackDataRepo,
    ) {
        // This one check decides whether metered buttons are shown, checked and given a listener.
        val cellularAvailable = NetworkConnectivityHelper.INSTANCE.hasSupportedCellularConnection(activity)

        if (!cellularAvailable) {
            Log.d("No cellular connection support, hiding metered settings in $settingsType")
            view.findViewById<View>(R.id.audioQualitySettingsMetered)?.visibility = View.GONE
            view.findViewById<View>(R.id.audioQualitySettingsHeaderUnmetered)?.visibility = View.GONE
            view.findViewById<View>(R.id.audioQualitySettingsHeaderUnmetered)?.visibility = View.GONE
            view.findViewById<View>(R.id.playerAudioSettingsCurrentlyUsing)?.visibility = View.GONE
            view.findViewById<View>(R.id.playerAudioSettingsCurrentQuality)?.visibility = View.GONE
            view.findViewById<View>(R.id.playerAudioSettingsMainSeparator)?.visibility = View.GONE
        }

        // Both groups are dereferenced without null checks. The unmetered group must always be in
        // the layout, and the metered group whenever cellular is available.
        val unmeteredOptions = view.findViewById<RadioGroup>(R.id.audioQualityOptionsUnmetered)
        val meteredOptions = view.findViewById<RadioGroup>(R.id.audioQualityOptionsMetered)

        val featureExperimentalApEnabled = userPreferences.isFeatureAudioQualityShowAllActive

        // Configure which profiles are available
        val profilesForContract = streamQualities ?: AudioQualitySupport.detectSupportedAudioQualities(activity, returnAllQualities = featureExperimentalApEnabled)
        // With show-all active, every quality gets a button even when streamQualities narrows the
        // list. Buttons are only made visible here, never hidden.
        val supportedProfiles = if (featureExperimentalApEnabled) AudioQuality.all() else profilesForContract

        // Show radio buttons for the supported profiles
        supportedProfiles.forEach { p ->
            buttonFor(view, p, true).visibility = View.VISIBLE
            if (cellularAvailable) {
                buttonFor(view, p, false).visibility = View.VISIBLE
            }
        }

        // Configure current audio quality settings
        val currentAudioQualityUnmetered = userPreferences.preferredAudioQualityUnmetered
        val currentAudioQualityMetered = userPreferences.preferredAudioQualityMetered

        // Fallbacks are resolved against profilesForContract, not supportedProfiles. So with
        // show-all active, the checked button can differ from the stored preference even though
        // that preference has a visible button.
        val fallbackUnmetered = currentAudioQualityUnmetered.qualityOrFallbackInList(profilesForContract)
        val fallbackMetered = currentAudioQualityMetered.qualityOrFallbackInList(profilesForContract)
        Log.d("Supported: $supportedProfiles, settings: unmetered=$currentAudioQualityUnmetered/$fallbackUnmetered, metered=$currentAudioQualityMetered/$fallbackMetered")
        // Buttons are checked before the listeners are attached, so setting the initial state does
        // not store a preference or send a usage log.
        buttonFor(view, fallbackUnmetered, unmetered = true).isChecked = true
        // Skips the radio check animation so the initial selection appears at once.
        unmeteredOptions.jumpDrawablesToCurrentState()

        if (cellularAvailable) {
            buttonFor(view, fallbackMetered, unmetered = false).isChecked = true
            meteredOptions.jumpDrawablesToCurrentState()
        }

        // Persist the new quality, notify the player service and log the change
        unmeteredOptions.setOnCheckedChangeListener { _, optionRes ->
            val selectedQuality = AudioQualityButton.of(optionRes).quality
            Log.d("Storing selected quality for UNMETERED: $selectedQuality")
            userPreferences.preferredAudioQualityUnmetered = selectedQuality
            // The player re-reads the preference right after it is stored, so the order of these
            // two lines matters.
            playbackDataRepo.updateSelectedAudioQualityFromPersistence()
            // The log is sent in a new IO-dispatcher scope, off the main thread and not tied to
            // the view's lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                usageLogService.sendAudioQualitySettingChangedLog(settingsType, USAGE_LOG_CONNECTION_UNMETERED, selectedQuality)
            }
        }

        if (cellularAvailable) {
            // Same flow as the unmetered listener, but it writes the metered preference and tags
            // the log as cellular.
            meteredOptions.setOnCheckedChangeListener { _, optionRes ->
                val selectedQuality = AudioQualityButton.of(optionRes).quality
                Log.d("Storing selected quality for METERED: $selectedQuality")
                userPreferences.preferredAudioQualityMetered = selectedQuality
                playbackDataRepo.updateSelectedAudioQualityFromPersistence()
                CoroutineScope(Dispatchers.IO).launch {
                    usageLogService.sendAudioQualitySettingChangedLog(settingsType, USAGE_LOG_CONNECTION_METERED, selectedQuality)
                }
            }
        }
    }

    /**
     * Six entries cover each of the three qualities on both connection kinds, so each lookup finds
     * at most one entry.
     */
    private enum class AudioQualityButton(val quality: AudioQuality, val unmetered: Boolean, @IdRes val buttonRes: Int) {
        UnmeteredStandard(AudioQuality.StereoStandard, true, R.id.audioQualityButtonUnmeteredStandard),
        UnmeteredHiRes(AudioQuality.StereoHiRes, true, R.id.audioQualityButtonUnmeteredHiRes),
        UnmeteredAtmos(AudioQuality.DolbyAtmos, true, R.id.audioQualityButtonUnmeteredAtmos),

        MeteredStandard(AudioQuality.StereoStandard, false, R.id.audioQualityButtonMeteredStandard),
        MeteredHiRes(AudioQuality.StereoHiRes, false, R.id.audioQualityButtonMeteredHiRes),
        MeteredAtmos(AudioQuality.DolbyAtmos, false, R.id.audioQualityButtonMeteredAtmos);

        companion object {
            /**
             * Every AudioQuality value has an entry for both flags, so this lookup always finds
             * one.
             */
            fun of(quality: AudioQuality, unmetered: Boolean): AudioQualityButton =
                values().find { it.quality == quality && it.unmetered == unmetered }!!

            /**
             * Throws NullPointerException through the `!!` when no entry has the given id.
             */
            fun of(buttonRes: Int): AudioQualityButton =
                values().find { it.buttonRes == buttonRes }!!
        }
    }

    /**
     * Callers dereference the result directly, so the layout must contain the button for the
     * requested pair.
     */
    private fun buttonFor(parent: View, quality: AudioQuality, unmetered: Boolean): RadioButton =
        parent.findViewById(AudioQualityButton.of(quality, unmetered).buttonRes)

    @StringRes
    fun labelRes(quality: AudioQuality): Int {
        // The `when` has no else branch, so adding an AudioQuality value forces a new label here.
        return when (quality) {
            AudioQuality.StereoStandard -> R.string.DCH_audio_quality_settings_stereo_standard
            AudioQuality.StereoHiRes -> R.string.DCH_audio_quality_settings_stereo_lossless
            AudioQuality.DolbyAtmos -> R.string.DCH_audio_quality_settings_dolby_atmos
        }
    }

    /**
     * Joins the quality label and the connection label with one space, for example the lossless
     * label followed by the Wi-Fi label.
     */
    fun currentlyPlayingLabel(context: BaseActivity, quality: AudioQuality, unmetered: Boolean): String {
        val profile = labelRes(quality)
        val connectionType = if (unmetered) R.string.DCH_audio_quality_settings_on_wifi else R.string.DCH_audio_quality_settings_on_cellular
        return "${context.getRailsString(profile)} ${context.getRailsString(connectionType)}"
    }

    /**
     * The quality label is resolved first and then substituted for the "quality" placeholder in
     * the playback-failed string.
     */
    fun playbackFailedError(context: Context, quality: AudioQuality, logging: DCHLogging): String {
        val qualityString = Strings.getRailsString(context, labelRes(quality), logging)
        return Strings.getRailsString(context, R.string.DCH_audio_quality_playback_failed, logging, "quality" to qualityString)
    }
}
