/*
 * Runs paywall journeys against the stub server. openPaywall creates a fresh account, signs in,
 * waits for account home's early-bird banner and opens the paywall. It returns the activity and
 * the paywall view once both prices have shown. waitPolling advances the main looper a second per
 * check, so retry loops timed on the device clock can run. The tests read the server's state as
 * JSON to see whether an account got access and which transaction checks the app made. Each test
 * signs in with its own email, so accounts created by other tests on the same server do not
 * interfere.
 */
package com.dalladex.iap

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.dashboard.MainActivity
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
 * The paywall from Account home: the billing stand-in's offers and prices; buying ends unpaid, restoring finds nothing;
 * a purchase the store completes gives access once the back end has it.
 * A paused subscription is managed in the store instead.
 */
@RunWith(RobolectricTestRunner::class)
class PaywallJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Only dialogs that are still showing count; a dismissed dialog with the same text does not
     * match.
     */
    private fun dialogShows(text: String) =
        ShadowDialog.getShownDialogs().any { it.isShowing && AppRun.texts(it.window!!.decorView).contains(text) }

    /** Moves the device clock a second a step while [condition] waits (the app's back-end polls are seconds apart). */
    private fun waitPolling(condition: () -> Boolean) =
        AppRun.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); condition() }

    /** A new account without access signs in; the running early-bird offer's banner on account home opens the paywall. */
    private fun openPaywall(email: String): Pair<MainActivity, View> {
        server.admin("{\"create_account\": {\"email\": \"$email\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        val home = SignIn.fromAccountTab(main, email, "secret-pass1")
        val banner = home.requireView().findViewById<View>(R.id.accountEarlyBirdPromoBanner)
        // The banner appears only after sign-in has settled, and clicking its button before then
        // would miss it.
        AppRun.waitFor { banner.isShown }
        banner.findViewById<View>(R.id.buyNowButton).performClick()
        val paywall = AppRun.shown(main, IapFragment::class.java).requireView()
        // The paywall counts as ready only once both plan prices appear, each matched as part of a
        // Compose text.
        AppRun.waitFor { ComposeScreen.texts(paywall).any { "€14.90" in it } && ComposeScreen.texts(paywall).any { "€149.00" in it } }
        return main to paywall
    }

    @Test
    fun purchaseEndsUnpaidAndRestoreFindsNothing() {
        val paywall = openPaywall("buyer@example.org").second

        ComposeScreen.click(paywall, "Restore subscription")
        // Before it says so, the app asks the back end four times, 3 s apart on the device clock, whether a restored
        // subscription arrived: the clock moves a second a step until then (up to AppRun.waitFor's time, as each of
        // those calls takes its time on a loaded machine).
        waitPolling { dialogShows("Error no subscription found to restore") }

        ComposeScreen.click(paywall, "Subscribe now")
        // With no completed purchase enabled, buying ends in the not-allowed error.
        AppRun.waitFor { dialogShows("Error not allowed") }
        val accounts = JSONObject(server.state()).getJSONArray("accounts")
        // single fails if the email matches no account or more than one.
        val buyer = (0 until accounts.length()).map { accounts.getJSONObject(it) }.single { it.getString("email") == "buyer@example.org" }
        // isNull is true both for a JSON null and for a missing key, so either way no access was
        // granted.
        assertTrue(buyer.isNull("access"))
    }

    /**
     * The store completes the purchase (the billing stand-in lets it at the test's call); the app checks the transaction
     * with the back end until the store's own notice has given the account access there (the test grants it at the
     * first check), then account home shows the subscription.
     */
    @Test
    fun completedPurchaseGivesAccessOnceTheBackEndHasIt() {
        // The private field is reached by reflection to switch the purchase repo to completing
        // purchases. This has to happen before "Subscribe now" is pressed.
        val (main, paywall) = openPaywall("payer@example.org")
        (DefaultPurchaseRepo::class.java.getDeclaredField("revenueCat").apply { isAccessible = true }
            .get(main.purchaseRepo) as RevenueCatStandIn).completePurchasesForTest()
        ComposeScreen.click(paywall, "Subscribe now")
        val checks = { JSONObject(server.state()).getJSONArray("transaction_checks") }
        // Waits for the app's first transaction check, which fails because the account has no
        // access yet.
        waitPolling { checks().length() > 0 }
        assertEquals(false, checks().getJSONObject(0).getBoolean("success"))
        // Access is granted after the first failed check, so the app has to check again before it
        // succeeds.
        server.admin("{\"grant_access\": {\"email\": \"payer@example.org\"}}")

        // The expected line fills the string's store placeholder with the Google store name.
        val subscribed = main.getRailsString(R.string.DCH_account_data_iap_subscription,
            "store_subscription" to main.getString(R.string.DCH_account_data_iap_subscription_google))
        // The journey is done when the paywall is gone and account home shows the subscription
        // line.
        waitPolling { main.supportFragmentManager.fragments.none { it is IapFragment } && subscribed in AppRun.screen(main) }
        // The most recent recorded check is the successful one.
        assertEquals(true, checks().let { it.getJSONObject(it.length() - 1) }.getBoolean("success"))
    }

    @Test
    fun pausedSubscriptionIsManagedInTheStore() {
        server.admin("{\"create_account\": {\"email\": \"paused@example.org\", \"password\": \"secret-pass1\"}}")
        // Status "paused" gives the account access in a paused state, and account home then offers
        // to manage the subscription.
        server.admin("{\"grant_access\": {\"email\": \"paused@example.org\", \"status\": \"paused\"}}")
        val main = AppRun.start()
        val home = SignIn.fromAccountTab(main, "paused@example.org", "secret-pass1")

        val manage = home.requireView().findViewById<TextView>(R.id.accountOpenIapOrManageSubButton)
        AppRun.waitFor { manage.isShown && manage.text == main.getString(R.string.DCH_account_data_manage_subscription) }
        // No shown text may keep an unfilled %{ placeholder.
        assertTrue(AppRun.screen(main).none { "%{" in it })
        // Clears the activities started earlier, so the next one read is the one the click starts.
        shadowOf(main).clearNextStartedActivities()
        manage.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Compares without the query string, so any parameters the app adds do not matter.
        assertEquals("https://play.google.com/store/account/subscriptions", store.data.toString().substringBefore('?'))
    }
}
