/*
 * Draws the header of a musical work's detail page by handing a hero image, a fallback concert
 * painter and a content lambda to DetailHeader_uFdPcIQ. The lambda stacks an optional dimming
 * overlay under a full-size Box that holds a bottom gradient, an optional free label and a
 * bottom-start Column. The Column holds an optional blocked-content notice, a Row with the work
 * info bar, then the composer name and the shadowed work title. The window breakpoint decides
 * where the free label goes and how tall the spacer is. Three private previews call
 * WorkHeader_ziNgDLE with fixed sample data, two of them with content-blocking data.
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
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.FontSizes;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Headers;
import com.dalladex.compose.InfoBarDefaults;
import com.dalladex.compose.InfoBarKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.details.DetailViewModel;

import kotlin.jvm.functions.Function0;


public final class WorkHeaderKt {
    /**
     * Each Work state produces one header, and delta is passed to DetailHeader_uFdPcIQ unchanged;
     * the method is a restart group, so the runtime can later re-run it alone with the same two
     * arguments.
     */
    public static final void WorkHeader_ziNgDLE(DetailViewModel.HeaderUiData.Work headerViewState, final float delta, Composer $composer, final int $changed) {
        // Dereferencing the state here makes a null headerViewState throw a NullPointerException
        // before any group is started, so the composer is never left with an open group.
        headerViewState.getClass();
        Composer composer = $composer.startRestartGroup(1747306589);
        int dirty = $changed;
        // When the caller sent no change bits for headerViewState (bits 6 are zero), the composer
        // is asked and dirty records 4 for changed or 2 for unchanged; bits 48 do the same for
        // delta with 32 or 16.
        if (($changed & 6) == 0) {
            dirty |= composer.changed(headerViewState) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            dirty |= composer.changed(delta) ? 32 : 16;
        }
        // 19 masks bit 0 plus the two "unchanged" bits, so the first argument is false only when
        // dirty holds 2 and 16 and bit 0 is clear; for example $changed 0 with both values equal
        // gives dirty 18, and the body may be skipped.
        if (!composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1747306589, dirty, -1, "com.dalladex.details.compose.WorkHeader (WorkHeader.kt:42)");
            }
            // The trailing flags keep only the delta bits of dirty (0x70) and add a fixed value
            // for the content lambda, so DetailHeader_uFdPcIQ can skip work when delta is
            // unchanged; the lambda is remembered under its key so the same instance survives
            // recompositions.
            DetailHeaderKt.DetailHeader_uFdPcIQ(headerViewState.getHeroImageUrl(), delta, PainterResources_androidKt.painterResource(R.drawable.fallback_concert, composer, 0), ComposableLambdaKt.rememberComposableLambda(-925918229, true, (Function2) (contentComposerArg, contentChangedArg) -> {
                Composer contentComposer = (Composer) contentComposerArg;
                int contentChanged = (Integer) contentChangedArg;
                // The content lambda runs the same skip test as the outer method, using its own
                // two low bits: with contentChanged equal to 2 and bit 0 clear it skips its group.
                if (!contentComposer.shouldExecute((contentChanged & 3) != 2, contentChanged & 1)) {
                    contentComposer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-925918229, contentChanged, -1, "com.dalladex.details.compose.WorkHeader.<anonymous> (WorkHeader.kt:48)");
                }
                // The dimming overlay is emitted before the content Box, so it lies beneath the
                // gradient and text, not over them; the empty else group keeps the group structure
                // the same in both branches.
                if (headerViewState.getContentBlocking() != null) {
                    contentComposer.startReplaceGroup(-1749933455);
                    BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(Modifier.Companion, 0.0F, 1, null), DchColor.INSTANCE.getContentBlockedOverlay_0d7_KjU(), null, 2, null), contentComposer, 6);
                    contentComposer.endReplaceGroup();
                } else {
                    contentComposer.startReplaceGroup(-1749773929);
                    contentComposer.endReplaceGroup();
                }
                Modifier.Companion modifier = Modifier.Companion;
                Modifier boxModifier = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
                Alignment.Companion alignment = Alignment.Companion;
                // The Box is built by hand in the steps below: measure policy, key hash, locals
                // and materialized modifier are gathered first, then a node is created or reused,
                // then the updaters push each value onto that node.
                MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                CompositionLocalMap boxLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier(contentComposer, boxModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 boxConstructor = uiNode.getConstructor();
                // A composer with no applier cannot build UI nodes, so invalidApplier is called
                // before any node operation is attempted.
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                // On first composition a new node is made from the constructor; on recomposition
                // the existing node at this slot is reused and only the updater calls below change
                // it.
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(boxConstructor);
                } else {
                    contentComposer.useNode();
                }
                Composer boxUpdater = Updater.constructor_impl(contentComposer);
                Updater.set_impl(boxUpdater, boxMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(boxUpdater, boxLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(boxUpdater, boxKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(boxUpdater, materializedBoxModifier, (Function2) uiNode.getSetModifier());
                BoxScope boxScope = BoxScopeInstance.INSTANCE;
                // The gradient is the Box's first child, so it is drawn under the label, column
                // and text that follow.
                DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifier, alignment.getBottomCenter()), contentComposer, 0, 0);
                BreakPoint breakPoint = Breakpoints.INSTANCE.get(contentComposer, 6);
                // Compact means X_SMALL or SMALL; both free-label branches test it, one negated,
                // so at most one free label is shown for any breakpoint.
                boolean isCompact = breakPoint == BreakPoint.X_SMALL || breakPoint == BreakPoint.SMALL;
                // On compact screens the free label sits at the top-start corner, inset by the
                // theme's screen-edge spacing horizontally and 16dp from the top.
                if (headerViewState.getShowFreeLabel() && isCompact) {
                    contentComposer.startReplaceGroup(-2060533094);
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifier, alignment.getTopStart()), ((Spacing) contentComposer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), 0L, contentComposer, 0, 2);
                    contentComposer.endReplaceGroup();
                } else {
                    contentComposer.startReplaceGroup(-2060264975);
                    contentComposer.endReplaceGroup();
                }
                // The text column is pinned bottom-start with the same horizontal screen-edge
                // inset and a 24dp bottom gap; the final argument 7 in the padding call leaves
                // start, top and end at their defaults and sets only the bottom value.
                Modifier defaultWorkModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(modifier, alignment.getBottomStart()), ((Spacing) contentComposer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
                Arrangement arrangement = Arrangement.INSTANCE;
                // Children stack from the top and align to the start edge; the Column node is
                // opened with the same create-or-reuse steps as the Box above it.
                MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), contentComposer, 0);
                int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                CompositionLocalMap columnLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier(contentComposer, defaultWorkModifier);
                Function0 columnConstructor = uiNode.getConstructor();
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(columnConstructor);
                } else {
                    contentComposer.useNode();
                }
                Composer columnUpdater = Updater.constructor_impl(contentComposer);
                Updater.set_impl(columnUpdater, columnMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(columnUpdater, columnLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(columnUpdater, columnKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(columnUpdater, materializedColumnModifier, (Function2) uiNode.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // When content is blocked, the notice is the Column's first child and takes weight
                // 1, so it is given the Column's remaining height ahead of the unweighted rows
                // below it.
                if (headerViewState.getContentBlocking() != null) {
                    contentComposer.startReplaceGroup(2020021503);
                    DetailViewModel.ContentBlockedUiData contentBlockedUiData = headerViewState.getContentBlocking();
                    ContentBlockedOverlayKt.ContentBlockedOverlay(ColumnScope.weight$default(columnScope, modifier, 1.0F, false, 2, null), contentBlockedUiData, contentComposer, 0, 0);
                    contentComposer.endReplaceGroup();
                } else {
                    contentComposer.startReplaceGroup(2020189275);
                    contentComposer.endReplaceGroup();
                }
                // Row children are spaced 8dp apart and top-aligned, so the inline free label and
                // the info bar sit side by side.
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.spacedBy_0680j_4(Dp.constructor_impl(8.0F)), alignment.getTop(), contentComposer, 6);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                CompositionLocalMap rowLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(contentComposer, modifier);
                Function0 rowConstructor = uiNode.getConstructor();
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(rowConstructor);
                } else {
                    contentComposer.useNode();
                }
                Composer rowUpdater = Updater.constructor_impl(contentComposer);
                Updater.set_impl(rowUpdater, rowMeasurePolicy, (Function2) uiNode.getSetMeasurePolicy());
                Updater.set_impl(rowUpdater, rowLocalMap, (Function2) uiNode.getSetResolvedCompositionLocals());
                Updater.set_impl(rowUpdater, rowKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
                Updater.set_impl(rowUpdater, materializedRowModifier, (Function2) uiNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // On wider screens the free label moves into the Row, placed before the info bar
                // instead of at the top corner.
                if (!isCompact && headerViewState.getShowFreeLabel()) {
                    contentComposer.startReplaceGroup(1766449329);
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, contentComposer, 0, 3);
                    contentComposer.endReplaceGroup();
                } else {
                    contentComposer.startReplaceGroup(1766516599);
                    contentComposer.endReplaceGroup();
                }
                // The info bar shows the localized work label with video colors, and the Pair puts
                // the date text first with null as its second value.
                InfoBarKt.InfoBar(null, StringResources_androidKt.stringResource(R.string.DCH_content_type_label_work, contentComposer, 0), InfoBarDefaults.INSTANCE.videoColors(), new Pair(headerViewState.getDateText(), null), contentComposer, 0, 1);
                // This endNode closes the Row; the spacer, name and title below are therefore
                // Column children, stacked under the info row.
                contentComposer.endNode();
                // The gap under the info row is 24dp only at X_LARGE and 16dp at every other
                // breakpoint.
                SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, breakPoint == BreakPoint.X_LARGE ? Dp.constructor_impl(24.0F) : Dp.constructor_impl(16.0F)), contentComposer, 0);
                // The composer name is wrapped as a plain AnnotatedString with no spans, while the
                // work title keeps whatever spans the state's AnnotatedString already carries.
                Headers.INSTANCE.DetailView(new AnnotatedString(headerViewState.getComposerName(), null, 2, null), null, contentComposer, 384, 2);
                AnnotatedString workTitle = headerViewState.getWorkTitle();
                // Only a 2dp top padding is set on the title; the value 13 leaves start, end and
                // bottom at their defaults.
                Modifier titleModifier = PaddingKt.padding_qDBjuR0$default(modifier, 0.0F, Dp.constructor_impl(2.0F), 0.0F, 0.0F, 13, null);
                // The title is white with a black shadow; in the packed offset x = 1.0 sits in the
                // high 32 bits and y = 2.0 in the low 32, and the 0xffffffffL mask keeps the low
                // word from being sign-extended into the high one.
                Color.Companion color = Color.Companion;
                // The shadow offset (1, 2) is packed into a single long
                TextKt.Text_IbK3jfQ(workTitle, titleModifier, color.getWhite_0d7_KjU(), FontSizes.INSTANCE.header2_5XXgJZs(contentComposer, 6), null, null, null, 0L, null,
                        null, TextUnitKt.getEm(1.28), 0, false, 0, 0, null, null,
                        new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        new Shadow(color.getBlack_0d7_KjU(),
                        Offset.constructor_impl((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                        2.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), contentComposer, 432, 12582918, 130032);
                // The two endNode calls close the Column and then the Box, in the reverse order of
                // their startReusableNode calls; dropping or swapping them would leave the
                // composer's node stack unbalanced.
                contentComposer.endNode();
                contentComposer.endNode();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }, composer, 54), composer, dirty & 0x70 | 0xc00 | 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means nothing read during this pass can trigger a recomposition, so no
        // restart lambda is registered.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restart lambda re-invokes the method with the captured state and delta, setting bit
        // 0 of the original flags and passing them through updateChangedFlags.
        endRestartGroup.updateScope((updatedComposer, updatedChanged) -> {
            WorkHeader_ziNgDLE(headerViewState, delta, (Composer) updatedComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Renders the plain case: the sample state's last argument, the content-blocking data, is
     * null, so neither the dimming overlay nor the blocked notice appears.
     */
    private static final void WorkPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.startRestartGroup(65950889);
        // Previews have no parameters, so any nonzero $changed forces execution, and zero with bit
        // 0 clear lets the composer skip.
        if (!composer.shouldExecute($changed != 0, $changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(65950889, $changed, -1, "com.dalladex.details.compose.WorkPreview (WorkHeader.kt:119)");
            }
            // Passing 48 sets both delta bits, so WorkHeader_ziNgDLE takes delta's change state
            // from the flags and only asks the composer whether the header state changed.
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, null), Dp.constructor_impl(0.0F), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updatedChanged) -> {
            WorkPreview((Composer) updatedComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Renders the blocked case with reason IN_POST_PRODUCTION, whose message comes from a string
     * resource read in this composition.
     */
    private static final void WorkPostProductionPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.startRestartGroup(-1245967440);
        if (!composer.shouldExecute($changed != 0, $changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1245967440, $changed, -1, "com.dalladex.details.compose.WorkPostProductionPreview (WorkHeader.kt:133)");
            }
            // Because the state holds a ContentBlockedUiData, the header draws the dimming overlay
            // and puts the blocked notice at the top of the text column.
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_concert_available_soon, composer, 0), DetailViewModel.ContentBlockedReason.IN_POST_PRODUCTION)), Dp.constructor_impl(0.0F), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updatedChanged) -> {
            WorkPostProductionPreview((Composer) updatedComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Renders the blocked case with reason GEO_BLOCKED; it takes the same branches as the
     * post-production preview, and only the message resource and the reason differ.
     */
    private static final void WorkGeoBlockedPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.startRestartGroup(-653606130);
        if (!composer.shouldExecute($changed != 0, $changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-653606130, $changed, -1, "com.dalladex.details.compose.WorkGeoBlockedPreview (WorkHeader.kt:150)");
            }
            // The state matches the other previews apart from its blocking data, so any difference
            // in the rendered output comes from that data alone.
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, new DetailViewModel.ContentBlockedUiData(StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_geoblocked_vod, composer, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED)), Dp.constructor_impl(0.0F), composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope((updatedComposer, updatedChanged) -> {
            WorkGeoBlockedPreview((Composer) updatedComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
            return Unit.INSTANCE;
        });
    }
}
