/*
 * Holds, as static singletons, the fixed content pieces used by the confirm-address composables: a
 * white title text, a white update-address button label and a white 18 dp close icon, each wrapped
 * more than once under different keys. Each static field builds its lambda once, when the class
 * loads, with composableLambdaInstance, a fixed key and tracked set to false. Its getter returns
 * that same object to every caller. A body first lets the composer skip it; otherwise it opens an
 * optional trace section, emits its Text or Icon and closes the trace.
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


public final class ComposableSingletons$ConfirmAddressComposablesKt {
    /**
     * Callers reach the lambdas through the getters on this single instance, since the fields
     * themselves are private.
     */
    public static final ComposableSingletons$ConfirmAddressComposablesKt INSTANCE = new ComposableSingletons$ConfirmAddressComposablesKt();

    /**
     * The key given to composableLambdaInstance is the number in the field's name and is reused as
     * the trace key in the body. The boxed Integer is unboxed when passed to the int parameter.
     */
    private static Function2 lambda$_1556308437 = ComposableLambdaKt.composableLambdaInstance(-1556308437, false, (Function2) (composer, changed) -> lambda__1556308437$lambda$5((Composer) composer, (Integer) changed));

    /**
     * Update-address label; the field keyed 377998731 wraps the same content.
     */
    private static Function2 lambda$_999953566 = ComposableLambdaKt.composableLambdaInstance(-999953566, false, (Function2) (composer, changed) -> lambda__999953566$lambda$6((Composer) composer, (Integer) changed));

    /**
     * Close-icon content, also held by the fields keyed 1564789598, 749150804 and -1556308437,
     * each under its own key.
     */
    private static Function2 lambda$1263952898 = ComposableLambdaKt.composableLambdaInstance(1263952898, false, (Function2) (composer, changed) -> lambda__1263952898$lambda$7((Composer) composer, (Integer) changed));

    private static Function2 lambda$1564789598 = ComposableLambdaKt.composableLambdaInstance(1564789598, false, (Function2) (composer, changed) -> lambda__1564789598$lambda$2((Composer) composer, (Integer) changed));

    private static Function2 lambda$1637021428 = ComposableLambdaKt.composableLambdaInstance(1637021428, false, (Function2) (composer, changed) -> lambda__1637021428$lambda$1((Composer) composer, (Integer) changed));

    private static Function2 lambda$377998731 = ComposableLambdaKt.composableLambdaInstance(377998731, false, (Function2) (composer, changed) -> lambda__377998731$lambda$8((Composer) composer, (Integer) changed));

    private static Function2 lambda$749150804 = ComposableLambdaKt.composableLambdaInstance(749150804, false, (Function2) (composer, changed) -> lambda__749150804$lambda$4((Composer) composer, (Integer) changed));

    private static Function2 lambda$778809342 = ComposableLambdaKt.composableLambdaInstance(778809342, false, (Function2) (composer, changed) -> lambda__778809342$lambda$0((Composer) composer, (Integer) changed));

    /**
     * Returns the static field itself, never a new lambda, so repeated calls give the identical
     * object.
     */
    public final Function2 getLambda$778809342$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$778809342;
    }

    public final Function2 getLambda$1564789598$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1564789598;
    }

    public final Function2 getLambda$1637021428$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1637021428;
    }

    public final Function2 getLambda$749150804$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$749150804;
    }

    public final Function2 getLambda$377998731$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$377998731;
    }

    public final Function2 getLambda$_1556308437$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_1556308437;
    }

    public final Function2 getLambda$_999953566$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$_999953566;
    }

    public final Function2 getLambda$1263952898$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1263952898;
    }

    /**
     * Skip test: with changed = 2, (2 & 3) != 2 is false, so the composer may skip the body. With
     * changed = 0 or 1 the test is true and the text is emitted.
     */
    public static final Unit lambda__778809342$lambda$0(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            // skipToGroupEnd moves the composer past this group, so the content emitted in the
            // previous composition stays as it was.
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The start and end calls each check isTraceInProgress, so the trace section, when open,
        // wraps only the emitted content.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(778809342, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$778809342.<anonymous> (ConfirmAddressComposables.kt:62)");
        }
        // White title text from the confirm-address title string resource; the other styling
        // arguments keep the values passed here.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_confirm_address_title, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static final Unit lambda__1564789598$lambda$2(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1564789598, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$1564789598.<anonymous> (ConfirmAddressComposables.kt:70)");
        }
        // Close icon from the drawable resource with no content description, sized to 18 dp square
        // and tinted white.
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0F)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same title content as lambda__778809342$lambda$0, under its own trace key 1637021428.
     */
    public static final Unit lambda__1637021428$lambda$1(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1637021428, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$1637021428.<anonymous> (ConfirmAddressComposables.kt:84)");
        }
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_confirm_address_title, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same close icon as the body of lambda__1564789598$lambda$2.
     */
    public static final Unit lambda__749150804$lambda$4(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(749150804, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$749150804.<anonymous> (ConfirmAddressComposables.kt:94)");
        }
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0F)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Another close icon. The leading underscore in the method and field names stands in for the
     * minus sign of key -1556308437.
     */
    public static final Unit lambda__1556308437$lambda$5(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1556308437, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$-1556308437.<anonymous> (ConfirmAddressComposables.kt:193)");
        }
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0F)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * White button label from the update-address string resource.
     */
    public static final Unit lambda__999953566$lambda$6(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-999953566, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$-999953566.<anonymous> (ConfirmAddressComposables.kt:203)");
        }
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_button_update_address, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Close icon again, under key 1263952898.
     */
    public static final Unit lambda__1263952898$lambda$7(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1263952898, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$1263952898.<anonymous> (ConfirmAddressComposables.kt:211)");
        }
        IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18.0F)), Color.Companion.getWhite_0d7_KjU(), composer, 3504, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same update-address label as lambda__999953566$lambda$6, under key 377998731.
     */
    public static final Unit lambda__377998731$lambda$8(Composer composer, int i) {
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(377998731, i, -1, "com.dalladex.promo.newseason.ComposableSingletons$ConfirmAddressComposablesKt.lambda$377998731.<anonymous> (ConfirmAddressComposables.kt:183)");
        }
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_button_update_address, composer, 0), null, Color.Companion.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
