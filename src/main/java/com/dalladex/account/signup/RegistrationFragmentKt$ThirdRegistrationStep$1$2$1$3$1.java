/*
 * Adapter that forwards each last-name text change to the onLastNameChange callback. The bridge
 * overload casts its argument to String, so any other type raises ClassCastException, and it
 * returns Unit.
 */
package com.dalladex.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$3$1 implements Function1 {
    final Function1 $onLastNameChange;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$3$1(Function1 onLastNameChange) {
        $onLastNameChange = onLastNameChange;
    }

    public final void invoke(String text) {
        $onLastNameChange.invoke(text);
    }

    @Override
    public Object invoke(Object text) {
        invoke((String) text);
        return Unit.INSTANCE;
    }
}
