/*
 * Holds two Compose lambdas for the onboarding foreground, each created once in a static field
 * with a fixed key and handed out by an instance getter. One takes a scope plus composer and
 * always draws a full-size black box. The other draws the close icon with a label from string
 * resources, and it skips when the composer allows.
 */
package com.dalladex.onboarding;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.graphics.painter.a;

import com.dalladex.R;

import unnamed.ComposableScope;

public final class ComposableSingletons$OnboardingForegroundKt {
    public static final ComposableSingletons$OnboardingForegroundKt INSTANCE = new ComposableSingletons$OnboardingForegroundKt();

    private static Function3 lambda$11835811 = ComposableLambdaKt.composableLambdaInstance(11835811, false,
            (Function3) (scope, composer, changed) -> fullScreenBackground((ComposableScope) scope, (Composer) composer, (Integer) changed));

    private static Function2 _lambda$_48234035 = ComposableLambdaKt.composableLambdaInstance(-48234035, false,
            (Function2) (composer, changed) -> closeIcon((Composer) composer, (Integer) changed));

    public final Function3 getLambda$11835811$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$11835811;
    }

    public static Unit fullScreenBackground(ComposableScope scope, Composer $composer, int $changed) {
        // getClass() throws NullPointerException when scope is null, so a null scope fails here;
        // the scope is used for nothing else.
        scope.getClass();
        // Unlike closeIcon, this body has no shouldExecute check and always runs when invoked.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(11835811, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingForegroundKt.lambda$11835811.<anonymous> (OnboardingForeground.kt:107)");
        }
        // Builds the modifier from the inside out, filling the maximum size and then painting a
        // black background, and hands it to BoxKt.draw.
        BoxKt.draw(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), Color.Companion.getBlack_0d7_KjU(), null, 2, null), $composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$_48234035$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return _lambda$_48234035;
    }

    public static Unit closeIcon(Composer $composer, int $changed) {
        // Runs unless the low two bits of $changed equal 2 and the composer can skip, the same
        // rule the onboarding slide lambdas use.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-48234035, $changed, -1, "com.dalladex.onboarding.ComposableSingletons$OnboardingForegroundKt.lambda$-48234035.<anonymous> (OnboardingForeground.kt:313)");
            }
            // The close drawable and its label are both resolved through the composer during
            // composition. The label goes in as the second argument and white as the color
            // argument.
            IconKt.draw(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, $composer, 0), StringResources_androidKt.stringResource(R.string.DCH_button_close, $composer, 0), null, Color.Companion.getWhite_0d7_KjU(), $composer, a.g | 0xc00, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
