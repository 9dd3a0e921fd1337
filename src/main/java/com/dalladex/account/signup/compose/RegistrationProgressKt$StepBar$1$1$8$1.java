package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * The third label runs from the 66% guideline to the parent end, with its top on the midline.
 */
final class RegistrationProgressKt$StepBar$1$1$8$1 implements Function1 {
    final Guideline.Vertical $secondGuideline;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$8$1(Guideline.Vertical secondGuideline, Guideline.Horizontal horizontalGuideline) {
        this.$secondGuideline = secondGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.e(), this.$secondGuideline, 0.0f, 0.0f, 6, null);
        // The end is tied to the parent, mirroring the start of the first label.
        Linking.b(constrainAs.c(), constrainAs.d().c(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
