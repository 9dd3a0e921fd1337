/*
 * Builds the app settings screen with audio quality, notification and language sections.
 * inflateContent creates the view binding, onViewCreated wires the sections through attachStuff,
 * and onDestroyView drops the binding. onResume refreshes the audio quality labels, so values
 * changed on the audio quality subpage show on return. The audio quality section appears only when
 * more than one quality is detected. Picking a different language from the popup stores the new
 * locale and restarts the app.
 */
package com.dalladex.account.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dalladex.R
import com.dalladex.account.AccountNavType
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.LocaleManager
import com.dalladex.base.TestRun
import com.dalladex.base.UserPreferences
import com.dalladex.cloudmessaging.SNSSubscriptionManager
import com.dalladex.databinding.FragmentSettingsAppBinding
import com.dalladex.network.NetworkConnectivityHelper
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.video.AudioQualitySettings
import com.dalladex.video.AudioQualitySupport
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.appcompat.widget.PopupMenu

@AndroidEntryPoint
class AppSettingsFragment : Hilt_AppSettingsFragment() {
    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var snsSubscriptionManager: SNSSubscriptionManager

    /**
     * Set in inflateContent and nulled in onDestroyView, so the fragment keeps no reference to a
     * destroyed view hierarchy.
     */
    private var _binding: FragmentSettingsAppBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a callback that
     * fires after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingsAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // onResume comes after onViewCreated, so the binding exists here; rerunning on each resume
        // picks up preferences changed on the audio quality subpage.
        updateAudioQualityLabels()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        attachStuff()
    }

    override fun appbarTitle(): String? {
        return getRailsString(R.string.DCH_account_navigation_settings)
    }

    /**
     * attachStuff passes its doWithContext context here as a BaseActivity, whose sessionV2
     * supplies the device name for the report.
     */
    private fun setupNotificationSettings(
        activity: BaseActivity
    ) {
        if (snsSubscriptionManager.hasSnsClient()) {
            binding.appSettingsNotificationSection.isVisible = true
            binding.appSettingsNotificationNavigation.setOnClickListener {
                navigator.openAccountSubpage(AccountNavType.NotificationSettings)
            }
        }
        else {
            binding.appSettingsNotificationSection.isVisible = false

            // This shouldn't happen-- report it:
            val deviceName = activity.sessionV2.getDeviceInfo().vendorAndModel()
            val message = "No cloud messaging client, disabling setting (device=$deviceName)"
            Log.d(message)
            // During Android test runs only the debug log is written and no non-fatal error is
            // sent.
            if (!TestRun.isAndroidTestRun()) {
                ErrorTracker.reportNonFatalErrorMessage(message)
            }
        }
    }

    private fun attachStuff() {
        // Copied to a local so the click listeners below capture this instance instead of calling
        // the getter later, which would throw once onDestroyView has nulled the field.
        val binding = this.binding
        doWithContext { context ->
            val qualities = AudioQualitySupport.detectSupportedAudioQualities(
                context = context,
                returnAllQualities = userPreferences.isFeatureAudioQualityShowAllActive
            )

            // A single quality leaves nothing to choose. For example, size 1 takes the else branch
            // and hides the section, while size 2 shows it. isFeatureAudioQualityShowAllActive
            // asks detection to return every quality, which can push the count above one.
            if (qualities.size > 1) {
                Log.d("Supported qualities: ${qualities.size}, audio quality settings (${qualities})")

                // Labels are filled here as well as in onResume, so the section never shows before
                // its labels are set.
                updateAudioQualityLabels()
                binding.appSettingsAudioQualitySection.isVisible = true
                binding.appSettingsAudioQualityEdit.setOnClickListener {
                    navigator.openAudioQualitySettings()
                }

                // With no supported cellular connection, the metered rows and separator are hidden
                // along with the unmetered header and spacer. The unmetered display itself stays
                // visible.
                if (!NetworkConnectivityHelper.INSTANCE.hasSupportedCellularConnection(context)) {
                    binding.appSettingsAudioQualityMeteredSeparator.isVisible = false
                    binding.appSettingsAudioQualityMeteredSection.isVisible = false
                    binding.appSettingsAudioQualityUnmeteredHeader.isVisible = false
                    binding.appSettingsAudioQualityUnmeteredSpace.isVisible = false
                }
            } else {
                Log.d("Supported qualities: ${qualities.size}, audio quality settings disabled (${qualities})")
                binding.appSettingsAudioQualitySection.isVisible = false
            }

            setupNotificationSettings(context)

            // The label reflects the injected language, which is also what setNewLanguage compares
            // against.
            binding.appSettingsLanguageCurrent.text =
                LocaleManager.INSTANCE.localeLabelForLanguage(language, context, dchSessionV2)

            // The tapped view is both the popup anchor and the sender later passed to restartApp.
            binding.appSettingsLanguageAction.setOnClickListener { v -> showLanguagePopupMenu(context, v) }
        }
    }

    /**
     * Each stored preference is mapped to a string resource by AudioQualitySettings.labelRes. This
     * reads the binding getter, so it may only run while the view exists.
     */
    private fun updateAudioQualityLabels() {
        val unmeteredQuality = userPreferences.preferredAudioQualityUnmetered
        val meteredQuality = userPreferences.preferredAudioQualityMetered

        binding.appSettingsAudioQualityUnmeteredDisplay.text =
            getRailsString(AudioQualitySettings.labelRes(unmeteredQuality))
        binding.appSettingsAudioQualityMeteredDisplay.text =
            getRailsString(AudioQualitySettings.labelRes(meteredQuality))
    }

    //region Language

    private fun showLanguagePopupMenu(context: Context, sender: View) {
        PopupMenu(context, sender).apply {
            menuInflater.inflate(R.menu.dch_menu_popup_language, menu)
            setOnMenuItemClickListener { item -> onLanguageMenuItemSelected(sender, item) }
            // The function reference matches the listener's single PopupMenu parameter; the
            // handler only logs.
            setOnDismissListener(::onLanguagePopupDismissed)
            show()
        }
    }

    private fun onLanguagePopupDismissed(popup: PopupMenu) {
        Log.d("Language popup menu dismissed")
    }

    private fun onLanguageMenuItemSelected(sender: View, item: MenuItem): Boolean {
        Log.d("Language popup Item ${item.itemId} ${item.title} selected")
        // Unknown ids are reported and fall back to English, so every click yields a language and
        // the handler always returns true, consuming it.
        val language = when (item.itemId) {
            R.id.languageOptionEN -> Language.English
            R.id.languageOptionDE -> Language.German
            R.id.languageOptionES -> Language.Spanish
            R.id.languageOptionFR -> Language.French
            R.id.languageOptionJA -> Language.Japanese
            R.id.languageOptionKO -> Language.Korean
            R.id.languageOptionZH -> Language.Chinese
            else -> {
                ErrorTracker.reportNonFatalErrorMessage("Invalid language menu item: ${item.itemId} ${item.title}")
                Language.English
            }
        }
        setNewLanguage(language, sender)
        return true
    }

    private fun setNewLanguage(language: Language, sender: View) {
        doWithContext { context ->
            if (this.language != language) {
                Log.d("Setting new locale in LocaleManager and restarting app: $language")
                // The new locale is written through userPreferences before the restart is
                // triggered.
                LocaleManager.INSTANCE.setNewLocale(userPreferences, context, language)
                context.restartApp(sender)
            } else {
                Log.d("language didn't change ($language)")
            }
        }

    }

    //endregion
}
