/*
 * Builds RegistrationViewModel directly, with every collaborator replaced by a reflective proxy
 * that throws on any call. Each check therefore also proves that invalid input is settled inside
 * the view model, without reaching the session, logging, tracking or purchase objects. The tests
 * read the current value of each UI state straight after their calls, with no waiting. That works
 * only because the view model decides invalid input synchronously.
 */
package com.dalladex.account.signup

import com.dalladex.account.signup.RegistrationViewModel.EmailFormatCheck
import com.dalladex.account.signup.RegistrationViewModel.NameCheck
import com.dalladex.account.signup.RegistrationViewModel.PasswordCheck
import com.dalladex.api.Language
import com.dalladex.base.AdjustTracker
import com.dalladex.iap.NewPurchaseRepo
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.session.UsageLogService
import com.dalladex.session.usecase.PollForMailVerificationUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** The sign-up form's own checks: nothing reaches the session API while an entry is invalid. */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest {

    /** Any call fails the test: an invalid form must not start a request or a log. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${method.name}")
        } as T

    /**
     * The view model is built with Language.Japanese, yet a first name in Japanese script is still
     * refused as non-Latin. So the name rule does not follow the app's language.
     */
    private val viewModel = RegistrationViewModel(
        untouched<DCHSessionV2>(), untouched<UsageLogService>(), untouched<SessionManager>(),
        untouched<PollForMailVerificationUseCase>(), Language.Japanese, untouched<AdjustTracker>(),
        untouched<NewPurchaseRepo>(), null
    )

    @Test
    fun emailIsCheckedBeforeRegistrationStarts() {
        // An empty string gives EMPTY and a string without an @ gives WRONG_FORMAT. The same view
        // model is reused, so the second call replaces the first state.
        viewModel.validateEmailAndStartRegistration("")
        assertEquals(EmailFormatCheck.EMPTY, viewModel.emailUiState.value.emailFormatCheck)
        viewModel.validateEmailAndStartRegistration("listener.at.example")
        assertEquals(EmailFormatCheck.WRONG_FORMAT, viewModel.emailUiState.value.emailFormatCheck)
    }

    @Test
    fun invalidNamesAndShortPasswordKeepTheFormFromFinishing() {
        viewModel.onFirstNameChanged("山田")
        viewModel.onLastNameChanged(" ")
        viewModel.onPasswordChanged("abc12")
        // The fields are set through their change handlers before validateInputAndRegister checks
        // them. The request side is judged by inputValid and blockUiForAsyncWork both staying
        // false; any proxy call would also fail the test.
        viewModel.validateInputAndRegister(false, "hash", countryCode = "JP")

        val state = viewModel.finishRegistrationUiState.value
        assertEquals(NameCheck.ERROR_CONTAINS_NON_LATIN, state.firstNameCheck)
        // A single space counts as ERROR_IS_EMPTY, not as a non-Latin name.
        assertEquals(NameCheck.ERROR_IS_EMPTY, state.lastNameCheck)
        assertEquals(PasswordCheck.ERROR_TOO_SMALL, state.passwordCheck)
        assertFalse(state.inputValid)
        assertFalse(viewModel.registrationUiState.value.blockUiForAsyncWork)
    }
}
