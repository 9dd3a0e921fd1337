/*
 * Runs the side effects of each registration state the fragment collects: a blocking state hides
 * the keyboard, and a finished state triggers the return navigation. The two checks are
 * independent, so a state that is both blocking and finished does both, in that order.
 */
package com.dalladex.account.signup

import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the registration state outside the composition: hides the keyboard while a request is
 * running and, once the registration is finished, returns to where sign-up was opened from (the
 * return URL in the fragment's arguments).
 */
class RegistrationStateCollector(
    private val fragment: RegistrationFragment
) : FlowCollector<RegistrationViewModel.RegistrationUiState> {

    override suspend fun emit(value: RegistrationViewModel.RegistrationUiState) {
        if (value.blockUiForAsyncWork) {
            fragment.hideKeyboard()
        }
        if (value.hasFinishedRegistration) {
            fragment.navigator.triggerReturnAfterLoginOrSignUp(fragment.arguments, true)
        }
    }
}
