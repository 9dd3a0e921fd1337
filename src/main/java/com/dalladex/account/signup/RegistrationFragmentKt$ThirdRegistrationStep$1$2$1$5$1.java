/*
 * Adapter that forwards each password text change to the onPasswordChange callback. The bridge
 * overload casts its argument to String, so any other type raises ClassCastException, and it
 * returns Unit.
 */
package com.dalladex.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$5$1 implements Function1 {
    final Function1 $onPasswordChange;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$5$1(Function1 onPasswordChange) {
        $onPasswordChange = onPasswordChange;
    }

    public final void invoke(String text) {
        $onPasswordChange.invoke(text);
    }

    @Override
    public Object invoke(Object text) {
        invoke((String) text);
        return Unit.INSTANCE;
    }
}
