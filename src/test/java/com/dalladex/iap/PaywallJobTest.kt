package com.dalladex.iap

import android.os.Looper
import android.view.View
import com.dalladex.R
import com.dalladex.testing.AppRun
import com.dalladex.testing.ComposeScreen
import com.dalladex.testing.SignIn
import com.dalladex.testing.StubServer
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The paywall from Account home: the billing stand-in's offers and prices; buying ends unpaid, restoring finds nothing. */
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
        // The app asks the back end a few times, seconds apart, whether a restored subscription arrived.
        for (i in 0 until 100) {
            if (dialogShows("Error no subscription found to restore")) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(50)
        }
        assertTrue(dialogShows("Error no subscription found to restore"))

        ComposeScreen.click(paywall, "Subscribe now")
        AppRun.waitFor { dialogShows("Error not allowed") }
        val account = JSONObject(server.state()).getJSONArray("accounts").getJSONObject(0)
        assertTrue(account.isNull("access"))
    }
}
