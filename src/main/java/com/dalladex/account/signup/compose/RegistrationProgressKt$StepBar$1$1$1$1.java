package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Dimensions;
import unnamed.Function1;
import unnamed.Linking;
import unnamed.Unit;

/**
 * Places the first divider between step circles 1 and 2, with its top and bottom anchored to
 * circle 1.
 */
final class RegistrationProgressKt$StepBar$1$1$1$1 implements Function1 {
    final ConstrainedLayoutReference $firstStep;
    final ConstrainedLayoutReference $secondStep;

    public RegistrationProgressKt$StepBar$1$1$1$1(ConstrainedLayoutReference firstStep, ConstrainedLayoutReference secondStep) {
        this.$firstStep = firstStep;
        this.$secondStep = secondStep;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.e(), this.$firstStep.c(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$secondStep.d(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), this.$firstStep.e(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.a(), this.$firstStep.b(), 0.0f, 0.0f, 6, null);
        // Its width is decided by the constraints, filling the gap from the end of circle 1 to the
        // start of circle 2.
        constrainAs.g(Dimensions.a.a());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
