/*
 * Robolectric test of e-mail verification for an account the stub back end creates unverified.
 * Logging in shows the reminder with the address, and its resend link updates the status text. An
 * admin command then follows the activation link, and the app returns to the account home by
 * itself. The link that command returns is opened in the app, which shows the confirmation modal
 * until its close button removes it.
 */
package com.dalladex.account

import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountScreens.homeShowing
import com.dalladex.account.AccountScreens.json
import com.dalladex.account.AccountScreens.logIn
import com.dalladex.testing.AppRun.openLink
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An unverified user who logs in gets the verification reminder: it resends the activation mail and, once the
 * address is confirmed on the web site, returns to the account; the confirm-e-mail link then opens the welcome modal.
 */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun reminderResendsThePollingNoticesTheConfirmationAndTheLinkWelcomesTheUser() {
        // verified false creates the account unconfirmed, which is what sends the login to the
        // reminder screen below.
        server.admin("{\"create_account\": {\"email\": \"unverified@example.org\", \"password\": \"secret-pass1\", \"verified\": false}}")
        val main = AppRun.start()
        logIn(main, "unverified@example.org", "secret-pass1")

        val reminder = shown(main, AccountEmailVerificationReminderFragment::class.java).requireView()
        assertEquals("unverified@example.org", reminder.findViewById<TextView>(R.id.signUpConfirmationEmail).text.toString())
        reminder.findViewById<View>(R.id.signUpConfirmationResendLink).performClick()
        val status = reminder.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)
        waitFor { status.text.toString() == main.getString(R.string.DCH_registration_account_verification_email_sent) }

        // The admin command confirms the address the way a visit to the web site would, and
        // returns the link that is opened in the app below.
        val link = json(server.admin("{\"follow_activation_link\": \"unverified@example.org\"}"), "link")
        // No tap in the app is needed here: the reminder gives way to the account home once the
        // back end reports the address confirmed.
        homeShowing(main, "unverified@example.org")

        openLink(main, link)
        val modal = shown(main, EmailConfirmationModal::class.java).requireView()
        val button = modal.findViewById<TextView>(R.id.dchWelcomeButton)
        assertEquals(main.getString(R.string.DCH_button_close), button.text.toString())
        button.performClick()
        // The wait checks that the modal is gone from the fragment manager, not just hidden.
        waitFor { main.supportFragmentManager.fragments.none { it is EmailConfirmationModal } }
    }
}
