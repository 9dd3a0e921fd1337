/*
 * Lets the user change the account email by entering a new address plus their password, next to
 * the current address read from SessionManager. hasChanges reports whether either input holds
 * text. validateAndSubmit checks both fields, marks errors on their input layouts and, only if all
 * pass, sends the update through dchSessionV2. On success, an unverified email leads to the
 * sign-up confirmation screen, while a verified one shows a toast and goes back. Failures are
 * mapped to status messages by exception type, and unexpected ones are reported to Crashlytics.
 */
package com.dalladex.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalladex.R
import com.dalladex.api.session.ConflictingData
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.session.SessionManager
import com.dalladex.util.ToastHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Fragment to edit and change user's email address.
 */
class AccountChangeEmailFragment : BaseEditFormFragment() {
    @Inject lateinit var sessionManager: SessionManager

    override val confirmationDialogTitleRes = R.string.DCH_account_data_edit_email

    override fun appbarTitle() = getRailsString(R.string.DCH_account_data_edit_email)

    override fun errorView(): TextView = view?.findViewById(R.id.changeEmailErrorText) as TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads sessionManager.userEmail.
        injector.inject(this)
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_change_email, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.changeEmailCurrentEmail).text = sessionManager.userEmail

        // Tapping the form background dismisses the keyboard.
        requireView().findViewById<LinearLayout>(R.id.changeEmailLayout).setOnClickListener {
            hideKeyboard()
        }
    }

    /**
     * Whitespace-only input counts as no change, so a field holding only spaces does not mark the
     * form as edited.
     */
    override fun hasChanges(): Boolean = requireView().findViewById<TextInputEditText>(R.id.changeEmailNewEmailInput).text.toString().isNotBlank() ||
        requireView().findViewById<TextInputEditText>(R.id.changeEmailPasswordInput).text.toString().isNotBlank()

    /**
     * Validates inputs and submits the change email logic.
     */
    override fun validateAndSubmit(context: BaseActivity) {
        // Stops when detached() reports true, since every later step depends on requireView().
        if (detached()) {
            return
        }

        val newEmailLayout = requireView().findViewById<TextInputLayout>(R.id.changeEmailNewEmailLayout)
        // Clears errors from a previous attempt so that only this submission's problems are shown.
        newEmailLayout.isErrorEnabled = false
        val passwordLayout = requireView().findViewById<TextInputLayout>(R.id.changeEmailPasswordLayout)
        passwordLayout.isErrorEnabled = false

        val newEmail = requireView().findViewById<TextInputEditText>(R.id.changeEmailNewEmailInput).text.toString()
        val password = requireView().findViewById<TextInputEditText>(R.id.changeEmailPasswordInput).text.toString()

        // The result is used as a flag that is true when the password field failed its required
        // check.
        val passwordLayoutHasError = passwordLayout.run {
            validateRequiredField(context, password, this, R.string.DCH_form_validation_error_password_missing)
        }
        var newEmailLayoutHasError = if (newEmail.isBlank()) {
            newEmailLayout.run {
                validateRequiredField(context, newEmail, this, R.string.DCH_form_validation_error_email_missing)
            }
        } else !Patterns.EMAIL_ADDRESS.matcher(newEmail).matches().also { isValid ->
            if (!isValid) {
                with(newEmailLayout) {
                    isErrorEnabled = true
                    error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
                }
            }
        }
        // Both checks run before this line so that every field error appears at once; the variable
        // now means that any field failed.
        newEmailLayoutHasError = passwordLayoutHasError || newEmailLayoutHasError

        if (!newEmailLayoutHasError) {
            // Sending status is set before the request starts and is replaced by an error status
            // or by navigation when the result arrives.
            setStatusSending(context)

            // Success is judged by both response.success and the session's current verification
            // flag.
            runAsyncIO(dchSessionV2.updateEmail(newEmail, password), { response ->
                doWithContext { context ->
                    if (response.success && !sessionManager.isEmailVerified) {
                        // if email is not verified, we need to navigate to the confirm email screen
                        navigator.openSignUpConfirmation(arguments)
                    } else if (response.success) {
                        // email address verified, can just go back
                        ToastHelper.showToastShort(context, R.string.DCH_account_data_changes_saved)
                        navigator.navigateBack()
                    } else {
                        // The request completed without success, so a generic error is shown and
                        // reported.
                        setStatusError(context, R.string.DCH_unknown_error_description)
                        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("No success in change email"))
                    }
                }
            }, { throwable ->
                doWithContext { context ->
                    when {
                        // Known server errors get specific messages: a wrong password for
                        // InvalidCredentials, an already used address for ConflictingData.
                        throwable is InvalidCredentials -> {
                            setStatusError(context, R.string.DCH_wrong_password_error)
                        }
                        throwable is ConflictingData -> {
                            setStatusError(context, R.string.DCH_email_already_exists_error)
                        }
                        // A lost connection only shows a network message and is not reported.
                        CrashlyticsTracker.isLostConnection(throwable) -> {
                            setStatusError(context, R.string.DCH_network_error_description)
                        }
                        else -> {
                            // Any other failure is reported with the original throwable as its
                            // cause.
                            setStatusError(context, R.string.DCH_unknown_error_description)
                            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to change email", throwable))
                        }
                    }
                }
            })
        }
    }
}
