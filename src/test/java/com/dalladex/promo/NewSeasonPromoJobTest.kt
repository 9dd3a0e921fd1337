/*
 * Drives the brochure order through the UI. A staff account with a stored postal address signs in,
 * turns the campaign on in the debug settings, opens the Account home banner and steps through the
 * modal. The final check asks the server, through the admin API, whether the account's profile has
 * season_brochure set.
 */
package com.dalladex.promo

import android.view.View
import com.dalladex.R
import com.dalladex.account.AccountHomeFragment
import com.dalladex.account.debugsettings.DebugSettingsFragment
import com.dalladex.promo.newseason.NewSeasonModalStep1Start
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The new-season campaign from Account home: its modal confirms the address the account holds and orders the
 * season brochure from the back end. The offers run only the early-bird campaign in this build, so a staff user
 * turns the new season on through the debug settings' promo override.
 */
@RunWith(RobolectricTestRunner::class)
class NewSeasonPromoJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun brochureIsOrderedToTheConfirmedAddress() {
        val email = "staff@example.org"
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        // The profile's address is what the modal shows; the test waits for its city before
        // ordering.
        server.admin("{\"debug_permission\": \"$email\", \"profile\": {\"email\": \"$email\", \"street\": \"Hauptstr. 1\", \"zip\": \"10115\", \"city\": \"Berlin\"}}")
        val main = AppRun.start()
        val home = SignIn.fromAccountTab(main, email, "secret-pass1")

        AppRun.click(home.requireView(), "Debug settings")
        ComposeScreen.click(AppRun.shown(main, DebugSettingsFragment::class.java).requireView(), "Enforce New Season Phase 1")
        // Going back from the debug settings returns to Account home, where the banner appears.
        main.onBackPressedDispatcher.onBackPressed()

        val banner = AppRun.shown(main, AccountHomeFragment::class.java).requireView().findViewById<View>(R.id.accountNewSeasonPromoBanner)
        // The banner becomes visible asynchronously, so the click waits for it.
        AppRun.waitFor { banner.isShown }
        banner.performClick()
        val modal = AppRun.shown(main, NewSeasonModalStep1Start::class.java).requireView()
        ComposeScreen.click(modal, "By mail")
        // The address is formatted in the background (country and state names from the database).
        for (i in 0 until 3) if (runCatching { AppRun.waitFor { ComposeScreen.texts(modal).any { "Berlin" in it } } }.isSuccess) break
        AppRun.waitFor { ComposeScreen.texts(modal).any { "Berlin" in it } }
        ComposeScreen.click(modal, "Order")
        // The account is queried until the flag reads true, because the order is sent in the
        // background.
        AppRun.waitFor {
            JSONObject(server.admin("{\"account\": \"$email\"}")).getJSONObject("account").getJSONObject("profile").getBoolean("season_brochure")
        }
    }
}
