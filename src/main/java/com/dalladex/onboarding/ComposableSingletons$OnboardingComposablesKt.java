/*
 * Holds six Compose lambdas, each rendering one onboarding slide by calling the matching
 * OnboardingSlidesKt function. Each lambda is built once, in a static field initializer, by
 * ComposableLambdaKt.composableLambdaInstance with a fixed integer key, and an instance getter
 * hands that stored lambda to callers. The six slide methods share one shape: ask the composer
 * whether to run, open a trace section under the same key if tracing is on, draw the slide, close
 * the section, or else skip to the end of the group. The only state is INSTANCE and the six
 * private static lambda fields, which nothing here reassigns.
 */
package com.dalladex.onboarding;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;


// Composable lambdas for the onboarding slides, created once and reused.
public final class ComposableSingletons$OnboardingComposablesKt {
    /**
     * Shared instance through which callers reach the getters; the lambdas live in static fields,
     * so any instance would return the same objects.
     */
    public static final ComposableSingletons$OnboardingComposablesKt INSTANCE = new ComposableSingletons$OnboardingComposablesKt();

    /**
     * Key -326907685 goes both to composableLambdaInstance and to slideOne's traceEventStart,
     * naming this lambda to the composer and in traces, so keep the two equal; the lambda captures
     * nothing and is passed false for the tracked flag.
     */
    private static Function2 _lambda$_326907685 = ComposableLambdaKt.composableLambdaInstance(-326907685, false,
            (Function2) (composer, changed) -> slideOne((Composer) composer, (Integer) changed));

    /**
     * Slide two's lambda; its key 96240594 also appears in slideTwo's trace call and must stay
     * equal to it.
     */
    private static Function2 lambda$96240594 = ComposableLambdaKt.composableLambdaInstance(96240594, false,
            (Function2) (composer, changed) -> slideTwo((Composer) composer, (Integer) changed));

    /**
     * Slide three's lambda; key 2043971027 is repeated in slideThree's trace call.
     */
    private static Function2 lambda$2043971027 = ComposableLambdaKt.composableLambdaInstance(2043971027, false,
            (Function2) (composer, changed) -> slideThree((Composer) composer, (Integer) changed));

    /**
     * Slide four's lambda; key -303265836 is repeated in slideFour's trace call.
     */
    private static Function2 _lambda$_303265836 = ComposableLambdaKt.composableLambdaInstance(-303265836, false,
            (Function2) (composer, changed) -> slideFour((Composer) composer, (Integer) changed));

    /**
     * Slide five's lambda; key 1644464597 is repeated in slideFive's trace call.
     */
    private static Function2 lambda$1644464597 = ComposableLambdaKt.composableLambdaInstance(1644464597, false,
            (Function2) (composer, changed) -> slideFive((Composer) composer, (Integer) changed));

    /**
     * Slide six's lambda; key -702772266 is repeated in slideSix's trace call.
     */
    private static Function2 _lambda$_702772266 = ComposableLambdaKt.composableLambdaInstance(-702772266, false,
            (Function2) (composer, changed) -> slideSix((Composer) composer, (Integer) changed));

    /**
     * Returns the stored lambda rather than building a new one, so every caller gets the same
     * object for slide one; the other five getters do the same for their slides.
     */
    public final Function2 getLambda$_326907685$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return _lambda$_326907685;
    }

    /**
     * Body of the first slide's lambda; the other five slide methods repeat this shape with their
     * own key and slide function.
     */
    public static Unit slideOne(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2 (for $changed = 2, 2 & 3 = 2), the first
        // argument is false and the composer may skip. For $changed = 0 or 3 it is true and the
        // body runs. Bit 0 is passed as the second argument.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Trace calls run only while a trace is active, so ordinary composition pays just for
            // the two checks.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-326907685, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$-326907685.<anonymous> (OnboardingComposables.kt:151)");
            }
            // Passes 0 as the changed flags, so the slide gets no information from this caller
            // about unchanged parameters.
            OnboardingSlidesKt.OnboardingSlideOne($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the composer still has to move past this group so its position
            // matches the previous composition.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$96240594$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$96240594;
    }

    public static Unit slideTwo(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(96240594, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$96240594.<anonymous> (OnboardingComposables.kt:157)");
            }
            OnboardingSlidesKt.OnboardingSlideTwo($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$2043971027$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$2043971027;
    }

    public static Unit slideThree(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2043971027, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$2043971027.<anonymous> (OnboardingComposables.kt:163)");
            }
            OnboardingSlidesKt.OnboardingSlideThree($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_303265836$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return _lambda$_303265836;
    }

    public static Unit slideFour(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-303265836, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$-303265836.<anonymous> (OnboardingComposables.kt:169)");
            }
            OnboardingSlidesKt.OnboardingSlideFour($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1644464597$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1644464597;
    }

    public static Unit slideFive(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1644464597, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$1644464597.<anonymous> (OnboardingComposables.kt:175)");
            }
            OnboardingSlidesKt.OnboardingSlideFive($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_702772266$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return _lambda$_702772266;
    }

    public static Unit slideSix(Composer $composer, int $changed) {
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-702772266, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingComposablesKt.lambda$-702772266.<anonymous> (OnboardingComposables.kt:181)");
            }
            OnboardingSlidesKt.OnboardingSlideSix($composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
