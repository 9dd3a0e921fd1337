/*
 * Runs a three-step sign-up flow: entering an email, waiting for that email to be verified, then
 * entering name and password. Three StateFlows hold the screen state. The public on*Changed
 * handlers write raw input into them and reset the matching check to VALID, while the validate*
 * methods compute the checks and, when they pass, launch session calls in viewModelScope.
 * onViewCreated picks the step from the deep-link hash and expiry, sends usage logs, resumes
 * verification polling, loads the monthly subscription price and listens for the verification
 * signal. Completion sets hasFinishedRegistration, which onDestroyView checks before sending an
 * abort log.
 */
package com.dalladex.account.signup

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.api.Language
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.AdjustTracker
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.iap.ProductCategory
import com.dalladex.iap.SubscriptionPeriod
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.session.usecase.PollForMailVerificationUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import android.util.Patterns

/**
 * sharedPreferences may be null; in that case getShowFooter falls back to false rather than
 * failing.
 */
class RegistrationViewModel @Inject constructor(
    private val session: DCHSessionV2,
    private val usageLogService: UsageLogService,
    private val sessionManager: SessionManager,
    private val pollForMailVerification: PollForMailVerificationUseCase,
    private val lang: Language,
    private val adjustTracker: AdjustTracker,
    private val purchaseRepo: NewPurchaseRepo,
    private val sharedPreferences: SharedPreferences?
) : ViewModel() {

    companion object {
        /**
         * Matches whole strings made only of characters from space through 'z', the pipe, or À
         * through ž, so the empty string also matches.
         */
        private val LATIN_LETTERS = Regex("^[ -z|À-ž]*$")
        const val KEY_REGISTRATION_STARTED_FROM_ONBOARDING = "registration.started.from"
    }

    /**
     * currentRegistrationStep stays null until onViewCreated chooses a step.
     */
    private val _registrationUiState = MutableStateFlow(
        RegistrationUiState(
            currentRegistrationStep = null,
            blockUiForAsyncWork = false,
            hasFinishedRegistration = false,
            error = null
        )
    )
    val registrationUiState: StateFlow<RegistrationUiState> = _registrationUiState.asStateFlow()

    /**
     * showFooter is read once, when the view model is constructed, so later preference changes are
     * not seen by this state.
     */
    private val _emailUiState = MutableStateFlow(
        EmailUiState(
            emailFormatCheck = EmailFormatCheck.VALID,
            email = "",
            isUserWithThisMailAlreadyExisting = false,
            basePrice = "",
            subscriptionIntroOfferPrice = null,
            subscriptionIntroOfferDuration = null,
            showFooter = getShowFooter()
        )
    )
    val emailUiState: StateFlow<EmailUiState> = _emailUiState.asStateFlow()

    /**
     * inputValid stays false until validateInputs runs, because no other method sets it.
     */
    private val _finishRegistrationUiState = MutableStateFlow(
        FinishRegistrationUiState(
            firstNameCheck = NameCheck.VALID,
            lastNameCheck = NameCheck.VALID,
            passwordCheck = PasswordCheck.VALID,
            firstName = "",
            lastName = "",
            password = "",
            acceptNewsLetter = false,
            inputValid = false
        )
    )
    val finishRegistrationUiState: StateFlow<FinishRegistrationUiState> = _finishRegistrationUiState.asStateFlow()

    /**
     * Emptiness is checked first, so "" reports EMPTY rather than WRONG_FORMAT; matches() requires
     * the whole string to fit Patterns.EMAIL_ADDRESS.
     */
    private fun checkEmailInput(email: String): EmailFormatCheck {
        return if (email.isEmpty()) {
            EmailFormatCheck.EMPTY
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            EmailFormatCheck.WRONG_FORMAT
        } else
            EmailFormatCheck.VALID
    }

    /**
     * Returns true as soon as any character falls outside LATIN_LETTERS; an empty input returns
     * false.
     */
    private fun containsNonLatin(input: String): Boolean {
        return !LATIN_LETTERS.matches(input)
    }

    /**
     * A missing key or a null preferences object both give false.
     */
    private fun getShowFooter(): Boolean {
        return sharedPreferences?.getBoolean("onboard.dismissed.complete", false) ?: false
    }

    /**
     * The Adjust event is sent only when completion comes from finishRegistration (true), not from
     * the polling signal (false). Clearing the pending flag stops onViewCreated from resuming
     * polling later.
     */
    private fun onRegistrationCompleted(responseIsFromEmailValidation: Boolean) {
        if (responseIsFromEmailValidation) {
            adjustTracker.ifEnabledTrackRegistered()
        }
        sessionManager.setEmailVerificationPending(false)
        _registrationUiState.update { it.copy(hasFinishedRegistration = true) }
    }

    /**
     * A null or empty region gives false. Otherwise a substring test is used, so any region string
     * containing "european_union" or "switzerland" also gives false.
     */
    private fun shouldPreselectNewsletterCheckbox(): Boolean =
        with(sessionManager.getClientLegalRegion()) {
            this != null && isNotEmpty() && !contains("european_union") && !contains("switzerland")
        }

    /**
     * On success blockUiForAsyncWork is left true while the step moves to VERIFY_EMAIL; only
     * failure clears it. The failure message "email_already_in_use" becomes a field error, and any
     * other failure shows the generic dialog.
     */
    private fun startRegistration(email: String) {
        _registrationUiState.update { it.copy(blockUiForAsyncWork = true) }
        viewModelScope.launch {
            val response = session.startRegistration(email, lang)
            response.onSuccess {
                usageLogService.sendRegistrationFirstStepSuccessLog(SignInLoggingStateHolder.getLoggingState())
                sessionManager.setEmailVerificationPending(true)
                _registrationUiState.update { it.copy(currentRegistrationStep = RegistrationStep.VERIFY_EMAIL) }
                // Starts polling with 3 seconds, whereas onViewCreated passes 60 seconds when it
                // resumes a pending verification.
                pollForMailVerification.pollForMailVerification(3.seconds)
            }
            response.onFailure { error ->
                _registrationUiState.update { it.copy(blockUiForAsyncWork = false) }
                if (error.message == "email_already_in_use") {
                    _emailUiState.update { it.copy(emailFormatCheck = EmailFormatCheck.ALREADY_IN_USE) }
                } else {
                    _registrationUiState.update {
                        it.copy(
                            error = RegistrationUiError.GENERIC
                        )
                    }
                }
            }
        }
    }

    /**
     * The email is stored before checking, so the field keeps its text even when invalid. Each
     * call with a valid email launches another startRegistration request.
     */
    fun validateEmailAndStartRegistration(email: String) {
        _emailUiState.update { it.copy(email = email) }
        val emailValidationResult = checkEmailInput(email)
        _emailUiState.update { it.copy(emailFormatCheck = emailValidationResult) }
        if (emailValidationResult == EmailFormatCheck.VALID) {
            startRegistration(email)
        }
    }

    /**
     * Names and password come from finishRegistrationUiState, not from the parameters, so the
     * on*Changed handlers must have run first. validateInputs runs synchronously and sets
     * inputValid before it is read.
     */
    fun validateInputAndRegister(
        hasAcceptedNewsletter: Boolean,
        registrationHash: String,
        language: Language = lang,
        countryCode: String
    ) {
        validateInputs(language)
        if (finishRegistrationUiState.value.inputValid) {
            _registrationUiState.update { it.copy(blockUiForAsyncWork = true) }

            viewModelScope.launch {
                usageLogService.sendRegistrationFinishSuccessLog()
                val firstName = finishRegistrationUiState.value.firstName
                val lastName = finishRegistrationUiState.value.lastName
                val password = finishRegistrationUiState.value.password
                val response = session.finishRegistration(
                    firstName,
                    lastName,
                    password,
                    hasAcceptedNewsletter,
                    registrationHash,
                    countryCode
                )
                response.onSuccess {
                    usageLogService.sendRegistrationFinishedLog()
                    onRegistrationCompleted(true)
                }
                response.onFailure {
                    _registrationUiState.update {
                        it.copy(
                            error = RegistrationUiError.GENERIC
                        )
                    }
                }
                // Runs after both outcomes, so the UI is unblocked whether the call succeeded or
                // failed.
                _registrationUiState.update { it.copy(blockUiForAsyncWork = false) }
            }
        }
    }

    /**
     * All three checks always run without stopping early, so every field error is shown at once.
     * Example: firstName "", lastName "Li", password "abc" gives ERROR_IS_EMPTY, VALID,
     * ERROR_TOO_SMALL and inputValid false.
     */
    private fun validateInputs(language: Language) {
        var invalidInputExists = false
        val firstName = finishRegistrationUiState.value.firstName
        val lastName = finishRegistrationUiState.value.lastName
        val password = finishRegistrationUiState.value.password
        val firstNameCheck = validateName(firstName, language)
        if (firstNameCheck != NameCheck.VALID) {
            invalidInputExists = true
        }
        val lastNameCheck = validateName(lastName, language)
        if (lastNameCheck != NameCheck.VALID) {
            invalidInputExists = true
        }
        val passwordCheck = validatePassword(password)
        if (passwordCheck != PasswordCheck.VALID) {
            invalidInputExists = true
        }
        _finishRegistrationUiState.update {
            it.copy(
                firstNameCheck = firstNameCheck,
                lastNameCheck = lastNameCheck,
                passwordCheck = passwordCheck,
                inputValid = !invalidInputExists
            )
        }
    }

    /**
     * A whitespace-only name such as "  " counts as empty. The Latin-only rule applies only when
     * language.isAsianLanguage() is true.
     */
    private fun validateName(name: String, language: Language): NameCheck {
        if (name.isBlank()) {
            return NameCheck.ERROR_IS_EMPTY
        }
        if (language.isAsianLanguage()) {
            if (containsNonLatin(name)) {
                return NameCheck.ERROR_CONTAINS_NON_LATIN
            }
        }
        return NameCheck.VALID
    }

    /**
     * Length counts every character, whitespace included: "12345" is ERROR_TOO_SMALL, while
     * "123456" and " a    " are VALID.
     */
    private fun validatePassword(password: String): PasswordCheck {
        if (password.isBlank()) {
            return PasswordCheck.ERROR_IS_EMPTY
        }
        if (password.length < 6) {
            return PasswordCheck.ERROR_TOO_SMALL
        }
        return PasswordCheck.VALID
    }

    /**
     * Clearing error to null dismisses the dialog; errors are not cleared anywhere else.
     */
    fun acknowledgeErrorDialog() {
        _registrationUiState.update { it.copy(error = null) }
    }

    fun onAcceptNewsLetterChanged(isChecked: Boolean) {
        _finishRegistrationUiState.update { it.copy(acceptNewsLetter = isChecked) }
    }

    /**
     * Sends nothing once registration has finished. The step is read inside the launched coroutine
     * on the caller's scope; a null or VERIFY_EMAIL step sends no log.
     */
    fun onDestroyView(coroutineScope: CoroutineScope) {
        if (registrationUiState.value.hasFinishedRegistration) {
            return
        }
        coroutineScope.launch {
            when (registrationUiState.value.currentRegistrationStep) {
                RegistrationStep.START -> usageLogService.sendRegistrationFirstStepAbortLog(
                    SignInLoggingStateHolder.getLoggingState()
                )

                RegistrationStep.COMPLETE_REGISTRATION -> usageLogService.sendRegistrationFinishAbortLog()
                else -> {}
            }
        }
    }

    /**
     * Resetting the check to VALID hides a stale error while the user edits the field.
     */
    fun onEmailChanged(email: String) {
        _emailUiState.update { it.copy(emailFormatCheck = EmailFormatCheck.VALID, email = email) }
    }

    fun onFirstNameChanged(firstName: String) {
        _finishRegistrationUiState.update {
            it.copy(
                firstNameCheck = NameCheck.VALID,
                firstName = firstName
            )
        }
    }

    fun onLastNameChanged(lastName: String) {
        _finishRegistrationUiState.update {
            it.copy(
                lastNameCheck = NameCheck.VALID,
                lastName = lastName
            )
        }
    }

    fun onPasswordChanged(password: String) {
        _finishRegistrationUiState.update {
            it.copy(
                passwordCheck = PasswordCheck.VALID,
                password = password
            )
        }
    }

    /**
     * With no hash, an existing VERIFY_EMAIL step is kept and any other step becomes START. With a
     * hash, timeToExpire 1000 and a current time of 1000 seconds, the link counts as expired, so
     * START is chosen with a dialog. A null timeToExpire never expires.
     */
    fun onViewCreated(registrationHash: String?, timeToExpire: Long?, onboardingCarouselId: String?) {
        val registrationStep =
            if (registrationHash == null) {
                if (registrationUiState.value.currentRegistrationStep == RegistrationStep.VERIFY_EMAIL) {
                    RegistrationStep.VERIFY_EMAIL
                } else {
                    RegistrationStep.START
                }
            // timeToExpire is compared in epoch seconds
            } else if (timeToExpire != null && System.currentTimeMillis() / 1000 >= timeToExpire) {
                _registrationUiState.update { it.copy(error = RegistrationUiError.ERROR_DEEPLINK_EXPIRED) }
                RegistrationStep.START
            } else {
                // The newsletter box is preselected only on the path to COMPLETE_REGISTRATION.
                _finishRegistrationUiState.update { it.copy(acceptNewsLetter = shouldPreselectNewsletterCheckbox()) }
                RegistrationStep.COMPLETE_REGISTRATION
            }

        // Both VERIFY_EMAIL and COMPLETE_REGISTRATION fall into the else branch and send the
        // finish-start log.
        viewModelScope.launch {
            if (registrationStep == RegistrationStep.START) {
                usageLogService.sendRegistrationStartLog(
                    SignInLoggingStateHolder.getLoggingState(),
                    onboardingCarouselId
                )
            } else {
                usageLogService.sendRegistrationFinishStartLog()
            }
        }
        _registrationUiState.update { it.copy(currentRegistrationStep = registrationStep) }
        viewModelScope.launch {
            // Resumes polling if startRegistration left the pending flag set and no completion has
            // cleared it.
            if (sessionManager.isEmailVerificationPending()) {
                pollForMailVerification.pollForMailVerification(60.seconds)
            }
        }
        viewModelScope.launch {
            // Only non-null ProductCategory results are used, and the first monthly subscription
            // is taken. Prices are written only when basePrice is non-null; otherwise the state
            // keeps "". Collection lasts until viewModelScope is cancelled.
            purchaseRepo.getPlayBillingProducts().filterNotNull().collect { result ->
                if (result is ProductCategory) {
                    val monthlyProduct = result.subscriptions.find {
                        it.subscriptionPeriod == SubscriptionPeriod.MONTHLY
                    }

                    val basePrice = monthlyProduct?.basePrice
                    val introOfferPrice = monthlyProduct?.price
                    val introOfferDuration = monthlyProduct?.introOfferCycles

                    if (basePrice != null)
                        _emailUiState.update {
                            it.copy(
                                basePrice = basePrice,
                                subscriptionIntroOfferPrice = introOfferPrice,
                                subscriptionIntroOfferDuration = introOfferDuration
                            )
                        }
                }
            }
        }
        viewModelScope.launch {
            // Triggers the billing fetch; its results arrive through the flow collected above.
            purchaseRepo.fetchPlayBillingSubscriptions()
        }
        viewModelScope.launch {
            // Each verification signal completes registration without the Adjust event.
            pollForMailVerification.onUserValidatedMail.collect {
                onRegistrationCompleted(false)
            }
        }
    }

    /**
     * error stays set until acknowledgeErrorDialog clears it. blockUiForAsyncWork tells the screen
     * to block input while a request is pending.
     */
    data class RegistrationUiState(
        val currentRegistrationStep: RegistrationStep?,
        val blockUiForAsyncWork: Boolean,
        val hasFinishedRegistration: Boolean,
        val error: RegistrationUiError?
    )

    enum class RegistrationUiError {
        GENERIC,
        ERROR_DEEPLINK_EXPIRED,
        ERROR_NO_INTERNET
    }

    enum class RegistrationStep {
        START,
        VERIFY_EMAIL,
        COMPLETE_REGISTRATION
    }

    enum class EmailFormatCheck {
        VALID,
        EMPTY,
        ALREADY_IN_USE,
        WRONG_FORMAT
    }

    /**
     * basePrice is "" until a monthly product with a base price arrives. The intro-offer fields
     * may stay null even after that.
     */
    data class EmailUiState(
        val emailFormatCheck: EmailFormatCheck,
        val email: String,
        val isUserWithThisMailAlreadyExisting: Boolean,
        val basePrice: String,
        val subscriptionIntroOfferPrice: String?,
        val subscriptionIntroOfferDuration: Int?,
        val showFooter: Boolean
    )

    /**
     * Checks are reset to VALID on each edit and recomputed only by validateInputs, which also
     * sets inputValid.
     */
    data class FinishRegistrationUiState(
        val firstNameCheck: NameCheck,
        val lastNameCheck: NameCheck,
        val passwordCheck: PasswordCheck,
        val firstName: String,
        val lastName: String,
        val password: String,
        val acceptNewsLetter: Boolean,
        val inputValid: Boolean
    )

    enum class PasswordCheck {
        ERROR_IS_EMPTY,
        ERROR_TOO_SMALL,
        VALID
    }

    enum class NameCheck {
        ERROR_IS_EMPTY,
        ERROR_CONTAINS_NON_LATIN,
        VALID
    }
}
