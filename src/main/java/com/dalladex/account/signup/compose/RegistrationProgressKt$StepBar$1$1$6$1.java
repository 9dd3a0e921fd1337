/*
 * Constraint callback placing the first step label in StepBar's layout. The label fills the first
 * column, from the parent's start to the first vertical guideline, and hangs from the horizontal
 * guideline.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$6$1 implements Function1 {
    final ConstraintLayoutBaseScope.VerticalAnchor $firstGuideline;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$6$1(ConstraintLayoutBaseScope.VerticalAnchor firstGuideline, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$firstGuideline = firstGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * Only the top is linked vertically, so the label starts at the 50% line and grows downward
     * with its text. With the first guideline at 33% of a 480dp-wide bar, the column spans 0 to
     * 158.4dp and the label is centred in it.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), constrainAs.getParent().getStart(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$firstGuideline, 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
