package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * Centres circle 1 horizontally over its label and sits its bottom on the horizontal midline.
 */
final class RegistrationProgressKt$StepBar$1$1$3$1 implements Function1 {
    final ConstrainedLayoutReference $firstDescription;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$3$1(ConstrainedLayoutReference firstDescription, Guideline.Horizontal horizontalGuideline) {
        this.$firstDescription = firstDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.e(), this.$firstDescription.d(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$firstDescription.c(), 0.0f, 0.0f, 6, null);
        // The top links to the parent's top while the bottom rests on the midline, so the circle
        // stays in the upper half.
        Anchoring.a(constrainAs.f(), constrainAs.d().e(), 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.a(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
