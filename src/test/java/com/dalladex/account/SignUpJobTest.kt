/*
 * Drives the sign-up form in RegistrationFragment. Its fields are Compose nodes, which the
 * AccountScreens compose helpers find by their label strings. The stub server stands in for both
 * the back end and the mailbox. startSignUp has to run first: it opens the form, waits for the
 * Next button and submits the e-mail. Each test then waits until the address shows in the server's
 * state before acting for the user outside the app. It does this either by fetching the
 * registration mail's link or by confirming the address through an admin call.
 */
package com.dalladex.account

import android.view.View
import com.dalladex.R
import com.dalladex.account.AccountScreens.accountTab
import com.dalladex.account.AccountScreens.composeClick
import com.dalladex.account.AccountScreens.composeFieldHasError
import com.dalladex.account.AccountScreens.composeTexts
import com.dalladex.account.AccountScreens.composeType
import com.dalladex.account.AccountScreens.homeShowing
import com.dalladex.account.AccountScreens.json
import com.dalladex.testing.AppRun.openLink
import com.dalladex.account.AccountScreens.waitForCompose
import com.dalladex.account.signup.RegistrationFragment
import com.dalladex.dashboard.DashboardSectionFragment
import com.dalladex.dashboard.MainActivity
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

/**
 * Sign-up from the Account tab: registration/start with the e-mail, then either the mail's link opened in the app
 * (last step: name and password, registration/finish) or the address confirmed elsewhere, which the app polls for.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    /**
     * Returns the form's view so that a test can keep typing into the same form after an error, as
     * it does for a taken address.
     */
    private fun startSignUp(main: MainActivity, email: String): View {
        accountTab(main).requireView().findViewById<View>(R.id.accountSignUpHint).performClick()
        val form = shown(main, RegistrationFragment::class.java).requireView()
        // Compose fills the form after the fragment is shown. Waiting for the Next label keeps
        // composeType from running before the fields exist.
        waitForCompose { composeTexts(form).contains(main.getString(R.string.DCH_button_next)) }
        composeType(form, main.getString(R.string.DCH_account_data_email), email)
        composeClick(form, main.getString(R.string.DCH_button_next))
        return form
    }

    @Test
    fun theMailLinkLeadsToTheLastStepAndFinishesTheRegistration() {
        val main = AppRun.start()
        startSignUp(main, "new@example.org")
        // The address reaches the server's state once registration/start has arrived. Only then
        // can the server hand out a registration mail to take the link from.
        waitFor { server.state().contains("new@example.org") }

        // The admin reply to registration_mail is JSON. Its link field is opened in the running
        // app as if the user had tapped it in the mail.
        openLink(main, json(server.admin("{\"registration_mail\": \"new@example.org\"}"), "link"))
        val last = shown(main, RegistrationFragment::class.java).requireView()
        val password = main.getString(R.string.DCH_account_data_password)
        // The last step is ready once the label of its password field has been composed.
        waitForCompose { composeTexts(last).contains(password) }
        composeType(last, main.getString(R.string.DCH_account_data_first_name), "Clara")
        composeType(last, main.getString(R.string.DCH_account_data_last_name), "Wieck")
        // A five-character password is refused by the form's own check. The field shows an error
        // and the screen stays on the last step.
        composeType(last, password, "abc12")
        // The finish button is found by the text of the step-3 progress indicator.
        composeClick(last, main.getString(R.string.DCH_registration_progress_indicator_step_3))
        waitForCompose { composeFieldHasError(last, password) }

        composeType(last, password, "secret-pass1")
        composeClick(last, main.getString(R.string.DCH_registration_progress_indicator_step_3))
        // A successful finish leaves the form for the dashboard. The Account tab then has to show
        // the new user as verified.
        shown(main, DashboardSectionFragment::class.java)
        accountTab(main)
        assertTrue(homeShowing(main, "new@example.org").sessionManager.isVerified())
    }

    @Test
    fun aTakenAddressIsRefusedAndAConfirmationElsewhereIsPolled() {
        server.admin("{\"create_account\": {\"email\": \"taken@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        val form = startSignUp(main, "taken@example.org")
        // The back end's refusal of a taken address appears as an error text in the same form,
        // which stays open for another address.
        waitForCompose { composeTexts(form).contains(main.getString(R.string.DCH_registration_error_email_already_exists)) }

        composeType(form, main.getString(R.string.DCH_account_data_email), "polled@example.org")
        composeClick(form, main.getString(R.string.DCH_button_next))
        waitFor { server.state().contains("polled@example.org") }
        // The confirmation is made through the admin call while the app still waits on the form.
        // The app only learns of it by polling, after which the home screen shows the signed-in
        // user with the logout control visible.
        server.admin("{\"confirm_registration\": \"polled@example.org\"}")

        val home = homeShowing(main, "polled@example.org")
        assertEquals(View.VISIBLE, home.requireView().findViewById<View>(R.id.accountLogout).visibility)
    }
}
