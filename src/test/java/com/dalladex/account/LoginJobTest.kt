/*
 * Drives sign-in through the whole app under Robolectric, against a stub server that the class
 * shares. Each test first seeds an account with the server's admin call, then starts the app with
 * AppRun.start and fills the login form through the AccountScreens helpers. The success path
 * checks the e-mail held by the home screen's session manager. The error path sends three entries
 * through one login fragment, so the e-mail field's error and the error text are read from the
 * same views each time.
 */
package com.dalladex.account

import android.view.View
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountScreens.homeShowing
import com.dalladex.account.AccountScreens.logIn
import com.dalladex.account.AccountScreens.send
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Sign-in from the Account tab against the stub back end, and the login form's errors. */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {

    /**
     * The ClassRule runs one stub server for every test in the class, so each test seeds its own
     * distinct address.
     */
    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun signInFromAccountTabShowsTheUser() {
        server.admin("{\"create_account\": {\"email\": \"login@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        logIn(main, "login@example.org", "secret-pass1")

        assertEquals("login@example.org", homeShowing(main, "login@example.org").sessionManager.getUserEmail())
    }

    @Test
    fun emptyMalformedAndWrongCredentialsShowTheirErrors() {
        server.admin("{\"create_account\": {\"email\": \"known@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        // The missing-address error is read at once, without waitFor. The wrong-password case
        // below is different: its error needs the back end's answer.
        val login = logIn(main, "", "secret-pass1")
        val emailLayout = login.requireView().findViewById<TextInputLayout>(R.id.loginEmailLayout)
        assertEquals(main.getString(R.string.DCH_form_validation_error_email_missing), emailLayout.error)

        login.send("not-an-address", "secret-pass1")
        assertEquals(main.getString(R.string.DCH_form_validation_error_email_invalid), emailLayout.error)

        login.send("known@example.org", "wrong-pass")
        val error = login.requireView().findViewById<TextView>(R.id.loginErrorText)
        // The error text only becomes visible after the back end refuses the password, so its
        // visibility is awaited before the text is read.
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.DCH_login_error_login_failed), error.text.toString())
    }
}
