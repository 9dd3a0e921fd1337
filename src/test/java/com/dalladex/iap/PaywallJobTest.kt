package com.dalladex.iap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The paywall from Account home: the billing stand-in's offers and prices; buying ends unpaid, restoring finds nothing.
 * A paused subscription is managed in the store instead.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    private fun dialogShows(text: String) =
        ShadowDialog.getShownDialogs().any { it.isShowing && AppRun.texts(it.window!!.decorView).contains(text) }

    @Test
    fun purchaseEndsUnpaidAndRestoreFindsNothing() {
        server.admin("{\"create_account\": {\"email\": \"buyer@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        val home = SignIn.fromAccountTab(main, "buyer@example.org", "secret-pass1")

        // The running early-bird offer (offers JSON) puts its banner on account home; its button opens the paywall.
        val banner = home.requireView().findViewById<View>(R.id.accountEarlyBirdPromoBanner)
        AppRun.waitFor { banner.isShown }
        banner.findViewById<View>(R.id.buyNowButton).performClick()
        val paywall = AppRun.shown(main, IapFragment::class.java).requireView()
        AppRun.waitFor { ComposeScreen.texts(paywall).any { "€14.90" in it } && ComposeScreen.texts(paywall).any { "€149.00" in it } }

        ComposeScreen.click(paywall, "Restore subscription")
        // Before it says so, the app asks the back end four times, 3 s apart on the device clock, whether a restored
        // subscription arrived: the clock moves a second a step until then (up to AppRun.waitFor's time, as each of
        // those calls takes its time on a loaded machine).
        AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); dialogShows("Error no subscription found to restore") }

        ComposeScreen.click(paywall, "Subscribe now")
        AppRun.waitFor { dialogShows("Error not allowed") }
        val accounts = JSONObject(server.state()).getJSONArray("accounts")
        val buyer = (0 until accounts.length()).map { accounts.getJSONObject(it) }.single { it.getString("email") == "buyer@example.org" }
        assertTrue(buyer.isNull("access"))
    }

    @Test
    fun pausedSubscriptionIsManagedInTheStore() {
        server.admin("{\"create_account\": {\"email\": \"paused@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"grant_access\": {\"email\": \"paused@example.org\", \"status\": \"paused\"}}")
        val main = AppRun.start()
        val home = SignIn.fromAccountTab(main, "paused@example.org", "secret-pass1")

        val manage = home.requireView().findViewById<TextView>(R.id.accountOpenIapOrManageSubButton)
        AppRun.waitFor { manage.isShown && manage.text == main.getString(R.string.DCH_account_data_manage_subscription) }
        assertTrue(AppRun.screen(main).none { "%{" in it })
        shadowOf(main).clearNextStartedActivities()
        manage.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.data.toString().substringBefore('?'))
    }
}
