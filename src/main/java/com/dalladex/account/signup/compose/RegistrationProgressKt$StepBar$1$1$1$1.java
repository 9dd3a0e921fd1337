/*
 * Constraint callback for the divider between the first and second step icons in StepBar's layout.
 * It captures both icon references, and when constrainAs applies it, it ties the divider's start
 * and end to the facing edges of the two icons and its top and bottom to the first icon. StepBar
 * remembers one instance and builds a new one only when either captured reference changes.
 */
package com.dalladex.account.signup.compose;

import androidx.constraintlayout.compose.ConstrainScope;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.Dimension;
import androidx.constraintlayout.compose.HorizontalAnchorable;
import androidx.constraintlayout.compose.VerticalAnchorable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class RegistrationProgressKt$StepBar$1$1$1$1 implements Function1 {
    final ConstrainedLayoutReference $firstStep;
    final ConstrainedLayoutReference $secondStep;

    public RegistrationProgressKt$StepBar$1$1$1$1(ConstrainedLayoutReference firstStep, ConstrainedLayoutReference secondStep) {
        this.$firstStep = firstStep;
        this.$secondStep = secondStep;
    }

    /**
     * Linking top and bottom to the first icon's own top and bottom centres the 3dp divider on the
     * middle of that 28dp circle. Fill-to-constraints width then stretches it over the whole gap
     * between the two icons.
     */
    public final void invoke(ConstrainScope constrainAs) {
        constrainAs.getClass();
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getStart(), this.$firstStep.getEnd(), 0.0f, 0.0f, 6, null);
        VerticalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getEnd(), this.$secondStep.getStart(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getTop(), this.$firstStep.getTop(), 0.0f, 0.0f, 6, null);
        HorizontalAnchorable.DefaultImpls.linkTo_VpY3zN4$default(constrainAs.getBottom(), this.$firstStep.getBottom(), 0.0f, 0.0f, 6, null);
        constrainAs.setWidth(Dimension.Companion.getFillToConstraints());
    }

    @Override
    public Object invoke(Object obj) {
        invoke((ConstrainScope) obj);
        return Unit.INSTANCE;
    }
}
