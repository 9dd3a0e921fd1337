/*
 * Builds a tablet subscription promo dialog with Jetpack Compose: a full-screen dimmed overlay
 * that centers a rounded card. The card has a header row with a close icon, a headline and
 * description, and a product box with a pill badge, the intro and regular prices, a subscribe
 * button and a renewal remark. TabletSubscriptionPromo resolves omitted callbacks to remembered
 * no-op lambdas and passes its change mask down to MediumTabletSubscriptionPromo, which emits
 * every node of the card. Each composable opens a restart group and, when the runtime allows,
 * skips its body if all inputs report unchanged. On exit it registers a recompose helper that
 * re-enters it with bit 0 of its flags set.
 */
package com.dalladex.promo.subscription;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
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

import android.content.res.Configuration;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.draw.PainterModifierKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ClickableKt;

/**
 * Holds only static composables and their helpers; the class keeps no fields, so all per-call
 * state lives in the Composer's slot table.
 */
public final class TabletSubscriptionPromoComposableKt {
   /**
    * Emits the promo card. The parameter positions and the bit layout of changed must match what
    * TabletSubscriptionPromo passes, because the caller's dirty mask is handed on almost
    * unchanged. Nodes are opened in nesting order and closed with endNode in reverse, so adding or
    * removing a child means keeping every start/end pair balanced.
    */
   private static final void MediumTabletSubscriptionPromo(int numberOfMonths, String introPrice, String regularPrice, Function0 onSubscribeClick, Function0 onCloseClick, Composer parentComposer, int changed) {
      int dirty = changed;
      // The integer is this group's key; the recompose helper below restarts exactly this group,
      // so the key must stay fixed for this call site.
      Composer composer = parentComposer.startRestartGroup(-486975061);
      // Each parameter owns a group of change bits in the dirty mask
      if ((changed & 6) == 0) {
         // Bit 2 (4) means the value differs from the slot table and bit 1 (2) means it is the
         // same; e.g. an unchanged numberOfMonths adds 2 to dirty.
         dirty = (composer.changed(numberOfMonths) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(introPrice) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(regularPrice) ? 256 : 128;
      }

      if ((changed & 0xc00) == 0) {
         // changedInstance compares by identity, so a new lambda object counts as changed even
         // when it does the same thing.
         dirty |= composer.changedInstance(onSubscribeClick) ? 2048 : 1024;
      }

      if ((changed & 0x6000) == 0) {
         dirty |= composer.changedInstance(onCloseClick) ? 16384 : 8192;
      }

      // 0x2493 keeps bit 0 plus the low bit of each parameter's group. If all five parameters are
      // unchanged, dirty holds 2+16+128+1024+8192 = 9362, the masked value equals 9362 and the
      // body may be skipped. A changed introPrice gives 32 instead of 16, so the masked value
      // drops to 9346 and the body runs.
      if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-486975061, dirty, -1, "com.dalladex.promo.subscription.MediumTabletSubscriptionPromo (TabletSubscriptionPromoComposable.kt:73)");
         }

         Breakpoints breakpoints = Breakpoints.INSTANCE;
         // The breakpoint is derived from the current configuration's screenWidthDp, which is read
         // as a composition local, so a width change recomposes this card.
         BreakPoint breakpoint = breakpoints.getBreakpoint(((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
         BreakPoint xLarge = BreakPoint.X_LARGE;
         // Only X_LARGE gets the larger card: 656 by 604 dp there, 546 by 476 dp for every other
         // breakpoint. Height repeats the same breakpoint lookup on the next line.
         float width = breakpoint == xLarge ? Dp.constructor_impl(656.0F) : Dp.constructor_impl(546.0F);
         float height = breakpoints.getBreakpoint(((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp) == xLarge ? Dp.constructor_impl(604.0F) : Dp.constructor_impl(476.0F);
         Modifier.Companion modifierCompanion = Modifier.Companion;
         // Clipping to a 28 dp corner radius comes before the fixed size, so the painted
         // background set below is cut to the rounded shape.
         Modifier sizedModifier = SizeKt.size_VpY3zN4(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(28.0F))), width, height);
         Painter backgroundPainter = PainterResources_androidKt.painterResource(R.drawable.background_promo_subscription_tablet, composer, 0);
         ContentScale contentScale = ContentScale.Companion.getCrop();
         Alignment.Companion alignment = Alignment.Companion;
         // The background drawable is cropped to fill the card and anchored at its top center; the
         // trailing mask leaves the remaining paint arguments at their defaults.
         Modifier paintedModifier = PainterModifierKt.paint$default(sizedModifier, backgroundPainter, false, alignment.getTopCenter(), contentScale, 0.0F, null, 50, null);
         // The root box places children at top start and does not pass its minimum constraints on
         // to them.
         MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
         int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, paintedModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 boxFactory = node.getConstructor();
         // Fails fast when the composer has no applier, since nodes cannot be created without one.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // On first composition a new layout node is created; on recomposition the existing node
         // at this slot is reused and only its properties are updated.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(boxFactory);
         } else {
            composer.useNode();
         }

         Composer boxUpdater = Updater.constructor_impl(composer);
         // The four setters push measure policy, composition locals, composite key hash and
         // materialized modifier into the node; each container below repeats this same sequence.
         Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(boxUpdater, boxMaterialized, (Function2) node.getSetModifier());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         Arrangement arrangement = Arrangement.INSTANCE;
         // The outer column stacks the header row and the content column from the top, aligned to
         // start.
         MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
         int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
         Function0 columnFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(columnFactory);
         } else {
            composer.useNode();
         }

         Composer columnUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(columnUpdater, columnMaterialized, (Function2) node.getSetModifier());
         ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
         Alignment.Vertical centerVertically = alignment.getCenterVertically();
         // The header gets horizontal padding equal to the theme spacing value sp3, spans the full
         // width and is fixed at 56 dp high.
         Modifier headerModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(PaddingKt.padding_VpY3zN4$default(modifierCompanion, ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getSp3_D9Ej5fM(), 0.0F, 2, null), 0.0F, 1, null), Dp.constructor_impl(56.0F));
         // The row centers its children vertically, so the icon and the title line up in the 56 dp
         // band.
         MeasurePolicy headerMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
         int headerKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
         Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
         Function0 headerFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(headerFactory);
         } else {
            composer.useNode();
         }

         Composer headerUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(headerUpdater, headerMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(headerUpdater, headerLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(headerUpdater, headerKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(headerUpdater, headerMaterialized, (Function2) node.getSetModifier());
         RowScope rowScope = RowScopeInstance.INSTANCE;
         // True only when onCloseClick's bits show it changed (16384); then, or on first
         // composition, the wrapper lambda is rebuilt and stored, otherwise the stored wrapper is
         // reused.
         int closeClickChanged = (0xe000 & dirty) == 16384 ? 1 : 0;
         Object closeClick = composer.rememberedValue();
         if (closeClickChanged != 0 || closeClick == Composer.Companion.getEmpty()) {
            closeClick = (Function0) () -> MediumTabletSubscriptionPromo$lambda$0$0$0$0$0(onCloseClick);
            composer.updateRememberedValue(closeClick);
         }

         // The close icon is clickable with default settings and sized 18 dp square; the click
         // goes through the remembered wrapper.
         Modifier closeModifier = SizeKt.size_3ABfNKs(ClickableKt.clickable_XHw0xAI$default(modifierCompanion, false, null, null, (Function0) closeClick, 7, null), Dp.constructor_impl(18.0F));
         // The icon has a null content description.
         IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close, composer, 0), null, closeModifier, 0L, composer, 0x30, 8);
         String lifetimeText = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_lifetime, composer, 0);
         FontWeight.Companion fontWeights = FontWeight.Companion;
         FontWeight lifetimeWeight = fontWeights.getBold();
         Modifier lifetimeModifier = SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null);
         TextAlign.Companion textAlign = TextAlign.Companion;
         // Because a row measures children in order, this full-width text gets the space left
         // after the icon, and the lifetime label is bold and centered within that space.
         TextKt.Text__4IGK_g(lifetimeText, lifetimeModifier, 0L, 0L, null, lifetimeWeight, null, 0L, null, TextAlign.box_impl(textAlign.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524);
         // Closes the header row; the next node is a sibling inside the outer column.
         composer.endNode();
         // The content column fills what remains, keeps the same horizontal sp3 padding and
         // centers its children both vertically and horizontally.
         Modifier contentModifier = SizeKt.fillMaxSize$default(PaddingKt.padding_VpY3zN4$default(modifierCompanion, ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getSp3_D9Ej5fM(), 0.0F, 2, null), 0.0F, 1, null);
         Alignment.Horizontal contentAlignment = alignment.getCenterHorizontally();
         MeasurePolicy contentMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), contentAlignment, composer, 54);
         int contentKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
         Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, contentModifier);
         Function0 contentFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(contentFactory);
         } else {
            composer.useNode();
         }

         Composer contentUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(contentUpdater, contentMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(contentUpdater, contentLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(contentUpdater, contentKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(contentUpdater, contentMaterialized, (Function2) node.getSetModifier());
         String headline = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_headline, composer, 0);
         MaterialTheme theme = MaterialTheme.INSTANCE;
         int themeStable = MaterialTheme.$stable;
         TextStyle headlineStyle = theme.getTypography(composer, themeStable).getHeadlineMedium();
         int headlineAlign = textAlign.getCenter_e0LSkKk();
         // The headline uses the theme's headlineMedium style, is centered and has 16 dp bottom
         // padding before the description.
         TextKt.Text__4IGK_g(headline, PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null), 0L, 0L, null, null, null, 0L, null, TextAlign.box_impl(headlineAlign), 0L, 0, false, 0, 0, null, headlineStyle, composer, 48, 0, 65020);
         String description = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_description, composer, 0);
         Modifier descriptionModifier = PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
         int descriptionAlign = textAlign.getCenter_e0LSkKk();
         // The description is bold and centered, followed by a 24 dp gap before the product box.
         TextKt.Text__4IGK_g(description, descriptionModifier, 0L, 0L, null, fontWeights.getBold(), null, 0L, null, TextAlign.box_impl(descriptionAlign), 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524);
         Alignment productBoxAlignment = alignment.getTopCenter();
         // The product box has a 16 dp top inset and a fixed 320 by 327 dp area; its top-center
         // alignment places both the card column and the badge.
         Modifier productBoxModifier = SizeKt.size_VpY3zN4(PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), Dp.constructor_impl(320.0F), Dp.constructor_impl(327.0F));
         MeasurePolicy productBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(productBoxAlignment, false);
         int productBoxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap productBoxLocals = composer.getCurrentCompositionLocalMap();
         Modifier productBoxMaterialized = ComposedModifierKt.materializeModifier(composer, productBoxModifier);
         Function0 productBoxFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(productBoxFactory);
         } else {
            composer.useNode();
         }

         Composer productBoxUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(productBoxUpdater, productBoxMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(productBoxUpdater, productBoxLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(productBoxUpdater, productBoxKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(productBoxUpdater, productBoxMaterialized, (Function2) node.getSetModifier());
         Alignment.Horizontal productAlignment = alignment.getCenterHorizontally();
         // The product card is clipped to 8 dp corners before a fixed background color is drawn,
         // then padded 24 dp horizontally and 24 dp on top. Clipping first keeps the fill inside
         // the rounded shape.
         Modifier productModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(ClipKt.clip(modifierCompanion, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(8.0F))), ColorKt.Color(3861917744L), null, 2, null), Dp.constructor_impl(24.0F), 0.0F, 2, null), 0.0F, Dp.constructor_impl(24.0F), 0.0F, 0.0F, 13, null);
         MeasurePolicy productMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), productAlignment, composer, 48);
         int productKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap productLocals = composer.getCurrentCompositionLocalMap();
         Modifier productMaterialized = ComposedModifierKt.materializeModifier(composer, productModifier);
         Function0 productFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(productFactory);
         } else {
            composer.useNode();
         }

         Composer productUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(productUpdater, productMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(productUpdater, productLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(productUpdater, productKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(productUpdater, productMaterialized, (Function2) node.getSetModifier());
         // The plural form is chosen by numberOfMonths, then the two placeholders are replaced
         // literally and case-sensitively. For 3 months, "%{number_of_months}" becomes "3" and
         // "%{price}" becomes introPrice. A placeholder absent from the resource leaves the text
         // unchanged. The shifted dirty bits carry numberOfMonths' change state into the flag slot
         // of pluralStringResource's count argument.
         String introOffer = StringsKt.replace(StringsKt.replace(StringResources_androidKt.pluralStringResource(R.plurals.DCH_productbox_monthly_subscription_pay_as_you_go_intro_offer, numberOfMonths, composer, dirty << 3 & 0x70), "%{number_of_months}", String.valueOf(numberOfMonths), false), "%{price}", introPrice, false);
         int introOfferAlign = textAlign.getCenter_e0LSkKk();
         TextStyle introOfferStyle = theme.getTypography(composer, themeStable).getHeadlineMedium();
         // The intro offer line is tinted with the golden color resource and uses the
         // headlineMedium style.
         long goldenColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, composer, 0);
         TextKt.Text__4IGK_g(introOffer, PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null), goldenColor, 0L, null, null, null, 0L, null, TextAlign.box_impl(introOfferAlign), 0L, 0, false, 0, 0, null, introOfferStyle, composer, 48, 0, 65016);
         // Only "%{price}" is substituted in the regular price resource; it is drawn in plain
         // white with a 24 dp bottom gap.
         String regularPriceText = StringsKt.replace(StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_productbox_regular_price, composer, 0), "%{price}", regularPrice, false);
         Modifier regularPriceModifier = PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
         Color.Companion colors = Color.Companion;
         TextKt.Text__4IGK_g(regularPriceText, regularPriceModifier, colors.getWhite_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 432, 0, 131064);
         String subscribeLabel = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_button_subscribe, composer, 0);
         // The subscribe button spans the card width, with 16 dp bottom padding and then 16 dp of
         // vertical padding inside that.
         Modifier subscribeModifier = PaddingKt.padding_VpY3zN4$default(PaddingKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(16.0F), 7, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
         // Same remember rule as the close wrapper: rebuild only when onSubscribeClick's bits
         // equal the changed value 2048, or when nothing is stored yet.
         int subscribeClickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
         Object subscribeClick = composer.rememberedValue();
         if (subscribeClickChanged != 0 || subscribeClick == Composer.Companion.getEmpty()) {
            subscribeClick = (Function0) () -> MediumTabletSubscriptionPromo$lambda$0$0$1$0$0$0$0(onSubscribeClick);
            composer.updateRememberedValue(subscribeClick);
         }

         GeneralComposablesKt.DchPrimaryButton_seUMg6o(subscribeModifier, subscribeLabel, (Function0) subscribeClick, false, false, 0L, composer, 6, 56);
         TextStyle remarkStyle = theme.getTypography(composer, themeStable).getBodyMedium();
         // The renewal remark uses bodyMedium in the 50 percent white color resource, with 24 dp
         // bottom padding as the card's last child.
         TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_productbox_renewal_remark_subscription, composer, 0), PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null), ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white_50, composer, 0), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, remarkStyle, composer, 48, 0, 65528);
         // Closes the product card column; the badge is emitted next as its sibling inside the
         // product box, so it draws on top of the card.
         composer.endNode();
         // The badge is moved up 14 dp so it sits across the card's top edge, then clipped to a
         // 100 percent corner pill and filled white; the offset comes first, so the clip and fill
         // move with it.
         Modifier badgeModifier = BackgroundKt.background_bw27NRU$default(ClipKt.clip(OffsetKt.offset_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(-14.0F), 1, null), RoundedCornerShapeKt.RoundedCornerShape(100)), colors.getWhite_0d7_KjU(), null, 2, null);
         MeasurePolicy badgeMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
         int badgeKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap badgeLocals = composer.getCurrentCompositionLocalMap();
         Modifier badgeMaterialized = ComposedModifierKt.materializeModifier(composer, badgeModifier);
         Function0 badgeFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(badgeFactory);
         } else {
            composer.useNode();
         }

         Composer badgeUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(badgeUpdater, badgeMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(badgeUpdater, badgeLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(badgeUpdater, badgeKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(badgeUpdater, badgeMaterialized, (Function2) node.getSetModifier());
         // The badge text is padded 16 dp horizontally and 6 dp vertically inside the pill and
         // uses bodyMedium.
         String badgeText = StringResources_androidKt.stringResource(R.string.DCH_offer_subscription_intro_modal_productbox_badge, composer, 0);
         TextStyle badgeStyle = theme.getTypography(composer, themeStable).getBodyMedium();
         TextKt.Text__4IGK_g(badgeText, PaddingKt.padding_VpY3zN4(modifierCompanion, Dp.constructor_impl(16.0F), Dp.constructor_impl(6.0F)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 48, 0, 65532);
         // Five closes in a row: badge, product box, content column, outer column and root box,
         // matching the opening order in reverse.
         composer.endNode();
         composer.endNode();
         composer.endNode();
         composer.endNode();
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipping, the runtime keeps the previously emitted nodes as they are.
         composer.skipToGroupEnd();
      }

      // A restart scope is returned only when the runtime keeps one for this group; the lambda
      // lets it re-run just this composable later.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart passes the original changed value, not dirty, so the next run re-checks
         // each parameter against the slot table.
         scope.updateScope((nextComposer, nextChanged) -> recomposeMediumTabletSubscriptionPromo(numberOfMonths, introPrice, regularPrice, onSubscribeClick, onCloseClick, changed, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * Adapts the caller's close callback to a Unit-returning function for the clickable modifier.
    */
   private static final Unit MediumTabletSubscriptionPromo$lambda$0$0$0$0$0(Function0 onCloseClick) {
      onCloseClick.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Adapts the caller's subscribe callback for DchPrimaryButton in the same way.
    */
   private static final Unit MediumTabletSubscriptionPromo$lambda$0$0$1$0$0$0$0(Function0 onSubscribeClick) {
      onSubscribeClick.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Public entry point for the promo. In defaults, bit 3 (8) marks onSubscribeClick as omitted
    * and bit 4 (16) marks onCloseClick as omitted. It draws the overlay and delegates the card to
    * MediumTabletSubscriptionPromo using the same parameter bit layout.
    */
   public static final void TabletSubscriptionPromo(int numberOfMonths, String introPrice, String regularPrice, Function0 onSubscribeClick, Function0 onCloseClick, Composer parentComposer, int changed, int defaults) {
      int dirty = changed;
      Composer composer = parentComposer.startRestartGroup(2022420694);
      if ((changed & 6) == 0) {
         dirty = (composer.changed(numberOfMonths) ? 4 : 2) | changed;
      }

      if ((changed & 0x30) == 0) {
         dirty |= composer.changed(introPrice) ? 32 : 16;
      }

      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(regularPrice) ? 256 : 128;
      }

      // An omitted callback gets both of its change bits set, e.g. 0xc00 for subscribe, so the
      // skip test treats it as unchanged and the child never re-checks its identity.
      int subscribeDefault = defaults & 8;
      Function0 subscribeClick;
      if (subscribeDefault != 0) {
         dirty |= 0xc00;
         subscribeClick = onSubscribeClick;
      } else if ((changed & 0xc00) == 0) {
         subscribeClick = onSubscribeClick;
         dirty |= composer.changedInstance(onSubscribeClick) ? 2048 : 1024;
      } else {
         subscribeClick = onSubscribeClick;
      }

      int closeDefault = defaults & 0x10;
      Function0 closeClick;
      if (closeDefault != 0) {
         dirty |= 0x6000;
         closeClick = onCloseClick;
      } else if ((changed & 0x6000) == 0) {
         closeClick = onCloseClick;
         dirty |= composer.changedInstance(onCloseClick) ? 16384 : 8192;
      } else {
         closeClick = onCloseClick;
      }

      // Same skip test as in the card: with all five parameters unchanged and bit 0 clear, the
      // masked dirty equals 9362 and the body may be skipped.
      if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         // Omitted callbacks fall back to remembered no-op lambdas
         if (subscribeDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               // The no-op is remembered, so its identity stays the same across recompositions and
               // the card's remembered wrapper is not rebuilt.
               remembered = (Function0) () -> TabletSubscriptionPromo$lambda$0$0();
               composer.updateRememberedValue(remembered);
            }

            subscribeClick = (Function0) remembered;
         }

         if (closeDefault != 0) {
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
               remembered = (Function0) () -> TabletSubscriptionPromo$lambda$1$0();
               composer.updateRememberedValue(remembered);
            }

            closeClick = (Function0) remembered;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2022420694, dirty, -1, "com.dalladex.promo.subscription.TabletSubscriptionPromo (TabletSubscriptionPromoComposable.kt:49)");
         }

         // The overlay fills the whole screen with the 25 percent black color resource and centers
         // its single child, the card.
         Modifier overlayModifier = BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null), ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_black_opacity_25, composer, 0), null, 2, null);
         MeasurePolicy overlayMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
         int overlayKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap overlayLocals = composer.getCurrentCompositionLocalMap();
         Modifier overlayMaterialized = ComposedModifierKt.materializeModifier(composer, overlayModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 overlayFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(overlayFactory);
         } else {
            composer.useNode();
         }

         Composer overlayUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(overlayUpdater, overlayMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(overlayUpdater, overlayLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(overlayUpdater, overlayKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(overlayUpdater, overlayMaterialized, (Function2) node.getSetModifier());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         // Bit 0 is cleared so the caller's force flag is not handed on; the five parameter groups
         // keep the same bit positions in the card's mask.
         MediumTabletSubscriptionPromo(numberOfMonths, introPrice, regularPrice, subscribeClick, closeClick, composer, dirty & 0xfffe);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The resolved callbacks, possibly the remembered no-ops, are captured for the restart,
         // together with the original defaults, so omitted slots keep their default handling.
         Function0 finalSubscribeClick = subscribeClick;
         Function0 finalCloseClick = closeClick;
         scope.updateScope((nextComposer, nextChanged) -> recomposeTabletSubscriptionPromo(numberOfMonths, introPrice, regularPrice, finalSubscribeClick, finalCloseClick, changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * No-op used when onSubscribeClick is omitted.
    */
   private static final Unit TabletSubscriptionPromo$lambda$0$0() {
      return Unit.INSTANCE;
   }

   /**
    * No-op used when onCloseClick is omitted.
    */
   private static final Unit TabletSubscriptionPromo$lambda$1$0() {
      return Unit.INSTANCE;
   }

   /**
    * Preview-only composable that wraps sample content, supplied by a lambda from
    * ComposableSingletons, in DchTheme.
    */
   private static final void TabletSubscriptionPromoPreview(Composer parentComposer, int changed) {
      Composer composer = parentComposer.startRestartGroup(-1364852011);
      // With no parameters, the body is skipped only when changed is 0.
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1364852011, changed, -1, "com.dalladex.promo.subscription.TabletSubscriptionPromoPreview (TabletSubscriptionPromoComposable.kt:212)");
         }

         ThemeKt.DchTheme(ComposableSingletons$TabletSubscriptionPromoComposableKt.INSTANCE.getLambda$1140801896$digitalconcerthall_v4_11_15_2023203_googleRelease(), composer, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, nextChanged) -> recomposeTabletSubscriptionPromoPreview(changed, (Composer) nextComposer, (Integer) nextChanged));
      }
   }

   /**
    * Re-runs the preview with bit 0 of changed set and the flags passed through
    * updateChangedFlags.
    */
   public static Unit recomposeTabletSubscriptionPromoPreview(int changed, Composer composer, int scopeChanged) {
      TabletSubscriptionPromoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Re-runs TabletSubscriptionPromo with the captured arguments and defaults. The same bit-0
    * update is applied to changed, so each parameter is compared again against the slot table.
    */
   public static Unit recomposeTabletSubscriptionPromo(int numberOfMonths, String introPrice, String regularPrice, Function0 onSubscribeClick, Function0 onCloseClick, int changed, int defaults, Composer composer, int scopeChanged) {
      TabletSubscriptionPromo(numberOfMonths, introPrice, regularPrice, onSubscribeClick, onCloseClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   /**
    * Restart helper for the card; the scopeChanged argument from the runtime is not forwarded,
    * only the captured changed flags with bit 0 set.
    */
   public static Unit recomposeMediumTabletSubscriptionPromo(int numberOfMonths, String introPrice, String regularPrice, Function0 onSubscribeClick, Function0 onCloseClick, int changed, Composer composer, int scopeChanged) {
      MediumTabletSubscriptionPromo(numberOfMonths, introPrice, regularPrice, onSubscribeClick, onCloseClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
