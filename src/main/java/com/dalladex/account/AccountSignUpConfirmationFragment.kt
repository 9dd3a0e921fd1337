/*
 * Shows the email address of a newly signed-up user and lets them either close the screen or ask
 * for the activation mail again. Dependencies are injected in onCreate, and onViewCreated then
 * wires the views through attachStuff. A resend click hides the link, shows a processing status
 * and calls dchSession.resendActivationMail. The callback then overwrites that status text with
 * the outcome. Only the error path shows the link again, so a retry is possible after a failure
 * but not after a success.
 */
package com.dalladex.account

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatButton
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalladex.base.SubContentFragment
import com.dalladex.session.DCHSession
import com.dalladex.util.Log
import com.novoda.dch.R
import com.novoda.dch.api.SessionBackendService
import javax.inject.Inject

class AccountSignUpConfirmationFragment : SubContentFragment() {

    override val showHomeAsUp: Boolean
        get() = true

    override val showSearchButton: Boolean
        get() = true

    override fun appbarTitle() = getString(R.string.DCH_email_not_verified_completed_title)

    @Inject
    lateinit var dchSession: DCHSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here, before onViewCreated, because attachStuff reads the
        // lateinit dchSession; reading it uninjected throws UninitializedPropertyAccessException.
        injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast throws ClassCastException if the layout's root is ever changed to something
        // other than a NestedScrollView.
        return inflater.inflate(R.layout.fragment_account_sign_up_confirmation, container, false) as NestedScrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    /**
     * Runs from onViewCreated, so view is non-null here; callbacks that may fire after the view is
     * destroyed read it as view? and skip the update.
     */
    fun attachStuff() {

        val tvEmail = view!!.findViewById<TextView>(R.id.signUpConfirmationEmail)
        tvEmail.text = dchSession.userEmail

        val btnOk = view!!.findViewById<AppCompatButton>(R.id.signUpConfirmationCloseButton)
        btnOk.setOnClickListener {
            // Closing is handed to the navigator's bottom navigation rather than popping this
            // fragment.
            navigator.triggerBottomNavigation(4, true)
        }

        val btnResend = view!!.findViewById<TextView>(R.id.signUpConfirmationResendLink)
        btnResend.setOnClickListener {

            // This is the same view as btnResend, looked up again inside the click handler.
            val tvResend = view!!.findViewById<TextView>(R.id.signUpConfirmationResendLink)
            // Hiding the link stops a second resend while one is in flight.
            tvResend.visibility = View.GONE

            val tvVerificationStatus = view!!.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)
            tvVerificationStatus.text = getText(R.string.DCH_status_processing)
            tvVerificationStatus.visibility = View.VISIBLE

            // The callback may run after the view is destroyed, so each update reads view? and is
            // skipped when there is no view.
            dchSession.resendActivationMail(object : DCHSession.ApiActionCallback {
                override fun onSuccess() {
                    view?.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)?.apply {
                        text = getString(R.string.DCH_sign_in_account_verification_email_sent)
                    }
                }

                override fun onError(throwable: Throwable) {
                    // Backend failure messages are shown to the user verbatim; the message!!
                    // throws if such an exception carries no message.
                    if (throwable is SessionBackendService.ApiResponseFailureException) {
                        view?.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)?.apply {
                            text = throwable.message!!
                        }
                    } else {
                        // Any other throwable is logged, and the user sees a generic error text
                        // instead of its message.
                        Log.e(throwable)
                        view?.findViewById<TextView>(R.id.signUpConfirmationVerificationStatus)?.apply {
                            text = getString(R.string.DCH_unknown_error_description)
                        }
                    }

                    // This runs after either error branch, so the user can retry; on success the
                    // link stays hidden.
                    view?.findViewById<TextView>(R.id.signUpConfirmationResendLink)?.visibility = View.VISIBLE
                }
            })
        }
    }
}
