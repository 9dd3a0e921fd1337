/*
 * Shows the login form for an existing user, checks the email and password locally, signs in
 * asynchronously and sends the result either to navigation or to error display. The send button
 * drives validateAndLogIn, which hides the form controls and starts signIn; the call then reaches
 * handleSuccess or handleFailure, and handleFailure reports through setStatusError. Two flags
 * decide whether onDestroyView asks the activity-scoped onboarding view model to reopen
 * onboarding. Back and up clear one flag, the sign-up link sets the other, and onDestroyView
 * resets both. If the user is already logged in when the view is created, the screen shows only
 * their email.
 */
package com.dalladex.account

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.account.viewmodel.LoginViewModel
import com.dalladex.api.Language
import com.dalladex.api.log.SignInContextLevel11
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.api.session.InvalidCredentials
import com.dalladex.api.session.responses.UserResponse
import com.dalladex.base.AppBarViewModel
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.databinding.FragmentAccountLoginBinding
import com.dalladex.onboarding.OnboardingViewModel
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Login Dialog for existing user to log in
 */
class LoginFragment : Hilt_LoginFragment() {

    override fun getShowCastButton(): Boolean = false

    override fun getShowBackAsClose(): Boolean = true

    private var _binding: FragmentAccountLoginBinding? = null
    /**
     * Throws if read before inflateContent or after onDestroyView clears _binding, so code that
     * may run outside the view's lifetime reads _binding instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Set once in onCreate. Only a true value sends a successful login to dashboard section 0.
     */
    private var didComeFromOnboarding: Boolean? = null
    /**
     * Set by the sign-up link so that the view teardown caused by that navigation does not reopen
     * onboarding.
     */
    private var skipOnboardingCheckBecauseOpeningSignup = false
    /**
     * Starts true, so a view teardown not caused by back or up, such as a configuration change,
     * skips the onboarding reopen. Back and up set it to false.
     */
    private var skipOnboardingCheckBecauseConfigurationChanging = true

    private val viewModel: LoginViewModel by viewModels()
    private val appBarViewModel: AppBarViewModel by activityViewModels()
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun appbarTitle(): String? {
        return getRailsString(R.string.DCH_login_title)
    }

    override fun handleBackPressed(): Boolean {
        // The new IO scope is not tied to this fragment, so the abort call still runs after the
        // screen is gone.
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.onLoginAbort()
        }
        // Cleared before super so the onDestroyView that follows can reopen onboarding.
        skipOnboardingCheckBecauseConfigurationChanging = false
        return super.handleBackPressed()
    }

    override fun overrideUpPressed(): Boolean {
        skipOnboardingCheckBecauseConfigurationChanging = false
        CoroutineScope(Dispatchers.IO).launch {
            viewModel.onLoginAbort()
        }
        // Removes the up action that onCreate installed, which points back at this fragment.
        appBarViewModel.setOnUpAction(null)
        return super.overrideUpPressed()
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAccountLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onboardingViewModel // taken while attached: handleSuccess sets it after its navigation may have removed this screen

        // Null when the argument is absent, so didComeFromOnboarding becomes false. Any non-null
        // id, even an empty one, makes it true.
        val carouselId = arguments?.getString("registration.carousel.id")
        didComeFromOnboarding = carouselId != null
        CoroutineScope(Dispatchers.Main).launch {
            viewModel.sendLoginStartLog(carouselId)
        }

        // Routes the app bar's up action through overrideUpPressed, so up also aborts the login
        // and clears the configuration flag.
        appBarViewModel.setOnUpAction { overrideUpPressed() }
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // After a back press both flags are false, so onboarding may reopen. After a sign-up tap
        // the first flag is true, and after a rotation the second is still true, so both skip it.
        if(!skipOnboardingCheckBecauseOpeningSignup && !skipOnboardingCheckBecauseConfigurationChanging) {
            onboardingViewModel.reopenOnboardingIfApplicable()
        }
        // Restores the defaults so a recreated view starts from the same state.
        skipOnboardingCheckBecauseOpeningSignup = false
        skipOnboardingCheckBecauseConfigurationChanging = true
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachStuff()
    }

    private fun attachStuff() {
        // The click lambdas capture this local, so they do not go through the throwing getter
        // later.
        val binding = binding
        // Returns before any listener is attached, so on this path the send, forgot-password and
        // sign-up controls do nothing.
        if (accessStatus().isLoggedIn) {
            setStatusLoggedIn()
            return
        }

        doWithContext {
            SpannableTextHelper.setTwoColorString(it,
                binding.loginSignUpHint,
                R.string.DCH_login_switch_to_registration_text_full,
                R.string.DCH_login_switch_to_registration_link,
                com.dalladex.base.R.color.dch_v2_text_highlight_yellow)
        }

        binding.loginSendButton.setOnClickListener {
            // A click that arrives after the fragment is removed is ignored.
            if (isAdded) {
                hideKeyboard()
                validateAndLogIn()
            }
        }

        // Show forgot password screen
        binding.loginForgotPasswordHint.setOnClickListener {
            navigator.openForgotPassword(arguments)
        }

        binding.loginSignUpHint.setOnClickListener {
            viewModel.onOpenRegistration()

            CoroutineScope(Dispatchers.IO).launch {
                viewModel.onLoginAbort()
            }

            SignInLoggingStateHolder.onContextLevel1Event(SignInContextLevel11.LOGIN_SCREEN)
            // Set before navigating so the teardown that follows sees it.
            skipOnboardingCheckBecauseOpeningSignup = true
            viewModel.navigateToSignUp(navigator, arguments)
        }
    }

    private fun validateAndLogIn() {
        val binding = binding
        if (detached()) return

        // Clears the previous attempt's errors so only the current problems are shown.
        binding.loginEmailLayout.isErrorEnabled = false
        binding.loginPasswordLayout.isErrorEnabled = false

        val email = binding.loginEmailInput.text.toString()
        val password = binding.loginPasswordInput.text.toString()
        var anyError = false

        // A blank email such as "   " matches the first branch only, so it shows "missing", not
        // "invalid". The password is checked separately, so both fields can show an error in one
        // pass.
        when {
            email.isBlank() -> {
                binding.loginEmailLayout.isErrorEnabled = true
                binding.loginEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_missing)
                anyError = true
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                binding.loginEmailLayout.isErrorEnabled = true
                binding.loginEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
                anyError = true
            }
        }
        if (password.isBlank()) {
            binding.loginPasswordLayout.isErrorEnabled = true
            binding.loginPasswordLayout.error = getRailsString(R.string.DCH_form_validation_error_password_missing)
            anyError = true
        }

        // On any error no request is made and the form stays enabled.
        if (anyError)
            return
        else {
            // Hides the send button and disables both links. Only setStatusError brings them back;
            // a successful login leaves them hidden.
            setStatusLoggingIn()
            // The activity is captured here so a failure arriving after detach can still be shown
            // as a toast.
            doWithContext { context: BaseActivity ->
                runAsyncIO(
                    dchSessionV2.signIn(email, password),
                    { handleSuccess(it) },
                    { handleFailure(it, context) }
                )
            }
        }
    }

    /**
     * Invalid credentials and lost connection get their own messages. Cancellation shows the
     * generic message without a report. Any other error is wrapped, reported as non-fatal, and
     * then shows the generic message.
     */
    private fun handleFailure(e: Throwable, activity: BaseActivity) {
        when {
            e is InvalidCredentials -> setStatusError(activity, R.string.DCH_login_error_login_failed)
            ErrorTracker.isLostConnection(e) -> setStatusError(activity, R.string.DCH_network_error_description)
            ErrorTracker.isCancellation(e) -> setStatusError(activity, R.string.DCH_login_error)
            else -> {
                ErrorTracker.reportNonFatalException(Exception("Failed to log in", e))
                setStatusError(activity, R.string.DCH_login_error)
            }
        }
    }

    private fun handleSuccess(response: UserResponse) {
        Log.d("Login success")

        // This scope is not tied to the fragment's lifecycle. If the fragment is no longer
        // attached, requireContext throws IllegalStateException, which the catch swallows, so no
        // navigation happens.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                viewModel.onLoginSuccess(response, requireContext())

                // Checked in priority order: an unverified user wins over a locked one, then the
                // onboarding origin; in every other case the view model chooses the destination.
                if (viewModel.isUserUnverified) {
                    navigator.openSignUpConfirmation(arguments)
                } else if (viewModel.isUserLocked) {
                    navigator.openLockedSubscription(arguments)
                } else if (didComeFromOnboarding == true) {
                    navigator.openDashboardSection(0)
                } else {
                    viewModel.navigateAfterLogin(navigator, arguments)
                }
            } catch (e: IllegalStateException) {
                // Fragment isn't active any more, there should be no navigation.
            }

            // Runs whether or not navigation happened or the catch skipped it.
            onboardingViewModel.setDismissedOrCompleted(false, null)
        }
    }

    private fun setStatusError(activity: BaseActivity, resId: Int) {
        // Reads the nullable field so a result arriving after onDestroyView falls back to a toast
        // instead of throwing.
        val binding = _binding
        if (detached() || binding == null) {
            ToastHelper.showToastShort(activity, resId)
        } else {
            binding.loginSignUpHint.isEnabled = true
            binding.loginForgotPasswordHint.isEnabled = true

            binding.loginSendButton.visibility = View.VISIBLE
            binding.loginProgressText.visibility = View.GONE
            binding.loginErrorText.visibility = View.VISIBLE
            binding.loginErrorText.text = activity.getRailsString(resId)
        }
    }

    private fun setStatusLoggingIn() {
        binding.loginSendButton.visibility = View.GONE
        binding.loginErrorText.visibility = View.GONE

        binding.loginProgressText.visibility = View.VISIBLE
        binding.loginProgressText.text = getRailsString(R.string.DCH_status_logging_in)

        binding.loginSignUpHint.isEnabled = false
        binding.loginForgotPasswordHint.isEnabled = false
    }

    /**
     * Hides the whole form and reuses the progress text as an email label.
     */
    private fun setStatusLoggedIn() {
        binding.loginErrorText.visibility = View.GONE
        binding.loginEmailLayout.visibility = View.GONE
        binding.loginPasswordLayout.visibility = View.GONE
        binding.loginForgotPasswordHint.visibility = View.GONE
        binding.loginSendButton.visibility = View.GONE
        binding.loginSignUpHint.visibility = View.GONE

        binding.loginProgressText.visibility = View.VISIBLE
        binding.loginProgressText.text = "${getRailsString(R.string.DCH_account_screen_user_email)} ${sessionManager.getUserEmail()}"
    }
}
