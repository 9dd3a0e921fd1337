/*
 * Drives a password-reset screen: a logged-in user sees the success layout straight away, while
 * anyone else enters an email that is checked locally and then sent with requestNewPassword. The
 * view moves between three states (submitting, error and success). Each one sets the visibility of
 * the same button, progress text, error text and email field, so the last state call decides what
 * is shown. onViewCreated has to run after inflateContent, because every state call reads the
 * binding.
 */
package com.dalladex.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.api.session.responses.RequestNewPasswordResponse
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountForgotPasswordBinding
import com.dalladex.session.SessionManager
import javax.inject.Inject

class AccountForgotPasswordFragment : Hilt_AccountForgotPasswordFragment() {
    /**
     * Set in inflateContent. The binding getter throws through !! if it is read before that.
     */
    private var _binding:FragmentAccountForgotPasswordBinding? = null
    private val binding: FragmentAccountForgotPasswordBinding get() = _binding!!

    @Inject
    lateinit var getAccessStatus: AccessStatusDataSource

    @Inject
    lateinit var sessionManager: SessionManager

    private fun attachStuff() {
        // Logged-in users skip the form. No click listener is attached, and the success state
        // hides the send button instead.
        if (getAccessStatus.invoke().isLoggedIn) {
            setStatusSuccess()
        } else {
            binding.apply {
                resetPasswordSendButton.setOnClickListener {
                    onResetPasswordClicked(it)
                }
            }
        }
    }

    private fun setStatusError(text: String) {
        binding.apply {
            // The error state brings the send button back so the user can try again after any
            // failure.
            resetPasswordSendButton.visibility = View.VISIBLE
            resetPasswordProgressText.visibility = View.GONE
            resetPasswordErrorText.visibility = View.VISIBLE
            resetPasswordErrorText.text = text
        }
    }

    private fun setStatusSubmitting() {
        binding.apply {
            resetPasswordSendButton.visibility = View.GONE
            resetPasswordErrorText.visibility = View.GONE
            resetPasswordProgressText.visibility = View.VISIBLE
            resetPasswordProgressText.text = getRailsString(R.string.DCH_status_processing)
        }
    }

    private fun setStatusSuccess() {
        binding.apply {
            resetPasswordErrorText.visibility = View.GONE
            resetPasswordEmailLayout.visibility = View.GONE
            resetPasswordSendButton.visibility = View.GONE
            resetPasswordProgressText.visibility = View.GONE
            // The email field and button stay hidden, so this screen cannot submit again; only the
            // message text changes.
            resetPasswordMessage.text = getRailsString(R.string.DCH_login_forgot_password_resend_message)
        }
    }

    override fun appbarTitle() = getRailsString(R.string.DCH_login_forgot_password)

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountForgotPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    fun onResetPasswordClicked(view: View) {
        hideKeyboard()
        validateAndResetPassword()
    }

    private fun validateAndResetPassword() {
        // Clears the error left by a previous attempt before checking again.
        binding.resetPasswordEmailLayout.isErrorEnabled = false
        val email = binding.resetPasswordEmailInput.text.toString()
        if (email.isBlank()) {
            binding.resetPasswordEmailLayout.isErrorEnabled = true
            binding.resetPasswordEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_missing)
            return
        }
        // A non-blank but malformed string such as "name@" stops here and never reaches the
        // server.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.resetPasswordEmailLayout.isErrorEnabled = true
            binding.resetPasswordEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
            return
        }

        // Hiding the button before the request means a second tap cannot start another request
        // while this one runs.
        setStatusSubmitting()
        // The first lambda handles a completed response and the second any thrown error. Every
        // path ends in either the success or the error state, including a response whose success
        // flag is false.
        runAsyncIO(dchSessionV2.requestNewPassword(email), { response: RequestNewPasswordResponse ->
            if (response.success) {
                setStatusSuccess()
            } else {
                setStatusError(getRailsString(R.string.DCH_unknown_error_description))
                ErrorTracker.reportNonFatalErrorMessage("No success in request new password")
            }
        }, { e: Throwable ->
            if (e is InvalidCredentials) {
                // InvalidCredentials is shown as an unknown-email message. Only the final fallback
                // branch reports the exception to ErrorTracker; lost connections are shown but not
                // reported.
                setStatusError(getRailsString(R.string.DCH_request_new_password_unknown_email_error))
            } else if (ErrorTracker.isLostConnection(e)) {
                setStatusError(getRailsString(R.string.DCH_network_error_description))
            } else {
                ErrorTracker.reportNonFatalException(Exception("Failed to request new password", e))
                setStatusError(getRailsString(R.string.DCH_unknown_error_description))
            }
        })
    }

}
