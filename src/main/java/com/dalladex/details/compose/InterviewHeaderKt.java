/*
 * Builds the interview header of a detail screen with Jetpack Compose, following the same layout
 * as the film header but with interview resources. InterviewHeader_ziNgDLE gives
 * DetailHeader_uFdPcIQ the hero image URL, the top padding, a fallback interview drawable and a
 * remembered lambda that runs interviewHeaderContent. That function stacks a gradient, a free
 * label placed by breakpoint, and a bottom column with an optional blocking overlay, an info row,
 * a spacer and the title. Restart lambdas registered at the end of each restart group call the
 * functions again with their flags forced. InterviewPreview renders a fixed geo-blocked sample.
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
 * Stateless holder of static functions. All data arrives as parameters, and all output goes
 * through the given Composer.
 */
public final class InterviewHeaderKt {

   /**
    * Emits the interview header. The changed bits 1 to 3 describe headerUiData, bits 4 to 6
    * describe topPadding, and bit 0 requests a forced run.
    */
   public static final void InterviewHeader_ziNgDLE(DetailViewModel.HeaderUiData.Interview headerUiData, float topPadding, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(657911385);
      int dirty;
      // An empty headerUiData slot means the caller left the check to this function. A changed
      // value sets 4, an unchanged one sets 2, and the caller's bits are kept alongside.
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

      int floatFlag = 16;
      // The caller's topPadding bits are already in dirty through changed. Only when they are
      // empty does the composer compare the value, giving 32 when it differs and 16 when it is
      // equal.
      if ((changed & 48) == 0) {
         if (restartComposer.changed(topPadding)) {
            floatFlag = 32;
         }

         dirty |= floatFlag;
      }

      byte shouldRun;
      // The result is 18 exactly when both parameter slots read as unchanged and bit 0 is clear.
      // For example, 2 | 16 gives 18, so the body is skipped. A changed headerUiData gives 4 | 16
      // = 20, and 20 & 19 = 16, so it runs.
      if ((dirty & 19) != 18) {
         shouldRun = 1;
      } else {
         shouldRun = 0;
      }

      if (restartComposer.shouldExecute((shouldRun & 1) != 0, dirty & 1)) {
         // Tracing is opt-in. The event uses the same key as the restart group so the two line up
         // in traces.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(657911385, dirty, -1, "com.dalladex.details.compose.InterviewHeader (InterviewHeader.kt:33)");
         }

         // Passing dirty & 112 gives DetailHeader_uFdPcIQ the already computed topPadding state.
         // The 3072 marks the lambda slot as static, and the lambda is remembered under the key
         // that interviewHeaderContent also traces with.
         DetailHeaderKt.DetailHeader_uFdPcIQ(headerUiData.getHeroImageUrl(), topPadding, PainterResources_androidKt.painterResource(R.drawable.fallback_interview, restartComposer, 0),
               ComposableLambdaKt.rememberComposableLambda(-1741304565, true, (Function2) (groupComposer, groupChanged) -> interviewHeaderContent(headerUiData, (Composer) groupComposer, (Integer) groupChanged), restartComposer, 54),
               restartComposer, dirty & 112 | 3072 | 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Skipping keeps the previously emitted header and its children.
         restartComposer.skipToGroupEnd();
      }

      // A null scope means no restart is needed for this group, so nothing is registered.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // The restart lambda holds the first call's arguments. A later invalidation of this group
         // calls InterviewHeader_ziNgDLE again with them.
         scope.updateScope((recomposer, recomposeChanged) -> interviewHeaderRestart(headerUiData, topPadding, changed, (Composer) recomposer, (Integer) recomposeChanged));
      }

   }

   /**
    * Preview sample that needs no outside data. Its restart lambda goes through
    * interviewPreviewRestart.
    */
   private static final void InterviewPreview(Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(1338149229);
      byte shouldRun;
      // Any nonzero changed value turns into a request to run. A zero leaves the skip decision to
      // the composer.
      if (changed != 0) {
         shouldRun = 1;
      } else {
         shouldRun = 0;
      }

      if (restartComposer.shouldExecute(shouldRun != 0, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1338149229, changed, -1, "com.dalladex.details.compose.InterviewPreview (InterviewHeader.kt:89)");
         }

         // Flag 48 fills the topPadding slot, so the constant 0 dp is not compared. The free label
         // flag is true and blocking data is present, so the preview draws the free label and the
         // blocked overlay.
         InterviewHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Interview(null, new AnnotatedString("Interview Title", null, 2, null), true, "20 Dec 2020", new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_vod, restartComposer, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED)), Dp.constructor_impl(0.0F), restartComposer, 48);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         restartComposer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((recomposer, recomposeChanged) -> interviewPreviewRestart(changed, (Composer) recomposer, (Integer) recomposeChanged));
      }

   }

   public static Unit interviewHeaderRestart(DetailViewModel.HeaderUiData.Interview headerUiData, float topPadding, int changed, Composer composer, int recomposeChanged) {
      // Setting bit 0 forces the header to run again. updateChangedFlags prepares the caller's
      // other bits for the repeated call.
      InterviewHeader_ziNgDLE(headerUiData, topPadding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   public static Unit interviewPreviewRestart(int changed, Composer composer, int recomposeChanged) {
      // Same forced run for the preview. Only the original changed value needs keeping because the
      // preview has no inputs.
      InterviewPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Body of the lambda handed to DetailHeader_uFdPcIQ. It reads only headerUiData and returns
    * Unit to fit Function2.
    */
   public static Unit interviewHeaderContent(DetailViewModel.HeaderUiData.Interview headerUiData, Composer composer, int changed) {
      // The body runs unless bit 1 is set with bit 0 clear. For example, changed 2 is skipped and
      // changed 0 runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1741304565, changed, -1, "com.dalladex.details.compose.InterviewHeader.<anonymous> (InterviewHeader.kt:40)");
         }

         // Outer box filling the header width
         Modifier.Companion modifier = Modifier.Companion;
         // The default fraction makes the box take the full width and height offered by the
         // surrounding header.
         Modifier boxModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
         Alignment.Companion alignment = Alignment.Companion;
         // The box aligns children to the top start. The gradient, the label and the column then
         // set their own alignment.
         MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
         int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
         Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 boxFactory = node.getConstructor();
         // With no applier there is no node tree to write into, and invalidApplier raises an
         // error.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Opens the first of three nested nodes: box, then column, then row. The three endNode
         // calls near the end close them in reverse order.
         composer.startReusableNode();
         // On first composition a new node is created. On later passes the existing node is reused
         // and only changed values are set again.
         if (composer.getInserting()) {
            composer.createNode(boxFactory);
         } else {
            composer.useNode();
         }

         // The four set_impl calls push the measure policy, the locals, the key hash and the
         // modifier to the node. A value is pushed only when it is new or different.
         Composer boxUpdater = Updater.constructor_impl(composer);
         Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) node.getSetMeasurePolicy());
         Updater.set_impl(boxUpdater, boxLocals, (Function2) node.getSetResolvedCompositionLocals());
         Updater.set_impl(boxUpdater, boxKeyHash, (Function2) node.getSetCompositeKeyHash());
         Updater.set_impl(boxUpdater, boxMaterialized, (Function2) node.getSetModifier());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         // The gradient is aligned to the bottom center of the box and is drawn before the label
         // and column that follow it.
         DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifier, alignment.getBottomCenter()), composer, 0, 0);
         BreakPoint breakPoint = Breakpoints.INSTANCE.get(composer, 6);
         byte compactLayout;
         // compactLayout is 1 only for X_SMALL and SMALL. It decides where the free label goes.
         if (breakPoint != BreakPoint.X_SMALL && breakPoint != BreakPoint.SMALL) {
            compactLayout = 0;
         } else {
            compactLayout = 1;
         }

         // On small screens the free label sits at the top, otherwise inside the info row
         if (headerUiData.getShowFreeLabel() && compactLayout != 0) {
            composer.startReplaceGroup(257409734);
            // Mask 13 keeps start, end and bottom at zero and sets top to 16 dp. Together with the
            // theme's screen edge inset, the label sits at the top start.
            GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifier, alignment.getTopStart()), ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), 0L, composer, 0, 2);
            composer.endReplaceGroup();
         } else {
            // An empty group with its own key stands in for the label, so the slot layout stays
            // aligned when the branch flips.
            composer.startReplaceGroup(257677853);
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
         // With weight 1 the blocking overlay fills the column space left after the row, spacer
         // and title are measured.
         if (headerUiData.getContentBlocking() != null) {
            composer.startReplaceGroup(-1443538857);
            DetailViewModel.ContentBlockedUiData contentBlocking = headerUiData.getContentBlocking();
            ContentBlockedOverlayKt.ContentBlockedOverlay(ColumnScope.weight$default(columnScope, modifier, 1.0F, false, 2, null), contentBlocking, composer, 0, 0);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-1443371085);
            composer.endReplaceGroup();
         }

         // Info row with the optional free label and the info bar
         MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0F)), alignment.getCenterVertically(), composer, 6);
         int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
         CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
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
         // Non-compact screens draw the free label here instead of at the top, so it never appears
         // twice.
         if (headerUiData.getShowFreeLabel() && compactLayout == 0) {
            composer.startReplaceGroup(-568468879);
            GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, composer, 0, 3);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-568401609);
            composer.endReplaceGroup();
         }

         // The type label comes from the interview string resource. The date text goes into the
         // first item of the InfoBar pair, and the second item is null.
         String typeLabel = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_interview, composer, 0);
         InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
         InfoBarKt.InfoBar(null, typeLabel, infoBarDefaults.videoColors(), new Pair(headerUiData.getDateText(), null), composer, 0, 1);
         // Ends the row. The spacer and title are added to the column.
         composer.endNode();
         // X_LARGE screens get a 24 dp gap below the info row. All other breakpoints get 16 dp.
         SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, breakPoint == BreakPoint.X_LARGE ? Dp.constructor_impl(24.0F) : Dp.constructor_impl(16.0F)), composer, 0);
         Headers.INSTANCE.DetailView(headerUiData.getTitle(), null, composer, 384, 2);
         composer.endNode();
         // Closes the outer box. The start and end calls must stay balanced whenever a node is
         // added or removed.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
