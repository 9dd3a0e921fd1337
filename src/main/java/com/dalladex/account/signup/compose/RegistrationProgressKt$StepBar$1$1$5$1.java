package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * Centres circle 3 horizontally over its label and sits its bottom on the horizontal midline.
 */
final class RegistrationProgressKt$StepBar$1$1$5$1 implements Function1 {
    final ConstrainedLayoutReference $thirdDescription;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$5$1(ConstrainedLayoutReference thirdDescription, Guideline.Horizontal horizontalGuideline) {
        this.$thirdDescription = thirdDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.c(), this.$thirdDescription.c(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.e(), this.$thirdDescription.d(), 0.0f, 0.0f, 6, null);
        // This uses the same vertical rule as circles 1 and 2, so the dividers, which anchor to
        // those circles, line up with it.
        Anchoring.a(constrainAs.a(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), constrainAs.d().e(), 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
