/*
 * Adapter that forwards each first-name text change to the onFirstNameChange callback. The bridge
 * overload casts its argument to String, so any other type raises ClassCastException, and it
 * returns Unit.
 */
package com.dalladex.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$1$1 implements Function1 {
    final Function1 $onFirstNameChange;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$1$1(Function1 onFirstNameChange) {
        $onFirstNameChange = onFirstNameChange;
    }

    public final void invoke(String text) {
        $onFirstNameChange.invoke(text);
    }

    @Override
    public Object invoke(Object text) {
        invoke((String) text);
        return Unit.INSTANCE;
    }
}
