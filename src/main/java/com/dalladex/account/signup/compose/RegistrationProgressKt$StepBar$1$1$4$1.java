package com.dalladex.account.signup.compose;

import unnamed.Anchoring;
import unnamed.ConstrainScope;
import unnamed.ConstrainedLayoutReference;
import unnamed.Function1;
import unnamed.Guideline;
import unnamed.Linking;
import unnamed.Unit;

/**
 * Centres circle 2 horizontally over its label and sits its bottom on the horizontal midline.
 */
final class RegistrationProgressKt$StepBar$1$1$4$1 implements Function1 {
    final ConstrainedLayoutReference $secondDescription;
    final Guideline.Horizontal $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$4$1(ConstrainedLayoutReference secondDescription, Guideline.Horizontal horizontalGuideline) {
        this.$secondDescription = secondDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        Linking.b(constrainAs.e(), this.$secondDescription.d(), 0.0f, 0.0f, 6, null);
        Linking.b(constrainAs.c(), this.$secondDescription.c(), 0.0f, 0.0f, 6, null);
        // With the top tied to the parent, all three circles share the same vertical placement.
        Anchoring.a(constrainAs.a(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
        Anchoring.a(constrainAs.f(), constrainAs.d().e(), 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.a;
    }
}
