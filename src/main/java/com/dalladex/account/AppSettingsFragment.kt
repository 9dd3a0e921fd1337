/*
 * Builds the app settings screen and wires its three sections: audio quality, push notifications
 * and language. Dependencies are injected in onCreate, before onViewCreated calls attachStuff,
 * which reads userPreferences and cloudMessagingManager to decide which sections to show and
 * attaches their click and toggle listeners. onResume re-reads the stored audio qualities, so
 * choices made on the separate audio quality screen appear on return. Picking a language from the
 * popup stores the new locale and restarts the app through the host BaseActivity. The notification
 * switch disables itself while subscriptions change and is re-enabled from the helper's callback.
 */
package com.dalladex.account

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView

import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.LocaleManager
import com.dalladex.base.SubContentFragment
import com.dalladex.base.TestRun
import com.dalladex.base.UserPreferences
import com.dalladex.cloudmessaging.CloudMessagingManager
import com.dalladex.cloudmessaging.PushNotificationChannel
import com.dalladex.cloudmessaging.PushNotificationSettingsHelper
import com.dalladex.session.SessionManager
import com.dalladex.util.GooglePlayServicesHelper
import com.dalladex.util.Log
import com.dalladex.video.AudioQualitySettings
import com.dalladex.video.AudioQualitySupport

import com.dalladex.R

import javax.inject.Inject

/**
 * The lateinit fields below are filled by injector.inject in onCreate; reading any of them before
 * that throws UninitializedPropertyAccessException.
 */
class AppSettingsFragment : SubContentFragment() {

    @Inject
    lateinit var cloudMessagingManager: CloudMessagingManager
    @Inject
    lateinit var language: Language
    @Inject
    lateinit var pushNotificationSettingsHelper: PushNotificationSettingsHelper
    @Inject
    lateinit var sessionManager: SessionManager
    @Inject
    lateinit var userPreferences: UserPreferences

    override fun appbarTitle() = getRailsString(R.string.DCH_account_navigation_settings)

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
        return inflater.inflate(R.layout.fragment_settings_app, container, false) as NestedScrollView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated, because attachStuff reads the injected
        // fields.
        injector.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // On first display this repeats the refresh done in attachStuff; later resumes pick up
        // qualities changed on the audio quality screen.
        updateAudioQualityLabels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    private fun attachStuff() {
        doWithContext { context ->

            // audio quality
            val supportedQualities = AudioQualitySupport.detectSupportedAudioQualities(showAll = userPreferences.isFeatureAudioQualityShowAllActive())
            // With the enable-all feature active, every supported quality counts as enabled;
            // otherwise only those whose enabled flag is true are kept.
            var enabledQualities = supportedQualities
            if (!userPreferences.isFeatureAudioQualityEnableAllActive()) {
                enabledQualities = supportedQualities.filterTo(ArrayList()) { it.enabled }
            }

            // The section needs at least two choices. For example, supported [A enabled, B
            // disabled, C enabled] leaves two enabled qualities and the section is shown; if only
            // A were enabled, the size would be 1 and the section hidden.
            if (enabledQualities.size > 1) {
                Log.d("Enabled qualities: ${enabledQualities.size}, (supported: ${supportedQualities.size}) audio quality settings (${enabledQualities}, ${supportedQualities})")

                updateAudioQualityLabels()

                view!!.findViewById<LinearLayout>(R.id.appSettingsAudioQualitySection).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.appSettingsAudioQualityEdit).setOnClickListener {
                    navigator.openAudioQualitySettings()
                }
            } else {
                Log.d("Enabled qualities: ${enabledQualities.size}, (supported: ${supportedQualities.size}), audio quality settings disabled (${enabledQualities}, ${supportedQualities})")
                view!!.findViewById<LinearLayout>(R.id.appSettingsAudioQualitySection).visibility = View.GONE
            }

            // cloud messaging
            if ("google" == "amazon") {
                Log.d("No cloud messaging on Amazon, hiding setting")
                view!!.findViewById<LinearLayout>(R.id.appSettingsNotificationSection).visibility = View.GONE

                // Amazon devices normally have no cloud messaging; show the setting anyway if a Firebase token exists
                GooglePlayServicesHelper.checkFirebaseToken(context) { token ->
                    if (token) {
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Amazon device but we have a firebase token (unexpected) => enable notification settings"))
                        setupNotificationSettings(context)
                    }
                }
            } else {
                setupNotificationSettings(context)
            }

            // language
            view!!.findViewById<TextView>(R.id.appSettingsLanguageCurrent).text = LocaleManager.localeLabelForLanguage(language, context, dchSessionV2)
            view!!.findViewById<TextView>(R.id.appSettingsLanguageAction).setOnClickListener { v ->
                showLanguagePopupMenu(context, v)
            }
        }
    }

    private fun setNewLanguage(newLanguage: Language) {
        doWithContext { context: BaseActivity ->
            if (language != newLanguage) {
                Log.d("Setting new locale in LocaleManager and restarting app: " + newLanguage)
                // The new locale is stored through LocaleManager, with userPreferences passed in,
                // before restartApp runs.
                LocaleManager.setNewLocale(userPreferences, context, newLanguage)
                context.restartApp()
            } else {
                Log.d("language didn't change ($newLanguage)")
            }
        }
    }

    private fun setNotificationChangedListener(context: BaseActivity) {
        view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).setOnCheckedChangeListener { button, enable ->
            Log.d("App notification switch changed to " + enable)
            // Blocks further toggles until enableOrDisableSubscriptions calls back and the switch
            // is re-enabled.
            view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).isEnabled = false
            pushNotificationSettingsHelper.enableOrDisableSubscriptions(context, enable) {
                // if the fragment is already gone, don't update views, else we get a NullPointerException
                if (!isDetached) {
                    view?.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle)?.isEnabled = true
                }
            }
        }
    }

    internal fun setupNotificationSettings(context: BaseActivity) {
        view!!.findViewById<LinearLayout>(R.id.appSettingsNotificationSection).visibility = View.VISIBLE
        val enabled = cloudMessagingManager.cloudMessagingEnabled()
        // The checked state is set before setNotificationChangedListener attaches the listener, so
        // this setup does not start a subscription change; jumpDrawablesToCurrentState skips the
        // toggle animation.
        view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).isChecked = enabled
        view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).jumpDrawablesToCurrentState()
        // Without an SNS client the switch stays shown but disabled, and a non-fatal report is
        // sent unless this is an instrumented test run.
        if (!cloudMessagingManager.hasSnsClient()) {
            view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).isEnabled = false

            val message = "No cloud messaging client, disabling setting " +
                    "(device=${context.sessionV2.deviceInfo.vendorAndModel()})"

            Log.d(message)

            if (!TestRun.isAndroidTestRun()) {
                CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception(message))
            }
        } else {
            view!!.findViewById<SwitchCompat>(R.id.appSettingsNotificationToggle).isEnabled = true
            setNotificationChangedListener(context)

            // The app-level setting can be on while system notifications for the app are off; in
            // that case the helper's dialog is shown.
            if (enabled && !PushNotificationChannel.areNotificationsEnabled(context)) {
                // Check if push notifications are actually enabled in system notifications
                pushNotificationSettingsHelper.showNotificationSettingsDialog(context)
            }
        }
    }

    private fun showLanguagePopupMenu(context: Context, view: View) {
        val popup = PopupMenu(context, view).also {
            it.apply {
                menuInflater.inflate(R.menu.dch_menu_popup_language, menu)
            }
        }

        with(popup) {
            setOnMenuItemClickListener { it ->
                Log.d("Language popup Item ${it.itemId} ${it.title} selected")
                // Each menu item id maps to one Language. An unknown id is reported as non-fatal
                // and falls back to English, so a selection always yields a language.
                val newLanguage = when (it.itemId) {
                    R.id.languageOptionEN -> Language.English
                    R.id.languageOptionZH -> Language.Chinese
                    R.id.languageOptionES -> Language.Spanish
                    R.id.languageOptionDE -> Language.German
                    R.id.languageOptionKO -> Language.Korean
                    R.id.languageOptionJA -> Language.Japanese
                    else -> {
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Invalid language menu item: ${it.itemId} ${it.title}"))
                        Language.English
                    }
                }
                setNewLanguage(newLanguage)
                // Returning true marks the click as handled.
                true
            }
            setOnDismissListener {
                Log.d("Language popup menu dismissed")
            }
        }
        popup.show()
    }

    private fun updateAudioQualityLabels() {
        val unmetered = userPreferences.getPreferredAudioQualityUnmetered()
        val metered = userPreferences.getPreferredAudioQualityMetered()
        // AudioQualitySettings.labelRes maps each stored quality, unmetered and metered alike, to
        // a string resource shown in its own display field.
        view!!.findViewById<TextView>(R.id.appSettingsAudioQualityUnmeteredDisplay).setText(getRailsString(AudioQualitySettings.labelRes(unmetered)))
        view!!.findViewById<TextView>(R.id.appSettingsAudioQualityMeteredDisplay).setText(getRailsString(AudioQualitySettings.labelRes(metered)))
    }
}
