/*
 * Drives a sign-up flow with three steps: enter an email, verify it by mail, then finish with
 * names and a password through a deeplink hash. Three state flows are exposed to the UI. The step,
 * blocking and error flow is updated by the lifecycle calls and the async work. The email and
 * finish-form flows are updated by the input handlers and the validation results. onViewCreated
 * must run first, because it sets the step, sends the start log and starts watching for mail
 * verification. Every path to completion goes through onRegistrationCompleted, which sets
 * hasFinishedRegistration so that onDestroyView skips the abort logs.
 */
package com.dalladex.account.signup

import androidx.core.util.PatternsCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalladex.api.Language
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.AdjustTracker
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.usecase.PollForMailVerificationUseCase
import com.dalladex.util.Log
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * The fields are each written as a private MutableStateFlow and read through a read-only StateFlow
 * view. Coroutines started in viewModelScope stop when the ViewModel is cleared.
 */
class MultiStepSignUpViewModel @Inject constructor(
    // TODO: Create a use case with sendRegistrationStartLog that takes SessionLogHelper - will make this easier to test
    private val session: DCHSessionV2,
    private val sessionManager: SessionManager,
    private val pollForMailVerification: PollForMailVerificationUseCase,
    private val lang: Language,
    private val adjustTracker: AdjustTracker,
) : ViewModel() {

    //region uiState
    private val _multiStepRegistrationUiState: MutableStateFlow<MultiStepRegistrationUiState> =
        MutableStateFlow(
            MultiStepRegistrationUiState(
                currentRegistrationStep = null,
                blockUiForAsyncWork = false,
                hasFinishedRegistration = false,
                error = null
            )
        )
    /**
     * currentRegistrationStep starts as null and stays null until onViewCreated runs, so abort
     * logging in onDestroyView does nothing before then.
     */
    val multiStepRegistrationUiState: StateFlow<MultiStepRegistrationUiState> =
        _multiStepRegistrationUiState.asStateFlow()


    //TODO: Remove the not-used state 'isUserWithThisMailAlreadyExisting'.
    data class EmailUiState(
        val emailFormatCheck: EmailFormatCheck,
        val email: String,
        val isUserWithThisMailAlreadyExisting: Boolean,
    )

    /**
     * The format check starts as VALID so that no error is shown before the first submit.
     */
    private val _emailUiState: MutableStateFlow<EmailUiState> = MutableStateFlow(
        EmailUiState(
            emailFormatCheck = EmailFormatCheck.VALID,
            email = "",
            isUserWithThisMailAlreadyExisting = false
        )
    )
    val emailUiState: StateFlow<EmailUiState> = _emailUiState.asStateFlow()


    /**
     * inputValid is only computed in validateInputs; the change handlers reset the per-field
     * checks but leave inputValid as it is.
     */
    data class FinishRegistrationUiState(
        val firstNameCheck: NameCheck,
        val lastNameCheck: NameCheck,
        val passwordCheck: PasswordCheck,
        val firstName: String,
        val lastName: String,
        val password: String,
        val acceptNewsLetter: Boolean,
        val inputValid: Boolean,
    )

    private val _finishRegistrationUiState: MutableStateFlow<FinishRegistrationUiState> =
        MutableStateFlow(
            FinishRegistrationUiState(
                firstNameCheck = NameCheck.VALID,
                lastNameCheck = NameCheck.VALID,
                passwordCheck = PasswordCheck.VALID,
                firstName = "",
                lastName = "",
                password = "",
                acceptNewsLetter = false,
                inputValid = false,
            )
        )
    val finishRegistrationUiState: StateFlow<FinishRegistrationUiState> =
        _finishRegistrationUiState.asStateFlow()
    //endregion


    /**
     * Sets the registration step, sends the start logs and starts listening for the mail verification.
     *
     * @param registrationHash Not null if the user opened a registration deeplink.
     * @param expires Expiry of the deeplink in epoch seconds.
     */
    fun onViewCreated(registrationHash: String?, expires: Long?) {
        // The step is chosen once here and drives both which start log is sent and the initial UI
        // step.
        val currentRegistrationStep: RegistrationStep

        if (registrationHash == null) {
            currentRegistrationStep = RegistrationStep.START
        } else {
            // expires is in epoch seconds, so milliseconds are divided by 1000; with expires =
            // 1000 and a clock of 1_000_500 ms, 1000 >= 1000 counts as expired, and a null expires
            // never expires.
            if (expires != null && System.currentTimeMillis() / 1000 >= expires) { // Handle expired link
                _multiStepRegistrationUiState.update {
                    it.copy(
                        error = MultiStepUiError.ERROR_DEEPLINK_EXPIRED
                    )
                }
                currentRegistrationStep = RegistrationStep.START
            } else { // Finish registration with valid hash.
                // Newsletter default value needs to be 'true' for all non-EU users, else 'false'.
                _finishRegistrationUiState.update {
                    it.copy(
                        acceptNewsLetter = shouldPreselectNewsletterCheckbox()
                    )
                }
                currentRegistrationStep = RegistrationStep.COMPLETE_REGISTRATION
            }
        }

        // Log failures are only logged and never surface to the UI; the local step is used, so
        // this does not depend on the state update below.
        viewModelScope.launch {
            try {
                if (currentRegistrationStep == RegistrationStep.START) {
                    session.sendRegistrationStartLog(SignInLoggingStateHolder.getLoggingState())
                        .await()
                } else {
                    session.sendRegistrationFinishStartLog().await()
                }
            } catch (e: Exception) {
                Log.e(e.stackTrace)
            }
        }

        _multiStepRegistrationUiState.update { it.copy(currentRegistrationStep = currentRegistrationStep) }

        // A 60-second poll only runs when a verification is still marked pending, for example
        // after the process was recreated during the VERIFY_EMAIL step.
        viewModelScope.launch {
            if (sessionManager.isEmailVerificationPending()) {
                pollForMailVerification.pollForMailVerification(timeoutDuration = 60.seconds) // TODO: Optimize timing.
            }
        }
        // Each emission from the use case counts as a completed registration through mail
        // verification, without the Adjust registration event.
        viewModelScope.launch {
            pollForMailVerification.onUserValidatedMail.collect {
                onRegistrationCompleted(identifyWithAdjust = false)
            }
        }
    }


    /**
     * Sends the abort log of the current registration step unless the registration was finished.
     */
    fun onDestroyView(applicationScope: CoroutineScope) {
        // Once registration finished, the abort logs are skipped entirely.
        if (multiStepRegistrationUiState.value.hasFinishedRegistration) {
            return
        } else {
            // The abort log runs in the caller's scope rather than viewModelScope, so it can still
            // run after the ViewModel is cleared; the step is read when the coroutine runs.
            applicationScope.launch {
                // Abort registration logs
                when (multiStepRegistrationUiState.value.currentRegistrationStep) {
                    RegistrationStep.START -> {
                        try {
                            session.sendRegistrationFirstStepAbortLog(
                                SignInLoggingStateHolder.getLoggingState()
                            ).await()
                        } catch (e: Exception) {
                            Log.e(e.stackTrace)
                        }
                    }

                    // VERIFY_EMAIL and a null step fall through to the empty branch and send no
                    // abort log.
                    RegistrationStep.COMPLETE_REGISTRATION -> {
                        try {
                            session.sendRegistrationFinishAbortLog().await()
                        } catch (e: Exception) {
                            Log.e(e.stackTrace)
                        }
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * The raw input is stored first, so the field keeps the text even when validation fails.
     */
    fun validateEmailAndStartRegistration(input: String) {
        _emailUiState.update {
            it.copy(
                email = input
            )
        }
        // An invalid format stops here; no API call is made and the check result alone drives the
        // error shown.
        val emailAddressValidationResult = checkEmailInput(input)
        // Update UI
        _emailUiState.update {
            it.copy(
                emailFormatCheck = emailAddressValidationResult
            )
        }

        // Start registration API call.
        if (emailAddressValidationResult == EmailFormatCheck.VALID) {
            startRegistration(emailInput = input)
        }
    }


    /**
     * Any edit clears an earlier email error, including ALREADY_IN_USE set after a failed
     * registration.
     */
    fun onEmailChanged(newEmailInput: String) {
        _emailUiState.update {
            it.copy(
                emailFormatCheck = EmailFormatCheck.VALID, // Hide errors when the user changes the text again.
                email = newEmailInput
            )
        }
    }

    /**
     * Name and password edits clear only their own check, leaving the other fields' errors
     * visible.
     */
    fun onFirstNameChanged(newFirstNameInput: String) {
        _finishRegistrationUiState.update {
            it.copy(
                firstNameCheck = NameCheck.VALID,
                firstName = newFirstNameInput
            )
        }
    }

    fun onLastNameChanged(newLastNameInput: String) {
        _finishRegistrationUiState.update {
            it.copy(
                lastNameCheck = NameCheck.VALID,
                lastName = newLastNameInput
            )
        }
    }

    fun onPasswordChanged(newPasswordInput: String) {
        _finishRegistrationUiState.update {
            it.copy(
                passwordCheck = PasswordCheck.VALID,
                password = newPasswordInput
            )
        }
    }

    fun onAcceptNewsLetterChanged(acceptNewsLetter: Boolean) {
        _finishRegistrationUiState.update {
            it.copy(acceptNewsLetter = acceptNewsLetter)
        }
    }


    /**
     * The UI is blocked before launching; only the failure branch below releases it, so on success
     * it stays set while the step moves to VERIFY_EMAIL.
     */
    private fun startRegistration(emailInput: String) {
        _multiStepRegistrationUiState.update {
            it.copy(
                blockUiForAsyncWork = true // Block UI while waiting for registration API call
            )
        }

        viewModelScope.launch {
            // The result is a Kotlin Result; success and failure are handled by two independent
            // checks rather than an if/else.
            val registerResult = session.startRegistration(emailInput, lang)
            if (registerResult.isSuccess) {

                // Log registration success.
                try {
                    // The success log is sent before the pending flag is set, and a log failure
                    // does not stop the step change.
                    session.sendRegistrationFirstStepSuccessLog(SignInLoggingStateHolder.getLoggingState())
                        .await()
                } catch (e: Exception) {
                    Log.e(e.stackTrace)
                }

                // Indicate that a mail verification is pending. This would allow for the pending email verification to be resumed when the application is rebuilt by the OS.
                sessionManager.setEmailVerificationPending(pending = true)
                // Go to email verification step.
                _multiStepRegistrationUiState.update {
                    it.copy(
                        currentRegistrationStep = RegistrationStep.VERIFY_EMAIL
                    )
                }

                // A short 3-second poll after the step change; a later verification can still be
                // caught by the 60-second poll in onViewCreated.
                pollForMailVerification.pollForMailVerification(timeoutDuration = 3.seconds) // TODO: Optimize timing.
            }

            // handle error
            registerResult.exceptionOrNull()?.let { throwable ->
                _multiStepRegistrationUiState.update {
                    it.copy(
                        blockUiForAsyncWork = false // RELEASE UI
                    )
                }
                // The exception message is compared as a fixed string; only this exact message
                // maps to the inline email error, and any other failure shows the generic dialog.
                if (throwable.message == "email_already_in_use") {
                    _emailUiState.update {
                        it.copy(
                            emailFormatCheck = EmailFormatCheck.ALREADY_IN_USE,
                        )
                    }
                } else {
                    _multiStepRegistrationUiState.update {
                        it.copy(
                            error = MultiStepUiError.GENERIC
                        )
                    }
                }
            }
        }
    }


    /**
     * The checks run in order, so "" is EMPTY rather than WRONG_FORMAT, and the full input must
     * match the Android email pattern.
     */
    private fun checkEmailInput(input: String): EmailFormatCheck =
        if (input.isEmpty()) {
            EmailFormatCheck.EMPTY
        } else if (!PatternsCompat.EMAIL_ADDRESS.matcher(input).matches()) {
            EmailFormatCheck.WRONG_FORMAT
        } else {
            EmailFormatCheck.VALID
        }


    /**
     * @return true for users with a known legal region outside the EU and Switzerland.
     */
    private fun shouldPreselectNewsletterCheckbox(): Boolean {
        // The newsletter is preselected for a region such as "north_america"; a null, empty or
        // EU/Switzerland-containing region yields false.
        val clientLegalRegion = sessionManager.getClientLegalRegion()
        return !clientLegalRegion.isNullOrEmpty()
                && !clientLegalRegion.contains("european_union")
                && !clientLegalRegion.contains("switzerland")
    }


    /**
     * The newsletter value sent is the hasAcceptedNewsletter argument, not acceptNewsLetter from
     * the form state.
     */
    fun validateInputAndRegister(
        hasAcceptedNewsletter: Boolean,
        registrationHash: String,
        language: Language = lang,
        countryCode: String,
    ) {
        // Validation runs synchronously and writes inputValid before it is read on the next line;
        // when any check fails, no request is made and the field errors stay visible.
        validateInputs(language)
        if (finishRegistrationUiState.value.inputValid) {
            _multiStepRegistrationUiState.update {
                it.copy(
                    blockUiForAsyncWork = true // Block UI while waiting for registration API call
                )
            }
            viewModelScope.launch {
                // Field values are read from the state flow when the coroutine runs, not when the
                // button was pressed.
                val result = session.finishRegistration(
                    firstName = finishRegistrationUiState.value.firstName,
                    lastName = finishRegistrationUiState.value.lastName,
                    password = finishRegistrationUiState.value.password,
                    acceptNewsLetter = hasAcceptedNewsletter,
                    hash = registrationHash,
                    countryCode = countryCode
                )
                // Both success logs share one try, so if the first fails the second is not sent;
                // completion still follows.
                if (result.isSuccess) {
                    try {
                        session.sendRegistrationFinishSuccessLog().await()
                        session.sendRegistrationFinishedLog().await()


                    } catch (e: Exception) {
                        Log.e(e.stackTrace)
                    }
                    onRegistrationCompleted(identifyWithAdjust = true)
                }

                // Every failure maps to the generic error, whatever the cause.
                result.exceptionOrNull()?.let { throwable ->
                    // TODO: Check the error codes.
                    _multiStepRegistrationUiState.update {
                        it.copy(
                            error = MultiStepUiError.GENERIC
                        )
                    }
                }
                // The UI is released on both success and failure, unlike in startRegistration.
                _multiStepRegistrationUiState.update {
                    it.copy(
                        blockUiForAsyncWork = false // RELEASE UI
                    )
                }
            }
        }
    }

    /* ****************************************** INPUT VALIDATION ****************************************** */

    private fun validateInputs(language: Language) {
        // All three fields are validated together so every error shows at once rather than
        // stopping at the first.
        val firstName = finishRegistrationUiState.value.firstName
        val lastName = finishRegistrationUiState.value.lastName
        val password = finishRegistrationUiState.value.password

        val firstNameValidationResult = validateName(firstName, language)
        val lastNameValidationResult = validateName(lastName, language)
        val passwordValidationResult = validatePassword(password)

        // inputValid is true only when all three results are VALID.
        _finishRegistrationUiState.update {
            it.copy(
                firstNameCheck = firstNameValidationResult,
                lastNameCheck = lastNameValidationResult,
                passwordCheck = passwordValidationResult,
                inputValid = firstNameValidationResult == NameCheck.VALID
                        && lastNameValidationResult == NameCheck.VALID
                        && passwordValidationResult == PasswordCheck.VALID
            )
        }
    }

    /**
     * Checks that the password is not blank and has at least 6 characters.
     */
    private fun validatePassword(password: String): PasswordCheck = when {
        // Blankness is checked before length, so a whitespace-only password of 8 characters
        // reports ERROR_IS_EMPTY, and "abc12" (5 characters) reports ERROR_TOO_SMALL.
        password.isBlank() -> {
            PasswordCheck.ERROR_IS_EMPTY
        }

        password.length < 6 -> {
            PasswordCheck.ERROR_TOO_SMALL
        }

        else -> {
            PasswordCheck.VALID
        }
    }


    /**
     * Checks that the name is not blank and, for Asian languages, contains only Latin letters.
     */
    private fun validateName(
        input: String,
        language: Language,
    ): NameCheck {
        // Only Asian languages get the character check; for other languages any non-blank name is
        // VALID.
        return if (input.isBlank()) {
            NameCheck.ERROR_IS_EMPTY
        } else if (
            language.isAsianLanguage()
            && containsNonLatin(input)
        ) {
            NameCheck.ERROR_CONTAINS_NON_LATIN
        } else {
            NameCheck.VALID
        }
    }

    /**
     * matches requires the whole string to fit LATIN_LETTERS, so a single character outside its
     * set makes the name non-Latin.
     */
    private fun containsNonLatin(input: String): Boolean {
        return !(LATIN_LETTERS.matches(input))
    }


    /**
     * Clearing the error hides the dialog; the step and blocking state are left as they are.
     */
    fun acknowledgeErrorDialog() {
        _multiStepRegistrationUiState.update { it.copy(error = null) }
    }

    /**
     * Executed after a successful registration or mail verification.
     */
    private fun onRegistrationCompleted(identifyWithAdjust: Boolean) {
        // Only the form-based finish passes true; completion through mail verification skips this
        // tracking call.
        if (identifyWithAdjust) {
            adjustTracker.ifEnabledTrackRegistered()
        }
        // Indicate that email verification is no longer pending.
        sessionManager.setEmailVerificationPending(pending = false)

        // The step is not changed here; the UI reacts to hasFinishedRegistration instead.
        _multiStepRegistrationUiState.update {
            it.copy(hasFinishedRegistration = true) // Skip the abort logs in onDestroyView()
        }
    }

    //region Enum & helper classes
    enum class MultiStepUiError {
        GENERIC,
        ERROR_DEEPLINK_EXPIRED,
        ERROR_NO_INTERNET // Todo: Dialog & analytics. preferably in the multistep-screen
    }

    /**
     * One state object per screen; error is null when no dialog should be shown.
     */
    data class MultiStepRegistrationUiState(
        val currentRegistrationStep: RegistrationStep?,
        val blockUiForAsyncWork: Boolean,
        val hasFinishedRegistration: Boolean,
        val error: MultiStepUiError?,
    )

    /**
     * The order follows the flow, but steps are compared by name, never by ordinal.
     */
    enum class RegistrationStep {
        START,
        VERIFY_EMAIL,
        COMPLETE_REGISTRATION,
    }

    /**
     * ALREADY_IN_USE is only set from the API failure in startRegistration, never by
     * checkEmailInput.
     */
    enum class EmailFormatCheck {
        VALID,
        EMPTY,
        ALREADY_IN_USE,
        WRONG_FORMAT
    }

    // TODO: Merge password & name check together since they result in the same UI behaviour.
    enum class NameCheck {
        ERROR_IS_EMPTY,
        ERROR_CONTAINS_NON_LATIN,
        VALID,
    }

    /**
     * Checked in validatePassword in the order blank, then length.
     */
    enum class PasswordCheck {
        ERROR_IS_EMPTY,
        ERROR_TOO_SMALL,
        VALID,

    }

    //endregion

    companion object {
        /**
         * Anchored with ^ and $, and used with matches in containsNonLatin, so the whole name must
         * consist of these characters.
         */
        private val LATIN_LETTERS = "^[ -z|À-ž]*$".toRegex()
    }
}
