package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * The middle label is boxed between the 33% and 66% guidelines, with its top on the midline.
 */
final class RegistrationProgressKt$StepBar$1$1$7$1 implements Function1 {
    final Guideline.Vertical $firstGuideline;
    final Guideline.Vertical $secondGuideline;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$7$1(Guideline.Vertical firstGuideline, Guideline.Vertical secondGuideline, Guideline.Horizontal horizontalGuideline) {
        this.$firstGuideline = firstGuideline;
        this.$secondGuideline = secondGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        // If either guideline moves, the middle label shifts, and circle 2 moves with it because
        // it is centred over this label.
        Linking.b(constrainAs.e(), this.$firstGuideline, 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$secondGuideline, 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
