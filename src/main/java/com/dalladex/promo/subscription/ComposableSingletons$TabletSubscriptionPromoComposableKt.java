package com.dalladex.promo.subscription;

import androidx.compose.foundation.layout.b;

import kotlin.jvm.functions.Function0;

import unnamed.Alignment;
import unnamed.BackgroundKt;
import unnamed.BoxKt;
import unnamed.BoxScopeInstance;
import unnamed.Color;
import unnamed.ComposableLambdaKt;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.ComposedModifierKt;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocalMap;
import unnamed.Function2;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.Unit;
import unnamed.Updater;

/* compiled from: TabletSubscriptionPromoComposable.kt */
public final class ComposableSingletons$TabletSubscriptionPromoComposableKt {

    /**
     * Holds the single preview lambda for the tablet promo; the TabletSubscriptionPromo preview
     * wraps it in a full-size box.
     */
    public static final ComposableSingletons$TabletSubscriptionPromoComposableKt INSTANCE = new ComposableSingletons$TabletSubscriptionPromoComposableKt();

    private static Function2 lambda$1140801896;

    static {
        lambda$1140801896 = ComposableLambdaKt.composableLambdaInstance(1140801896, false, (Function2) (given0, given1) -> previewContent((Composer) given0, (Integer) given1));
    }

    public static Unit previewContent(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1140801896, i, -1, "com.dalladex.promo.subscription.ComposableSingletons$TabletSubscriptionPromoComposableKt.lambda$1140801896.<anonymous> (TabletSubscriptionPromoComposable.kt:214)");
            }
            // Fills the whole size and paints a solid background color behind the promo so the
            // preview is not drawn on transparency.
            Modifier background = BackgroundKt.d(b.f(Modifier.Companion, 0.0F, 1, null), Color.Companion.c(), null, 2, null);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.e(), false);
            // The composite key hash is stored on the node below; it must be read before the node
            // is started so that it matches this position in the tree.
            int currentCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // A layout node can only be emitted under a UI applier; invalidApplier fails fast
            // instead of building a node in the wrong tree.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creates the box node on first composition and reuses the existing one on
            // recomposition; both branches must be followed by the same updater calls.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer boxNode = Updater.c(composer);
            Updater.g(boxNode, measurePolicy, companion.getSetMeasurePolicy());
            Updater.g(boxNode, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.g(boxNode, currentCompositeKeyHash, companion.getSetCompositeKeyHash());
            Updater.f(boxNode, companion.a());
            Updater.g(boxNode, materializeModifier, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Preview data: 3 months at 3.33€, with a regular price of 10.00€; flag 24 uses the
            // default no-op callbacks.
            TabletSubscriptionPromoComposableKt.TabletSubscriptionPromo(3, "3.33€", "10.00€", null, null, composer, 438, 24);
            // Closes the node opened by startReusableNode; the start and end calls must stay
            // paired or the slot table goes out of sync.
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
