/*
 * Click handler for the finish button. It calls checkInput with the newsletter flag from the
 * captured uiState. The form rebuilds this handler whenever checkInput or uiState changes, so a
 * click reports the flag of the state most recently composed. For example, after the box is ticked
 * and a state with the flag true is composed, a click passes true.
 */
package com.dalladex.account.signup;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$4$1$1 implements Function0 {
    final Function1 $checkInput;
    final RegistrationViewModel.FinishRegistrationUiState $uiState;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$4$1$1(Function1 checkInput,
            RegistrationViewModel.FinishRegistrationUiState uiState) {
        $checkInput = checkInput;
        $uiState = uiState;
    }

    public final void invoke_2() {
        $checkInput.invoke($uiState.getAcceptNewsLetter());
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
