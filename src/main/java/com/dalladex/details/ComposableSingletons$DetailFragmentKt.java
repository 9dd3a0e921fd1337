/*
 * Keeps one composable lambda, built once under the fixed key 2134686382 and handed out by the
 * getter, whose body draws nothing: when the composer decides it should run, it only opens and
 * closes a trace section if tracing is active, and otherwise it skips to the end of its group.
 */
package com.dalladex.details;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ComposableSingletons$DetailFragmentKt {
    public static final ComposableSingletons$DetailFragmentKt INSTANCE = new ComposableSingletons$DetailFragmentKt();

    private static Function2 lambda = ComposableLambdaKt.b(2134686382, false,
            (Function2) (composer, changed) -> lambda$2134686382$lambda$0((Composer) composer, (Integer) changed));

    public static Unit lambda$2134686382$lambda$0(Composer composer, int i) {
        // The changed flags go to shouldExecute, which decides between running the body and
        // skipping the whole group.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2134686382, i, -1, "com.dalladex.details.ComposableSingletons$DetailFragmentKt.lambda$2134686382.<anonymous> (DetailFragment.kt:485)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$2134686382$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda;
    }
}
