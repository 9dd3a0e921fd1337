/*
 * Constraint callback placing the second step icon in StepBar's layout. It centres the icon
 * horizontally over the second label and vertically between the parent's top and the horizontal
 * guideline. StepBar keeps one instance and rebuilds it when the second label reference or the
 * guideline changes.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$4$1 implements Function1 {
    final ConstrainedLayoutReference $secondDescription;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$4$1(ConstrainedLayoutReference secondDescription, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$secondDescription = secondDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * The top and bottom links come in the reverse order from the first icon's callback. Each call
     * sets a different anchor, so the icon lands in the same relative place. Its width is not set,
     * so StepIcon's own size is kept.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$secondDescription.getStart(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$secondDescription.getEnd(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getBottom(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), constrainAs.getParent().getTop(), 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
