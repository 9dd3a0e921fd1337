/*
 * Constraint block for the scrollable form. It pins the form's top to the parent's top and its
 * bottom to the top of the finish-button reference, so the form takes the vertical space above the
 * button.
 */
package com.dalladex.account.signup;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$1$1 implements Function1 {
    final ConstrainedLayoutReference $finishRegistration;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$1$1(ConstrainedLayoutReference finishRegistration) {
        $finishRegistration = finishRegistration;
    }

    public final void invoke(ConstrainScope constrainScope) {
        // Mask 6 leaves the margin and the gone margin at their defaults, so neither link adds
        // explicit spacing.
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainScope.getTop(), constrainScope.getParent().getTop(), 0.0F, 0.0F, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainScope.getBottom(), $finishRegistration.getTop(), 0.0F, 0.0F, 6, null);
    }

    @Override
    public Object invoke(Object constrainScope) {
        invoke((ConstrainScope) constrainScope);
        return Unit.INSTANCE;
    }
}
