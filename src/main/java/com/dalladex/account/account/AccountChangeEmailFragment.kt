/*
 * Lets the user change the account email: it shows the current address, checks the new address and
 * password on the device, then sends both through dchSessionV2.updateEmail. All checking and
 * sending happens in validateAndSubmit; the other overrides supply the title, error view and
 * change detection to the base class. The view binding exists only between inflateContent and
 * onDestroyView, so every use of binding has to fall in that window. After a successful update the
 * next screen depends on whether the session's email is verified, and each failure is turned into
 * a message through setStatusError.
 */
package com.dalladex.account.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.api.session.ConflictingData
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountChangeEmailBinding
import com.dalladex.session.SessionManager
import com.dalladex.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountChangeEmailFragment: Hilt_AccountChangeEmailFragment() {

    /**
     * Non-null only between inflateContent and onDestroyView; reading binding outside that window
     * throws NullPointerException because of the !! in the getter.
     */
    private var _binding: FragmentAccountChangeEmailBinding? = null
    private val binding: FragmentAccountChangeEmailBinding
        get() = _binding!!

    @Inject
    lateinit var sessionManager: SessionManager

    override fun appbarTitle() = getRailsString(R.string.DCH_account_data_edit_email)
    override fun getConfirmationDialogTitleRes() = R.string.DCH_account_data_edit_email
    override fun errorView() = binding.changeEmailErrorText

    /**
     * Any non-blank text in either input counts as a change, while whitespace alone does not, so "
     * " in both fields returns false.
     */
    override fun hasChanges(): Boolean {
        val newEmail = binding.changeEmailNewEmailInput.text.toString()
        val password = binding.changeEmailPasswordInput.text.toString()

        return newEmail.isNotBlank() || password.isNotBlank()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountChangeEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding a destroyed view hierarchy, and any
        // later use of binding fails at once.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {
            changeEmailCurrentEmail.setText(sessionManager.getUserEmail())
            // Tapping the layout background only hides the keyboard.
            changeEmailLayout.setOnClickListener { onEmailLayoutClick(it) }
        }
    }

    private fun onEmailLayoutClick(view: View) {
        hideKeyboard()
    }

    override fun validateAndSubmit(activity: BaseActivity) {

        // Returns before touching any field when the fragment is no longer attached or has no
        // view.
        if (detached() || _binding == null) {
            return
        }

        with(binding) {

            // Clears errors left from an earlier attempt, so only the problems found in this pass
            // are shown.
            changeEmailNewEmailLayout.isErrorEnabled = false
            changeEmailPasswordLayout.isErrorEnabled = false

            val newEmail = changeEmailNewEmailInput.text.toString()
            val password = changeEmailPasswordInput.text.toString()

            // The result of validateRequiredField is treated as "this field has an error"; the
            // password is checked first and on its own, so its error shows whatever happens to the
            // email.
            var hasErrors = validateRequiredField(activity, password, changeEmailPasswordLayout, R.string.DCH_form_validation_error_password_missing)

            if (newEmail.isBlank()) {
                // The call sits before || hasErrors so it always runs and sets the email error
                // even when the password already failed; the other order would short-circuit and
                // skip it.
                hasErrors = validateRequiredField(activity, newEmail, changeEmailNewEmailLayout, R.string.DCH_form_validation_error_email_missing) || hasErrors
            } else {
                if (!Patterns.EMAIL_ADDRESS.matcher(newEmail).matches()) {
                    changeEmailNewEmailLayout.isErrorEnabled = true
                    changeEmailNewEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
                    hasErrors = true
                }
            }

            if (!hasErrors) {
                setStatusSending()

                // Inside doWithContext, every branch either navigates away or calls
                // setStatusError, replacing the sending status set just before the request.
                runAsyncIO(dchSessionV2.updateEmail(newEmail, password), { response ->
                    doWithContext { baseActivity ->
                        if (response.success) {

                            // The verification state is read from sessionManager after the update:
                            // an unverified email opens sign-up confirmation with this fragment's
                            // arguments, and a verified one shows a toast and goes back.
                            val shouldVerifyEmail = !sessionManager.isEmailVerified()
                            if (shouldVerifyEmail) {
                                navigator.openSignUpConfirmation(arguments)
                            }
                            else {
                                ToastHelper.showToastShort(baseActivity, R.string.DCH_account_data_changes_saved)
                                navigator.navigateBack()
                            }
                        }
                        else {
                            setStatusError(baseActivity, R.string.DCH_unknown_error_description)
                            // A response without success but with no exception is reported as a
                            // message, separate from the exception path below.
                            ErrorTracker.reportNonFatalErrorMessage("No success in change email")
                        }
                    }
                }, { ex ->
                    doWithContext { baseActivity ->
                        when (ex) {
                            is InvalidCredentials -> {
                                setStatusError(baseActivity, R.string.DCH_wrong_password_error)
                            }

                            is ConflictingData -> {
                                setStatusError(baseActivity, R.string.DCH_email_already_exists_error)
                            }

                            else -> {
                                // A lost connection shows a network message and is not reported;
                                // any other unrecognised exception is wrapped with context and
                                // reported as non-fatal.
                                if (ErrorTracker.isLostConnection(ex)) {
                                    setStatusError(baseActivity, R.string.DCH_network_error_description)
                                } else {
                                    setStatusError(baseActivity, R.string.DCH_unknown_error_description)
                                    ErrorTracker.reportNonFatalException(Exception("Failed to change email", ex))
                                }
                            }
                        }
                    }
                })
            }
        }
    }
}
