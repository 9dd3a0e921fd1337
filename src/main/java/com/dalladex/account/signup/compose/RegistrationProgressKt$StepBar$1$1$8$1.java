/*
 * Constraint callback placing the third step label in StepBar's layout. The label sits in the last
 * column, from the second vertical guideline to the parent's end, with its top on the horizontal
 * guideline.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$8$1 implements Function1 {
    final ConstraintLayoutBaseScope.VerticalAnchor $secondGuideline;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$8$1(ConstraintLayoutBaseScope.VerticalAnchor secondGuideline, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$secondGuideline = secondGuideline;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * With the guideline at 66%, a 480dp-wide bar gives a column from 316.8dp to 480dp. That is
     * 163.2dp wide, slightly wider than the first column's 158.4dp. The label is centred in its
     * column and grows downward only.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$secondGuideline, 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), constrainAs.getParent().getEnd(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
