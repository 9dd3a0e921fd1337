/*
 * Constraint callback placing the first step icon in StepBar's layout. It captures the first
 * label's reference and the horizontal guideline. Applied through constrainAs, it pins the icon's
 * start and end to the label's start and end, and its top and bottom to the parent's top and the
 * guideline.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$3$1 implements Function1 {
    final ConstrainedLayoutReference $firstDescription;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$3$1(ConstrainedLayoutReference firstDescription, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$firstDescription = firstDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * Both sides are tied to the label and no width is set, so the icon keeps its own 28dp size
     * and is centred over the label. Tied between the parent top and the 50% guideline, it is
     * centred in the upper half of the bar.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$firstDescription.getStart(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$firstDescription.getEnd(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), constrainAs.getParent().getTop(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getBottom(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
