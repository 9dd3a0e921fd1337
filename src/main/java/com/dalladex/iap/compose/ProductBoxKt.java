/*
 * Draws one selectable subscription product card with Jetpack Compose, plus a preview that stacks
 * labelled sample cards. ProductBox picks a border and toggle color from the offer flavor and the
 * selection. It picks a row height from the screen breakpoint. It then layers a full-size border
 * box under a column that holds an optional badge and a row with a radio toggle and the price and
 * description texts. UI nodes are emitted by hand through the Composer: each startNode is closed
 * by an endNode in reverse order, and each conditional branch sits in its own replaceable group.
 * Change flags, packed per argument, let the runtime skip the body when nothing changed, and the
 * restart scope re-runs it with the same arguments.
 */
package com.dalladex.iap.compose;

import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.FontSizes;
import com.dalladex.iap.OfferFlavor;
import com.dalladex.iap.ProductUiData;
import com.dalladex.iap.SubscriptionOfferFlavor;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.selection.SelectableKt;
import androidx.compose.material3.RadioButtonKt;
import androidx.compose.material3.RadioButtonDefaults;

/**
 * Stateless holder of the two top-level composable functions as static methods.
 */
public final class ProductBoxKt {
    /**
     * Emits one product card. selected drives the colors and the radio state. onSelect runs when
     * the card is clicked. allOffers hides the intro and season badges. composer and changed come
     * from the calling composition.
     */
    public static final void ProductBox(ProductUiData productUiData, boolean allOffers, boolean selected, Function0 onSelect, Composer composer, int changed) {
        // Change flags of the arguments, used to decide whether this call can be skipped
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(168202241);
        // Each argument owns a slot in the flags: productUiData uses mask 6, allOffers 48,
        // selected 384 and onSelect 3072. A slot is only compared here when the caller left it at
        // 0. A change writes the slot's upper bit (4, 32, 256, 2048), and an equal value writes
        // its lower bit (2, 16, 128, 1024).
        if ((changed & 6) == 0) {
            dirty |= startRestartGroup.changed(productUiData) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.changed(allOffers) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.changed(selected) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            // The lambda is checked with changedInstance, so a fresh lambda object on every
            // composition counts as a change; the preview keeps its handlers stable with remember
            // for that reason.
            dirty |= startRestartGroup.changedInstance(onSelect) ? 2048 : 1024;
        }
        // 1171 masks the lower bit of every slot plus bit 0. The body may be skipped only when the
        // result is exactly 1170, meaning all four slots read "equal" and bit 0 is clear. For
        // example, selected going from true to false sets 256 instead of 128, giving 1042, so the
        // body runs.
        if (startRestartGroup.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(168202241, dirty, -1, "com.dalladex.iap.compose.ProductBox (ProductBox.kt:46)");
            }
            // isActive feeds four choices below: the color, the badge, whether the radio toggle
            // appears, and the selectable modifier flag.
            boolean isActive = productUiData.getOfferFlavor() == OfferFlavor.CURRENTLY_ACTIVE;
            // Active wins over selection. An active card is stingray whether selected or not, an
            // inactive selected card is golden, and an inactive unselected card is gray. The same
            // value colors the border and the radio button.
            long stingray_0d7_KjU = isActive ? DchColor.INSTANCE.getStingray_0d7_KjU() : selected ? DchColor.INSTANCE.getGolden_0d7_KjU() : DchColor.INSTANCE.getGray_0d7_KjU();
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            // Reads the current screen breakpoint; the 6 passed along is the flag value for this
            // call's arguments.
            BreakPoint point = breakpoints.get(startRestartGroup, 6);
            float minHeight;
            // Maps the breakpoint to the content row height: 66 dp on X_SMALL, 70 dp on SMALL to
            // LARGE, 84 dp on X_LARGE.
            switch (point) {
                case X_SMALL:
                    minHeight = Dp.constructor_impl(66.0f);
                    break;
                case SMALL:
                case MEDIUM:
                case LARGE:
                    minHeight = Dp.constructor_impl(70.0f);
                    break;
                case X_LARGE:
                    minHeight = Dp.constructor_impl(84.0f);
                    break;
                // A breakpoint outside the listed cases fails the composition instead of falling
                // back to a height.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Modifier.Companion companion = Modifier.Companion;
            // Makes the whole full-width card the click target that calls onSelect, so the radio
            // button itself needs no click handler.
            Modifier selectable = SizeKt.fillMaxWidth$default(SelectableKt.selectable_XHw0xAI$default(companion, !isActive, false, null, onSelect, 6, null), 0.0f, 1, null);
            IntrinsicSize min = IntrinsicSize.Min;
            // Sizing the box to the minimum intrinsic height of its children gives the border
            // layer, which fills the box, a finite height to match. The 4 dp clip uses the same
            // radius as the border.
            Modifier clip = ClipKt.clip(IntrinsicKt.height(selectable, min), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0f)));
            Alignment.Companion alignment = Alignment.Companion;
            // Box children are stacked at the top start, so the border layer and the content
            // column overlap instead of following one another.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            // Each node below follows the same sequence: gather the key hash, the composition
            // locals and the materialized modifier, start the node, then push the measure policy,
            // locals, key hash and modifier into it.
            int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startRestartGroup, clip);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // Emitting nodes requires an applier; without one the call fails here before any node
            // is started.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            // On first composition a new layout node is created from the constructor; on
            // recomposition the existing node at this position is reused and only updated.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            // The four set calls apply their value to the node only when it differs from the value
            // remembered at this slot, so reused nodes are not reset needlessly.
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, boxMeasurePolicy, (Function2) companion2.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) companion2.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) companion2.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) companion2.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Border layer filling the box
            BoxKt.Box(IntrinsicKt.height(IntrinsicKt.width(SizeKt.fillMaxSize$default(BorderKt.border_xT4_qwU(companion, Dp.constructor_impl(1.0f), stingray_0d7_KjU, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0f))), 0.0f, 1, null), min), min), startRestartGroup, 0);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The column is the second child of the box and is drawn over the border layer. Its
            // modifier is empty, so its content decides the box's intrinsic height.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), startRestartGroup, 0);
            int compositeKeyHash2 = (ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap compositionContext2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            Function0 constructor2 = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater2 = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater2, columnMeasurePolicy, (Function2) companion2.getSetMeasurePolicy());
            Updater.set_impl(updater2, compositionContext2, (Function2) companion2.getSetResolvedCompositionLocals());
            Updater.set_impl(updater2, compositeKeyHash2, (Function2) companion2.getSetCompositeKeyHash());
            Updater.set_impl(updater2, materialized2, (Function2) companion2.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // Only one badge can show, tested in this order: intro offer, season offer, then
            // active subscription. Flavors are exclusive, so an active product never reaches the
            // first two tests. With allOffers true, intro and season cards show no badge; the
            // preview's "all boxes are offers" pair shows this.
            if (productUiData.getOfferFlavor() == OfferFlavor.INTRO_OFFER && !allOffers) {
                // Each branch opens a replaceable group with its own key, so switching flavor
                // replaces the badge slot instead of matching it against a different branch's
                // contents.
                startRestartGroup.startReplaceableGroup(425839760);
                String stringResource = StringResources_androidKt.stringResource(R.string.DCH_iap_intro_offer_badge, startRestartGroup, 0);
                // Golden full-width strip with 4 dp vertical padding and centered text, 16 sp on
                // X_LARGE and 14 sp elsewhere.
                TextKt.Text__4IGK_g(stringResource, PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), DchColor.INSTANCE.getGolden_0d7_KjU(), null, 2, null), 0.0f, Dp.constructor_impl(4.0f), 1, null), 0L, breakpoints.isXLarge(startRestartGroup, 6) ? TextUnitKt.getSp(16) : TextUnitKt.getSp(14), null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, startRestartGroup, 48, 0, 130548);
                startRestartGroup.endReplaceableGroup();
            } else if (productUiData.getOfferFlavor() == OfferFlavor.SEASON_OFFER && !allOffers) {
                startRestartGroup.startReplaceableGroup(426355073);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.DCH_offer_earlybird_iap_productbox_badge, startRestartGroup, 0);
                TextKt.Text__4IGK_g(stringResource2, PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), DchColor.INSTANCE.getGolden_0d7_KjU(), null, 2, null), 0.0f, Dp.constructor_impl(4.0f), 1, null), 0L, breakpoints.isXLarge(startRestartGroup, 6) ? TextUnitKt.getSp(16) : TextUnitKt.getSp(14), null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, startRestartGroup, 48, 0, 130548);
                startRestartGroup.endReplaceableGroup();
            } else if (isActive) {
                startRestartGroup.startReplaceableGroup(426847229);
                String stringResource3 = StringResources_androidKt.stringResource(R.string.DCH_iap_active_subscription_badge, startRestartGroup, 0);
                TextKt.Text__4IGK_g(stringResource3, PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxWidth$default(companion, 0.0f, 1, null), DchColor.INSTANCE.getStingray_0d7_KjU(), null, 2, null), 0.0f, Dp.constructor_impl(4.0f), 1, null), Color.Companion.getWhite_0d7_KjU(), breakpoints.isXLarge(startRestartGroup, 6) ? TextUnitKt.getSp(16) : TextUnitKt.getSp(14), null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, startRestartGroup, 432, 0, 130544);
                startRestartGroup.endReplaceableGroup();
            } else {
                // The no-badge case still opens and closes an empty group, so the group structure
                // stays consistent across branches.
                startRestartGroup.startReplaceableGroup(427299333);
                startRestartGroup.endReplaceableGroup();
            }
            // The row's height is fixed to the breakpoint value from above, with 12 dp padding on
            // the left and right.
            Modifier rowModifier = SizeKt.height_3ABfNKs(PaddingKt.padding_VpY3zN4$default(companion, Dp.constructor_impl(12.0f), 0.0f, 2, null), minHeight);
            // Row children sit 12 dp apart and are centered vertically within that fixed height.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(12.0f)), alignment.getCenterVertically(), startRestartGroup, 54);
            int compositeKeyHash3 = (ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap compositionContext3 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0 constructor3 = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor3);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater3 = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater3, rowMeasurePolicy, (Function2) companion2.getSetMeasurePolicy());
            Updater.set_impl(updater3, compositionContext3, (Function2) companion2.getSetResolvedCompositionLocals());
            Updater.set_impl(updater3, compositeKeyHash3, (Function2) companion2.getSetCompositeKeyHash());
            Updater.set_impl(updater3, materialized3, (Function2) companion2.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // The currently active subscription cannot be selected, so it shows no toggle
            if (!isActive) {
                startRestartGroup.startReplaceableGroup(-102089782);
                // The radio button has no click handler of its own; clicks reach onSelect through
                // the card's selectable modifier. Since isActive is false here, the selected color
                // resolves to golden or gray, and the unselected color is gray. The flags shift
                // selected's slot (128 or 256) down by 6 into the radio's first slot (2 or 4).
                RadioButtonKt.RadioButton(selected, null, null, false, RadioButtonDefaults.INSTANCE.colors_ro_MJ88(stingray_0d7_KjU, DchColor.INSTANCE.getGray_0d7_KjU(), 0L, 0L, startRestartGroup, (RadioButtonDefaults.$stable << 12) | 48, 12), null, startRestartGroup, ((dirty >> 6) & 14) | 48, 44);
                startRestartGroup.endReplaceableGroup();
            } else {
                startRestartGroup.startReplaceableGroup(-101821663);
                startRestartGroup.endReplaceableGroup();
            }
            // The text column stacks the price and the optional description with 4 dp between
            // them.
            MeasurePolicy textColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(4.0f)), alignment.getStart(), startRestartGroup, 6);
            int compositeKeyHash4 = (ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap compositionContext4 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized4 = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            Function0 constructor4 = companion2.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor4);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater4 = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater4, textColumnMeasurePolicy, (Function2) companion2.getSetMeasurePolicy());
            Updater.set_impl(updater4, compositionContext4, (Function2) companion2.getSetResolvedCompositionLocals());
            Updater.set_impl(updater4, compositeKeyHash4, (Function2) companion2.getSetCompositeKeyHash());
            Updater.set_impl(updater4, materialized4, (Function2) companion2.getSetModifier());
            // Intro and season offers show the price in golden; every other flavor, including the
            // active one, shows it in white. allOffers does not affect this color.
            if (productUiData.getOfferFlavor() != OfferFlavor.INTRO_OFFER && productUiData.getOfferFlavor() != OfferFlavor.SEASON_OFFER) {
                startRestartGroup.startReplaceableGroup(1172563888);
                String priceText = productUiData.getPriceText();
                FontSizes fontSizes = FontSizes.INSTANCE;
                long paragraph_5XXgJZs = fontSizes.paragraph_5XXgJZs(startRestartGroup, 6);
                FontWeight fontWeight = FontWeight.Companion.getNormal();
                TextKt.Text__4IGK_g(priceText, null, Color.Companion.getWhite_0d7_KjU(), paragraph_5XXgJZs, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 196992, 0, 131026);
                String description = productUiData.getDescription();
                // A null description emits an empty group, so the card shows only the price line.
                if (description == null) {
                    startRestartGroup.startReplaceableGroup(1172744834);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    startRestartGroup.startReplaceableGroup(1172744835);
                    // The description is drawn in the 75 percent white color at the same paragraph
                    // size as the price, with no weight override.
                    TextKt.Text__4IGK_g(description, null, DchColor.INSTANCE.getWhite75_0d7_KjU(), fontSizes.paragraph_5XXgJZs(startRestartGroup, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 384, 0, 131058);
                    Unit unit = Unit.INSTANCE;
                    startRestartGroup.endReplaceableGroup();
                }
                startRestartGroup.endReplaceableGroup();
            } else {
                // The offer branch repeats the regular layout and differs only in the golden price
                // color and its group keys.
                startRestartGroup.startReplaceableGroup(1172222361);
                String priceText2 = productUiData.getPriceText();
                FontSizes fontSizes2 = FontSizes.INSTANCE;
                long paragraph_5XXgJZs2 = fontSizes2.paragraph_5XXgJZs(startRestartGroup, 6);
                FontWeight fontWeight2 = FontWeight.Companion.getNormal();
                TextKt.Text__4IGK_g(priceText2, null, DchColor.INSTANCE.getGolden_0d7_KjU(), paragraph_5XXgJZs2, null, fontWeight2, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 196992, 0, 131026);
                String description2 = productUiData.getDescription();
                if (description2 == null) {
                    startRestartGroup.startReplaceableGroup(1172402346);
                    startRestartGroup.endReplaceableGroup();
                } else {
                    startRestartGroup.startReplaceableGroup(1172402347);
                    TextKt.Text__4IGK_g(description2, null, DchColor.INSTANCE.getWhite75_0d7_KjU(), fontSizes2.paragraph_5XXgJZs(startRestartGroup, 6), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 384, 0, 131058);
                    Unit unit2 = Unit.INSTANCE;
                    startRestartGroup.endReplaceableGroup();
                }
                startRestartGroup.endReplaceableGroup();
            }
            // The four endNode calls close, in order, the text column, the row, the outer column
            // and the box. Removing or adding a node above without matching this count would
            // corrupt the node tree.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            // Closes the trace section opened at the start of the body, only when tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When every argument is unchanged, the previous output is kept and the composer jumps
            // over this group's contents.
            startRestartGroup.skipToGroupEnd();
        }
        // A scope is returned only when this group can be recomposed on its own. Otherwise nothing
        // is registered and changes are handled by the caller's recomposition.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Recompose with the same arguments when the scope is invalidated
            endRestartGroup.updateScope((composer1, flags) -> {
                // Or-ing bit 0 into the flags makes the re-run take the execute path at the
                // shouldExecute check rather than skip.
                ProductBox(productUiData, allOffers, selected, onSelect, (Composer) composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out sample cards in a column, with a white label before each group: plain products with
     * and without a description, a lone intro offer next to a season offer, intro offers with
     * allOffers set, and the active subscription.
     */
    private static final void ProductBoxesPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1380192356);
        // The preview has no arguments, so it can only be skipped when its flags are 0 and bit 0
        // is clear.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1380192356, changed, -1, "com.dalladex.iap.compose.ProductBoxesPreview (ProductBox.kt:148)");
            }
            // Sample data covers each flavor. productUiData4 has a null description, to show the
            // single-line card.
            ProductUiData productUiData = new ProductUiData("$44.44/month", "Most flexible", OfferFlavor.NONE, SubscriptionOfferFlavor.NONE, "", null);
            ProductUiData productUiData2 = new ProductUiData("First 3 months only $3.50", "Afterwards $44.44/month", OfferFlavor.INTRO_OFFER, SubscriptionOfferFlavor.INTRO_OFFER, "", null);
            ProductUiData productUiData3 = new ProductUiData("First 3 months only $3.50", "Afterwards $44.44/month", OfferFlavor.CURRENTLY_ACTIVE, SubscriptionOfferFlavor.NONE, "", null);
            ProductUiData productUiData4 = new ProductUiData("123,45$/month", null, OfferFlavor.NONE, SubscriptionOfferFlavor.NONE, "", null);
            ProductUiData productUiData5 = new ProductUiData("First year only $3.50", "Afterwards $44.44/year", OfferFlavor.SEASON_OFFER, SubscriptionOfferFlavor.SEASONAL, "", null);
            // Cards and labels are spaced 12 dp apart inside a column padded 12 dp on the left and
            // right.
            Arrangement.Vertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0f));
            Modifier padding = PaddingKt.padding_VpY3zN4$default(Modifier.Companion, Dp.constructor_impl(12.0f), 0.0f, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), startRestartGroup, 6);
            int compositeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0));
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startRestartGroup, padding);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, columnMeasurePolicy, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) companion.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            Color.Companion companion2 = Color.Companion;
            // Labels use the default text size in white; 390 fills the flag slots for the text,
            // the absent modifier and the color.
            TextKt.Text__4IGK_g("No campaign", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            // Previews use remembered no-op selection handlers
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion3 = Composer.Companion;
            // On first composition the slot holds the Empty marker, so a no-op lambda is stored.
            // Later recompositions read back the same instance, which keeps ProductBox's onSelect
            // check from reporting a change.
            if (rememberedValue == companion3.getEmpty()) {
                rememberedValue = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // 3504 fills the slots of allOffers (48), selected (384) and onSelect (3072), so
            // ProductBox compares only productUiData. An equal product sets 2, giving 1170 after
            // the 1171 mask, and the card is skipped; a changed one sets 4, giving 1172, and it
            // runs.
            ProductBox(productUiData, false, true, (Function0) rememberedValue, startRestartGroup, 3504);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == companion3.getEmpty()) {
                rememberedValue2 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // The same plain product unselected, shown next to the selected one above to compare
            // the golden and gray borders.
            ProductBox(productUiData, false, false, (Function0) rememberedValue2, startRestartGroup, 3504);
            // An empty label adds one more 12 dp-spaced row, separating the sections.
            TextKt.Text__4IGK_g("", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            TextKt.Text__4IGK_g("No campaign, no description", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            Object rememberedValue3 = startRestartGroup.rememberedValue();
            if (rememberedValue3 == companion3.getEmpty()) {
                rememberedValue3 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue3);
            }
            // A product without a description, selected, so only the price line appears in the
            // text column.
            ProductBox(productUiData4, false, true, (Function0) rememberedValue3, startRestartGroup, 3504);
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == companion3.getEmpty()) {
                rememberedValue4 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            ProductBox(productUiData4, false, false, (Function0) rememberedValue4, startRestartGroup, 3504);
            TextKt.Text__4IGK_g("", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            // The intro offer cards that follow show the intro badge and a golden price because
            // allOffers is false.
            TextKt.Text__4IGK_g("With campaign, only one box is an offer", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            if (rememberedValue5 == companion3.getEmpty()) {
                rememberedValue5 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            // Selected and unselected intro offers, then a season offer, which shows the season
            // badge instead.
            ProductBox(productUiData2, false, true, (Function0) rememberedValue5, startRestartGroup, 3504);
            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (rememberedValue6 == companion3.getEmpty()) {
                rememberedValue6 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            ProductBox(productUiData2, false, false, (Function0) rememberedValue6, startRestartGroup, 3504);
            Object rememberedValue7 = startRestartGroup.rememberedValue();
            if (rememberedValue7 == companion3.getEmpty()) {
                rememberedValue7 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue7);
            }
            ProductBox(productUiData5, false, false, (Function0) rememberedValue7, startRestartGroup, 3504);
            TextKt.Text__4IGK_g("", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            // The same intro product with allOffers true: the badge disappears, while the golden
            // price stays.
            TextKt.Text__4IGK_g("With campaign, all boxes are offers", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            Object rememberedValue8 = startRestartGroup.rememberedValue();
            if (rememberedValue8 == companion3.getEmpty()) {
                rememberedValue8 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue8);
            }
            ProductBox(productUiData2, true, true, (Function0) rememberedValue8, startRestartGroup, 3504);
            Object rememberedValue9 = startRestartGroup.rememberedValue();
            if (rememberedValue9 == companion3.getEmpty()) {
                rememberedValue9 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue9);
            }
            ProductBox(productUiData2, true, false, (Function0) rememberedValue9, startRestartGroup, 3504);
            TextKt.Text__4IGK_g("", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            // The active product gets a stingray border, the active badge and a white price, and
            // it has no radio toggle.
            TextKt.Text__4IGK_g("Currently running subscription, not selectable", null, companion2.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 390, 0, 131066);
            Object rememberedValue10 = startRestartGroup.rememberedValue();
            if (rememberedValue10 == companion3.getEmpty()) {
                rememberedValue10 = (Function0) () -> Unit.INSTANCE;
                startRestartGroup.updateRememberedValue(rememberedValue10);
            }
            ProductBox(productUiData3, false, false, (Function0) rememberedValue10, startRestartGroup, 3504);
            // Closes the preview column opened above; it is the only node this function starts.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs the preview on invalidation with bit 0 set, so the re-run executes instead
            // of skipping.
            endRestartGroup.updateScope((composer1, flags) -> {
                ProductBoxesPreview((Composer) composer1, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
