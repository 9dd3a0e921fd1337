/*
 * Lets the user change the account password: it checks the old and new passwords on the device,
 * then sends them through dchSessionV2.updatePassword. The view binding exists only between
 * inflateContent and onDestroyView, and validateAndSubmit returns early when the fragment is
 * detached or has no view. Validation clears old errors, marks every bad field in one pass and
 * sends only when none remain. Results are handled inside doWithContext: success shows a toast and
 * goes back, and failures are mapped to messages through setStatusError.
 */
package com.dalladex.account.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalladex.R
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountChangePasswordBinding
import com.dalladex.session.SessionManager
import com.dalladex.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountChangePasswordFragment: Hilt_AccountChangePasswordFragment() {

    /**
     * Non-null only between inflateContent and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: FragmentAccountChangePasswordBinding? = null
    private val binding: FragmentAccountChangePasswordBinding
        get() = _binding!!

    @Inject lateinit var sessionManager: SessionManager

    override fun appbarTitle(): String = getRailsString(R.string.DCH_account_data_change_password)
    override fun getConfirmationDialogTitleRes() = R.string.DCH_account_data_change_password
    override fun errorView() = binding.changePasswordErrorText

    /**
     * Whitespace-only input in both fields does not count as a change.
     */
    override fun hasChanges(): Boolean{
        val currentPassword = binding.changePasswordOldPasswordInput.text.toString()
        val newPassword = binding.changePasswordNewPasswordInput.text.toString()

        return currentPassword.isNotBlank() || newPassword.isNotBlank()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccountChangePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding){
            // Tapping the layout background only hides the keyboard.
            changePasswordLayout.setOnClickListener { v -> onPasswordLayoutClick(v) }
        }
    }

    private fun onPasswordLayoutClick(view: View) {
        hideKeyboard()
    }

    override fun validateAndSubmit(activity: BaseActivity) {

        // Nothing is validated or sent once the fragment is detached or has no view.
        if (detached() || _binding == null) {
            return
        }

        with(binding) {

            // Resets errors from an earlier attempt before checking again.
            changePasswordOldPasswordLayout.isErrorEnabled = false
            changePasswordNewPasswordLayout.isErrorEnabled = false

            val oldPassword = changePasswordOldPasswordInput.text.toString()
            val newPassword = changePasswordNewPasswordInput.text.toString()

            // The old password is only required to be non-blank; it gets no length check here.
            var hasErrors =
                validateRequiredField(activity, oldPassword, changePasswordOldPasswordLayout, R.string.DCH_form_validation_error_password_missing)

            // validateRequiredField comes before || hasErrors so it still runs and shows its error
            // when the old password already failed.
            if (newPassword.isBlank()) {
                hasErrors =
                    validateRequiredField(
                        activity,
                        newPassword,
                        changePasswordNewPasswordLayout,
                        R.string.DCH_form_validation_error_password_missing
                    ) || hasErrors
            } else {
                // Length counts every character, spaces included, since only all-blank input is
                // caught above: "abc12" (5 characters) is rejected and "abc123" (6) passes.
                if (newPassword.length < MIN_LENGTH_PASSWORD) {
                    changePasswordNewPasswordLayout.isErrorEnabled = true
                    changePasswordNewPasswordLayout.error = getRailsString(R.string.DCH_account_data_password_length_remark)
                    hasErrors = true
                }
            }

            if (!hasErrors) {
                setStatusSending()

                // Unlike the email screen, success always shows a toast and goes back, with no
                // verification step.
                runAsyncIO(dchSessionV2.updatePassword(oldPassword, newPassword), { response ->
                    doWithContext { baseActivity ->
                        if (response.success) {
                            ToastHelper.showToastShort(baseActivity, R.string.DCH_account_data_changes_saved)
                            navigator.navigateBack()
                        }
                        else {
                            setStatusError(baseActivity, R.string.DCH_unknown_error_description)
                            // A response without success but with no exception is reported as a
                            // message rather than as an exception.
                            ErrorTracker.reportNonFatalErrorMessage("No success in change password")
                        }
                    }
                }, { ex ->
                    doWithContext { baseActivity ->
                        when (ex) {
                            is InvalidCredentials -> {
                                setStatusError(baseActivity, R.string.DCH_wrong_password_error)
                            }

                            else -> {
                                // A lost connection shows a network message without reporting; any
                                // other exception is wrapped and reported as non-fatal.
                                if (ErrorTracker.isLostConnection(ex)) {
                                    setStatusError(baseActivity, R.string.DCH_network_error_description)
                                } else {
                                    setStatusError(baseActivity, R.string.DCH_unknown_error_description)
                                    ErrorTracker.reportNonFatalException(Exception("Failed to change password", ex))
                                }
                            }
                        }
                    }
                })
            }
        }
    }

    companion object {

        /**
         * Minimum number of characters for a new password, compared with String.length.
         */
        private const val MIN_LENGTH_PASSWORD = 6
    }
}
