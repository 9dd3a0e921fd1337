/*
 * Drives the real app against StubServer through all three account states in one test, because
 * each state is reached from the one before. Two accounts are seeded: the first signs in and out,
 * and the second holds a subscription. Each step clicks a view, waits for the screen it should
 * open and checks which buttons show.
 */
package com.dalladex.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountScreens.accountTab
import com.dalladex.account.AccountScreens.homeShowing
import com.dalladex.account.AccountScreens.send
import com.dalladex.account.signup.RegistrationFragment
import com.dalladex.iap.IapFragment
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Account tab in the three access states: logged out (U1: log in, sign up), logged in without access (U2: the
 * offer banner's buy button opens the purchase screen; log out) and with a subscription (U3: its status, the store's management).
 */
@RunWith(RobolectricTestRunner::class)
class AccountHomeJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Only VISIBLE counts: INVISIBLE and GONE both read as not shown.
     */
    private fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun loggedOutWithoutAccessAndWithAccess() {
        // Accounts are created through the server's admin channel before the app starts, so the
        // later logins find them.
        server.admin("{\"create_account\": {\"email\": \"listener@example.org\", \"password\": \"secret-pass1\"}}")
        server.admin("{\"create_account\": {\"email\": \"subscriber@example.org\", \"password\": \"secret-pass1\"}}")
        // Only the second account gets access, and that alone makes its run reach U3 instead of
        // U2.
        server.admin("{\"grant_access\": {\"email\": \"subscriber@example.org\", \"type\": \"subscription\"}}")
        val main = AppRun.start()

        // U1
        var home = accountTab(main).requireView()
        waitFor { home.shows(R.id.accountLoginButton) && home.shows(R.id.accountSignUpHint) && !home.shows(R.id.accountLogout) }
        home.findViewById<View>(R.id.accountSignUpHint).performClick()
        shown(main, RegistrationFragment::class.java)
        // The tab is fetched again because the registration screen replaced it.
        accountTab(main).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        shown(main, LoginFragment::class.java).send("listener@example.org", "secret-pass1")

        // U2
        home = homeShowing(main, "listener@example.org").requireView()
        // The back end's early-bird offer runs: its banner takes the place of the plain buy button.
        val earlyBird = home.findViewById<View>(R.id.accountEarlyBirdPromoBanner)
        // All three conditions are waited for together, so an offer that loads late is not missed.
        waitFor { earlyBird.visibility == View.VISIBLE && !home.shows(R.id.accountOpenIapOrManageSubButton) && !home.shows(R.id.accountLoginButton) }
        earlyBird.findViewById<View>(R.id.buyNowButton).performClick()
        shown(main, IapFragment::class.java)
        val signedIn = accountTab(main)
        signedIn.requireView().findViewById<View>(R.id.accountLogout).performClick()
        // Logout asks for confirmation in a dialog, and the latest dialog is the one just opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogConfirmButton).performClick()
        // The sign-out ends by reloading the Account tab.
        waitFor {
            // signedIn is the instance from before the logout. The identity check therefore waits
            // for the reloaded fragment instead of matching the old one while it is still
            // attached.
            main.supportFragmentManager.fragments.any { it is AccountHomeFragment && it !== signedIn && it.isVisible && it.requireView().shows(R.id.accountLoginButton) }
        }

        // U3
        accountTab(main).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        shown(main, LoginFragment::class.java).send("subscriber@example.org", "secret-pass1")
        home = homeShowing(main, "subscriber@example.org").requireView()
        val manage = home.findViewById<TextView>(R.id.accountOpenIapOrManageSubButton)
        // The shared button reads "manage subscription" only for a subscriber, which is what tells
        // U3 apart from U2 here.
        waitFor { manage.text.toString() == main.getString(R.string.DCH_account_data_manage_subscription) && home.shows(R.id.accountTicketStatus) }
        manage.performClick()
        // Robolectric records the intent the click started instead of opening it, so its action
        // and address prefix can be checked.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("https://play.google.com/store/account/subscriptions"))
    }
}
