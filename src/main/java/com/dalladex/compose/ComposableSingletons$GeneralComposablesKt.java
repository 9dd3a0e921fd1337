package com.dalladex.compose;

import unnamed.f71;
import unnamed.l71;
import unnamed.q31;
import unnamed.sda;
import unnamed.so3;
import unnamed.tu9;

/**
 * Holds cached composable lambdas for the error dialog preview text, so they are not recreated on
 * every recomposition.
 */
public final class ComposableSingletons$GeneralComposablesKt {
    public static final ComposableSingletons$GeneralComposablesKt INSTANCE = new ComposableSingletons$GeneralComposablesKt();
    /**
     * The first argument is the lambda's key, and it matches the number in the lambda name.
     */
    private static so3 lambda$_1821855617 = q31.b(-1821855617, false, (so3) (composer, changed) -> lambda$_1821855617$lambda$1((f71) composer, (Integer) changed));
    private static so3 lambda$_2057533792 = q31.b(-2057533792, false, (so3) (composer, changed) -> lambda$_2057533792$lambda$0((f71) composer, (Integer) changed));

    public static sda lambda$_2057533792$lambda$0(f71 composer, int i) {
        // The low two bits of i are change flags. When they equal 2, nothing changed and the body
        // is skipped.
        if (composer.o((i & 3) != 2, i & 1)) {
            if (l71.j()) {
                // Trace markers are only emitted while tracing is on, and each is closed again by
                // l71.l.
                l71.m(-2057533792, i, -1, "com.dalladex.compose.ComposableSingletons$GeneralComposablesKt.lambda$-2057533792.<anonymous> (GeneralComposables.kt:436)");
            }
            // The final integer arguments are flag masks passed through unchanged.
            tu9.h("DCHErrorDialog", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (l71.j()) {
                l71.l();
            }
        } else {
            // This branch is taken when the composable skips recomposition.
            composer.M();
        }
        return sda.a;
    }

    public static sda lambda$_1821855617$lambda$1(f71 composer, int i) {
        // Same skip check as the other lambda: the body runs unless the low bits equal 2.
        if (composer.o((i & 3) != 2, i & 1)) {
            if (l71.j()) {
                l71.m(-1821855617, i, -1, "com.dalladex.compose.ComposableSingletons$GeneralComposablesKt.lambda$-1821855617.<anonymous> (GeneralComposables.kt:437)");
            }
            tu9.h("This is to explain what exactly went wrong, and how to mitigate it.", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 262142);
            if (l71.j()) {
                l71.l();
            }
        } else {
            composer.M();
        }
        return sda.a;
    }

    public final so3 getLambda$_2057533792$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_2057533792;
    }

    public final so3 getLambda$_1821855617$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_1821855617;
    }
}
