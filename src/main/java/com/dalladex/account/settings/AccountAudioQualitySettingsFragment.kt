/*
 * Shows the audio quality settings screen opened from the account area. It inflates a fixed layout
 * and titles the app bar. Once the view exists, it sends an "opened" usage log on the IO
 * dispatcher and hands the inflated view to AudioQualitySettings.configureSettingsView. That call
 * also receives the Hilt-injected preferences, usage log service and playback repo.
 */
package com.dalladex.account.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.base.UserPreferences
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.UsageLogService
import com.dalladex.video.AudioQualitySettings
import com.dalladex.video.PlaybackDataRepo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AccountAudioQualitySettingsFragment : Hilt_AccountAudioQualitySettingsFragment() {

    @Inject
    lateinit var session: DCHSessionV2

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var usageLogService: UsageLogService

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Send the "settings opened" usage log in a background coroutine
        CoroutineScope(Dispatchers.IO).launch {
            usageLogService.sendAudioQualitySettingsOpenedLog(
                "account"
            )
        }

        // Gets the same "account" source string as the usage log above, with playbackDataRepo
        // passed by name after the positional arguments.
        doWithContext { context ->
            AudioQualitySettings.configureSettingsView(
                context,
                view,
                userPreferences,
                "account",
                usageLogService,
                playbackDataRepo = playbackDataRepo
            )
        }

    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the inflated layout root is returned and the container only
        // supplies layout parameters.
        return inflater.inflate(
            R.layout.fragment_audio_quality_settings, container, false
        )
    }

    override fun appbarTitle(): String? {
        return getRailsString(R.string.DCH_audio_quality_settings_title)
    }

}
