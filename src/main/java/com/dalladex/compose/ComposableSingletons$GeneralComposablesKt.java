/*
 * Holds two composable lambdas built once as static fields and handed out by the two getters, so
 * callers reuse the same instances. Each lambda first asks the composer whether it must execute.
 * If so, it emits a single Material 3 Text with a fixed string, wrapped in trace events when a
 * trace is active. Otherwise it skips to the end of its group. Both return Unit to fit the
 * Function2 signature.
 */
package com.dalladex.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$GeneralComposablesKt {
    public static final ComposableSingletons$GeneralComposablesKt INSTANCE = new ComposableSingletons$GeneralComposablesKt();
    /**
     * The first argument is the same key that the body passes to traceEventStart. The bridge casts
     * the boxed changed argument to Integer and unboxes it into the int parameter.
     */
    private static Function2 lambda$_1821855617 = ComposableLambdaKt.composableLambdaInstance(-1821855617, false, (Function2) (composer, changed) -> lambda$_1821855617$lambda$1((Composer) composer, (Integer) changed));
    private static Function2 lambda$_2057533792 = ComposableLambdaKt.composableLambdaInstance(-2057533792, false, (Function2) (composer, changed) -> lambda$_2057533792$lambda$0((Composer) composer, (Integer) changed));

    public static Unit lambda$_2057533792$lambda$0(Composer composer, int i) {
        // The first argument is (i & 3) != 2, so it is false only when the two low bits equal 2.
        // When shouldExecute returns false, skipToGroupEnd leaves the previously emitted content
        // in place.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Start and end tracing are both gated on the same check, so they stay paired within
            // the executed branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2057533792, i, -1, "com.dalladex.compose.ComposableSingletons$GeneralComposablesKt.lambda$-2057533792.<anonymous> (GeneralComposables.kt:436)");
            }
            // Besides the string and the composer, every argument here is null, zero or false.
            TextKt.Text__4IGK_g("DCHErrorDialog", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit lambda$_1821855617$lambda$1(Composer composer, int i) {
        // Same skip logic as the other lambda, keyed by its own number.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1821855617, i, -1, "com.dalladex.compose.ComposableSingletons$GeneralComposablesKt.lambda$-1821855617.<anonymous> (GeneralComposables.kt:437)");
            }
            // Differs from the other lambda only in the text it shows.
            TextKt.Text__4IGK_g("This is to explain what exactly went wrong, and how to mitigate it.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the shared static instance rather than building a new lambda on each call.
     */
    public final Function2 getLambda$_2057533792$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_2057533792;
    }

    /**
     * Also returns the stored instance, so every caller sees the same object.
     */
    public final Function2 getLambda$_1821855617$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_1821855617;
    }
}
