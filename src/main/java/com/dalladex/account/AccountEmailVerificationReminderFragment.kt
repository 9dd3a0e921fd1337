/*
 * Shows a reminder that the account's email address still needs verifying, and leaves it once
 * verification succeeds or the user closes it. While the fragment is resumed it polls the user
 * status, and it returns through the post-login navigation as soon as both verification flags are
 * true. The close button, back and up all take that same return path. A resend link requests a new
 * activation mail and reports the progress or failure in a status line.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountSignUpConfirmationBinding
import com.dalladex.session.SessionManager
import com.dalladex.util.Log

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import io.reactivex.disposables.Disposable

@AndroidEntryPoint
class AccountEmailVerificationReminderFragment : Hilt_AccountEmailVerificationReminderFragment() {

    /**
     * Set in inflateContent and cleared in onDestroyView, so reading binding outside that window
     * throws.
     */
    private var nullableBinding: FragmentAccountSignUpConfirmationBinding? = null
    private val binding
        get() = nullableBinding!!

    /**
     * Replaced on each resume and disposed on pause, so polling runs only while the fragment is
     * resumed.
     */
    private var pollDisposable: Disposable? = null

    @Inject
    lateinit var sessionManager: SessionManager

    override fun appbarTitle(): String = if (isEmailChangeNotVerified()) {
        getRailsString(R.string.DCH_email_changed_not_verified_title)
    } else {
        getRailsString(R.string.DCH_email_not_verified_title)
    }

    override fun getShowCastButton(): Boolean = false
    override fun getShowBackAsClose(): Boolean = true

    /**
     * Separates a changed email from a new account: isVerified true with isEmailVerified false
     * picks the email-changed texts, while both false picks the plain not-verified texts.
     */
    private fun isEmailChangeNotVerified(): Boolean {
        return sessionManager.isVerified() && !sessionManager.isEmailVerified()
    }

    private fun pollUserUntilVerified() {
        Log.d("Start polling user status")
        // The same flag that picks the texts is passed to the poll, and a failure is only
        // reported, with no change to the UI.
        pollDisposable = runAsyncIO(dchSessionV2.pollUserStatusUntilVerified(isEmailChangeNotVerified()),
            { response ->
                Log.d("Polling returned user response. Verified: ${response.isVerified}, Email-Verified: ${response.isEmailVerified}")
                // A response with only one of the two flags set is logged and ignored.
                if (response.isVerified && response.isEmailVerified) {
                    navigator.triggerReturnAfterLoginOrSignUp(arguments, true)
                }
            },
            { e -> reportPollFailure(e) }
        )
    }

    private fun stopPolling() {
        Log.d("Stop polling user status")
        pollDisposable?.dispose()
    }

    /**
     * Consumes the event so that back returns through the same path as the close button.
     */
    override fun handleBackPressed(): Boolean {
        Log.d("Back/up button override, trigger return")
        navigator.triggerReturnAfterLoginOrSignUp(arguments, true)
        return true
    }

    /**
     * Up behaves exactly like back.
     */
    override fun overrideUpPressed(): Boolean {
        Log.d("Back/up button override, trigger return")
        navigator.triggerReturnAfterLoginOrSignUp(arguments, true)
        return true
    }

    override fun onResume() {
        super.onResume()
        pollUserUntilVerified()
    }

    private fun reportPollFailure(e: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("Polling user status failed", e))
    }

    /**
     * Polling is stopped before the superclass pause runs.
     */
    override fun onPause() {
        stopPolling()
        super.onPause()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nullableBinding = FragmentAccountSignUpConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recorded each time the fragment is created, not each time it is shown.
        sessionManager.setEmailVerificationReminderDisplayed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        nullableBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    fun attachStuff() {
        // The click lambdas below use this captured instance rather than reading nullableBinding
        // again.
        val binding = binding
        if (isEmailChangeNotVerified()) {
            binding.signUpConfirmationVerificationNotice.setText(getRailsString(R.string.DCH_email_changed_not_verified_description_click_link))
        }

        binding.signUpConfirmationEmail.setText(dchSessionV2.getUserEmail())
        binding.signUpConfirmationCloseButton.setOnClickListener {
            stopPolling()
            navigator.triggerReturnAfterLoginOrSignUp(arguments, true)
        }

        binding.signUpConfirmationResendLink.setOnClickListener {
            // Hiding the link while the request runs stops repeat taps, and only a failure shows
            // it again.
            binding.signUpConfirmationResendLink.visibility = View.GONE
            binding.signUpConfirmationVerificationStatus.setText(getRailsString(R.string.DCH_status_processing))
            binding.signUpConfirmationVerificationStatus.visibility = View.VISIBLE

            runAsyncIO(dchSessionV2.resendActivationMail(),
                { _ ->
                    binding.signUpConfirmationVerificationStatus.setText(getRailsString(R.string.DCH_registration_account_verification_email_sent))
                },
                { e ->
                    binding.signUpConfirmationResendLink.visibility = View.VISIBLE

                    // A lost connection shows the network message without a report, while any
                    // other error is reported and shows a generic message.
                    if (ErrorTracker.isLostConnection(e)) {
                        binding.signUpConfirmationVerificationStatus.setText(getRailsString(R.string.DCH_network_error_description))
                    } else {
                        ErrorTracker.reportNonFatalException(Exception("Failed to sign up", e))
                        binding.signUpConfirmationVerificationStatus.setText(getRailsString(R.string.DCH_unknown_error_description))
                    }
                }
            )
        }
    }
}
