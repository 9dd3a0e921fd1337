/*
 * Holds two fixed content lambdas for the new-season opening composables: a white
 * order-confirmation title text and a white 18 dp close icon. Both are built once, when the class
 * loads, with composableLambdaInstance, and their getters hand them out unchanged. The composer
 * may skip each body; otherwise the body emits its content between optional trace calls.
 */
package com.dalladex.promo.newseason;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;


public final class ComposableSingletons$NewSeasonOpeningComposablesKt {
    public static final ComposableSingletons$NewSeasonOpeningComposablesKt INSTANCE = new ComposableSingletons$NewSeasonOpeningComposablesKt();

    private static Function2 lambda$104945569 = ComposableLambdaKt.composableLambdaInstance(104945569, false, (Function2) (composer, changed) -> lambda__104945569$lambda$1((Composer) composer, (Integer) changed));

    /**
     * Key -268032959; the underscore in the field name stands in for the minus sign.
     */
    private static Function2 lambda$_268032959 = ComposableLambdaKt.composableLambdaInstance(-268032959, false, (Function2) (composer, changed) -> lambda__268032959$lambda$0((Composer) composer, (Integer) changed));

    /**
     * Returns the static field itself, so every call gives the same lambda object.
     */
    public final Function2 getLambda$104945569$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$104945569;
    }

    public final Function2 getLambda$_268032959$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_268032959;
    }

    /**
     * Skip test: changed = 2 gives (2 & 3) == 2 and lets the composer skip, while 0 or 1 forces
     * the title to be emitted.
     */
    public static final Unit lambda__268032959$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-268032959, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$NewSeasonOpeningComposablesKt.lambda$-268032959.<anonymous> (NewSeasonOpeningComposables.kt:92)");
        }
        // Title text from the order-confirmation string resource, in white.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_order_confirmation_title, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda__104945569$lambda$1(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(104945569, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$NewSeasonOpeningComposablesKt.lambda$104945569.<anonymous> (NewSeasonOpeningComposables.kt:100)");
        }
        // Close icon from the drawable resource at 18 dp square, tinted white, with no content
        // description.
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0F)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
