/*
 * Constraint callback placing the second step label in StepBar's layout. It captures both vertical
 * guidelines and the horizontal one, so StepBar rebuilds it when any of the three changes. It
 * places the label in the middle column, below the horizontal guideline.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$7$1 implements Function1 {
    final ConstraintLayoutBaseScope.VerticalAnchor $firstGuideline;
    final ConstraintLayoutBaseScope.VerticalAnchor $secondGuideline;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$7$1(ConstraintLayoutBaseScope.VerticalAnchor firstGuideline, ConstraintLayoutBaseScope.VerticalAnchor secondGuideline, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$firstGuideline = firstGuideline;
        this.$secondGuideline = secondGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * Start goes to the first guideline and end to the second. For a 480dp-wide bar with
     * guidelines at 33% and 66%, that is 158.4dp to 316.8dp, and the label is centred between
     * them. With no bottom link, the text can grow downward.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$firstGuideline, 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$secondGuideline, 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
