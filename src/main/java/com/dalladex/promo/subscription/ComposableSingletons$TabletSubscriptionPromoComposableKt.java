/*
 * Builds a composable preview lambda that shows the tablet promo, fed with sample prices, centered
 * in a box that fills the screen on a black background. The static initializer creates the lambda
 * once and the getter hands it out. When the lambda runs, the composer creates or reuses the box
 * node and writes its measure policy, composition locals, key hash and modifier. It then emits the
 * promo as the box's only child and closes the node. The preview for the tablet layout is expected
 * to pass this lambda to the theme.
 */
package com.dalladex.promo.subscription;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;


/* compiled from: TabletSubscriptionPromoComposable.kt */
public final class ComposableSingletons$TabletSubscriptionPromoComposableKt {

    public static final ComposableSingletons$TabletSubscriptionPromoComposableKt INSTANCE = new ComposableSingletons$TabletSubscriptionPromoComposableKt();

    private static Function2 lambda$1140801896;

    static {
        // Built once per class load and shared, so repeated previews see the same lambda instance.
        lambda$1140801896 = ComposableLambdaKt.composableLambdaInstance(1140801896, false, (Function2) (given0, given1) -> previewContent((Composer) given0, (Integer) given1));
    }

    public static Unit previewContent(Composer composer, int i) {
        // The first argument is false only when i & 3 equals 2; the composer may then skip the
        // body and go to skipToGroupEnd below.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1140801896, i, -1, "com.dalladex.promo.subscription.ComposableSingletons$TabletSubscriptionPromoComposableKt.lambda$1140801896.<anonymous> (TabletSubscriptionPromoComposable.kt:214)");
            }
            // The background modifier fills the available size and paints it black; Center
            // alignment places the promo in the middle of the box.
            Modifier background = BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null), Color.Companion.getBlack_0d7_KjU(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // A null applier means this composer cannot build UI nodes, and invalidApplier reports
            // that before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first insertion into the composition a fresh layout node is created; on
            // recomposition the existing node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // These four writes go to the node just created or reused. They must run after
            // createNode/useNode and before the child is emitted, or the child would be laid out
            // without its policy and modifier.
            Composer boxNode = Updater.constructor_impl(composer);
            Updater.set_impl(boxNode, measurePolicy, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(boxNode, currentCompositionLocalMap, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(boxNode, currentCompositeKeyHash, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(boxNode, materializeModifier, (Function2) companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Uses the same argument pattern as the phone preview: 438 settles the first three
            // arguments, and 24 selects the default no-op callbacks.
            TabletSubscriptionPromoComposableKt.TabletSubscriptionPromo(3, "3.33€", "10.00€", null, null, composer, 438, 24);
            // Closes the box node opened by startReusableNode. Each start needs this matching end,
            // or later nodes would attach to the wrong parent.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2 getLambda$1140801896$digitalconcerthall_v4_11_15_2023203_googleRelease() {
        return lambda$1140801896;
    }
}
