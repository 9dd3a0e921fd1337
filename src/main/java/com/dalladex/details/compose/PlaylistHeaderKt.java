/*
 * Builds the header of a playlist detail screen. PlaylistHeader_ziNgDLE passes the hero image URL,
 * the hero height and the fallback concert drawable to DetailHeaderKt.DetailHeader_uFdPcIQ, along
 * with a remembered lambda that calls PlaylistHeaderContent$lambda$0. That content lays out the
 * gradient, the optional free label, a fixed playlist content-type label and the title. The
 * breakpoint read in the content decides whether the free label goes to the top of the header or
 * into the info row. PlaylistPreview renders fixed sample data, and the *Recompose methods
 * re-enter each composable with bit 0 of its flags set when the runtime restarts it.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.CompositionLocalMap;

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

import androidx.compose.foundation.layout.BoxScope;

public final class PlaylistHeaderKt {
    /**
     * Header for one Playlist value, run in a restart group; heroHeight is a Dp carried as a raw
     * float.
     */
    public static final void PlaylistHeader_ziNgDLE(DetailViewModel.HeaderUiData.Playlist headerUiData, float heroHeight, Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1304028260);
        int $dirty = $changed;
        // headerUiData flags: when bits 1–2 are 0 the composer is asked, adding 4 for changed or 2
        // for the same.
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(headerUiData) ? 4 : 2;
        }
        // heroHeight uses the next slot: mask 48, adding 32 for changed or 16 for the same.
        if ((48 & $changed) == 0) {
            $dirty |= $composer2.changed(heroHeight) ? 32 : 16;
        }
        // Skips only when both inputs are the same and bit 0 is clear: 2|16 = 18 and 18 & 19 = 18;
        // a changed heroHeight gives 2|32 = 34 and 34 & 19 = 2, so the body runs.
        if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1304028260, $dirty, -1, "com.dalladex.details.compose.PlaylistHeader (PlaylistHeader.kt:33)");
            }
            // 112 forwards heroHeight's bits into the second slot of DetailHeader_uFdPcIQ and 3072
            // sets flag bits in the fourth, the content lambda, which captures headerUiData.
            DetailHeaderKt.DetailHeader_uFdPcIQ(headerUiData.getHeroImageUrl(), heroHeight, PainterResources_androidKt.painterResource(R.drawable.fallback_concert, $composer2, 0), ComposableLambdaKt.rememberComposableLambda(-1468462550, true, (Function2) (obj, obj2) -> PlaylistHeaderContent$lambda$0(headerUiData, (Composer) obj, (Integer) obj2), $composer2, 54), $composer2, ($dirty & 112) | 3072 | (0));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // When the scope can restart, playlistHeaderRecompose replays the call with the captured
        // arguments and the original flags.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> playlistHeaderRecompose(headerUiData, heroHeight, $changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Content: a full-size BoxKt holding the gradient, the free label at the top on small layouts,
     * and a bottom column with the info row, a spacer and the title. There is no content-blocking
     * overlay here.
     */
    public static Unit PlaylistHeaderContent$lambda$0(DetailViewModel.HeaderUiData.Playlist $headerUiData, Composer $composer, int $changed) {
        // Bits 0–1 equal to 2 mean the inputs are unchanged and bit 0 is clear, so the content is
        // skipped.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468462550, $changed, -1, "com.dalladex.details.compose.PlaylistHeader.<anonymous> (PlaylistHeader.kt:38)");
            }
            // Emits a full-size box node by hand: build the policy, key hash, locals and modifier,
            // create the node on the first pass or reuse it later, then set all four values on
            // every pass.
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxSize$default(emptyModifier, 0.0F, 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash($composer, 0));
            CompositionLocalMap boxLocals = $composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier($composer, fillModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0 boxConstructor = nodeFactory.getConstructor();
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(boxConstructor);
            } else {
                $composer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl($composer);
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) nodeFactory.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) nodeFactory.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) nodeFactory.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) nodeFactory.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The gradient comes first in the box, so everything emitted after it draws on top.
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(emptyModifier, alignment.getBottomCenter()), $composer, 0, 0);
            BreakPoint point = Breakpoints.INSTANCE.get($composer, 6);
            boolean smallLayout = point == BreakPoint.X_SMALL || point == BreakPoint.SMALL;
            // On small layouts the free label sits at the top of the header instead of next to the content type label.
            if ($headerUiData.getShowFreeLabel() && smallLayout) {
                $composer.startReplaceGroup(-1109167877);
                // The label aligns to the top start with the screen-edge horizontal inset (mask 2)
                // and a 16dp top inset (mask 13 defaults start, end and bottom); mask 2 on the
                // label call keeps its second argument at the default.
                GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(emptyModifier, alignment.getTopStart()), ((Spacing) $composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), 0L, $composer, 0, 2);
                $composer.endReplaceGroup();
            } else {
                // The empty group keeps this branch keyed so the composer can tell when the top
                // label appears or disappears.
                $composer.startReplaceGroup(-1108899758);
                $composer.endReplaceGroup();
            }
            // Column at the bottom start with the same horizontal inset and a 24dp bottom inset;
            // mask 7 defaults start, top and end.
            Modifier columnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(boxScope.align(emptyModifier, alignment.getBottomStart()), ((Spacing) $composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
            Arrangement arrangement = Arrangement.INSTANCE;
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
            // The inverse of the top-label check, so when getShowFreeLabel is true the label
            // appears in exactly one place, and when it is false it appears nowhere.
            if (!smallLayout && $headerUiData.getShowFreeLabel()) {
                $composer.startReplaceGroup(-176921070);
                GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, $composer, 0, 3);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-176853800);
                $composer.endReplaceGroup();
            }
            // The content-type label is shown on every pass with the playlist string and video
            // colours; mask 4 leaves the third argument at its default.
            InfoBarKt.ContentTypeLabel(StringResources_androidKt.stringResource(R.string.DCH_content_type_label_playlist, $composer, 0), InfoBarDefaults.INSTANCE.videoColors(), null, $composer, 0, 4);
            // Closes the info row. The two endNode calls after the title close the column and then
            // the outer BoxKt.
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
            // Unchanged: the nodes emitted earlier stay as they were.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Preview with a null hero URL, a fixed sample title and true as the last constructor
     * argument; heroHeight is 0dp and flagged as known-same by the 48 passed in.
     */
    private static final void PlaylistPreview(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(-1156401881);
        // With no parameters of its own, the body runs whenever any flag bit is set.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1156401881, $changed, -1, "com.dalladex.details.compose.PlaylistPreview (PlaylistHeader.kt:81)");
            }
            PlaylistHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Playlist(null, new AnnotatedString("Playlist Title", null, 2, null), true), Dp.constructor_impl(0.0F), $composer2, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((obj, obj2) -> playlistPreviewRecompose($changed, (Composer) obj, (Integer) obj2));
        }
    }

    /**
     * Restart entry: changed | 1 sets bit 0 and updateChangedFlags adjusts the rest before
     * PlaylistHeader_ziNgDLE runs again.
     */
    public static Unit playlistHeaderRecompose(DetailViewModel.HeaderUiData.Playlist playlist, float heroHeight, int changed, Composer composer, int changed1) {
        PlaylistHeader_ziNgDLE(playlist, heroHeight, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The same restart path for PlaylistPreview, with bit 0 set.
     */
    public static Unit playlistPreviewRecompose(int changed, Composer composer, int changed1) {
        PlaylistPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
