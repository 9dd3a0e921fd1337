/*
 * Holds one composable lambda, built once in the static initializer, that renders the phone promo
 * with fixed sample values. The phone preview fetches it through the getter and passes it to the
 * app theme as content.
 */
package com.dalladex.promo.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/* compiled from: PhoneSubscriptionPromoComposable.kt */
public final class ComposableSingletons$PhoneSubscriptionPromoComposableKt {

    public static final ComposableSingletons$PhoneSubscriptionPromoComposableKt INSTANCE = new ComposableSingletons$PhoneSubscriptionPromoComposableKt();

    private static Function2 lambda$1968260064;

    static {
        // Created once when the class loads, under key 1968260064, and handed out unchanged, so
        // every preview reuses the same instance.
        lambda$1968260064 = ComposableLambdaKt.composableLambdaInstance(1968260064, false, (Function2) (given0, given1) -> previewContent((Composer) given0, (Integer) given1));
    }

    public static Unit previewContent(Composer composer, int i) {
        // The first argument is false only when i & 3 equals 2; in that case the composer may skip
        // the body and jump to the group end.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1968260064, i, -1, "com.dalladex.promo.subscription.ComposableSingletons$PhoneSubscriptionPromoComposableKt.lambda$1968260064.<anonymous> (PhoneSubscriptionPromoComposable.kt:156)");
            }
            // Passing 438 fills the change slots of the first three arguments, so the callee runs
            // none of its own comparisons for them. Passing 24 sets the default bits 8 and 16, so
            // both callbacks fall back to no-ops.
            PhoneSubscriptionPromoComposableKt.PhoneSubscriptionPromo(3, "3.33€", "55.55€", null, null, composer, 438, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1968260064$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1968260064;
    }
}
