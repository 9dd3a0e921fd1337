/*
 * Builds the first screen of a new-season promo modal in Compose: a close icon, golden overline,
 * white headline, description, two primary buttons and an underlined decline link, arranged in a
 * row whose second child, on tablet layouts, is the promo image. NewSeasonModalStep1 creates the
 * row, the text column and an inner centered column by hand and closes them with matching endNode
 * calls. The modalBackground and denyText helpers pick a gradient direction and a tap target from
 * the current breakpoint. Each composable opens a restart group and, on exit, registers a lambda
 * that calls the matching public show or preview method, which sets the force bit and runs it
 * again. The $changed and $dirty ints hold each parameter's change state in a three-bit slot above
 * force bit 0; the masks below read and shift these slots.
 */
package com.dalladex.promo.newseason.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.IconKt;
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
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.FontSizes;
import com.dalladex.compose.FontStylingKt;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Headers;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

public final class NewSeasonModalStep1Kt {
   /**
    * Draws a white close icon with 16dp vertical padding that calls onClose when tapped; the
    * padding comes before clickable, so the padding lies outside the tap area.
    */
   private static final void EarlyBirdAppBar(Function0 onClose, Composer $composer, int $changed) {
      int $dirty = $changed;
      Composer composer = $composer.startRestartGroup(1380205503);
      // When the caller left onClose's slot (mask 6) at zero, the composer is asked whether the
      // instance changed: 4 means a new instance, 2 means the same one.
      if (($changed & 6) == 0) {
         $dirty = (composer.changedInstance(onClose) ? 4 : 2) | $changed;
      }

      int unchangedFlag = 0;
      // The first argument is false only when ($dirty & 3) is 2, meaning onClose reported
      // unchanged and force bit 0 is clear; for example $dirty 4 gives 0 and counts as changed.
      if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1380205503, $dirty, -1, "com.dalladex.promo.newseason.compose.EarlyBirdAppBar (NewSeasonModalStep1.kt:136)");
         }

         Painter icon = PainterResources_androidKt.painterResource(R.drawable.dch_icon_action_close_view, composer, 0);
         long tint = Color.Companion.getWhite_0d7_KjU();
         Modifier modifier = PaddingKt.padding_VpY3zN4$default(Modifier.Companion, 0.0F, Dp.constructor_impl(16.0F), 1, null);
         // The cached click lambda is rebuilt when onClose's slot equals 4 (changed instance) or
         // nothing is stored yet; a slot of 2 or 6 keeps the remembered lambda.
         int invalid = ($dirty & 0xe) == 4 ? 1 : unchangedFlag;
         Object onClick = composer.rememberedValue();
         if (invalid != 0 || onClick == Composer.Companion.getEmpty()) {
            onClick = (Function0) () -> EarlyBirdAppBar$lambda$0$0(onClose);
            composer.updateRememberedValue(onClick);
         }

         // The icon has no content description; clickable's mask 7 leaves enabled, click label and
         // role at their defaults.
         IconKt.Icon_ww6aTOc(icon, null, ClickableKt.clickable_XHw0xAI$default(modifier, false, null, null, (Function0) onClick, 7, null), tint, composer, 0xc30, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // A non-null scope means this group can be recomposed on its own; the lambda re-enters
      // through showEarlyBirdAppBar with the caller's original $changed, not $dirty.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, force) -> showEarlyBirdAppBar(onClose, $changed, (Composer) scopeComposer, (Integer) force));
      }
   }

   private static final Unit EarlyBirdAppBar$lambda$0$0(Function0 onClose) {
      onClose.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Renders the whole modal with four no-op callbacks. It has no parameters, so it runs whenever
    * $changed is nonzero, for example when previewEarlyBird sets force bit 1.
    */
   private static final void EarlyBirdPreview(Composer $composer, int $changed) {
      Composer composer = $composer.startRestartGroup(974402653);
      if (composer.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(974402653, $changed, -1, "com.dalladex.promo.newseason.compose.EarlyBirdPreview (NewSeasonModalStep1.kt:176)");
         }

         // Slots are read by position, so the four remember blocks must stay in this order; each
         // one is filled only while it still holds the Empty sentinel.
         Object remembered = composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         if (remembered == companion.getEmpty()) {
            remembered = (Function0) () -> EarlyBirdPreview$lambda$0$0();
            composer.updateRememberedValue(remembered);
         }

         Function0 onDownload = (Function0) remembered;
         Object remembered1 = composer.rememberedValue();
         if (remembered1 == companion.getEmpty()) {
            remembered1 = (Function0) () -> EarlyBirdPreview$lambda$1$0();
            composer.updateRememberedValue(remembered1);
         }

         Function0 onByMail = (Function0) remembered1;
         Object remembered2 = composer.rememberedValue();
         if (remembered2 == companion.getEmpty()) {
            remembered2 = (Function0) () -> EarlyBirdPreview$lambda$2$0();
            composer.updateRememberedValue(remembered2);
         }

         Function0 onClose = (Function0) remembered2;
         Object remembered3 = composer.rememberedValue();
         if (remembered3 == companion.getEmpty()) {
            remembered3 = (Function0) () -> EarlyBirdPreview$lambda$3$0();
            composer.updateRememberedValue(remembered3);
         }

         // 3510 sets every callback slot to 0b11 (all of 6, 0x30, 0x180 and 0xc00), so
         // NewSeasonModalStep1 makes no changedInstance calls, and 3510 & 0x493 gives 1170.
         NewSeasonModalStep1(onDownload, onByMail, onClose, (Function0) remembered3, composer, 3510);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, force) -> previewEarlyBird($changed, (Composer) scopeComposer, (Integer) force));
      }
   }

   private static final Unit EarlyBirdPreview$lambda$0$0() {
      return Unit.INSTANCE;
   }

   private static final Unit EarlyBirdPreview$lambda$1$0() {
      return Unit.INSTANCE;
   }

   private static final Unit EarlyBirdPreview$lambda$2$0() {
      return Unit.INSTANCE;
   }

   private static final Unit EarlyBirdPreview$lambda$3$0() {
      return Unit.INSTANCE;
   }

   /**
    * Lays out the modal step: onClose feeds the app bar, onDownload and onByMail the two buttons,
    * and onDecline the underlined text. Their $changed slots are 6, 0x30, 0x180 and 0xc00 in that
    * order.
    */
   public static final void NewSeasonModalStep1(Function0 onDownload, Function0 onByMail, Function0 onClose, Function0 onDecline, Composer $composer, int $changed) {
      int $dirty = $changed;
      Composer composer = $composer.startRestartGroup(697489680);
      // Each slot the caller left at zero is filled from changedInstance: the higher bit (4, 32,
      // 256, 2048) marks a new instance, the lower one (2, 16, 128, 1024) an unchanged one.
      if (($changed & 6) == 0) {
         $dirty = (composer.changedInstance(onDownload) ? 4 : 2) | $changed;
      }

      if (($changed & 0x30) == 0) {
         $dirty |= composer.changedInstance(onByMail) ? 32 : 16;
      }

      if (($changed & 0x180) == 0) {
         $dirty |= composer.changedInstance(onClose) ? 256 : 128;
      }

      if (($changed & 0xc00) == 0) {
         $dirty |= composer.changedInstance(onDecline) ? 2048 : 1024;
      }

      // 0x493 keeps bit 0 and the low bit of each slot, and 1170 is that mask without bit 0. It
      // matches only when all four callbacks reported unchanged and nothing forced a run. For
      // example, onDecline changing gives 2+16+128+2048, and masking that yields 146, so the body
      // runs.
      if (composer.shouldExecute(($dirty & 0x493) != 1170, $dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(697489680, $dirty, -1, "com.dalladex.promo.newseason.compose.NewSeasonModalStep1 (NewSeasonModalStep1.kt:50)");
         }

         Modifier.Companion modifierCompanion = Modifier.Companion;
         // The gradient comes first, so it fills the area behind the status and navigation bars.
         // The insets padding and the horizontal screen-edge padding (mask 2 leaves vertical at
         // its default) only shrink the content.
         Modifier rowModifier = PaddingKt.padding_VpY3zN4$default(WindowInsetsPadding_androidKt.navigationBarsPadding(WindowInsetsPadding_androidKt.statusBarsPadding(modalBackground(modifierCompanion, composer, 6))),
               ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null);
         Alignment.Companion alignment = Alignment.Companion;
         Alignment.Vertical rowAlignment = alignment.getCenterVertically();
         Arrangement arrangement = Arrangement.INSTANCE;

         // Outer row: content column and, on tablets, the promo image
         MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, composer, 54);
         int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 rowFactory = node.getConstructor();
         // If no applier is present, invalidApplier raises an error before any node is started.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         // On the first composition a new layout node is created; on recomposition the node
         // already at this position is reused.
         if (composer.getInserting()) {
            composer.createNode(rowFactory);
         } else {
            composer.useNode();
         }

         // The four setters push measure policy, composition locals, key hash and modifier onto
         // the node; Updater.set writes only when inserting or when the value differs from the one
         // stored last time.
         Composer rowUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(rowUpdater, rowLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
         RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

         // Column with the app bar and the text content
         Modifier columnModifier = RowScope.weight$default(rowScope, modifierCompanion, 1.0F, false, 2, null);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
         int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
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
         Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(columnUpdater, columnMaterialized, (Function2) node.getSetModifier());
         ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
         // The onClose wrapper is rebuilt only when onClose's slot reads 256 (new instance) or
         // nothing is stored yet.
         int invalidClose = ($dirty & 0x380) == 256 ? 1 : 0;
         Object onCloseClick = composer.rememberedValue();
         if (invalidClose != 0 || onCloseClick == Composer.Companion.getEmpty()) {
            onCloseClick = (Function0) () -> NewSeasonModalStep1$lambda$0$0$0$0(onClose);
            composer.updateRememberedValue(onCloseClick);
         }

         // EarlyBirdAppBar gets $changed 0, so it compares the wrapper's identity itself; the
         // wrapper stays the same object while onClose is unchanged, which lets the bar skip.
         EarlyBirdAppBar((Function0) onCloseClick, composer, 0);

         // Centered inner column with texts and buttons
         Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
         // This inner column centers its children horizontally and has no size modifier of its
         // own; it sits below the app bar inside the weighted column.
         MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48);
         int contentKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
         Modifier contentMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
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
         Updater.set_impl(contentUpdater, contentPolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(contentUpdater, contentLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(contentUpdater, contentKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(contentUpdater, contentMaterialized, (Function2) node.getSetModifier());
         // fillMaxWidth with start alignment keeps the overline on the left edge even though the
         // enclosing column centers its children.
         String overline = StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_start_overline, composer, 0);
         long golden = DchColor.INSTANCE.getGolden_0d7_KjU();
         FontWeight.Companion fontWeight = FontWeight.Companion;
         FontWeight header2 = FontStylingKt.getHeader2(fontWeight);
         FontSizes sizes = FontSizes.INSTANCE;
         long header2Size = sizes.header2_5XXgJZs(composer, 6);
         long lineHeight = TextUnitKt.getSp(1.25);
         TextAlign.Companion textAlign = TextAlign.Companion;
         int overlineAlign = textAlign.getStart_e0LSkKk();
         TextKt.Text__4IGK_g(overline, SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), golden, header2Size, null, header2, null, 0L, null,
               TextAlign.box_impl(overlineAlign), lineHeight, 0, false, 0, 0, null, null, composer, 432, 6, 129488);
         String headline = StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_start_headline, composer, 0);
         Color.Companion colors = Color.Companion;
         long white = colors.getWhite_0d7_KjU();
         FontWeight header1 = FontStylingKt.getHeader1(fontWeight);
         long header1Size = sizes.header1_5XXgJZs(composer, 6);
         long headlineLineHeight = TextUnitKt.getSp(1.25);
         int headlineAlign = textAlign.getStart_e0LSkKk();
         // The headline uses the same full-width, start-aligned layout as the overline, but in
         // white with header1 weight and size.
         TextKt.Text__4IGK_g(headline, SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), white, header1Size, null, header1, null, 0L, null,
               TextAlign.box_impl(headlineAlign), headlineLineHeight, 0, false, 0, 0, null, null, composer, 432, 6, 129488);
         Breakpoints breakpoints = Breakpoints.INSTANCE;
         // The spacer height follows the breakpoint: 8dp on X_SMALL, 16dp on SMALL through LARGE,
         // 24dp on X_LARGE; any other constant ends in NoWhenBranchMatchedException.
         BreakPoint point = breakpoints.get(composer, 6);
         float spacerHeight;
         switch (point) {
            case X_SMALL:
               spacerHeight = Dp.constructor_impl(8.0F);
               break;
            case SMALL:
            case MEDIUM:
            case LARGE:
               spacerHeight = Dp.constructor_impl(16.0F);
               break;
            case X_LARGE:
               spacerHeight = Dp.constructor_impl(24.0F);
               break;
            default:
               throw new NoWhenBranchMatchedException();
         }

         SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, spacerHeight), composer, 0);
         Headers.INSTANCE.Paragraph_FNF3uiM(StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_start_description, composer, 0),
               null, 0L, composer, 3072, 6);
         // On phone layouts the image sits inside the column, between the description and the
         // buttons. Weight 1 lets it take spare height, clamped to 180–330dp, with 16dp vertical
         // padding, and it is centered. Separate replace-group keys keep each branch's slots apart
         // when the layout switches.
         if (!breakpoints.isTabletLayout(composer, 6)) {
            composer.startReplaceGroup(-168751793);
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.dch_promo_new_season_modal, composer, 0), null,
                  columnScope.align(SizeKt.heightIn_VpY3zN4(ColumnScope.weight$default(columnScope, PaddingKt.padding_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(16.0F), 1, null), 1.0F, false, 2, null),
                  Dp.constructor_impl(180.0F), Dp.constructor_impl(330.0F)), alignment.getCenterHorizontally()), null, null, 0.0F, null, composer, 0x30, 120);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-168303006);
            composer.endReplaceGroup();
         }

         String download = StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_button_download, composer, 0);
         // $dirty << 6 & 0x380 moves onDownload's slot (bits 1-3) into the button's onClick slot,
         // for example 4 becomes 256, and | 6 fills the modifier slot. Mask 13 leaves start, end
         // and bottom padding at defaults, so only the top gets 16dp.
         GeneralComposablesKt.DchPrimaryButton_seUMg6o(PaddingKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F,
               13, null), download, onDownload, false, false, 0L, composer, $dirty << 6 & 0x380 | 6, 56);
         String byMail = StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_button_by_mail, composer, 0);
         // $dirty << 3 & 0x380 shifts onByMail's slot (bits 4-6) into the same onClick slot, for
         // example 32 becomes 256; this button has 16dp above and below.
         GeneralComposablesKt.DchPrimaryButton_seUMg6o(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), 0.0F, Dp.constructor_impl(16.0F), 1, null),
               byMail, onByMail, false, false, 0L, composer, $dirty << 3 & 0x380 | 6, 56);
         String decline = StringResources_androidKt.stringResource(R.string.DCH_offer_new_season_modal_button_decline, composer, 0);
         long paragraphSize = sizes.paragraph_5XXgJZs(composer, 6);
         long declineColor = colors.getWhite_0d7_KjU();
         TextDecoration underline = TextDecoration.Companion.getUnderline();
         int declineAlign = textAlign.getCenter_e0LSkKk();
         // denyText supplies the tap target and top padding. $dirty >> 6 & 0x70 moves onDecline's
         // slot (bits 10-12) into denyText's second slot, for example 2048 becomes 32 and 1024
         // becomes 16.
         TextKt.Text__4IGK_g(decline, denyText(PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(32.0F), 7, null), onDecline, composer, $dirty >> 6 & 0x70 | 6),
               declineColor, paragraphSize, null, null, null, 0L, underline, TextAlign.box_impl(declineAlign), 0L, 0, false, 0, 0, null, null,
               composer, 100663680, 0, 130288);
         composer.endNode();
         composer.endNode();
         // This is the same tablet check as above with the opposite branch taken. On tablets the
         // image becomes the row's second child, centered in its weight-1 share.
         if (breakpoints.isTabletLayout(composer, 6)) {
            composer.startReplaceGroup(-221317461);
            Painter image = PainterResources_androidKt.painterResource(R.drawable.dch_promo_new_season_modal, composer, 0);
            Alignment imageAlignment = alignment.getCenter();
            ImageKt.Image(image, null, RowScope.weight$default(rowScope, modifierCompanion, 1.0F, false, 2, null), imageAlignment, null, 0.0F, null, composer, 0xc30, 112);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-221058642);
            composer.endReplaceGroup();
         }

         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Recomposing this group alone re-enters through showNewSeasonModalStep1 with the caller's
      // original $changed.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, force) -> showNewSeasonModalStep1(onDownload, onByMail, onClose, onDecline, $changed, (Composer) scopeComposer, (Integer) force));
      }
   }

   private static final Unit NewSeasonModalStep1$lambda$0$0$0$0(Function0 onClose) {
      onClose.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Shows the modal at a width chosen by breakpoint: 788dp on LARGE, 1026dp on X_LARGE and 700dp
    * otherwise, with the shared preview lambda as content.
    */
   private static final void TabletPreview(Composer $composer, int $changed) {
      Composer composer = $composer.startRestartGroup(-2027477469);
      if (composer.shouldExecute($changed != 0, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2027477469, $changed, -1, "com.dalladex.promo.newseason.compose.TabletPreview (NewSeasonModalStep1.kt:182)");
         }

         BreakPoint point = Breakpoints.INSTANCE.get(composer, 6);
         float width;
         switch (point) {
            case LARGE:
               width = Dp.constructor_impl(788.0F);
               break;
            case X_LARGE:
               width = Dp.constructor_impl(1026.0F);
               break;
            default:
               width = Dp.constructor_impl(700.0F);
               break;
         }

         GeneralComposablesKt.Modal_kHDZbjc(width,
               ComposableSingletons$NewSeasonModalStep1Kt.INSTANCE.getLambda$1006591266$digitalconcerthall_v4_11_15_2023203_googleRelease(),
               composer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((scopeComposer, force) -> previewTablet($changed, (Composer) scopeComposer, (Integer) force));
      }
   }

   /**
    * Builds the decline link's modifier: the caller's modifier, then clickable calling onClick,
    * then top padding of 16dp on X_LARGE or 8dp elsewhere. Because clickable wraps the top
    * padding, that padding is tappable, while the caller's 32dp bottom padding lies outside the
    * tap area.
    */
   private static final Modifier denyText(Modifier modifier, Function0 onClick, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(851057678, $changed, -1, "com.dalladex.promo.newseason.compose.denyText (NewSeasonModalStep1.kt:161)");
      }

      float topPadding = Breakpoints.INSTANCE.get($composer, 6) == BreakPoint.X_LARGE ? Dp.constructor_impl(16.0F) : Dp.constructor_impl(8.0F);
      // onClick's slot (mask 0x70) decides whether to rebuild the wrapper. 32 (new instance)
      // rebuilds it. 16 (same) or 48 keep the stored one, since 16^0x30 = 32 and 48^0x30 = 0,
      // neither above 32. 0 gives 48 > 32 and falls back to $composer.changed(onClick).
      int invalid = ($changed & 0x70 ^ 0x30) > 32 && $composer.changed(onClick) || ($changed & 0x30) == 32 ? 1 : 0;
      Object clickHandler = $composer.rememberedValue();
      if (invalid != 0 || clickHandler == Composer.Companion.getEmpty()) {
         clickHandler = (Function0) () -> denyText$lambda$0$0(onClick);
         $composer.updateRememberedValue(clickHandler);
      }

      Modifier result = PaddingKt.padding_qDBjuR0$default(ClickableKt.clickable_XHw0xAI$default(modifier, false, null, null, (Function0) clickHandler, 7, null), 0.0F, topPadding, 0.0F, 0.0F, 13, null);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return result;
   }

   private static final Unit denyText$lambda$0$0(Function0 onClick) {
      onClick.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Each of these four entry points sets force bit 1 with $changed | 1 and passes the result
    * through updateChangedFlags before calling the composable; the $force argument is not read.
    */
   public static Unit previewTablet(int $changed, Composer $composer, int $force) {
      TabletPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit previewEarlyBird(int $changed, Composer $composer, int $force) {
      EarlyBirdPreview($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * This is the entry point used by NewSeasonModalStep1's restart lambda, carrying the same four
    * callbacks.
    */
   public static Unit showNewSeasonModalStep1(Function0 onDownload, Function0 onByMail, Function0 onClose, Function0 onDecline, int $changed, Composer $composer, int $force) {
      NewSeasonModalStep1(onDownload, onByMail, onClose, onDecline, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit showEarlyBirdAppBar(Function0 onClose, int $changed, Composer $composer, int $force) {
      EarlyBirdAppBar(onClose, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Returns the modifier with a two-colour gradient behind it. On tablet layouts the gradient
    * runs horizontally from the fade-out colour to the season colour; on phones it runs
    * vertically, with the season colour at the top and the fade-out colour at the bottom.
    */
   private static final Modifier modalBackground(Modifier modifier, Composer $composer, int $changed) {
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-495438862, $changed, -1, "com.dalladex.promo.newseason.compose.modalBackground (NewSeasonModalStep1.kt:147)");
      }

      Brush brush;
      if (Breakpoints.INSTANCE.isTabletLayout($composer, 6)) {
         Brush.Companion companion = Brush.Companion;
         Color[] gradientColors = new Color[2];
         DchColor color = DchColor.INSTANCE;
         gradientColors[0] = Color.box_impl(color.getNewSeason26FadeOut_0d7_KjU());
         gradientColors[1] = Color.box_impl(color.getNewSeason26_0d7_KjU());
         brush = Brush.Companion.horizontalGradient_8A_3gB4$default(companion, CollectionsKt.listOf(gradientColors), 0.0F, 0.0F, 0, 14, null);
      } else {
         Brush.Companion companion = Brush.Companion;
         Color[] gradientColors = new Color[2];
         DchColor color = DchColor.INSTANCE;
         gradientColors[0] = Color.box_impl(color.getNewSeason26_0d7_KjU());
         gradientColors[1] = Color.box_impl(color.getNewSeason26FadeOut_0d7_KjU());
         brush = Brush.Companion.verticalGradient_8A_3gB4$default(companion, CollectionsKt.listOf(gradientColors), 0.0F, 0.0F, 0, 14, null);
      }

      // Mask 6 leaves the background's shape and alpha at their defaults.
      Modifier result = BackgroundKt.background$default(modifier, brush, null, 0.0F, 6, null);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return result;
   }
}
