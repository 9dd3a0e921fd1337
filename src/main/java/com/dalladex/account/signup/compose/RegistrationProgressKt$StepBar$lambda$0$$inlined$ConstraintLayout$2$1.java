package com.dalladex.account.signup.compose;

import java.util.List;
import java.util.Map;

import unnamed.ConstraintLayoutMeasurer;
import unnamed.Function1;
import unnamed.Lambda;
import unnamed.Placeable;
import unnamed.Unit;

/**
 * Placement step: hands the measured placeables to the measurer, which positions each child.
 */
public final class RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1 extends Lambda implements Function1 {
    final ConstraintLayoutMeasurer $measurer;
    final List $measurables;
    final Map $placeableMap;

    public RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1(ConstraintLayoutMeasurer measurer, List measurables, Map placeableMap) {
        super(1);
        this.$measurer = measurer;
        this.$measurables = measurables;
        this.$placeableMap = placeableMap;
    }

    public final void invoke(Placeable.PlacementScope layout) {
        // placeableMap is the map filled during measure in the same pass, so placement has to
        // follow that measure.
        this.$measurer.h(layout, this.$measurables, this.$placeableMap);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Placeable.PlacementScope) obj);
        return Unit.a;
    }
}
