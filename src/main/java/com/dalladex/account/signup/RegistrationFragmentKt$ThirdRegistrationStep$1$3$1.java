package com.dalladex.account.signup;

import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Dp;
import unnamed.Function1;
import unnamed.HorizontalAnchorable;
import unnamed.Unit;

/**
 * The submit box is pinned 6dp above the parent bottom and starts below the form.
 */
final class RegistrationFragmentKt$ThirdRegistrationStep$1$3$1 implements Function1 {
    final ConstrainedLayoutReference $scrollableForm;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$3$1(ConstrainedLayoutReference scrollableForm) {
        $scrollableForm = scrollableForm;
    }

    public final void invoke(ConstrainScope constrainScope) {
        // The 6dp margin is a bottom gap from the parent edge.
        HorizontalAnchorable.a(constrainScope.getBottom(), constrainScope.getParent().getBottom(), Dp.i(6.0F), 0.0F, 4, null);
        HorizontalAnchorable.a(constrainScope.getTop(), $scrollableForm.getBottom(), 0.0F, 0.0F, 6, null);
    }

    @Override
    public Object invoke(Object constrainScope) {
        invoke((ConstrainScope) constrainScope);
        return Unit.INSTANCE;
    }
}
