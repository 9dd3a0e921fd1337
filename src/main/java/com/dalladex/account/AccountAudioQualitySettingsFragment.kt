/*
 * Shows the audio quality settings screen for the account section. It inflates a fixed layout and
 * injects the session and preferences in onCreate. Once the view exists, it hands both to
 * AudioQualitySettings to wire up the controls, tagged with the "account" source, and then sends
 * an opened log with that same source.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.session.DCHSessionV2
import com.dalladex.video.AudioQualitySettings
import javax.inject.Inject

class AccountAudioQualitySettingsFragment : SubContentFragment() {
    @Inject
    lateinit var session: DCHSessionV2
    @Inject
    lateinit var userPreferences: UserPreferences

    override fun appbarTitle(): String {
        return getRailsString(R.string.DCH_audio_quality_settings_title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated reads session and userPreferences, or
        // those lateinit fields would throw on first access.
        injector.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_audio_quality_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doWithContext { context ->
            AudioQualitySettings.configureSettingsView(context, view, userPreferences, session, "account")
            context.runAsyncIOUnboundIgnore(session.sendAudioQualitySettingsOpenedLog("account"))
        }
    }
}
