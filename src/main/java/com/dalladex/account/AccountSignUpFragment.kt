/*
 * Collects first name, last name, email, password and the terms and newsletter choices, checks
 * them locally, and submits a registration request. The screen switches between input, progress,
 * error and logged-in states. Once the view exists, attachStuff either shows the logged-in state
 * or wires every listener. The send button runs validateAndRegister, which shows progress and
 * calls register asynchronously. Success opens the sign-up confirmation; failures go to
 * setStatusEmailError or setStatusError, which bring back the send button and scroll to the error
 * text. Text watchers set or clear field errors while typing, using the same Latin-letter check as
 * the submit path.
 */
package com.dalladex.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.dalladex.R
import com.dalladex.api.Language
import com.dalladex.api.session.ConflictingData
import com.dalladex.api.session.InvalidParameter
import com.dalladex.api.session.UnknownApiError
import com.dalladex.base.BaseActivity
import com.dalladex.base.CrashlyticsTracker
import com.dalladex.base.SubContentFragment
import com.dalladex.dashboard.MainActivity
import com.dalladex.promo.PromoManager
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.SpannableTextHelper
import com.dalladex.util.ToastHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import android.widget.CompoundButton
import android.widget.TextView

import javax.inject.Inject

class AccountSignUpFragment: SubContentFragment() {
	/**
	 * Every view property looks its view up again on each read through requireView(), so reading
	 * any of them while the fragment has no view throws.
	 */
	private val signUpAcceptTerms: CompoundButton get() = requireView().findViewById(R.id.signUpAcceptTerms)
	private val signUpAcceptTermsText: TextView get() = requireView().findViewById(R.id.signUpAcceptTermsText)
	private val signUpContainer: View get() = requireView().findViewById(R.id.signUpContainer)
	private val signUpEmailInput: TextInputEditText get() = requireView().findViewById(R.id.signUpEmailInput)
	private val signUpEmailLayout: TextInputLayout get() = requireView().findViewById(R.id.signUpEmailLayout)
	private val signUpErrorForgotPassword: View get() = requireView().findViewById(R.id.signUpErrorForgotPassword)
	private val signUpErrorSwitchLogIn: View get() = requireView().findViewById(R.id.signUpErrorSwitchLogIn)
	private val signUpErrorTermsNotAccepted: View get() = requireView().findViewById(R.id.signUpErrorTermsNotAccepted)
	private val signUpErrorText: TextView get() = requireView().findViewById(R.id.signUpErrorText)
	private val signUpFirstNameInput: TextInputEditText get() = requireView().findViewById(R.id.signUpFirstNameInput)
	private val signUpFirstNameLayout: TextInputLayout get() = requireView().findViewById(R.id.signUpFirstNameLayout)
	private val signUpLastNameInput: TextInputEditText get() = requireView().findViewById(R.id.signUpLastNameInput)
	private val signUpLastNameLayout: TextInputLayout get() = requireView().findViewById(R.id.signUpLastNameLayout)
	private val signUpLatinHint: View get() = requireView().findViewById(R.id.signUpLatinHint)
	private val signUpLogInHint: TextView get() = requireView().findViewById(R.id.signUpLogInHint)
	private val signUpNewsletterOptIn: CompoundButton get() = requireView().findViewById(R.id.signUpNewsletterOptIn)
	private val signUpPasswordInput: TextInputEditText get() = requireView().findViewById(R.id.signUpPasswordInput)
	private val signUpPasswordLayout: TextInputLayout get() = requireView().findViewById(R.id.signUpPasswordLayout)
	private val signUpProgressText: View get() = requireView().findViewById(R.id.signUpProgressText)
	private val signUpScrollView: ScrollView get() = requireView().findViewById(R.id.signUpScrollView)
	private val signUpSendButton: View get() = requireView().findViewById(R.id.signUpSendButton)
	private val signUpTermsLayout: View get() = requireView().findViewById(R.id.signUpTermsLayout)
	override val showCastButton = false
	override val showBackAsClose = true

	/**
	 * Assigned only after local validation passes, just before the registration request starts.
	 */
	private var signUpEmail: String? = null
	private var signUpPassword: String? = null

	@Inject
	lateinit var sessionManager: SessionManager

	@Inject
	lateinit var language: Language

	@Inject
	lateinit var promoManager: PromoManager

	/**
	 * Injection runs here so sessionManager, language and promoManager are ready before
	 * onViewCreated calls attachStuff.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		injector.inject(this)
	}

	/**
	 * Listeners are attached here because attachStuff reads view properties, and those need
	 * requireView() to succeed.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		attachStuff()
	}

	override fun appbarTitle(): String {
		return getRailsString(R.string.DCH_registration_title)
	}

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val scrollView = inflater.inflate(R.layout.fragment_account_sign_up, container, false) as ScrollView

		return scrollView
	}

	/**
	 * The minimum lengths match the submit rules: any one character clears the email error, and
	 * the sixth password character clears the password error. Email format is still checked only
	 * on submit.
	 */
	private fun addTextChangeListeners() {
		signUpFirstNameInput.addTextChangedListener(
			OnInputCheckAsianCharacters(signUpFirstNameInput, signUpFirstNameLayout))

		signUpLastNameInput.addTextChangedListener(
			OnInputCheckAsianCharacters(signUpLastNameInput, signUpLastNameLayout))

		signUpEmailInput.addTextChangedListener(
			OnInputLengthReachedClearError(1, signUpEmailInput, signUpEmailLayout))

		signUpPasswordInput.addTextChangedListener(
			OnInputLengthReachedClearError(6, signUpPasswordInput, signUpPasswordLayout))
	}

	/**
	 * When already logged in, the form is replaced and no listeners are attached, so the send
	 * button and links stay inert.
	 */
	private fun attachStuff() {
		if (sessionManager.isLoggedIn) {
			setStatusLoggedIn()
		} else {
			signUpContainer.setOnClickListener { hideKeyboard() }

			doWithContext { context ->
				SpannableTextHelper.setTwoColorString(context, signUpLogInHint, R.string.DCH_registration_switch_to_login_text_full, R.string.DCH_registration_switch_to_login_link, R.color.dch_v2_text_highlight_yellow)
				setUpAcceptTermsText()

				// If the client legal region contains "european_union" or "switzerland", the
				// newsletter box starts unchecked; for any other region it starts checked.
				val regions = sessionManager.getClientLegalRegion()
				val checkOpt = regions.contains("european_union") || regions.contains("switzerland")

				with(signUpNewsletterOptIn) {
					isChecked = checkOpt.not()
					// Skips the checkbox animation so the preset state shows at once instead of
					// animating on screen entry.
					jumpDrawablesToCurrentState()
				}
			}

			signUpSendButton.setOnClickListener {
				hideKeyboard()
				validateAndRegister()
			}
			// Checking the box hides the terms error, but unchecking does not show it again; that
			// waits for the next submit.
			signUpAcceptTerms.setOnCheckedChangeListener { _, isChecked ->
				if (isChecked) {
					signUpErrorTermsNotAccepted.visibility = View.GONE
				}
			}
			signUpNewsletterOptIn.setOnClickListener { hideKeyboard() }
			signUpAcceptTerms.setOnClickListener { hideKeyboard() }

			addTextChangeListeners()

			// Both login links and the forgot-password link forward this fragment's arguments to
			// the navigator.
			signUpLogInHint.setOnClickListener {
				navigator.openLogin(arguments)
			}
			signUpErrorSwitchLogIn.setOnClickListener {
				navigator.openLogin(arguments)
			}
			signUpErrorForgotPassword.setOnClickListener {
				navigator.openForgotPassword(arguments)
			}
			// The Latin hint is only ever made visible here, never hidden again.
			if (!language.isLatinScript()) {
				signUpLatinHint.visibility = View.VISIBLE
			}
		}
	}

	/**
	 * latinLetterRegex matches only when every character lies in the range from space to 'z', is
	 * '|', or lies in the range from 'À' to 'ž'. Empty text also matches.
	 */
	companion object {
		// Names must be entered in Latin letters when the app language uses a non-Latin script
		val latinLetterRegex = Regex("^[ -z|À-ž]*$")
	}

	/**
	 * Declared inner so it can call the fragment's asianInputIsValid. The Boolean result is
	 * ignored here; only the error text it sets or clears matters while typing.
	 */
	inner class OnInputCheckAsianCharacters(private val input: TextInputEditText, private val layout: TextInputLayout): TextWatcher {
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun afterTextChanged(s: Editable) {
			asianInputIsValid(input, layout)
		}
	}

	/**
	 * Returns true only for non-blank text that either passes latinLetterRegex or belongs to a
	 * language outside nonLatinLetterLanguages. Failing the regex sets the use-Latin-letters error
	 * and returns false. Blank text returns false without touching the error, which is why
	 * validateAndRegister tests isBlank before calling this.
	 */
	fun asianInputIsValid(input: TextInputEditText, layout: TextInputLayout): Boolean {
		if (Language.nonLatinLetterLanguages.contains(language) && !input.text.toString().matches(latinLetterRegex)) {
			layout.error = getRailsString(com.dalladex.R.string.DCH_form_remark_use_latin_letters)
			return false
		} else if (input.text.toString().isNotBlank()) {
			layout.error = null
			return true
		}
		return false
	}

	/**
	 * Only ever clears an error and never sets one. With minLength 6, typing the sixth password
	 * character removes a length error left by the last submit.
	 */
	class OnInputLengthReachedClearError(private val minLength: Int, private val field: TextInputEditText, private val layout: TextInputLayout): TextWatcher {
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun afterTextChanged(s: Editable) {
			if (field.text.toString().length >= minLength) {
				layout.error = null
			}
		}
	}

	/**
	 * Posting defers the scroll until after layout, so signUpErrorText.top reflects the text that
	 * was just made visible.
	 */
	private fun scrollToErrorText() {
		signUpScrollView.post {
			signUpScrollView.smoothScrollTo(0, signUpErrorText.top)
		}
	}

	/**
	 * Used when the server reports conflicting data. If the fragment is detached, the message
	 * appears as a toast on the activity. Otherwise, unlike setStatusError, it also shows the
	 * switch-to-login and forgot-password links.
	 */
	internal fun setStatusEmailError(activity: BaseActivity) {
		if (detached() || signUpSendButton == null) {
			ToastHelper.showToastShort(activity, com.dalladex.R.string.DCH_registration_error_email_already_exists)
		} else {
			signUpSendButton.visibility = View.VISIBLE
			signUpProgressText.visibility = View.GONE
			signUpErrorText.text = getRailsString(com.dalladex.R.string.DCH_registration_error_email_already_exists)
			signUpErrorText.visibility = View.VISIBLE
			signUpErrorSwitchLogIn.visibility = View.VISIBLE
			signUpErrorForgotPassword.visibility = View.VISIBLE

			scrollToErrorText()
		}
	}

	/**
	 * The string is resolved through the activity rather than the fragment, so this still works on
	 * the toast path when the fragment is detached.
	 */
	private fun setStatusError(activity: BaseActivity, string: Int) {
		setStatusError(activity, activity.getRailsString(string))
	}

	/**
	 * Brings back the send button so the user can retry, and hides the login and forgot-password
	 * links that only apply to the email conflict.
	 */
	private fun setStatusError(activity: BaseActivity, string: String) {
		if (detached() || signUpSendButton == null) {
			ToastHelper.showToastShort(activity, string)
		} else {
			signUpSendButton.visibility = View.VISIBLE
			signUpProgressText.visibility = View.GONE
			signUpErrorText.text = string
			signUpErrorText.visibility = View.VISIBLE
			signUpErrorSwitchLogIn.visibility = View.GONE
			signUpErrorForgotPassword.visibility = View.GONE

			scrollToErrorText()
		}
	}

	/**
	 * Hiding the send button blocks a second submission while the request is running. Only the
	 * error paths make it visible again.
	 */
	private fun setStatusSigningUp() {
		signUpSendButton.visibility = View.GONE
		signUpErrorText.visibility = View.GONE
		signUpErrorTermsNotAccepted.visibility = View.GONE
		signUpProgressText.visibility = View.VISIBLE
		signUpErrorSwitchLogIn.visibility = View.GONE
		signUpErrorForgotPassword.visibility = View.GONE

		(signUpProgressText as TextView).text = getRailsString(R.string.DCH_status_creating_account)
	}

	/**
	 * Hides every form part and the links, and shows a single line made of the account email label
	 * followed by sessionManager.userEmail.
	 */
	private fun setStatusLoggedIn() {
		signUpErrorText.visibility = View.GONE

		signUpFirstNameLayout.visibility = View.GONE
		signUpLastNameLayout.visibility = View.GONE
		signUpEmailLayout.visibility = View.GONE
		signUpPasswordLayout.visibility = View.GONE
		signUpTermsLayout.visibility = View.GONE
		signUpErrorTermsNotAccepted.visibility = View.GONE
		signUpSendButton.visibility = View.GONE
		signUpLogInHint.visibility = View.GONE
		signUpErrorSwitchLogIn.visibility = View.GONE
		signUpErrorForgotPassword.visibility = View.GONE

		signUpProgressText.visibility = View.VISIBLE
		(signUpProgressText as TextView).text = "${getRailsString(R.string.DCH_account_screen_user_email)} ${sessionManager.userEmail}"
	}

	/**
	 * The two callbacks follow the order of the link string ids: the first link opens the terms of
	 * use, the second the privacy policy. LinkMovementMethod is needed for the clickable spans to
	 * receive taps.
	 */
	private fun setUpAcceptTermsText() {
		doWithContext { context ->
			val textSpannable = SpannableTextHelper.setClickableStringSpans(
				context,
				R.string.DCH_registration_acceptance_terms_full_text,
				R.string.DCH_registration_acceptance_terms_link_terms,
				R.string.DCH_registration_acceptance_terms_link_privacy_policy,
				fun() {
					navigator.openAccountSubpage(AccountNavType.TermsOfUse)
				},
				fun() {
					navigator.openAccountSubpage(AccountNavType.PrivacyPolicy)
				}
			)
			signUpAcceptTermsText.movementMethod = LinkMovementMethod.getInstance()
			signUpAcceptTermsText.text = textSpannable
		}
	}

	/**
	 * Turning off error display on every layout first removes errors from an earlier attempt. Each
	 * field is then checked on its own, so all problems show at once instead of stopping at the
	 * first.
	 */
	private fun validateAndRegister() {
		signUpFirstNameLayout.isErrorEnabled = false
		signUpLastNameLayout.isErrorEnabled = false
		signUpEmailLayout.isErrorEnabled = false
		signUpPasswordLayout.isErrorEnabled = false
		signUpErrorTermsNotAccepted.visibility = View.GONE

		val firstName = signUpFirstNameInput.text.toString()
		val lastName = signUpLastNameInput.text.toString()
		val email = signUpEmailInput.text.toString()
		val password = signUpPasswordInput.text.toString()

		val terms = signUpAcceptTerms.isChecked
		val newsletter = signUpNewsletterOptIn.isChecked

		var hasErrors = false

		// Blank names get the missing-name message. Only non-blank names go through
		// asianInputIsValid, which supplies its own error text.
		if (firstName.isBlank()) {
			hasErrors = true
			signUpFirstNameLayout.isErrorEnabled = true
			signUpFirstNameLayout.error = getRailsString(R.string.DCH_form_validation_error_first_name_missing)
		} else if (!asianInputIsValid(signUpFirstNameInput, signUpFirstNameLayout)) hasErrors = true

		if (lastName.isBlank()) {
			hasErrors = true
			signUpLastNameLayout.isErrorEnabled = true
			signUpLastNameLayout.error = getRailsString(R.string.DCH_form_validation_error_last_name_missing)
		} else if (!asianInputIsValid(signUpLastNameInput, signUpLastNameLayout)) hasErrors = true

		if (email.isBlank()) {
			hasErrors = true
			signUpEmailLayout.isErrorEnabled = true
			signUpEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_missing)
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			hasErrors = true
			signUpEmailLayout.isErrorEnabled = true
			signUpEmailLayout.error = getRailsString(R.string.DCH_form_validation_error_email_invalid)
		}

		if (password.isBlank()) {
			hasErrors = true
			signUpPasswordLayout.isErrorEnabled = true
			signUpPasswordLayout.error = getRailsString(R.string.DCH_form_validation_error_password_missing)
		} else if (password.length < 6) {
			hasErrors = true
			signUpPasswordLayout.isErrorEnabled = true
			signUpPasswordLayout.error = getRailsString(R.string.DCH_account_data_password_length_remark)
		}

		if (!terms) {
			hasErrors = true
			signUpErrorTermsNotAccepted.visibility = View.VISIBLE
		}

		// The request is sent only when every check passed, including terms acceptance.
		if (!hasErrors) {
			signUpEmail = email
			signUpPassword = password

			setStatusSigningUp()

			doWithContext { context ->
				runAsyncIO(
					dchSessionV2.register(email, password, firstName, lastName, newsletter),
					{ response ->
						Log.d("Login success")

						// On success the bottom navigation is refreshed for the new account state
						// before the confirmation screen opens.
						val main = (context as MainActivity)
						main.updateAccountBottomNavigationState()

						context.navigator.openSignUpConfirmation(arguments)
					},
					{ error ->
						when (error) {
							is ConflictingData -> {
								// Conflicting data is shown as the email-already-exists error with
								// its recovery links.
								setStatusEmailError(context)
							}
							else -> {
								// Uses the server message from InvalidParameter if it is
								// non-blank, otherwise from UnknownApiError if that is non-blank,
								// and null in every other case, including a blank message.
								val text = (error as? InvalidParameter)?.apiMessage?.takeIf(String::isNotBlank) ?: (error as? UnknownApiError)?.apiMessage?.takeIf(String::isNotBlank)

								// Without a server message, a lost connection shows the network
								// message and is not reported. Any other error is reported as a
								// non-fatal problem and shows the generic registration error.
								if (text == null) {
									if (CrashlyticsTracker.isLostConnection(error)) {
										setStatusError(context, R.string.DCH_network_error_description)
									} else {
										CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Failed to sign up", error))

										setStatusError(context, R.string.DCH_registration_error)
									}
								} else {
									// A non-blank server message is shown exactly as received.
									setStatusError(context, text)
								}
							}
						}
					}
				)
			}
		}
	}
}
