package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Dimensions;
import unnamed.Function1;
import unnamed.Linking;
import unnamed.Unit;

/**
 * Places the second divider between step circles 2 and 3, with its top and bottom anchored to
 * circle 2.
 */
final class RegistrationProgressKt$StepBar$1$1$2$1 implements Function1 {
    final ConstrainedLayoutReference $secondStep;
    final ConstrainedLayoutReference $thirdStep;

    public RegistrationProgressKt$StepBar$1$1$2$1(ConstrainedLayoutReference secondStep, ConstrainedLayoutReference thirdStep) {
        this.$secondStep = secondStep;
        this.$thirdStep = thirdStep;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.e(), this.$secondStep.c(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$thirdStep.d(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), this.$secondStep.e(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.a(), this.$secondStep.b(), 0.0f, 0.0f, 6, null);
        // As with the first divider, its width is decided by the constraints, filling the gap
        // between the two circles.
        constrainAs.g(Dimensions.a.a());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
