/*
 * Checkbox change listener that unboxes the Boolean the checkbox reports and forwards it to
 * onAcceptNewsLetterChange. A null or non-Boolean argument fails in the cast or unboxing before
 * the callback is reached.
 */
package com.dalladex.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1$1$1 implements Function1 {
    final Function1 $onAcceptNewsLetterChange;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1$1$1(Function1 onAcceptNewsLetterChange) {
        $onAcceptNewsLetterChange = onAcceptNewsLetterChange;
    }

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        $onAcceptNewsLetterChange.invoke(checked);
    }
}
