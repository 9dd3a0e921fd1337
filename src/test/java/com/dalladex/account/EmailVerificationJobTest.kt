/*
 * Runs the app under Robolectric against a stub server that one class rule shares across both
 * tests, so each test creates its own account, under its own address, through server.admin
 * commands. The first test follows an unverified login from the reminder screen through resending
 * and server-side activation to the welcome modal and its closing. The second test opens the modal
 * and then recreates the activity to check that the modal is rebuilt.
 */
package com.dalladex.account

import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountScreens.homeShowing
import com.dalladex.account.AccountScreens.json
import com.dalladex.account.AccountScreens.logIn
import com.dalladex.dashboard.MainActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

/**
 * An unverified user who logs in gets the verification reminder: it resends the activation mail and, once the
 * address is confirmed on the web site, returns to the account; the confirm-e-mail link then opens the welcome modal,
 * which a recreation of the activity (a rotation) brings back as it was.
 */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationJobTest {

    /**
     * As a class rule, the server is started once for the whole class rather than for each test.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun reminderResendsThePollingNoticesTheConfirmationAndTheLinkWelcomesTheUser() {
        server.admin("{\"create_account\": {\"email\": \"unverified@example.org\", \"password\": \"secret-pass1\", \"verified\": false}}")
        val main = AppRun.start()
        logIn(main, "unverified@example.org", "secret-pass1")

        // shown returns the reminder fragment, whose displayed address must match the account's.
        val reminder = shown(main, AccountEmailVerificationReminderFragment::class.java).requireView()
        assertEquals("unverified@example.org", reminder.findViewById<TextView>(R.id.signUpConfirmationEmail).text.toString())
        reminder.findViewById<View>(R.id.signUpConfirmationResendLink).performClick()
        val status = reminder.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)
        // The status text changes only after the resend request completes, so the test polls
        // instead of asserting right away.
        waitFor { status.text.toString() == main.getString(R.string.DCH_registration_account_verification_email_sent) }

        // The server follows the activation itself and returns the link in the reply's "link"
        // field, which the app opens later.
        val link = json(server.admin("{\"follow_activation_link\": \"unverified@example.org\"}"), "link")
        homeShowing(main, "unverified@example.org")

        // Opening the link inside the app is what brings up the welcome modal.
        openLink(main, link)
        val modal = shown(main, EmailConfirmationModal::class.java).requireView()
        val button = modal.findViewById<TextView>(R.id.dchWelcomeButton)
        assertEquals(main.getString(R.string.DCH_button_close), button.text.toString())
        button.performClick()
        // Closing happens asynchronously, so the test waits until no welcome modal remains among
        // the activity's fragments.
        waitFor { main.supportFragmentManager.fragments.none { it is EmailConfirmationModal } }
    }

    @Test
    fun theWelcomeModalComesBackAfterTheActivityIsRecreated() {
        server.admin("{\"create_account\": {\"email\": \"rotate@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        logIn(main, "rotate@example.org", "secret-pass1")
        homeShowing(main, "rotate@example.org")
        openLink(main, json(server.admin("{\"follow_activation_link\": \"rotate@example.org\"}"), "link"))
        shown(main, EmailConfirmationModal::class.java)

        // The controller is read by reflection from the activity's shadow, because it is what
        // yields the activity built after recreate.
        val controller = ReflectionHelpers.getField<ActivityController<MainActivity>>(shadowOf(main), "controller")
        main.recreate() // as a rotation does: the system builds the activity and its fragments anew
        // The wait ends once the controller holds an instance other than the old activity.
        waitFor { controller.get() !== main }
        // The modal must be shown again in the new activity, with its close button label
        // unchanged.
        val button = shown(controller.get(), EmailConfirmationModal::class.java).requireView().findViewById<TextView>(R.id.dchWelcomeButton)
        assertEquals(main.getString(R.string.DCH_button_close), button.text.toString())
    }
}
