/*
 * Constraint callback placing the third step icon in StepBar's layout. Applied through
 * constrainAs, it centres the icon horizontally on the third label's start and end. It also
 * centres it vertically between the parent's top and the horizontal guideline, matching the other
 * two icons.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$5$1 implements Function1 {
    final ConstrainedLayoutReference $thirdDescription;
    final ConstraintLayoutBaseScope.HorizontalAnchor $horizontalGuideline;

    public RegistrationProgressKt$StepBar$1$1$5$1(ConstrainedLayoutReference thirdDescription, ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline) {
        this.$thirdDescription = thirdDescription;
        this.$horizontalGuideline = horizontalGuideline;
    }

    /**
     * End is linked before start here, unlike the other icon callbacks, but each link sets its own
     * anchor, so the order does not change the result. Keeping all three icons in the same
     * parent-top-to-guideline band lines them up in one row.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$thirdDescription.getEnd(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$thirdDescription.getStart(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getBottom(), this.$horizontalGuideline, 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), constrainAs.getParent().getTop(), 0.0f, 0.0f, 6, null);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
