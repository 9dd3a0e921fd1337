/*
 * Builds the privacy settings screen from UserPreferences and writes the user's switch changes
 * back to it. Each PrivacySettingsItem gets one row with a title, a description and a switch.
 * onCreate must inject the dependencies before createContentView runs, because row creation reads
 * userPreferences. A switch change is written back as an opt-out flag, confirmed with a toast and
 * reported as a tracked settings event.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import com.dalladex.R
import com.dalladex.base.SubContentFragment
import com.dalladex.base.UserPreferences
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import javax.inject.Inject

class PrivacySettingsFragment: SubContentFragment() {
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var userPreferences: UserPreferences

    override fun appbarTitle(): String = getRailsString(R.string.DCH_account_navigation_privacy_settings)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_settings_privacy, container, false) as NestedScrollView
        addPrivacySettingsItems(inflater, view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view is created, since addPrivacySettingsItems reads the lateinit
        // userPreferences and would throw if it were still unset.
        injector.inject(this)
    }

    private fun addPrivacySettingsItems(inflater: LayoutInflater, view: View) {
        val settingsList = view.findViewById<LinearLayout>(R.id.privacySettingsList)

        // Rows follow enum declaration order, so a new PrivacySettingsItem constant gets a row
        // with no change here.
        PrivacySettingsItem.values().forEach { privacySetting ->
            val settingsView = inflater.inflate(R.layout.view_settings_privacy_item, settingsList, false) as LinearLayout

            val titleText = settingsView.findViewById<TextView>(R.id.privacySettingsTitle)
            val descriptionText = settingsView.findViewById<TextView>(R.id.privacySettingsDescription)
            val enableSwitch = settingsView.findViewById<SwitchCompat>(R.id.privacySettingsEnable)

            titleText.text = getRailsString(privacySetting.titleTextRes())
            descriptionText.text = getRailsString(privacySetting.descriptionTextRes())

            val isEnabled = userPreferences.isPrivacyFeatureEnabled(privacySetting)

            Log.i("Initializing $privacySetting privacy setting to: $isEnabled")
            enableSwitch.isChecked = isEnabled
            // Moves the switch straight to its loaded state instead of animating from the default.
            enableSwitch.jumpDrawablesToCurrentState()
            // The listener is attached only after isChecked is set, so loading the stored value
            // does not fire it.
            enableSwitch.setOnCheckedChangeListener { _, isChecked ->
                Log.i("Settings $privacySetting enabled to: $isChecked")
                // only proceed when the value differs from the stored setting
                if (isChecked != userPreferences.isPrivacyFeatureEnabled(privacySetting)) {
                    // The preference holds opt-out, the inverse of the switch: turning a switch on
                    // stores opted-out false.
                    userPreferences.setPrivacyOptedOut(privacySetting, !isChecked)

                    doWithContext { context ->
                        ToastHelper.showToastLong(context, R.string.DCH_account_settings_confirmation_message)
                    }

                    val action = if (isChecked) "enabled" else "disabled"
                    // For example, switching Firebase off sends "privacy_firebase_disabled". If
                    // baseActivity is null, no event is sent.
                    baseActivity?.trackSettingsEvent("privacy_${privacySetting.configKey}_$action")
                }
            }

            // A tap anywhere on the row toggles the switch, which then goes through the same
            // listener.
            settingsView.setOnClickListener { enableSwitch.toggle() }

            settingsList.addView(settingsView)
        }
    }
}
