/*
 * The login screen. When the view is created it checks the session: a signed-in user sees only a
 * line with their email, and anyone else gets the email and password form with forgot-password and
 * sign-up links. Pressing send checks the input locally, then runs dchSessionV2.signIn in the
 * background. On success the user goes to the view model and is routed by account state; on
 * failure the error is turned into a message. The binding exists only between inflateContent and
 * onDestroyView, and sign-in results can arrive after that.
 */
package com.dalladex.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dalladex.R
import com.dalladex.account.viewmodel.AccountLoginViewModel
import com.dalladex.api.Language
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountLoginBinding
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AccountLoginFragment : BaseFragment() {

  private var _binding: FragmentAccountLoginBinding? = null
  /**
   * Throws if read before inflateContent or after onDestroyView; setStatusError reads _binding
   * directly for that reason.
   */
  private val binding get() = _binding!!

  @Inject lateinit var language: Language
  @Inject lateinit var sessionManager: SessionManager

  private val viewModel: AccountLoginViewModel by viewModels()

  override val showBackAsClose = true
  override val showCastButton = false

  override fun appbarTitle(): String {
    return getRailsString(R.string.DCH_login_title)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Both callbacks are empty, so neither the result nor a failure of this call is acted on.
    runAsyncIO(viewModel.sendLoginStartLog(), {}, {})
    setHasOptionsMenu(true)
  }

  override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = FragmentAccountLoginBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    attachStuff()
  }

  private fun attachStuff() {
    val binding = binding

    // Decided once per view creation; in the signed-in branch no click listeners are attached and
    // the form views are hidden.
    if (sessionManager.isLoggedIn()) {
      setStatusLoggedIn()
    } else {
      doWithContext { context ->
        SpannableTextHelper.setTwoColorString(
          context,
          binding.loginSignUpHint,
          R.string.DCH_login_switch_to_registration_text_full,
          R.string.DCH_login_switch_to_registration_link,
          com.dalladex.base.R.color.dch_v2_text_highlight_yellow
        )
      }

      binding.loginSendButton.setOnClickListener {
        hideKeyboard()
        validateAndLogIn()
      }

      binding.loginForgotPasswordHint.setOnClickListener {
        navigator.openForgotPassword(arguments)
      }

      binding.loginSignUpHint.setOnClickListener {
        viewModel.navigateToSignUp(navigator, arguments)
      }
    }
  }

  private fun validateAndLogIn() {
    val binding = binding
    // Checked before any view is touched or a request is sent.
    if (detached()) return

    binding.loginEmailLayout.isErrorEnabled = false
    binding.loginPasswordLayout.isErrorEnabled = false
    val email = binding.loginEmailInput.text.toString()
    val password = binding.loginPasswordInput.text.toString()

    // Tracks only the email result. The password check still runs afterwards, so a blank email and
    // a blank password show both errors at once. A valid email with a blank password shows only
    // the password error and sends nothing.
    var validationFailed = false
    if (email.isBlank()) {
      validationFailed = true
      binding.loginEmailLayout.isErrorEnabled = true
      binding.loginEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_missing)
    } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
      validationFailed = true
      binding.loginEmailLayout.isErrorEnabled = true
      binding.loginEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
    }

    if (password.isBlank()) {
      binding.loginPasswordLayout.isErrorEnabled = true
      binding.loginPasswordLayout.error = getRailsString(R.string.DCH_form_validation_error_password_missing)
    } else if (!validationFailed) { // user tries to log in with not empty password
      setStatusLoggingIn()
      // The activity is captured here and passed to the failure handler, so it can still show a
      // toast if the fragment is gone when the result arrives.
      doWithContext { context ->
        runAsyncIO(
          dchSessionV2.signIn(email, password),
          { user -> handleSuccess(user) },
          { e -> handleFailure(e, context) }
        )
      }
    }
  }

  private fun setStatusLoggedIn() {
    val binding = binding

    binding.loginErrorText.visibility = View.GONE
    binding.loginEmailLayout.visibility = View.GONE
    binding.loginPasswordLayout.visibility = View.GONE
    binding.loginForgotPasswordHint.visibility = View.GONE
    binding.loginSendButton.visibility = View.GONE
    binding.loginSignUpHint.visibility = View.GONE

    binding.loginProgressText.visibility = View.VISIBLE
    binding.loginProgressText.text = getRailsString(R.string.DCH_account_screen_user_email) + " ${sessionManager.getUserEmail()}"
  }

  private fun handleSuccess(user: UserResponse) {
    Log.d("Login success")

    // Started through the activity rather than the fragment. If baseActivity is null, the call is
    // skipped.
    baseActivity?.runAsyncIO(viewModel.onLoginSuccess(user, requireContext()), {}, {})

    // Order matters: a user who is both unverified and locked goes to sign-up confirmation.
    if (viewModel.isUserUnverified()) {
      navigator.openSignUpConfirmation(arguments)
    } else if (viewModel.isUserLocked()) {
      navigator.openLockedSubscription(arguments)
    } else {
      viewModel.navigateAfterLogin(navigator, arguments)
    }
  }

  /**
   * Checks run in order. Only errors matching none of the three known cases are reported as
   * non-fatal. Cancellation shows the generic error without a report.
   */
  private fun handleFailure(e: Throwable, context: BaseActivity) {
    if (e is InvalidCredentials) {
      setStatusError(context, R.string.DCH_login_error_login_failed)
      return
    }

    if (ErrorTracker.isLostConnection(e)) {
      setStatusError(context, R.string.DCH_network_error_description)
      return
    }

    if (ErrorTracker.isCancellation(e)) {
      setStatusError(context, R.string.DCH_login_error)
      return
    }

    ErrorTracker.reportNonFatalException(Exception("Failed to log in", e))
    setStatusError(context, R.string.DCH_login_error)
  }

  private fun setStatusLoggingIn() {
    val binding = binding
    binding.loginSendButton.visibility = View.GONE
    binding.loginErrorText.visibility = View.GONE
    binding.loginProgressText.visibility = View.VISIBLE
    binding.loginProgressText.text = getRailsString(R.string.DCH_status_logging_in)
  }

  /**
   * Shows a toast when the fragment is detached instead of touching the views, because a sign-in
   * result can arrive after the user has left the screen. The binding is read without the throwing
   * getter, so a view that has already been destroyed also leads to the toast.
   */
  private fun setStatusError(context: BaseActivity, errorRes: Int) {
    val binding = _binding
    if (detached() || binding == null) {
      ToastHelper.showToastShort(context, errorRes)
      return
    }

    binding.loginSendButton.visibility = View.VISIBLE
    binding.loginProgressText.visibility = View.GONE
    binding.loginErrorText.visibility = View.VISIBLE
    binding.loginErrorText.text = context.getRailsString(errorRes)
  }

  override fun onDestroyView() {
    // Runs before super and before the binding is cleared.
    baseActivity?.runAsyncIO(viewModel.onLoginAbort(), {}, {})
    super.onDestroyView()
    // After this, the binding getter throws, and any later setStatusError falls back to a toast.
    _binding = null
  }
}
