/*
 * Constraint block for the finish-button box. Its bottom is linked to the parent's bottom with a 6
 * dp margin and its top to the scrollable form's bottom, so the button sits below the form at the
 * foot of the layout.
 */
package com.dalladex.account.signup;

import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationFragmentKt$ThirdRegistrationStep$1$3$1 implements Function1 {
    final ConstrainedLayoutReference $scrollableForm;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$3$1(ConstrainedLayoutReference scrollableForm) {
        $scrollableForm = scrollableForm;
    }

    public final void invoke(ConstrainScope constrainScope) {
        // Mask 4 marks only the gone margin as default, so the explicit 6 dp margin is used.
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainScope.getBottom(), constrainScope.getParent().getBottom(), Dp.constructor_impl(6.0F), 0.0F, 4, null);
        // Mask 6 leaves both margins at their defaults for the link to the form.
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainScope.getTop(), $scrollableForm.getBottom(), 0.0F, 0.0F, 6, null);
    }

    @Override
    public Object invoke(Object constrainScope) {
        invoke((ConstrainScope) constrainScope);
        return Unit.INSTANCE;
    }
}
