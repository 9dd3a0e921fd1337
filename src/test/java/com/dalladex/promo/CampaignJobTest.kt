/*
 * Runs the promo campaigns end to end. Each test creates accounts through the StubServer admin
 * API, signs in on a first start, finishes that activity and starts the app again, because the
 * modals open only at a later start. The modal is then driven through its buttons. offerLogged
 * reads the server's recorded state to confirm the usage logs the app sent. override switches
 * campaigns from the debug settings of an account given debug_permission.
 */
package com.dalladex.promo

import android.view.View
import com.dalladex.R
import com.dalladex.account.AccountHomeFragment
import com.dalladex.account.debugsettings.DebugSettingsFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.iap.IapFragment
import com.dalladex.promo.earlybird.PhaseTwoOverlayFragment
import com.dalladex.promo.subscription.SubscriptionPromoModalDialog
import com.dalladex.promo.xmas.XmasModalDialog
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The early-bird campaign the offers JSON runs: a signed-in user without access gets its modal at the next start
 * (after the first start's push opt-in check), with its offer usage log; its button opens the paywall.
 */
@RunWith(RobolectricTestRunner::class)
class CampaignJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun earlyBirdModalOpensAtTheNextStartAndLeadsToThePaywall() {
        server.admin("{\"create_account\": {\"email\": \"fan@example.org\", \"password\": \"secret-pass1\"}}")
        val first = AppRun.start()
        SignIn.fromAccountTab(first, "fan@example.org", "secret-pass1")
        // Finishing the first activity ends that start, so the next AppRun.start counts as a new
        // start for the campaign check.
        first.finish()

        val main = AppRun.start()
        val modal = AppRun.shown(main, PhaseTwoOverlayFragment::class.java).requireView()
        // The log arrives after the modal opens, so it is awaited rather than asserted at once.
        AppRun.waitFor { offerLogged("offer_displayed", "newseasonp2") }
        ComposeScreen.click(modal, "Subscribe now")
        AppRun.shown(main, IapFragment::class.java)
    }

    /**
     * The staff user's promo override runs the Xmas campaign: its modal opens at the next start and its buy button
     * leads to the paywall; then the subscription intro campaign, whose modal shows the intro and regular prices.
     * Each modal sends its offer usage logs.
     */
    @Test
    fun xmasThenSubscriptionIntroModalsAtTheNextStarts() {
        val email = "staff@example.org"
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"debug_permission\": \"$email\"}")
        val first = AppRun.start()
        // SignIn.fromAccountTab returns the Account home fragment, which override needs to reach
        // the debug settings.
        override(first, SignIn.fromAccountTab(first, email, "secret-pass1"), "X-Mas")

        val second = AppRun.start()
        AppRun.shown(second, XmasModalDialog::class.java).requireView().findViewById<View>(R.id.dchPromoBuyNowButton).performClick()
        AppRun.shown(second, IapFragment::class.java)
        AppRun.waitFor { offerLogged("offer_displayed", "xmas") && offerLogged("offer_buy_intent", "xmas") }
        // The second start ended on the paywall, so the account tab is opened again to reach
        // Account home for the next override.
        second.findViewById<View>(R.id.navigation_account).performClick()
        override(second, AppRun.shown(second, AccountHomeFragment::class.java), "Subscription Intro")

        val third = AppRun.start()
        val intro = AppRun.shown(third, SubscriptionPromoModalDialog::class.java).requireView()
        // Both prices must appear in the modal's texts, and no text may still hold an unfilled
        // "%{" placeholder.
        AppRun.waitFor { ComposeScreen.texts(intro).any { "12,34$" in it } && ComposeScreen.texts(intro).any { "56,78$" in it } }
        assertTrue(ComposeScreen.texts(intro).none { "%{" in it })
        AppRun.waitFor { offerLogged("offer_displayed", "subscription_intro") }
    }

    /** Sets the promo override [label] in the debug settings that Account home [home] offers, and leaves the app. */
    private fun override(main: MainActivity, home: AccountHomeFragment, label: String) {
        AppRun.click(home.requireView(), "Debug settings")
        ComposeScreen.click(AppRun.shown(main, DebugSettingsFragment::class.java).requireView(), label)
        // Finishing the activity lets the next AppRun.start run as a new start under the new
        // override.
        main.finish()
    }

    /** Whether the back end received an offer usage log of [event] for the offer [key]. */
    private fun offerLogged(event: String, key: String): Boolean {
        // The usage logs sit in the server state's JSON under logs, as the array usage.
        val logs = JSONObject(server.state()).getJSONObject("logs").getJSONArray("usage")
        // optString is used so that entries lacking event_name or offer_key do not throw.
        return (0 until logs.length()).map { logs.getJSONObject(it) }
            .any { it.optString("event_name") == event && it.optString("offer_key") == key }
    }
}
