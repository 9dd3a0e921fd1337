/*
 * Draws the header of an on-demand concert detail screen as a Jetpack Compose composable, plus
 * three preview variants. VodConcertHeader_ziNgDLE passes the hero image URL, the header size and
 * a fallback concert drawable to DetailHeader_uFdPcIQ. It also passes a remembered lambda that
 * runs headerContent, which stacks the blocked-content overlay, the gradient, the free label, the
 * info bar and the title. The previews build sample VodConcert data that is unblocked, in
 * post-production or geo-blocked. Each restartable method ends by registering a recompose* helper,
 * which re-enters it with the force bit set.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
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
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Dp;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Headers;
import com.dalladex.compose.InfoBarDefaults;
import com.dalladex.compose.InfoBarKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.details.DetailViewModel;

import kotlin.jvm.functions.Function0;


public final class VodConcertHeaderKt {
    /**
     * Reads the change flags in i: bits 1-2 belong to vodConcert and bits 4-5 to headerDimension.
     * A slot left at zero is compared, giving 4 or 32 when the value changed and 2 or 16 when it
     * is unchanged. For example, with i = 0 and both values unchanged, dirty becomes 2 | 16 = 18.
     * Then (18 & 19) == 18, so the body is skipped unless bit 0 of dirty forces it.
     */
    public static final void VodConcertHeader_ziNgDLE(DetailViewModel.HeaderUiData.VodConcert vodConcert, float headerDimension, Composer composer, int i) {
        int dirty;
        Composer restarted = composer.startRestartGroup(-925658349);
        if ((i & 6) == 0) {
            dirty = ((restarted.changed(vodConcert) ? 4 : 2) | i);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= restarted.changed(headerDimension) ? 32 : 16;
        }
        // shouldExecute runs the body when either input may have changed or the force bit is set;
        // otherwise the previous output is kept through skipToGroupEnd.
        if (restarted.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-925658349, dirty, -1, "com.dalladex.details.compose.VodConcertHeader (VodConcertHeader.kt:40)");
            }
            // The lambda key matches the trace key in headerContent, and remembering the lambda
            // lets the same instance be reused across recompositions. The flags keep
            // headerDimension's change bits through the 112 mask, because it is the second
            // parameter here as well. The added 3072 marks the fourth argument, the lambda, as
            // static.
            DetailHeaderKt.DetailHeader_uFdPcIQ(vodConcert.getHeroImageUrl(), headerDimension, PainterResources_androidKt.painterResource(R.drawable.fallback_concert, restarted, 0), ComposableLambdaKt.rememberComposableLambda(877715233, true, (Function2) (composer2, changed) -> headerContent(vodConcert, (Composer) composer2, (Integer) changed), restarted, 54), restarted, (dirty & 112) | 3072 | (0));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in this group read state that can invalidate
        // it, so the restart callback is only registered when needed.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            // The callback reuses the original flags i rather than dirty, and
            // recomposeVodConcertHeader adds the force bit so the restarted call does not skip.
            scope.updateScope((composer2, changed) -> recomposeVodConcertHeader(vodConcert, headerDimension, i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Preview with no blocking and the free label enabled; because i != 0 forces execution, any
     * nonzero flag from the caller makes it redraw.
     */
    private static final void ConcertPreview(Composer composer, final int i) {
        Composer restarted = composer.startRestartGroup(-137097402);
        if (restarted.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-137097402, i, -1, "com.dalladex.details.compose.ConcertPreview (VodConcertHeader.kt:108)");
            }
            // The image URL is null and the header dimension is 0 dp. The flag value 48 fills
            // headerDimension's slot, so that argument is not compared again.
            VodConcertHeader_ziNgDLE(new DetailViewModel.HeaderUiData.VodConcert(null, new AnnotatedString("John Williams conducts John Williams", null, 2, null), "20 Dec 2020", true, null), Dp.constructor_impl(0), restarted, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer2, changed) -> recomposeConcertPreview(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Preview of a concert that is still in post-production. It uses the same sample data as
     * ConcertPreview plus a ContentBlockedUiData, so headerContent takes its overlay branches.
     */
    private static final void PostProductionPreview(Composer composer, final int i) {
        Composer restarted = composer.startRestartGroup(-549778505);
        if (restarted.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-549778505, i, -1, "com.dalladex.details.compose.PostProductionPreview (VodConcertHeader.kt:121)");
            }
            // The blocked message is resolved from a string resource inside this composition, so
            // it follows the preview's locale.
            VodConcertHeader_ziNgDLE(new DetailViewModel.HeaderUiData.VodConcert(null, new AnnotatedString("John Williams conducts John Williams", null, 2, null), "20 Dec 2020", true, new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_concert_available_soon, restarted, 0), DetailViewModel.ContentBlockedReason.IN_POST_PRODUCTION)), Dp.constructor_impl(0), restarted, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer2, changed) -> recomposePostProductionPreview(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Preview of a geo-blocked concert; it differs from PostProductionPreview only in the message
     * resource and the GEO_BLOCKED reason.
     */
    private static final void WorkGeoBlockedPreview(Composer composer, final int i) {
        Composer restarted = composer.startRestartGroup(-1734098364);
        if (restarted.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1734098364, i, -1, "com.dalladex.details.compose.WorkGeoBlockedPreview (VodConcertHeader.kt:137)");
            }
            VodConcertHeader_ziNgDLE(new DetailViewModel.HeaderUiData.VodConcert(null, new AnnotatedString("John Williams conducts John Williams", null, 2, null), "20 Dec 2020", true, new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_vod, restarted, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED)), Dp.constructor_impl(0), restarted, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            scope.updateScope((composer2, changed) -> recomposeWorkGeoBlockedPreview(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Restart entry for WorkGeoBlockedPreview: changed | 1 sets the force bit, and
     * recomposeChanged is ignored.
     */
    public static Unit recomposeWorkGeoBlockedPreview(int changed, Composer composer, int recomposeChanged) {
        WorkGeoBlockedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    // Content of the header: overlay, gradient, free label and the column with info bar and title.
    public static Unit headerContent(DetailViewModel.HeaderUiData.VodConcert vodConcert, Composer composer2, int changed) {
        // Runs only when its parameter may have changed or it is forced, since (changed & 3) == 2
        // means the composer reported no change. vodConcert is captured by the lambda rather than
        // passed in flags.
        if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(877715233, changed, -1, "com.dalladex.details.compose.VodConcertHeader.<anonymous> (VodConcertHeader.kt:46)");
            }
            // Each branch opens a replace group with its own key. Toggling the blocked state then
            // swaps the group instead of mismatching stored slots; the empty branch still needs a
            // group so start and end calls stay paired.
            if (vodConcert.getContentBlocking() != null) {
                composer2.startReplaceGroup(253660027);
                // The dim overlay is emitted before the Box that follows, so it sits beneath the
                // gradient, labels and title.
                BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0f, 1, null), DchColor.INSTANCE.getContentBlockedOverlay_0d7_KjU(), null, 2, null), composer2, 6);
            } else {
                composer2.startReplaceGroup(253819553);
            }
            composer2.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillMaxSizeModifier = SizeKt.fillMaxSize$default(modifierCompanion, 0.0f, 1, null);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // A top-start, non-propagating Box policy fills the header; children choose their own
            // corner through boxScope.align.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int keyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer2, fillMaxSizeModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeConstructor = nodeCompanion.getConstructor();
            // A missing applier fails at once instead of emitting nodes into nothing.
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            // On first composition a new layout node is created; on later passes the existing node
            // is reused and only changed properties are reapplied.
            if (composer2.getInserting()) {
                composer2.createNode(nodeConstructor);
            } else {
                composer2.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(composer2);
            // Updater.set_impl writes a property only when inserting or when the value differs
            // from the stored one, so repeated passes with equal values cost no node updates.
            Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, localMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, keyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, materializedModifier, (Function2) nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifierCompanion, alignmentCompanion.getBottomCenter()), composer2, 0, 0);
            // The breakpoint is read once and reused for the top label, the row label and the
            // spacer height, so these three decisions always agree within one pass.
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(composer2, 6);
            boolean smallBreakpoint = breakPoint == BreakPoint.X_SMALL || breakPoint == BreakPoint.SMALL;
            // On X_SMALL or SMALL screens the free label goes in the top-start corner; on wider
            // screens it moves into the row beside the info bar (see the inverse test below), so
            // it is drawn in exactly one place.
            if (vodConcert.getShowFreeLabel() && smallBreakpoint) {
                composer2.startReplaceGroup(114454820);
                // Horizontal padding uses the theme's screen-edge spacing, mask 2 keeps the
                // vertical default, and mask 13 leaves start, end and bottom at default so only
                // the 16 dp top inset applies.
                GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifierCompanion, alignmentCompanion.getTopStart()), ((Spacing) composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0f, 2, null), 0.0f, Dp.constructor_impl(16.0f), 0.0f, 0.0f, 13, null), 0L, composer2, 0, 2);
            } else {
                composer2.startReplaceGroup(114722939);
            }
            composer2.endReplaceGroup();
            // The column is pinned to the bottom-start corner with screen-edge horizontal padding;
            // mask 7 keeps start, top and end at default, leaving a 24 dp bottom inset.
            Modifier columnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifierCompanion, alignmentCompanion.getBottomStart()), ((Spacing) composer2.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0f, 2, null), 0.0f, 0.0f, 0.0f, Dp.constructor_impl(24.0f), 7, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignmentCompanion.getStart(), composer2, 0);
            int keyHash2 = (ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap2 = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier2 = ComposedModifierKt.materializeModifier(composer2, columnModifier);
            Function0 nodeConstructor2 = nodeCompanion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeConstructor2);
            } else {
                composer2.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(composer2);
            Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, localMap2, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, keyHash2, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, materializedModifier2, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            if (vodConcert.getContentBlocking() != null) {
                composer2.startReplaceGroup(1026282037);
                // weight 1 lets the blocked notice take all the column height left after the row,
                // spacer and title, pushing them to the bottom.
                ContentBlockedOverlayKt.ContentBlockedOverlay(ColumnScope.weight$default(columnScope, modifierCompanion, 1.0f, false, 2, null), vodConcert.getContentBlocking(), composer2, 0, 0);
            } else {
                composer2.startReplaceGroup(1026451173);
            }
            composer2.endReplaceGroup();
            // Row children are spaced 8 dp apart and top-aligned, so the optional free label and
            // the info bar line up at their tops.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0f)), alignmentCompanion.getTop(), composer2, 6);
            int keyHash3 = (ComposablesKt.getCurrentCompositeKeyHash(composer2, 0));
            CompositionLocalMap localMap3 = composer2.getCurrentCompositionLocalMap();
            Modifier materializedModifier3 = ComposedModifierKt.materializeModifier(composer2, modifierCompanion);
            Function0 nodeConstructor3 = nodeCompanion.getConstructor();
            if (composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer2.startReusableNode();
            if (composer2.getInserting()) {
                composer2.createNode(nodeConstructor3);
            } else {
                composer2.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(composer2);
            Updater.set_impl(rowUpdater, rowMeasurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, localMap3, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, keyHash3, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, materializedModifier3, (Function2) nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // This is the negation of the earlier top-label condition, so the row shows the label
            // only on breakpoints above SMALL when showFreeLabel is true.
            if (smallBreakpoint || !vodConcert.getShowFreeLabel()) {
                composer2.startReplaceGroup(129984641);
            } else {
                composer2.startReplaceGroup(129917371);
                GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, composer2, 0, 3);
            }
            composer2.endReplaceGroup();
            String concertLabel = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_concert, composer2, 0);
            // The info bar shows the concert type label with video colors, and the pair holds the
            // date text with null as its second value.
            InfoBarKt.InfoBar(null, concertLabel, InfoBarDefaults.INSTANCE.videoColors(), new Pair(vodConcert.getDateText(), null), composer2, 0, 1);
            // Closes the row node; it must come before the spacer and title so they become column
            // children rather than row children.
            composer2.endNode();
            // The gap between the info bar and the title is 24 dp on X_LARGE and 16 dp on every
            // other breakpoint.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifierCompanion, breakPoint == BreakPoint.X_LARGE ? Dp.constructor_impl(24.0f) : Dp.constructor_impl(16.0f)), composer2, 0);
            Headers.INSTANCE.DetailView(vodConcert.getTitle(), null, composer2, 384, 2);
            // These two endNode calls close the column and then the outer Box, matching the three
            // startReusableNode calls in reverse order.
            composer2.endNode();
            composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for VodConcertHeader_ziNgDLE; it passes the captured arguments back with the
     * force bit added, and ignores recomposeChanged.
     */
    public static Unit recomposeVodConcertHeader(DetailViewModel.HeaderUiData.VodConcert vodConcert, float headerDimension, int changed, Composer composer, int recomposeChanged) {
        VodConcertHeader_ziNgDLE(vodConcert, headerDimension, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ConcertPreview; changed | 1 guarantees i != 0, so the preview body always
     * runs on restart.
     */
    public static Unit recomposeConcertPreview(int changed, Composer composer, int recomposeChanged) {
        ConcertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PostProductionPreview, forcing execution through bit 0 the same way.
     */
    public static Unit recomposePostProductionPreview(int changed, Composer composer, int recomposeChanged) {
        PostProductionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
