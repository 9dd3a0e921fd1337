/*
 * Constraint callback for the divider between the second and third step icons in StepBar's layout.
 * It captures both icon references and, applied through constrainAs, spans the divider from the
 * second icon's end to the third icon's start. StepBar makes a fresh instance only when either
 * captured reference changes.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$2$1 implements Function1 {
    final ConstrainedLayoutReference $secondStep;
    final ConstrainedLayoutReference $thirdStep;

    public RegistrationProgressKt$StepBar$1$1$2$1(ConstrainedLayoutReference secondStep, ConstrainedLayoutReference thirdStep) {
        this.$secondStep = secondStep;
        this.$thirdStep = thirdStep;
    }

    /**
     * Top and bottom go to the second icon, so the 3dp divider sits centred on that icon's height.
     * Fill-to-constraints width makes it fill the gap instead of keeping a measured width, so a
     * wider bar gives a longer divider.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$secondStep.getEnd(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$thirdStep.getStart(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), this.$secondStep.getTop(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getBottom(), this.$secondStep.getBottom(), 0.0f, 0.0f, 6, null);
        constrainAs.setWidth(Dimension.Companion.getFillToConstraints());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
