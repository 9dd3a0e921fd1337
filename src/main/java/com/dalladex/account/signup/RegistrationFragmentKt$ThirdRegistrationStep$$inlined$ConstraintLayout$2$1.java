package com.dalladex.account.signup;

import java.util.List;
import java.util.Map;

import unnamed.Function1;
import unnamed.Lambda;
import unnamed.Placeable;
import unnamed.Unit;
import unnamed.nd5;

/**
 * Placement step: positions the children using placeables measured earlier in the same pass.
 */
public final class RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$2$1 extends Lambda implements Function1 {
    final nd5 $measurer;
    final List $measurables;
    final Map $placeableMap;

    public RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$2$1(nd5 measurer, List measurables, Map placeableMap) {
        $measurer = measurer;
        $measurables = measurables;
        $placeableMap = placeableMap;
        super(1);
    }

    public final void invoke(Placeable.PlacementScope placementScope) {
        // The map must come from the matching measure call, or children are placed with stale
        // sizes.
        $measurer.h(placementScope, $measurables, $placeableMap);
    }

    @Override
    public Object invoke(Object placementScope) {
        invoke((Placeable.PlacementScope) placementScope);
        return Unit.INSTANCE;
    }
}
