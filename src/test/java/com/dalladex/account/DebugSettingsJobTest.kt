/*
 * Robolectric test that the Account home lists Debug settings only after an account with the back
 * end's debug permission signs in. It then drives that screen: logging out and picking a debug
 * user from a sheet, resetting feature-promo and promo-modal state in shared preferences, forcing
 * a promo, and switching to the test endpoint, which restarts the app. The stub server is seeded
 * through admin commands before the app starts. Compose parts are reached by their visible text
 * through ComposeScreen, View parts by id.
 */
package com.dalladex.account

import android.view.View
import com.dalladex.R
import com.dalladex.account.debugsettings.DebugSettingsFragment
import com.dalladex.api.Endpoint
import com.dalladex.features.FeaturePromoItem
import com.dalladex.intro.StartupActivity
import com.dalladex.testing.AppRun
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Debug settings: only for accounts the back end allows them; debug users, promo and feature resets, endpoint switch. */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun debugSettingsOnlyForStaff() {
        server.admin("{\"create_account\": {\"email\": \"staff@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"debug_permission\": \"staff@example.org\"}")
        server.admin("{\"create_account\": {\"email\": \"debug-apptester@example.com\", \"password\": \"debug-apptester\"}}")
        val main = AppRun.start()
        main.findViewById<View>(R.id.navigation_account).performClick()
        val label = main.getString(AccountNavType.DebugSettings.labelRes())
        // Signed out, the home screen has no Debug settings entry; after signing in as staff it
        // has one.
        assertFalse(AppRun.texts(shown(main, AccountHomeFragment::class.java).requireView()).contains(label))
        assertTrue(AppRun.texts(SignIn.fromAccountTab(main, "staff@example.org", "secret-pass1").requireView()).contains(label))
        AccountSteps.openEntry(main, AccountNavType.DebugSettings)
        val debug = shown(main, DebugSettingsFragment::class.java)

        // A debug user replaces the signed-in one.
        ComposeScreen.click(main.window.decorView, "Log out")
        ComposeScreen.click(main.window.decorView, "Time Ticket Users")
        // The user list opens in its own window, so the windows over the activity are searched
        // until one shows the Apptester entry.
        waitFor { AccountSteps.windows(main).any { sheet -> ComposeScreen.texts(sheet).contains("Apptester") } }
        ComposeScreen.click(AccountSteps.windows(main).first { sheet -> ComposeScreen.texts(sheet).contains("Apptester") }, "Apptester")
        waitFor { debug.sessionManager.getUserEmail() == "debug-apptester@example.com" }

        debug.requireView().findViewById<View>(R.id.debugSettingsResetFeaturesSeenButton).performClick()
        // After the reset, no feature promo counts as displayed in the shared preferences.
        assertTrue(FeaturePromoItem.all().none { it.wasDisplayed(debug.sharedPreferences) })
        ComposeScreen.click(main.window.decorView, "X-Mas")
        assertEquals("X_MAS", debug.sharedPreferences.getString("debug.promo.override", null))
        debug.requireView().findViewById<View>(R.id.debugSettingsResetPromoModalSeenButton).performClick()
        assertFalse(debug.sharedPreferences.contains("offers.campaign"))

        // Tapping the test endpoint stores it, asks for the start screen and ends the process. The
        // exit is refused so the checks below can run.
        val restart = AccountSteps.exitBlocked { debug.requireView().findViewById<View>(R.id.debugSettingsEndpointTestButton).performClick() }
        assertTrue("the app restarts", restart)
        assertEquals(Endpoint.TEST.key, debug.userPreferences.getDebugEndpoint())
        assertEquals(StartupActivity::class.java.name, shadowOf(AppRun.app).nextStartedActivity.component!!.className)
        waitFor { !main.accessStatus().isLoggedIn } // the logout's access update runs on an IO thread
    }
}
