/*
 * Robolectric test of the Account tab's app settings against a stub back end that all tests in the
 * class share. It registers AAC and FLAC decoders, picks the hi-res unmetered audio quality, turns
 * the Adjust privacy toggle off, and changes the interface language, which ends the process and
 * launches the start screen. AccountSteps.exitBlocked catches that exit. The restart is imitated
 * by starting the app again and comparing its navigation and settings texts with resources loaded
 * for the new locale.
 */
package com.dalladex.account

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.View
import com.dalladex.R
import com.dalladex.account.privacy.PrivacySettingsFragment
import com.dalladex.account.privacy.PrivacySettingsItem
import com.dalladex.account.settings.AccountAudioQualitySettingsFragment
import com.dalladex.account.settings.AppSettingsFragment
import com.dalladex.api.Language
import com.dalladex.dashboard.MainActivity
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.StubServer
import com.dalladex.video.AudioQuality
import com.dalladex.video.AudioQualitySettings
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.util.Locale

/** App settings from the Account tab: audio quality, privacy (Adjust), and the language, which restarts the app in it. */
@RunWith(RobolectricTestRunner::class)
class AppSettingsJobTest {

    companion object {
        /**
         * One stub server serves every test in this class, so any state it holds carries over from
         * one test to the next.
         */
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Without this reset, the locale a language switch leaves behind would change the texts every
     * later test in the same JVM sees.
     */
    @After
    fun defaultLocale() = Locale.setDefault(Locale.US) // the language switch sets the process's default locale

    @Test
    fun appSettingsStoreTheChoicesAndRestartInTheNewLanguage() {
        // A device that decodes FLAC besides AAC offers the hi-res stereo quality.
        for (mime in listOf(MediaFormat.MIMETYPE_AUDIO_AAC, MediaFormat.MIMETYPE_AUDIO_FLAC)) {
            // Each entry is a decoder with no profile levels, described only by its MIME type. The
            // name is built from the type, so the two entries stay distinct.
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.android.$mime.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, mime) })
                    .setIsEncoder(false).setProfileLevels(arrayOf<MediaCodecInfo.CodecProfileLevel>()).build()).build())
        }
        val main = AppRun.start()
        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.AppSettings)
        // settings is fetched again after each navigation below, so later checks always use the
        // fragment that is on screen at that point.
        var settings = shown(main, AppSettingsFragment::class.java)
        // On a test run the app has no messaging client, so it leaves the notification settings out.
        assertFalse(settings.requireView().findViewById<View>(R.id.appSettingsNotificationNavigation).isShown)

        settings.requireView().findViewById<View>(R.id.appSettingsAudioQualityEdit).performClick()
        shown(main, AccountAudioQualitySettingsFragment::class.java).requireView().findViewById<View>(R.id.audioQualityButtonUnmeteredHiRes).performClick()
        // The choice is already in the stored preferences before the quality screen is left.
        assertEquals(AudioQuality.StereoHiRes, settings.userPreferences.preferredAudioQualityUnmetered)
        main.onBackPressedDispatcher.onBackPressed()
        settings = shown(main, AppSettingsFragment::class.java)
        // Waits until the settings screen shows the label of the hi-res choice once back
        // navigation has returned to it.
        waitFor { AppRun.texts(settings.requireView()).contains(main.getString(AudioQualitySettings.labelRes(AudioQuality.StereoHiRes))) }

        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.PrivacySettings)
        val privacy = shown(main, PrivacySettingsFragment::class.java)
        // One tap on the Adjust row turns the feature off both in the stored preferences and in
        // the tracker, as the two checks below show.
        AppRun.click(main.window.decorView, main.getString(R.string.DCH_account_privacy_settings_adjust))
        assertFalse(privacy.userPreferences.isPrivacyFeatureEnabled(PrivacySettingsItem.Adjust))
        assertFalse(privacy.adjustTracker.isEnabled())

        main.findViewById<View>(R.id.navigation_account).performClick()
        AccountSteps.openEntry(main, AccountNavType.AppSettings)
        settings = shown(main, AppSettingsFragment::class.java)
        settings.requireView().findViewById<View>(R.id.appSettingsLanguageAction).performClick()
        // Choosing a language from the popup ends the process. The exit is refused so the test can
        // go on and inspect what the app did before it.
        val restart = AccountSteps.exitBlocked { AccountSteps.tapPopupItem(main, main.getString(R.string.DCH_button_interface_language_de)) }
        assertTrue("the app restarts", restart)
        // The relaunch is the next activity start the app asked for: the start screen, with the
        // FLAG_ACTIVITY_CLEAR_TASK bit set among any other flags.
        val launch = shadowOf(AppRun.app).nextStartedActivity
        assertEquals(StartupActivity::class.java.name, launch.component!!.className)
        assertTrue(launch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(Language.German, settings.userPreferences.getAppLanguage(AppRun.app))

        // After the restart the bottom navigation and App settings show the German texts.
        val german = localized(Locale.GERMAN)
        // This guards the check below: were the German and current search labels equal,
        // restartedIn could pass even if the switch had no effect.
        assertNotEquals(main.getString(R.string.DCH_navigation_search), german.getString(R.string.DCH_navigation_search))
        restartedIn(german)
    }

    /** On a German device the app starts in German; choosing English restarts it in English. */
    @Test
    @Config(qualifiers = "de")
    fun choosingEnglishOnAGermanDeviceRestartsInEnglish() {
        // The @Config qualifier makes the device German, so the app should start in German with no
        // switch at all.
        val german = localized(Locale.GERMAN)
        val settings = restartedIn(german)
        settings.requireView().findViewById<View>(R.id.appSettingsLanguageAction).performClick()
        // The popup shows in German, so the English entry is looked up by its German label.
        val restart = AccountSteps.exitBlocked { AccountSteps.tapPopupItem(settings.requireActivity() as MainActivity, german.getString(R.string.DCH_button_interface_language_en)) }
        assertTrue("the app restarts", restart)
        assertEquals(Language.English, settings.userPreferences.getAppLanguage(AppRun.app))
        restartedIn(localized(Locale.ENGLISH))
    }

    /**
     * Copies the app's configuration with only the locale changed, so getString on the result
     * returns that locale's strings.
     */
    private fun localized(locale: Locale): Context =
        AppRun.app.createConfigurationContext(Configuration(AppRun.app.resources.configuration).apply { setLocale(locale) })

    /** Starts the app (again) and opens App settings from the Account tab, checking the texts against [texts]' resources. */
    private fun restartedIn(texts: Context): AppSettingsFragment {
        val main = AppRun.start()
        // The bottom navigation must show exactly one text, the concerts label in the given
        // language; the search label is checked through the menu item's title instead.
        assertEquals(listOf(texts.getString(R.string.DCH_navigation_concerts)), AppRun.texts(main.findViewById(R.id.bottomNavigation)))
        val menu = main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu
        assertEquals(texts.getString(R.string.DCH_navigation_search), menu.findItem(R.id.navigation_search).title.toString())
        main.findViewById<View>(R.id.navigation_account).performClick()
        AppRun.click(main.window.decorView, texts.getString(AccountNavType.AppSettings.labelRes()))
        val settings = shown(main, AppSettingsFragment::class.java)
        // The settings title in the given language shows the screen was built in that locale.
        waitFor { AppRun.screen(main).contains(texts.getString(R.string.DCH_account_navigation_settings)) }
        return settings
    }
}
