/*
 * Builds the film header of a detail screen with Jetpack Compose. FilmHeader_ziNgDLE passes the
 * hero image URL, the top padding and a fallback film drawable to DetailHeader_uFdPcIQ, together
 * with a remembered lambda that calls filmHeaderContent to draw over the image. filmHeaderContent
 * emits one box holding a bottom gradient, a free label whose place depends on the screen
 * breakpoint, and a bottom column. That column holds an optional content-blocked overlay, an info
 * row with the type label and date, a spacer and the title. Each restartable function registers a
 * restart lambda that calls it again with bit 0 of its flags forced. FilmPreview feeds fixed
 * sample data through the same path.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Headers;
import com.dalladex.compose.InfoBarDefaults;
import com.dalladex.compose.InfoBarKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.details.DetailViewModel;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.text.AnnotatedString;

/**
 * Holds only static functions and no fields, so every input reaches the composition through
 * parameters and the Composer.
 */
public final class FilmHeaderKt {

   /**
    * Emits the film header into the caller's composition. The changed flags carry three bits per
    * parameter: bits 1 to 3 for headerUiData and bits 4 to 6 for topPadding. Bit 0 forces a run.
    */
   public static final void FilmHeader_ziNgDLE(DetailViewModel.HeaderUiData.Film headerUiData, float topPadding, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-1524982422);
      int dirty;
      // When the caller set no headerUiData bits, the composer compares the value with the one
      // from the last composition. Then 4 marks it as changed and 2 as unchanged, and the caller's
      // other bits are merged in.
      if ((changed & 6) == 0) {
         if (restartComposer.changed(headerUiData)) {
            dirty = 4;
         } else {
            dirty = 2;
         }

         dirty |= changed;
      } else {
         dirty = changed;
      }

      byte floatFlag = 16;
      // The topPadding slot is filled the same way, with 32 for changed and 16 for unchanged. If
      // the caller already set bits inside 48, they reached dirty through the copy of changed
      // above.
      if ((changed & 48) == 0) {
         if (restartComposer.changed(topPadding)) {
            floatFlag = 32;
         }

         dirty |= floatFlag;
      }

      int shouldRun;
      // Mask 19 keeps bit 0 and the low bit of each parameter slot. For example, both inputs
      // unchanged and no forced run give 2 | 16 = 18, so the body is skipped. A new topPadding
      // gives 2 | 32 = 34, and 34 & 19 = 2, so the header runs again.
      if ((dirty & 19) != 18) {
         shouldRun = 1;
      } else {
         shouldRun = 0;
      }

      if (restartComposer.shouldExecute((shouldRun & 1) != 0, dirty & 1)) {
         // Trace events are written only while a trace is recording, so normal runs pay just this
         // check.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1524982422, dirty, -1, "com.dalladex.details.compose.FilmHeader (FilmHeader.kt:34)");
         }

         // The trailing mask passes the topPadding bits (dirty & 112) on in the same slot. 3072
         // marks the lambda slot as static, and 0 fills the painter slot. The content
         // lambda is remembered with key 96760056, which must match the trace key in
         // filmHeaderContent.
         DetailHeaderKt.DetailHeader_uFdPcIQ(headerUiData.getHeroImageUrl(), topPadding, PainterResources_androidKt.painterResource(R.drawable.fallback_film, restartComposer, 0),
               ComposableLambdaKt.rememberComposableLambda(96760056, true, (Function2) (groupComposer, groupChanged) -> filmHeaderContent(headerUiData, (Composer) groupComposer, (Integer) groupChanged), restartComposer, 54),
               restartComposer, dirty & 112 | 3072 | 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping leaves the header emitted in the previous composition in place.
         restartComposer.skipToGroupEnd();
      }

      // endRestartGroup returns null when this group needs no restart scope, and then no restart
      // lambda is registered.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The lambda keeps the original headerUiData, topPadding and changed, so a recomposition
         // of this scope alone redraws the same header.
         scope.updateScope((recomposer, recomposeChanged) -> filmHeaderRestart(headerUiData, topPadding, changed, (Composer) recomposer, (Integer) recomposeChanged));
      }

   }

   /**
    * Sample header for tooling previews. It takes no data and builds everything it shows itself.
    */
   private static final void FilmPreview(Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(-639620285);
      // A nonzero changed makes the body run. When changed is 0, the composer decides whether the
      // previous output can be kept.
      if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-639620285, changed, -1, "com.dalladex.details.compose.FilmPreview (FilmHeader.kt:86)");
         }

         // The flag 48 sets both low bits of the topPadding slot, so FilmHeader_ziNgDLE makes no
         // comparison for the constant 0 dp. The sample sets the free label to true and adds a
         // geo-blocked state, so both the label branch and the overlay branch are drawn.
         FilmHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Film(null, new AnnotatedString("Film Title", null, 2, null), true, "20 Dec 2020", new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_vod, restartComposer, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED)), Dp.constructor_impl(0.0F), restartComposer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((recomposer, recomposeChanged) -> filmPreviewRestart(changed, (Composer) recomposer, (Integer) recomposeChanged));
      }

   }

   /**
    * Draws the overlay content of the film header and returns Unit so it can serve as the
    * Function2 body of the remembered lambda.
    */
   public static Unit filmHeaderContent(DetailViewModel.HeaderUiData.Film headerUiData, Composer composer, int changed) {
      // The body is skipped only when bit 1 is set and bit 0 is clear. For example, changed 2
      // skips, while 0 or 3 runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(96760056, changed, -1, "com.dalladex.details.compose.FilmHeader.<anonymous> (FilmHeader.kt:39)");
         }

         // Outer box filling the header width
         Modifier.Companion modifier = Modifier.Companion;
         // Mask 1 leaves the fraction at its default of full size, so the box fills both the width
         // and the height given by DetailHeader_uFdPcIQ.
         Modifier boxModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
         Alignment.Companion alignment = Alignment.Companion;
         MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
         int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 boxFactory = node.getConstructor();
         // invalidApplier stops with an error, so no node is emitted without a tree to attach it
         // to.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Each startReusableNode must be matched by one endNode. The box, column and row open
         // three nodes here and are closed by three endNode calls further down.
         composer.startReusableNode();
         // A new node is built only on first insertion. Later compositions reuse the node already
         // in the tree.
         if (composer.getInserting()) {
            composer.createNode(boxFactory);
         } else {
            composer.useNode();
         }

         // Updater.set writes each value to the node when the node is new or the value differs
         // from the last composition. This covers the measure policy, the locals, the key hash and
         // the modifier.
         Composer boxUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(boxUpdater, boxMaterialized, (Function2) node.getSetModifier());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifier, alignment.getBottomCenter()), composer, 0, 0);
         BreakPoint breakPoint = Breakpoints.INSTANCE.get(composer, 6);
         int compactLayout;
         // Only the X_SMALL and SMALL breakpoints count as compact. Every other breakpoint keeps
         // the label inside the info row.
         if (breakPoint != BreakPoint.X_SMALL && breakPoint != BreakPoint.SMALL) {
            compactLayout = 0;
         } else {
            compactLayout = 1;
         }

         // On small screens the free label sits at the top, otherwise inside the info row
         if (headerUiData.getShowFreeLabel() && compactLayout != 0) {
            // Each branch opens a group with its own key, so switching between label and no label
            // replaces the group instead of mismatching slots.
            composer.startReplaceGroup(345222612);
            // The horizontal padding uses the theme's screen edge value. With mask 13 only top is
            // set among start, top, end and bottom, so the label gets 16 dp of top padding.
            GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifier, alignment.getTopStart()), ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), 0L, composer, 0, 2);
            composer.endReplaceGroup();
         } else {
            // The empty group keeps the group structure the same shape when the label is not drawn
            // here.
            composer.startReplaceGroup(345422500);
            composer.endReplaceGroup();
         }

         // Column at the bottom of the header
         Modifier columnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifier, alignment.getBottomStart()), ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
         Arrangement arrangement = Arrangement.INSTANCE;
         MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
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
         Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(columnUpdater, columnLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(columnUpdater, columnMaterialized, (Function2) node.getSetModifier());
         ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
         // The overlay gets weight 1, so it takes whatever column height the info row, spacer and
         // title leave free.
         if (headerUiData.getContentBlocking() != null) {
            composer.startReplaceGroup(130812114);
            DetailViewModel.ContentBlockedUiData contentBlocking = headerUiData.getContentBlocking();
            ContentBlockedOverlayKt.ContentBlockedOverlay(ColumnScope.weight$default(columnScope, modifier, 1.0F, false, 2, null), contentBlocking, composer, 0, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(130979886);
            composer.endReplaceGroup();
         }

         // Info row with the optional free label and the info bar
         MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0F)), alignment.getCenterVertically(), composer, 6);
         int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
         // The row gets the bare Modifier, so it adds no padding beyond the column's.
         Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
         Function0 rowFactory = node.getConstructor();
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(rowFactory);
         } else {
            composer.useNode();
         }

         Composer rowUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(rowUpdater, rowMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(rowUpdater, rowLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
         RowScope rowScope = RowScopeInstance.INSTANCE;
         // This is the inverse of the compact test above, so the free label is drawn at most once
         // per composition.
         if (headerUiData.getShowFreeLabel() && compactLayout == 0) {
            composer.startReplaceGroup(-122761114);
            GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, composer, 0, 3);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-122695766);
            composer.endReplaceGroup();
         }

         // Mask 1 leaves InfoBar's first parameter at its default. The date text is the first item
         // of the pair and the second item is null.
         InfoBarKt.InfoBar(null, StringResources_androidKt.stringResource(R.string.DCH_content_type_label_film, composer, 0), InfoBarDefaults.INSTANCE.videoColors(), new Pair(headerUiData.getDateText(), null), composer, 0, 1);
         // This closes the row. The spacer and title that follow are children of the column.
         composer.endNode();
         // The gap under the info row is 24 dp at X_LARGE and 16 dp at every other breakpoint.
         SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, breakPoint == BreakPoint.X_LARGE ? Dp.constructor_impl(24.0F) : Dp.constructor_impl(16.0F)), composer, 0);
         Headers.INSTANCE.DetailView(headerUiData.getTitle(), null, composer, 384, 2);
         composer.endNode();
         // The second call closes the box. Removing any of these calls would leave the node tree
         // unbalanced.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   public static Unit filmPreviewRestart(int changed, Composer composer, int recomposeChanged) {
      // OR-ing in bit 1 forces FilmPreview to run when its restart scope is invalidated, and
      // updateChangedFlags adjusts the remaining bits for that rerun.
      FilmPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit filmHeaderRestart(DetailViewModel.HeaderUiData.Film headerUiData, float topPadding, int changed, Composer composer, int recomposeChanged) {
      // The same forced run as for the preview, with the captured header data and padding passed
      // back in unchanged.
      FilmHeader_ziNgDLE(headerUiData, topPadding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }
}
