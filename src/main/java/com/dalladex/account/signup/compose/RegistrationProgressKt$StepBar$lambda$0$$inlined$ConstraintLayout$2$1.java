/*
 * Placement lambda for StepBar's constraint layout. The measure policy creates one per measure
 * pass, holding that pass's measurer, measurables and placeable map. MeasureScope.layout runs it
 * when the children are placed.
 */
package com.dalladex.account.signup.compose;

import java.util.List;
import java.util.Map;

import androidx.compose.ui.layout.Placeable;
import androidx.constraintlayout.compose.Measurer2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1 extends Lambda implements Function1 {
    final Measurer2 $measurer;
    final List $measurables;
    final Map $placeableMap;

    public RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1(Measurer2 measurer, List measurables, Map placeableMap) {
        super(1);
        this.$measurer = measurer;
        this.$measurables = measurables;
        this.$placeableMap = placeableMap;
    }

    /**
     * Uses the map as performMeasure_DjhGOtQ filled it in the same pass; nothing is measured or
     * refilled here.
     */
    public final void invoke(Placeable.PlacementScope layout) {
        this.$measurer.performLayout(layout, this.$measurables, this.$placeableMap);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Placeable.PlacementScope) obj);
        return Unit.INSTANCE;
    }
}
