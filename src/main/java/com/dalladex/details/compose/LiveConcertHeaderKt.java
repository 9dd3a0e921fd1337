/*
 * Builds the header of a live concert detail screen with Jetpack Compose.
 * LiveConcertHeader_ziNgDLE passes the hero image URL, the hero height and a fallback concert
 * drawable to DetailHeaderKt.DetailHeader_uFdPcIQ. It also passes a remembered lambda that calls
 * LiveConcertHeaderContent$lambda$0, which draws the overlay tint, gradient, labels, info bar and
 * title from the same LiveConcert data. The breakpoint read inside the content decides whether the
 * free and prerecorded labels sit in a row at the top of the header or inside the info row. Two
 * private previews feed fixed sample data, and the render* methods are restart entry points that
 * re-enter each composable with bit 0 of its flags set.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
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

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.BoxScope;

/**
 * Holds the composables as static methods; each takes a Composer and an int of change flags
 * besides its own inputs.
 */
public final class LiveConcertHeaderKt {
    /**
     * Renders the header for one LiveConcert value inside a restart group, so the runtime can
     * re-run just this call; heroHeight is a Dp value carried as a raw float.
     */
    public static final void LiveConcertHeader_ziNgDLE(DetailViewModel.HeaderUiData.LiveConcert headerUiData, float heroHeight, Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1591625042);
        int $dirty = $changed;
        // Bits 1–2 of $changed carry what the caller already knows about headerUiData; only when
        // they are 0 does this ask the composer, adding 4 for changed or 2 for the same.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(headerUiData) ? 4 : 2;
        }
        // The same check for heroHeight one slot higher: mask 48, adding 32 for changed or 16 for
        // the same.
        if ((48 & $changed) == 0) {
            $dirty |= $composer2.changed(heroHeight) ? 32 : 16;
        }
        // 19 masks bit 0 plus the "same" bit of each input, so the result equals 18 only when both
        // are the same and bit 0 is clear: 2|16 = 18 skips the body, while 4|16 = 20 gives 20 & 19
        // = 16 and runs it.
        if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1591625042, $dirty, -1, "com.dalladex.details.compose.LiveConcertHeader (LiveConcertHeader.kt:41)");
            }
            // The lambda is remembered under a fixed key and captures headerUiData, so the content
            // reads the current data when it runs. ($dirty & 112) forwards heroHeight's flag bits
            // unchanged because it is the second argument in both calls, and 3072 sets flag bits
            // in the fourth slot, the content lambda.
            DetailHeaderKt.DetailHeader_uFdPcIQ(headerUiData.getHeroImageUrl(), heroHeight, PainterResources_androidKt.painterResource(R.drawable.fallback_concert, $composer2, 0), ComposableLambdaKt.rememberComposableLambda(1259817952, true, (Function2) (obj, obj2) -> LiveConcertHeaderContent$lambda$0(headerUiData, (Composer) obj, (Integer) obj2), $composer2, 54), $composer2, ($dirty & 112) | 3072 | (0));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the composer keeps this group's earlier output.
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A non-null scope means this call can be restarted; the registered lambda replays it
        // through renderLiveConcertHeader with the captured arguments and the original flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> renderLiveConcertHeader(headerUiData, heroHeight, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Content drawn inside DetailHeader. When content blocking is set, a full-size overlay tint is
     * emitted first. A full-size BoxKt follows, holding the gradient, the optional top labels and
     * the bottom column.
     */
    public static Unit LiveConcertHeaderContent$lambda$0(DetailViewModel.HeaderUiData.LiveConcert $headerUiData, Composer $composer, int $changed) {
        // Bits 0–1 equal to 2 mean the lambda's inputs are unchanged and bit 0 is clear, so the
        // whole body is skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1259817952, $changed, -1, "com.dalladex.details.compose.LiveConcertHeader.<anonymous> (LiveConcertHeader.kt:47)");
            }
            if ($headerUiData.getContentBlocking() != null) {
                // Each branch opens a replace group with its own key, the empty branch too, so the
                // composer can tell which branch ran last time and swap the tint in or out.
                $composer.startReplaceGroup(1812427356);
                // fillMaxSize mask 1 keeps the default fraction and background mask 2 keeps the
                // default shape, so the tint covers the whole header area.
                BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null), DchColor.INSTANCE.getContentBlockedOverlay_0d7_KjU(), null, 2, null), $composer, 6);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1812586882);
                $composer.endReplaceGroup();
            }
            // The next steps emit the full-size box node by hand: collect the measure policy,
            // composite key hash, composition locals and materialized modifier, then create or
            // reuse the node and push those values into it.
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxSize$default(emptyModifier, 0.0F, 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer, fillModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 boxConstructor = nodeFactory.getConstructor();
            // Emitting a node needs an applier; ComposablesKt.invalidApplier is called when there
            // is none.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // getInserting is true on the first pass, when the node must be built from the
            // constructor; on later passes useNode takes the node already at this position.
            if ($composer.getInserting()) {
                $composer.createNode(boxConstructor);
            } else {
                $composer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl($composer);
            // All four setters run on every pass so a new policy, locals, key hash or modifier
            // reaches the node; the same pattern repeats for each row and column below.
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) nodeFactory.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) nodeFactory.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) nodeFactory.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) nodeFactory.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The gradient is emitted first in the BoxKt, so the labels and text added after it are
            // drawn on top of it.
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(emptyModifier, alignment.getBottomCenter()), $composer, 0, 0);
            // point drives both where the labels go and the height of the spacer above the title.
            BreakPoint point = Breakpoints.INSTANCE.get($composer, 6);
            boolean smallLayout = point == BreakPoint.X_SMALL || point == BreakPoint.SMALL;
            // On small layouts the labels sit at the top of the header instead of next to the info bar.
            if (smallLayout) {
                $composer.startReplaceGroup(964037794);
                // Labels in the top row sit 8dp apart and are centred vertically.
                Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(8.0F));
                // The row aligns to the top start of the box; padding_VpY3zN4 with mask 2 sets
                // only the horizontal screen-edge inset from LocalDchSpacing, and padding_qDBjuR0
                // with mask 13 (start, end and bottom defaulted) adds a 16dp top inset.
                Modifier labelModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(emptyModifier, alignment.getTopStart()), ((Spacing) $composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null);
                MeasurePolicy labelRowPolicy = RowKt.rowMeasurePolicy(spacing, alignment.getCenterVertically(), $composer, 6);
                int labelRowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
                CompositionLocalMap labelRowLocals = $composer.getCurrentCompositionLocalMap();
                Modifier labelRowMaterialized = ComposedModifierKt.materializeModifier($composer, labelModifier);
                Function0 labelRowConstructor = nodeFactory.getConstructor();
                if ($composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(labelRowConstructor);
                } else {
                    $composer.useNode();
                }
                Composer labelRowUpdater = Updater.constructor_impl($composer);
                Updater.set_impl(labelRowUpdater, labelRowPolicy, (Function2) nodeFactory.getSetMeasurePolicy());
                Updater.set_impl(labelRowUpdater, labelRowLocals, (Function2) nodeFactory.getSetResolvedCompositionLocals());
                Updater.set_impl(labelRowUpdater, labelRowKeyHash, (Function2) nodeFactory.getSetCompositeKeyHash());
                Updater.set_impl(labelRowUpdater, labelRowMaterialized, (Function2) nodeFactory.getSetModifier());
                RowScope labelRowScope = RowScopeInstance.INSTANCE;
                // Mask 3 leaves both optional label arguments at their defaults; either flag can
                // be false, and with both false the row node is still emitted, just empty.
                if ($headerUiData.getShowFreeLabel()) {
                    $composer.startReplaceGroup(-1205824543);
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, $composer, 0, 3);
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(-1205757273);
                    $composer.endReplaceGroup();
                }
                if ($headerUiData.getShowPrerecordedLabel()) {
                    $composer.startReplaceGroup(-1205700326);
                    GeneralComposablesKt.ContentTypeLabelPrerecorded_KmRG4DE(null, 0L, $composer, 0, 3);
                    $composer.endReplaceGroup();
                } else {
                    $composer.startReplaceGroup(-1205626329);
                    $composer.endReplaceGroup();
                }
                // Closes the label row node before its replace group ends; closing must mirror the
                // opening order.
                $composer.endNode();
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(964610984);
                $composer.endReplaceGroup();
            }
            // The column aligns to the bottom start with the same horizontal inset; mask 7
            // defaults start, top and end, leaving only a 24dp bottom inset.
            Modifier columnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(emptyModifier, alignment.getBottomStart()), ((Spacing) $composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), $composer, 0);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
            Function0 columnConstructor = nodeFactory.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(columnConstructor);
            } else {
                $composer.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl($composer);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeFactory.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) nodeFactory.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeFactory.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeFactory.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // When blocked, ContentBlockedOverlay is the first child of the column with weight 1f
            // (fill left at its default), so it takes the height left over after the unweighted
            // children.
            if ($headerUiData.getContentBlocking() != null) {
                $composer.startReplaceGroup(2019339662);
                ContentBlockedOverlayKt.ContentBlockedOverlay(ColumnScope.weight$default(columnScope, emptyModifier, 1.0F, false, 2, null), $headerUiData.getContentBlocking(), $composer, 0, 0);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(2019508798);
                $composer.endReplaceGroup();
            }
            // Info row: 8dp gaps, centred vertically, with no modifier of its own.
            MeasurePolicy infoRowPolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0F)), alignment.getCenterVertically(), $composer, 6);
            int infoRowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap infoRowLocals = $composer.getCurrentCompositionLocalMap();
            Modifier infoRowMaterialized = ComposedModifierKt.materializeModifier($composer, emptyModifier);
            Function0 infoRowConstructor = nodeFactory.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(infoRowConstructor);
            } else {
                $composer.useNode();
            }
            Composer infoRowUpdater = Updater.constructor_impl($composer);
            Updater.set_impl(infoRowUpdater, infoRowPolicy, (Function2) nodeFactory.getSetMeasurePolicy());
            Updater.set_impl(infoRowUpdater, infoRowLocals, (Function2) nodeFactory.getSetResolvedCompositionLocals());
            Updater.set_impl(infoRowUpdater, infoRowKeyHash, (Function2) nodeFactory.getSetCompositeKeyHash());
            Updater.set_impl(infoRowUpdater, infoRowMaterialized, (Function2) nodeFactory.getSetModifier());
            RowScope infoRowScope = RowScopeInstance.INSTANCE;
            // The inverse of the top-row check, so a label whose flag is set appears in exactly
            // one place for a given breakpoint.
            if (!smallLayout) {
                $composer.startReplaceGroup(-84599797);
                if ($headerUiData.getShowFreeLabel()) {
                    // Both branches open a group and share the single endReplaceGroup after the
                    // if, so every path still closes exactly one group.
                    $composer.startReplaceGroup(828556470);
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, $composer, 0, 3);
                } else {
                    $composer.startReplaceGroup(-84532062);
                }
                $composer.endReplaceGroup();
                if ($headerUiData.getShowPrerecordedLabel()) {
                    $composer.startReplaceGroup(828559037);
                    GeneralComposablesKt.ContentTypeLabelPrerecorded_KmRG4DE(null, 0L, $composer, 0, 3);
                } else {
                    $composer.startReplaceGroup(-84445758);
                }
                $composer.endReplaceGroup();
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-84423934);
                $composer.endReplaceGroup();
            }
            // Mask 1 leaves the first argument at its default; the label text and the date text in
            // the Pair's first slot come from headerUiData.
            InfoBarKt.InfoBar(null, $headerUiData.getLabelText(), InfoBarDefaults.INSTANCE.liveColors(), new Pair($headerUiData.getDateText(), null), $composer, 0, 1);
            // Closes the info row. The two endNode calls after the title then close the column and
            // the outer BoxKt, in reverse order of opening.
            $composer.endNode();
            // 24dp above the title at X_LARGE, 16dp at every other breakpoint.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(emptyModifier, point == BreakPoint.X_LARGE ? Dp.constructor_impl(24.0F) : Dp.constructor_impl(16.0F)), $composer, 0);
            // The title is the last child of the column, below the spacer.
            Headers.INSTANCE.DetailView($headerUiData.getTitle(), null, $composer, 384, 2);
            $composer.endNode();
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipped: the nodes emitted earlier stay as they were.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview of a live concert with null as the last constructor argument, the slot the blocked
     * preview fills; a fixed sample title, the live label string and a sample date fill the text
     * fields.
     */
    private static final void ConcertPreview(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1156742055);
        // With no parameters of its own, the body runs whenever any flag bit is set.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1156742055, $changed, -1, "com.dalladex.details.compose.ConcertPreview (LiveConcertHeader.kt:119)");
            }
            // Passing 48 marks heroHeight as known-same, so only headerUiData is compared: if it
            // is the same, $dirty becomes 48|2 = 50 and 50 & 19 = 18 skips the body.
            LiveConcertHeader_ziNgDLE(new DetailViewModel.HeaderUiData.LiveConcert(null, new AnnotatedString("John Williams conducts John Williams", null, 2, null), StringResources_androidKt.stringResource(R.string.DCH_content_type_label_live, $composer2, 0), "20 Dec 2020", true, true, null), Dp.constructor_impl(0.0F), $composer2, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> renderConcertPreview($changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Same sample as ConcertPreview, but the last argument is a ContentBlockedUiData with the
     * concert-over message and LIVE_CONCERT_OVER reason, so the blocked branches of the content
     * render.
     */
    private static final void LiveConcertOverPreview(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(2012340673);
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2012340673, $changed, -1, "com.dalladex.details.compose.LiveConcertOverPreview (LiveConcertHeader.kt:134)");
            }
            LiveConcertHeader_ziNgDLE(new DetailViewModel.HeaderUiData.LiveConcert(null, new AnnotatedString("John Williams conducts John Williams", null, 2, null), StringResources_androidKt.stringResource(R.string.DCH_content_type_label_live, $composer2, 0), "20 Dec 2020", true, true, new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_live_concert_is_over_message, $composer2, 0), DetailViewModel.ContentBlockedReason.LIVE_CONCERT_OVER)), Dp.constructor_impl(0.0F), $composer2, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> renderLiveConcertOverPreview($changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Restart entry point: changed | 1 sets bit 0, which the header passes on to shouldExecute,
     * and updateChangedFlags adjusts the remaining bits before re-entry.
     */
    public static Unit renderLiveConcertHeader(DetailViewModel.HeaderUiData.LiveConcert headerUiData, float heroHeight, int changed, Composer composer, int changed1) {
        LiveConcertHeader_ziNgDLE(headerUiData, heroHeight, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ConcertPreview, setting bit 0 the same way.
     */
    public static Unit renderConcertPreview(int changed, Composer composer, int changed1) {
        ConcertPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for LiveConcertOverPreview, setting bit 0 the same way.
     */
    public static Unit renderLiveConcertOverPreview(int changed, Composer composer, int changed1) {
        LiveConcertOverPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
