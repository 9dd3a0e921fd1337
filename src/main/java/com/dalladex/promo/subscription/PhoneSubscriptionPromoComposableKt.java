/*
 * Renders the phone layout of an introductory subscription offer with Jetpack Compose. The layout
 * is a full-screen background image plus a column holding a close row, a headline, a description
 * and a rounded offer box. The offer box carries a badge, the intro price, the regular price, a
 * subscribe button and a renewal remark. PhoneSubscriptionPromo combines the change bits the
 * caller passes in i with its own comparisons, then either skips or builds the tree node by node.
 * Both callbacks default to no-ops when the default bits in i2 are set, and each is wrapped in a
 * remembered click lambda. After every run it registers a restart lambda with the same arguments.
 */
package com.dalladex.promo.subscription;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import androidx.compose.ui.draw.PainterModifierKt;

import com.dalladex.R;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

/* compiled from: PhoneSubscriptionPromoComposable.kt */
public final class PhoneSubscriptionPromoComposableKt {

    /**
     * Preview entry point with no arguments, so the only change signal it has is whether i is
     * nonzero. It wraps the sample content in DchTheme and registers itself for restart.
     */
    private static final void MobileSubscriptionPromoPreview(Composer composer, final int i) {
        Composer startRestartGroup = composer.startRestartGroup(-1991892781);
        // With i equal to 0 the first argument is false, and the composer may skip the whole
        // preview.
        if (startRestartGroup.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1991892781, i, -1, "com.dalladex.promo.subscription.MobileSubscriptionPromoPreview (PhoneSubscriptionPromoComposable.kt:154)");
            }
            // The lambda comes from the singleton holder, so it is the same instance on every run.
            // The value 6 fills the first argument's slot, the same mask PhoneSubscriptionPromo
            // tests in its first check.
            ThemeKt.DchTheme(ComposableSingletons$PhoneSubscriptionPromoComposableKt.INSTANCE.getLambda$1968260064$digitalconcerthall_v4_11_15_2023203_googleRelease(), startRestartGroup, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup may return null, and then no restart is registered. Otherwise
        // recomposition calls the registered lambda to run the preview again.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((given0, given1) -> MobileSubscriptionPromoPreview$lambda$6(i, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * Both i and i2 are bit sets. i holds three change bits per argument starting at bit 1 (slot
     * masks 6, 48, 384, 3072 and 24576), and bit 0 is handed to shouldExecute. In i2, the values 8
     * and 16 ask for the defaults of subscribeFunction and onClose.
     */
    public static final void PhoneSubscriptionPromo(int numberOfMonths, String introPrice, String regularPrice, Function0 subscribeFunction, Function0 onClose, Composer composer, int i, int i2) {
        int i3;
        Function0 function0;
        Function0 function02;
        Composer startRestartGroup = composer.startRestartGroup(-1078056190);
        // If the caller left an argument's slot empty, the composer compares the argument with its
        // last value. A change yields 4 and no change yields 2, shifted into that argument's slot.
        // Example: the preview's i = 438 already fills 6, 48 and 384, so none of the first three
        // comparisons run.
        if ((i & 6) == 0) {
            i3 = (startRestartGroup.changed(numberOfMonths) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changed(introPrice) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= startRestartGroup.changed(regularPrice) ? 256 : 128;
        }
        // A defaulted callback gets its whole slot (3072 or 24576) filled without a comparison,
        // because the remembered default never changes. An explicit callback is compared by
        // identity through changedInstance.
        if ((i2 & 8) != 0) {
            i3 |= 3072;
        } else if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changedInstance(subscribeFunction) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= startRestartGroup.changedInstance(onClose) ? 16384 : 8192;
        }
        // 9363 keeps bit 0 plus the lowest bit of each of the five slots, and 9362 is the same
        // pattern without bit 0. Example: the preview gives i3 = 438 | 3072 | 24576. Masked with
        // 9363 that is 146 + 1024 + 8192 = 9362, so the comparison is false and the composer may
        // skip.
        if (!startRestartGroup.shouldExecute((i3 & 9363) != 9362, i3 & 1)) {
            startRestartGroup.skipToGroupEnd();
            function0 = subscribeFunction;
            function02 = onClose;
        } else {
            // Defaults are stored with remember, so every recomposition returns the same no-op
            // instance instead of creating a new lambda.
            if ((i2 & 8) != 0) {
                Object defaultSubscribe = startRestartGroup.rememberedValue();
                if (defaultSubscribe == Composer.Companion.getEmpty()) {
                    defaultSubscribe = (Function0) () -> PhoneSubscriptionPromo$lambda$0$0();
                    startRestartGroup.updateRememberedValue(defaultSubscribe);
                }
                function0 = (Function0) defaultSubscribe;
            } else {
                function0 = subscribeFunction;
            }
            if ((i2 & 16) != 0) {
                Object defaultClose = startRestartGroup.rememberedValue();
                if (defaultClose == Composer.Companion.getEmpty()) {
                    defaultClose = (Function0) () -> PhoneSubscriptionPromo$lambda$1$0();
                    startRestartGroup.updateRememberedValue(defaultClose);
                }
                function02 = (Function0) defaultClose;
            } else {
                function02 = onClose;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1078056190, i3, -1, "com.dalladex.promo.subscription.PhoneSubscriptionPromo (PhoneSubscriptionPromoComposable.kt:45)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The background box is emitted before the column, as a sibling in the caller's
            // layout. It fills the maximum size with the promo drawable scaled by FillBounds,
            // which stretches the image without keeping its aspect ratio.
            BoxKt.Box(PainterModifierKt.paint$default(SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null), PainterResources_androidKt.painterResource(R.drawable.background_promo_subscription, startRestartGroup, 0), false, null, ContentScale.Companion.getFillBounds(), 0.0F, null, 54, null), startRestartGroup, 0);
            // The column gets horizontal padding equal to the theme's screen-edge spacing from
            // LocalDchSpacing, and systemBarsPadding then keeps its content clear of the system
            // bars.
            Modifier columnModifier = WindowInsetsPadding_androidKt.systemBarsPadding(PaddingKt.padding_VpY3zN4$default(modifierCompanion, ((Spacing) startRestartGroup.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontal = alignment.getCenterHorizontally();
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnMeasure = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontal, startRestartGroup, 48);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            // Each container below repeats the same node sequence. It checks the applier, starts a
            // reusable node, creates it on first insertion or reuses it, then writes the measure
            // policy, composition locals, key hash and modifier before emitting children. Five
            // nodes are opened this way: the column, close row, offer box, offer column and badge.
            // Each is closed by a matching endNode further down.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnNode = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnNode, columnMeasure, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(columnNode, currentCompositionLocalMap, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnNode, currentCompositeKeyHash, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(columnNode, materializeModifier, (Function2) companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment closeRowAlignment = alignment.getCenterStart();
            // A full-width bar 64 dp tall that aligns content to the start edge and centers it
            // vertically. As a box it stacks its children, so the close icon and the centered
            // lifetime text overlap within it.
            Modifier closeRowModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(64.0F));
            MeasurePolicy closeRowMeasure = BoxKt.maybeCachedBoxMeasurePolicy(closeRowAlignment, false);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap2 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier2 = ComposedModifierKt.materializeModifier(startRestartGroup, closeRowModifier);
            Function0 constructor2 = companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor2);
            } else {
                startRestartGroup.useNode();
            }
            Composer closeRowNode = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(closeRowNode, closeRowMeasure, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(closeRowNode, currentCompositionLocalMap2, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(closeRowNode, currentCompositeKeyHash2, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(closeRowNode, materializeModifier2, (Function2) companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // 0xe000 covers the onClose slot, and the value 16384 appears there only when
            // changedInstance saw a new callback. In that case, or when nothing is remembered yet,
            // the click lambda is rebuilt. Example: a defaulted onClose leaves 24576 in the slot,
            // which is not 16384, so the remembered lambda is kept.
            int closeChanged = (0xe000 & i3) == 16384 ? 1 : 0;
            Object closeClick = startRestartGroup.rememberedValue();
            if (closeChanged != 0 || closeClick == Composer.Companion.getEmpty()) {
                Function0 closeFunction = function02;
                // Captures this run's callback. Calling it through the remembered wrapper keeps
                // the clickable modifier's argument stable across runs.
                closeClick = (Function0) () -> PhoneSubscriptionPromo$lambda$2$0$0$0(closeFunction);
                startRestartGroup.updateRememberedValue(closeClick);
            }
            // The clickable area is the 18 dp icon itself. Only onClick is passed; the other
            // clickable parameters keep their defaults.
            Modifier closeModifier = SizeKt.size_3ABfNKs(ClickableKt.clickable_XHw0xAI$default(modifierCompanion, false, null, null, (Function0) closeClick, 7, null), Dp.constructor_impl(18.0F));
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, startRestartGroup, 0), null, closeModifier, 0L, startRestartGroup, 0x30, 8);
            String lifetimeText = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_lifetime, startRestartGroup, 0);
            FontWeight.Companion fontWeight = FontWeight.Companion;
            FontWeight lifetimeWeight = fontWeight.getBold();
            Modifier lifetimeModifier = SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null);
            TextAlign.Companion textAlign = TextAlign.Companion;
            TextKt.Text__4IGK_g(lifetimeText, lifetimeModifier, 0L, 0L, null, lifetimeWeight, null, 0L, null, TextAlign.box_impl(textAlign.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, startRestartGroup, 196656, 0, 130524);
            startRestartGroup.endNode();
            // The headline uses the theme's headlineMedium style, centered, with 24 dp above and
            // 16 dp below.
            String headline = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_headline, startRestartGroup, 0);
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int themeStable = MaterialTheme.$stable;
            TextStyle headlineStyle = materialTheme.getTypography(startRestartGroup, themeStable).getHeadlineMedium();
            int headlineAlign = textAlign.getCenter_e0LSkKk();
            float headlineBottom = Dp.constructor_impl(16.0F);
            TextKt.Text__4IGK_g(headline, PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, Dp.constructor_impl(24.0F), 0.0F, headlineBottom, 5, null), 0L, 0L, null, null, null, 0L, null, TextAlign.box_impl(headlineAlign), 0L, 0, false, 0, 0, null, headlineStyle, startRestartGroup, 0, 0, 65020);
            String description = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_description, startRestartGroup, 0);
            Modifier descriptionModifier = PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null);
            int descriptionAlign = textAlign.getCenter_e0LSkKk();
            TextKt.Text__4IGK_g(description, descriptionModifier, 0L, 0L, null, fontWeight.getBold(), null, 0L, null, TextAlign.box_impl(descriptionAlign), 0L, 0, false, 0, 0, null, null, startRestartGroup, 196656, 0, 130524);
            Alignment offerBoxAlignment = alignment.getTopCenter();
            // The offer box has 16 dp of top padding. The badge, placed at TopCenter and later
            // shifted 14 dp upward, lands in that space and hangs over the top edge of the panel.
            Modifier offerBoxModifier = PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null);
            MeasurePolicy offerBoxMeasure = BoxKt.maybeCachedBoxMeasurePolicy(offerBoxAlignment, false);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap3 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier3 = ComposedModifierKt.materializeModifier(startRestartGroup, offerBoxModifier);
            Function0 constructor3 = companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor3);
            } else {
                startRestartGroup.useNode();
            }
            Composer offerBoxNode = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(offerBoxNode, offerBoxMeasure, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(offerBoxNode, currentCompositionLocalMap3, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(offerBoxNode, currentCompositeKeyHash3, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(offerBoxNode, materializeModifier3, (Function2) companion.getSetModifier());
            Alignment.Horizontal offerHorizontal = alignment.getCenterHorizontally();
            // Modifier order matters here. The modifier clips to 8 dp corners before painting the
            // background so the fill follows the rounded shape. Only after that does it add 24 dp
            // horizontal padding and 24 dp top padding for the content inside.
            Modifier offerColumnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0F))), ColorKt.Color(3861917744L), null, 2, null), Dp.constructor_impl(24.0F), 0.0F, 2, null), 0.0F, Dp.constructor_impl(24.0F), 0.0F, 0.0F, 13, null);
            MeasurePolicy offerColumnMeasure = ColumnKt.columnMeasurePolicy(arrangement.getTop(), offerHorizontal, startRestartGroup, 48);
            int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap4 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier4 = ComposedModifierKt.materializeModifier(startRestartGroup, offerColumnModifier);
            Function0 constructor4 = companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor4);
            } else {
                startRestartGroup.useNode();
            }
            Composer offerColumnNode = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(offerColumnNode, offerColumnMeasure, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(offerColumnNode, currentCompositionLocalMap4, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(offerColumnNode, currentCompositeKeyHash4, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(offerColumnNode, materializeModifier4, (Function2) companion.getSetModifier());
            // Picks the plural form for numberOfMonths, then fills the placeholders by
            // case-sensitive text replacement. Example: numberOfMonths 3 and introPrice "3.33€"
            // turn "%{number_of_months}" into "3" and "%{price}" into "3.33€". The shift i3 << 3 &
            // 0x70 moves numberOfMonths' change bits from its own slot into the next slot up,
            // where pluralStringResource's count argument sits.
            String offerText = StringsKt.replace(StringsKt.replace(StringResources_androidKt.pluralStringResource(R.plurals.DCH_productbox_monthly_subscription_pay_as_you_go_intro_offer, numberOfMonths, startRestartGroup, i3 << 3 & 0x70), "%{number_of_months}", String.valueOf(numberOfMonths), false), "%{price}", introPrice, false);
            int offerAlign = textAlign.getCenter_e0LSkKk();
            TextStyle offerStyle = materialTheme.getTypography(startRestartGroup, themeStable).getHeadlineMedium();
            long goldenColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, startRestartGroup, 0);
            TextKt.Text__4IGK_g(offerText, PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null), goldenColor, 0L, null, null, null, 0L, null, TextAlign.box_impl(offerAlign), 0L, 0, false, 0, 0, null, offerStyle, startRestartGroup, 48, 0, 65016);
            // The same %{price} replacement is applied with regularPrice, and the text is shown in
            // white with 24 dp below it.
            String regularPriceText = StringsKt.replace(StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_productbox_regular_price, startRestartGroup, 0), "%{price}", regularPrice, false);
            Modifier regularPriceModifier = PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
            Color.Companion color = Color.Companion;
            TextKt.Text__4IGK_g(regularPriceText, regularPriceModifier, color.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 432, 0, 131064);
            String subscribeLabel = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_button_subscribe, startRestartGroup, 0);
            // The button spans the full width, with 16 dp bottom padding followed by 16 dp
            // vertical padding.
            Modifier subscribeModifier = PaddingKt.padding_VpY3zN4$default(PaddingKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
            // Mirrors the close-click check for subscribeFunction: 0x1c00 covers its slot and 2048
            // marks a new instance. A defaulted callback fills the slot with 3072, which never
            // matches 2048.
            int subscribeChanged = (i3 & 0x1c00) == 2048 ? 1 : 0;
            Object subscribeClick = startRestartGroup.rememberedValue();
            if (subscribeChanged != 0 || subscribeClick == Composer.Companion.getEmpty()) {
                Function0 subscribe = function0;
                subscribeClick = (Function0) () -> PhoneSubscriptionPromo$lambda$2$1$0$0$0(subscribe);
                startRestartGroup.updateRememberedValue(subscribeClick);
            }
            GeneralComposablesKt.DchPrimaryButton_seUMg6o(subscribeModifier, subscribeLabel, (Function0) subscribeClick, false, false, 0L, startRestartGroup, 6, 56);
            TextStyle remarkStyle = materialTheme.getTypography(startRestartGroup, themeStable).getBodyMedium();
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_productbox_renewal_remark_subscription, startRestartGroup, 0), PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null), ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white_50, startRestartGroup, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, remarkStyle, startRestartGroup, 48, 0, 65528);
            // Closes the offer column. The badge comes next as the offer box's second child, so it
            // is drawn over the column.
            startRestartGroup.endNode();
            // The badge is offset 14 dp upward, clipped to a pill shape (100 percent corner
            // radius) and filled white, with its text centered inside.
            Modifier badgeModifier = BackgroundKt.background_bw27NRU$default(ClipKt.clip(OffsetKt.offset_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(-14.0F), 1, null), RoundedCornerShapeKt.RoundedCornerShape(100)), color.getWhite_0d7_KjU(), null, 2, null);
            MeasurePolicy badgeMeasure = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap5 = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializeModifier5 = ComposedModifierKt.materializeModifier(startRestartGroup, badgeModifier);
            Function0 constructor5 = companion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor5);
            } else {
                startRestartGroup.useNode();
            }
            Composer badgeNode = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(badgeNode, badgeMeasure, (Function2) companion.getSetMeasurePolicy());
            Updater.set_impl(badgeNode, currentCompositionLocalMap5, (Function2) companion.getSetResolvedCompositionLocals());
            Updater.set_impl(badgeNode, currentCompositeKeyHash5, (Function2) companion.getSetCompositeKeyHash());
            Updater.set_impl(badgeNode, materializeModifier5, (Function2) companion.getSetModifier());
            String badgeText = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_productbox_badge, startRestartGroup, 0);
            TextStyle badgeStyle = materialTheme.getTypography(startRestartGroup, themeStable).getBodyMedium();
            TextKt.Text__4IGK_g(badgeText, PaddingKt.padding_VpY3zN4(modifierCompanion, Dp.constructor_impl(16.0F), Dp.constructor_impl(6.0F)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, startRestartGroup, 48, 0, 65532);
            // These closing calls run in reverse nesting order: first the badge, then the offer
            // box, then the outer column.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // After a skip or a full run, a restart lambda is registered whenever the composer returns
        // a scope.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Function0 subscribe = function0;
            Function0 close = function02;
            // The restart lambda captures the resolved callbacks, but it passes the caller's
            // original i2 again. Any defaulted callback is therefore taken from the remembered
            // value, not from the captured one.
            endRestartGroup.updateScope((given0, given1) -> PhoneSubscriptionPromo$lambda$0(numberOfMonths, introPrice, regularPrice, subscribe, close, i, i2, (Composer) given0, (Integer) given1));
        }
    }

    /**
     * No-op used when the caller omits subscribeFunction.
     */
    private static final Unit PhoneSubscriptionPromo$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * No-op used when the caller omits onClose.
     */
    private static final Unit PhoneSubscriptionPromo$lambda$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Forwards a close click to the callback captured when the remembered lambda was built.
     */
    private static final Unit PhoneSubscriptionPromo$lambda$2$0$0$0(Function0 function) {
        function.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Forwards a subscribe click to the callback captured when the remembered lambda was built.
     */
    private static final Unit PhoneSubscriptionPromo$lambda$2$1$0$0$0(Function0 function) {
        function.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview. It runs the preview again with the original flags plus bit 0,
     * passed through updateChangedFlags.
     */
    public static final Unit MobileSubscriptionPromoPreview$lambda$6(int i, Composer composer, int i2) {
        MobileSubscriptionPromoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PhoneSubscriptionPromo. It replays the captured arguments and the original
     * default bits, and adds bit 0 to the original change bits through updateChangedFlags.
     */
    public static final Unit PhoneSubscriptionPromo$lambda$0(int i, String str, String str2, Function0 function0, Function0 function02, int i2, int i3, Composer composer, int i4) {
        PhoneSubscriptionPromo(i, str, str2, function0, function02, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), i3);
        return Unit.INSTANCE;
    }
}
