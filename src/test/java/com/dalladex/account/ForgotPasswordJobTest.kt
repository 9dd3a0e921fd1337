/*
 * Robolectric test of the forgot-password form reached from the login screen. An address the stub
 * back end does not know shows the unknown-email error. A known address shows the resend message,
 * and the server records the request. Both tries use the same form and input, so the second send
 * happens while the first error may still be on screen.
 */
package com.dalladex.account

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalladex.R
import com.dalladex.account.AccountScreens.accountTab
import com.dalladex.testing.AppRun.shown
import com.dalladex.testing.AppRun.waitFor
import com.dalladex.testing.AppRun
import com.dalladex.testing.StubServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Forgot password, from the login screen: an unknown address gets the code's error, a known one the mail notice (and the
 * back end the request for its mail).
 */
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordJobTest {

    companion object {
        @ClassRule
        @JvmField
        val server = StubServer()
    }

    @Test
    fun requestsANewPasswordForAKnownAddress() {
        server.admin("{\"create_account\": {\"email\": \"forgetful@example.org\", \"password\": \"secret-pass1\"}}")
        val main = AppRun.start()
        accountTab(main).requireView().findViewById<View>(R.id.accountLoginButton).performClick()
        shown(main, LoginFragment::class.java).requireView().findViewById<View>(R.id.loginForgotPasswordHint).performClick()
        val form = shown(main, AccountForgotPasswordFragment::class.java).requireView()
        val email = form.findViewById<EditText>(R.id.resetPasswordEmailInput)

        email.setText("stranger@example.org")
        form.findViewById<View>(R.id.resetPasswordSendButton).performClick()
        val error = form.findViewById<TextView>(R.id.resetPasswordErrorText)
        // The reply arrives asynchronously, so the test waits for the error view to turn visible
        // before reading its text.
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(main.getString(R.string.DCH_request_new_password_unknown_email_error), error.text.toString())

        email.setText("forgetful@example.org")
        form.findViewById<View>(R.id.resetPasswordSendButton).performClick()
        val message = form.findViewById<TextView>(R.id.resetPasswordMessage)
        waitFor { message.text.toString() == main.getString(R.string.DCH_login_forgot_password_resend_message) }
        // Exactly one request, for the known address, is in the server's state, so the unknown
        // address was not recorded.
        assertEquals("[\"forgetful@example.org\"]", JSONObject(server.state()).getJSONArray("password_requests").toString())
    }
}
