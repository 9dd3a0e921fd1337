/*
 * Lets the user change their password: it reads the old and new password, checks both locally, and
 * only then sends them through dchSessionV2.updatePassword. The base edit-form fragment supplies
 * the surrounding flow, and this class fills in the layout, validateAndSubmit, hasChanges and
 * errorView overrides. The result arrives asynchronously and becomes either a toast plus
 * navigating back, or an error status shown through errorView.
 */
package com.dalladex.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.dalladex.R
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.session.SessionManager
import com.dalladex.util.ToastHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class AccountChangePasswordFragment : BaseEditFormFragment() {
  override val confirmationDialogTitleRes: Int = R.string.DCH_account_data_change_password

  @Inject
  lateinit var sessionManager: SessionManager

  override fun appbarTitle(): String = getRailsString(R.string.DCH_account_data_change_password)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection runs right after super.onCreate, so the @Inject fields are set before any later
    // lifecycle callback uses them.
    injector.inject(this)
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_account_change_password, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Tapping empty space in the form layout dismisses the soft keyboard.
    requireView().findViewById<LinearLayout>(R.id.changePasswordLayout).setOnClickListener {
      hideKeyboard()
    }
  }

  override fun validateAndSubmit(context: BaseActivity) {
    // Returns early when detached() is true, before any requireView call, which would throw for a
    // fragment without a view.
    if (detached()) return

    // Errors from a previous attempt are cleared first, so only the problems found in this run
    // stay visible.
    requireView().findViewById<TextInputLayout>(R.id.changePasswordOldPasswordLayout).isErrorEnabled = false
    requireView().findViewById<TextInputLayout>(R.id.changePasswordNewPasswordLayout).isErrorEnabled = false

    val password = requireView().findViewById<TextInputEditText>(R.id.changePasswordOldPasswordInput).text.toString()

    val newPassword = requireView().findViewById<TextInputEditText>(R.id.changePasswordNewPasswordInput).text.toString()

    // cancel becomes true whenever a check fails, and the request is sent only if it is still
    // false after every check.
    var cancel = validateRequiredField(context, password, requireView().findViewById<TextInputLayout>(R.id.changePasswordOldPasswordLayout), R.string.DCH_form_validation_error_password_missing)

    // The new password gets either the missing-field error or the length error, never both. The
    // `or` does not short-circuit, and the call runs before it anyway, so this field's error still
    // shows when the old password has already failed.
    if (newPassword.isBlank()) {
      cancel = validateRequiredField(context, newPassword, requireView().findViewById<TextInputLayout>(R.id.changePasswordNewPasswordLayout), R.string.DCH_form_validation_error_password_missing) or cancel
    } else if (newPassword.length < MIN_LENGTH_PASSWORD) {
      requireView().findViewById<TextInputLayout>(R.id.changePasswordNewPasswordLayout).isErrorEnabled = true
      requireView().findViewById<TextInputLayout>(R.id.changePasswordNewPasswordLayout).error = getRailsString(R.string.DCH_account_data_password_length_remark)
      cancel = true
    }

    if (!cancel) {
      // Status is switched to sending before the network call, and each outcome below replaces it
      // with either navigation or an error status.
      setStatusSending(context)
      dchSessionV2.updatePassword(password, newPassword)
          .runAsyncIO(
              resolve = { response ->
                doWithContext {
                  // A response without success is treated like an unknown error and is also
                  // reported as non-fatal.
                  if (response.success) {
                        ToastHelper.showToastShort(it, R.string.DCH_account_data_changes_saved)
                        navigator.navigateBack()
                      } else {
                    setStatusError(it, R.string.DCH_unknown_error_description)
                    CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("No success in change password"))
                      }
                    }
              },
              reject = { error ->

					doWithContext{
						// A wrong old password gets its own message. A lost connection shows the
						// network message without a report. Any other error shows the
						// unknown-error message and is reported with the cause attached.
						if (error is InvalidCredentials) {
							setStatusError(it, R.string.DCH_wrong_password_error)
						} else if (CrashlyticsTracker.isLostConnection(error).not()) {
							setStatusError(it, R.string.DCH_unknown_error_description)
							CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to change password", error))
						} else {
							setStatusError(it, R.string.DCH_network_error_description)
						}
					}
              }
          )
    }
  }

  /**
   * Either field holding non-whitespace text counts as unsaved input; fields that are empty or
   * whitespace-only give false.
   */
  override fun hasChanges(): Boolean {
    val password = requireView().findViewById<TextInputEditText>(R.id.changePasswordOldPasswordInput).text.toString()
    val newPassword = requireView().findViewById<TextInputEditText>(R.id.changePasswordNewPasswordInput).text.toString()
    return !password.isNullOrBlank() || !newPassword.isNullOrBlank()
  }

  override fun errorView(): TextView {
    return requireView().findViewById(R.id.changePasswordErrorText)
  }

  companion object {
    /**
     * Minimum length, in characters, required of the new password in validateAndSubmit.
     */
    private const val MIN_LENGTH_PASSWORD = 6
  }
}
