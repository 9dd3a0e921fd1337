/*
 * Placement step returned from the ConstraintLayout measure pass. It hands the placement scope,
 * the measured children and the placeable map filled during measuring to the measurer, which
 * places each child. It must run after performMeasure has filled that same map, because the map is
 * created empty on each measure call.
 */
package com.dalladex.account.signup;

import java.util.List;
import java.util.Map;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$2$1 extends Lambda implements Function1 {
    final Measurer2 $measurer;
    final List $measurables;
    final Map $placeableMap;

    public RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$2$1(Measurer2 measurer, List measurables, Map placeableMap) {
        super(1);
        $measurer = measurer;
        $measurables = measurables;
        $placeableMap = placeableMap;
    }

    public final void invoke(Placeable.PlacementScope placementScope) {
        $measurer.performLayout(placementScope, $measurables, $placeableMap);
    }

    @Override
    public Object invoke(Object placementScope) {
        invoke((Placeable.PlacementScope) placementScope);
        return Unit.INSTANCE;
    }
}
