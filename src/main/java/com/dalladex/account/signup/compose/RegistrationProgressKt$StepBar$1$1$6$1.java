package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * The first label runs from the parent start to the 33% guideline, with its top on the midline.
 */
final class RegistrationProgressKt$StepBar$1$1$6$1 implements Function1 {
    final Guideline.Vertical $firstGuideline;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$6$1(Guideline.Vertical firstGuideline, Guideline.Horizontal horizontalGuideline) {
        this.$firstGuideline = firstGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        // The start is tied to the parent, unlike the middle label, which is boxed between two
        // guidelines.
        Linking.b(constrainAs.e(), constrainAs.d().d(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$firstGuideline, 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
