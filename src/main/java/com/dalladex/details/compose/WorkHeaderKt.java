package com.dalladex.details.compose;

import androidx.compose.foundation.layout.b;
import androidx.compose.ui.graphics.painter.a;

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

import unnamed.Alignment;
import unnamed.AnnotatedString;
import unnamed.Arrangement;
import unnamed.BoxScope;
import unnamed.BoxScopeInstance;
import unnamed.Color;
import unnamed.ColumnScopeInstance;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.CompositionLocalMap;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.RowScopeInstance;
import unnamed.ScopeUpdateScope;
import unnamed.Shadow;
import unnamed.TextStyle;
import unnamed.Unit;
import unnamed.c01;
import unnamed.cfa;
import unnamed.e71;
import unnamed.f61;
import unnamed.hx9;
import unnamed.iv6;
import unnamed.kd9;
import unnamed.kv6;
import unnamed.l71;
import unnamed.lm2;
import unnamed.p30;
import unnamed.q31;
import unnamed.q49;
import unnamed.r58;
import unnamed.se0;
import unnamed.so3;
import unnamed.ss6;
import unnamed.tu9;
import unnamed.ys7;
import unnamed.zk6;
import unnamed.zz0;

/**
 * Header for a musical work on the detail screen: hero image with an optional blocked-content
 * tint, a gradient, an optional "free" label, then a column with the blocked overlay, an info bar
 * row, the composer name and the shadowed work title.
 */
public final class WorkHeaderKt {
    /**
     * Both parameters are final because the content lambda and the restart lambda below capture
     * them; on recomposition the same values are passed back in.
     */
    public static final void WorkHeader_ziNgDLE(DetailViewModel.HeaderUiData.Work headerViewState, final float delta, Composer $composer, final int $changed) {
        headerViewState.getClass();
        Composer composer = $composer.g(1747306589);
        int dirty = $changed;
        // Bits 1-3 of $changed describe headerViewState and bits 4-6 describe delta. A parameter
        // is only compared again when the caller did not already mark it as known. A changed value
        // is recorded as 4 (or 32), an unchanged one as 2 (or 16).
        if (($changed & 6) == 0) {
            dirty |= composer.U(headerViewState) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            dirty |= composer.b(delta) ? 32 : 16;
        }
        // Mask 19 covers both "unchanged" markers plus the force bit. A value of 18 means both
        // inputs are unchanged, so the body may be skipped and the previous output kept.
        if (!composer.o((dirty & 19) != 18, dirty & 1)) {
            composer.M();
        } else {
            if (l71.j()) {
                l71.m(1747306589, dirty, -1, "com.dalladex.details.compose.WorkHeader (WorkHeader.kt:42)");
            }
            // Passes delta straight through, the fallback_concert drawable, and the header content
            // as a lambda. Bits 0x70 of dirty carry delta's change state into DetailHeader.
            DetailHeaderKt.DetailHeader_uFdPcIQ(headerViewState.getHeroImageUrl(), delta, iv6.c(R.drawable.fallback_concert, composer, 0), q31.d(-925918229, true, (so3) (contentComposerArg, contentChangedArg) -> {
                Composer contentComposer = (Composer) contentComposerArg;
                int contentChanged = (Integer) contentChangedArg;
                if (!contentComposer.o((contentChanged & 3) != 2, contentChanged & 1)) {
                    contentComposer.M();
                    return Unit.INSTANCE;
                }
                if (l71.j()) {
                    l71.m(-925918229, contentChanged, -1, "com.dalladex.details.compose.WorkHeader.<anonymous> (WorkHeader.kt:48)");
                }
                // Every branch opens and closes its own group with a distinct key. This keeps the
                // slot table aligned when contentBlocking switches between null and non-null. The
                // empty else-group must stay as it is.
                if (headerViewState.getContentBlocking() != null) {
                    contentComposer.V(-1749933455);
                    // The tint fills the whole header area and is drawn before the gradient and
                    // text, so only the image underneath is dimmed.
                    se0.b(p30.d(b.f(Modifier.Companion, 0.0F, 1, null), DchColor.INSTANCE.getContentBlockedOverlay_0d7_KjU(), null, 2, null), contentComposer, 6);
                    contentComposer.P();
                } else {
                    contentComposer.V(-1749773929);
                    contentComposer.P();
                }
                Modifier.Companion modifier = Modifier.Companion;
                Modifier boxModifier = b.f(modifier, 0.0F, 1, null);
                Alignment.Companion alignment = Alignment.Companion;
                MeasurePolicy boxMeasurePolicy = se0.h(alignment.o(), false);
                // Each inline layout (box, column, row) repeats the same node setup: read the key
                // hash and locals, insert a new node only while inserting, otherwise reuse the
                // existing one, then set measure policy, locals, key hash and modifier. Keep this
                // order; the matching v() calls further down close these nodes innermost first.
                int boxKeyHash = Long.hashCode(f61.b(contentComposer, 0));
                CompositionLocalMap boxLocalMap = contentComposer.q();
                Modifier materializedBoxModifier = e71.e(contentComposer, boxModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                Function0 boxConstructor = uiNode.b();
                if (contentComposer.j() == null) {
                    f61.d();
                }
                contentComposer.I();
                if (contentComposer.e()) {
                    contentComposer.L(boxConstructor);
                } else {
                    contentComposer.r();
                }
                Composer boxUpdater = cfa.c(contentComposer);
                cfa.g(boxUpdater, boxMeasurePolicy, uiNode.d());
                cfa.g(boxUpdater, boxLocalMap, uiNode.f());
                cfa.g(boxUpdater, boxKeyHash, uiNode.c());
                cfa.f(boxUpdater, uiNode.a());
                cfa.g(boxUpdater, materializedBoxModifier, uiNode.e());
                BoxScope boxScope = BoxScopeInstance.INSTANCE;
                // The gradient comes first inside the box, so the free label and the text column
                // are painted over it.
                DetailHeaderKt.DetailHeaderGradient(boxScope.a(modifier, alignment.b()), contentComposer, 0, 0);
                BreakPoint breakPoint = Breakpoints.INSTANCE.get(contentComposer, 6);
                // Only X_SMALL and SMALL count as compact. On these widths the free label sits at
                // the top start of the header; on wider screens it moves into the info bar row.
                // The two conditions are opposites, so the label is shown at most once.
                boolean isCompact = breakPoint == BreakPoint.X_SMALL || breakPoint == BreakPoint.SMALL;
                if (headerViewState.getShowFreeLabel() && isCompact) {
                    contentComposer.V(-2060533094);
                    // The label is indented by the theme's screen-edge spacing and pushed down
                    // 16dp from the top.
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(ss6.q(ss6.o(boxScope.a(modifier, alignment.o()), ((Spacing) contentComposer.m(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, lm2.i(16.0F), 0.0F, 0.0F, 13, null), 0L, contentComposer, 0, 2);
                    contentComposer.P();
                } else {
                    contentComposer.V(-2060264975);
                    contentComposer.P();
                }
                // The text column sits at the bottom start of the box, indented by the screen edge
                // horizontally, with 24dp of space below.
                Modifier defaultWorkModifier = ss6.q(ss6.o(boxScope.a(modifier, alignment.d()), ((Spacing) contentComposer.m(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null), 0.0F, 0.0F, 0.0F, lm2.i(24.0F), 7, null);
                Arrangement arrangement = Arrangement.INSTANCE;
                MeasurePolicy columnMeasurePolicy = zz0.a(arrangement.g(), alignment.k(), contentComposer, 0);
                int columnKeyHash = Long.hashCode(f61.b(contentComposer, 0));
                CompositionLocalMap columnLocalMap = contentComposer.q();
                Modifier materializedColumnModifier = e71.e(contentComposer, defaultWorkModifier);
                Function0 columnConstructor = uiNode.b();
                if (contentComposer.j() == null) {
                    f61.d();
                }
                contentComposer.I();
                if (contentComposer.e()) {
                    contentComposer.L(columnConstructor);
                } else {
                    contentComposer.r();
                }
                Composer columnUpdater = cfa.c(contentComposer);
                cfa.g(columnUpdater, columnMeasurePolicy, uiNode.d());
                cfa.g(columnUpdater, columnLocalMap, uiNode.f());
                cfa.g(columnUpdater, columnKeyHash, uiNode.c());
                cfa.f(columnUpdater, uiNode.a());
                cfa.g(columnUpdater, materializedColumnModifier, uiNode.e());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                if (headerViewState.getContentBlocking() != null) {
                    contentComposer.V(2020021503);
                    DetailViewModel.ContentBlockedUiData contentBlockedUiData = headerViewState.getContentBlocking();
                    // The overlay is given a weight of 1 in the column, so it takes the space left
                    // over above the info bar and titles. It is only added when contentBlocking is
                    // non-null.
                    ContentBlockedOverlayKt.ContentBlockedOverlay(c01.b(columnScope, modifier, 1.0F, false, 2, null), contentBlockedUiData, contentComposer, 0, 0);
                    contentComposer.P();
                } else {
                    contentComposer.V(2020189275);
                    contentComposer.P();
                }
                // The info bar row spaces its children 8dp apart and centres them vertically.
                MeasurePolicy rowMeasurePolicy = r58.b(arrangement.n(lm2.i(8.0F)), alignment.l(), contentComposer, 6);
                int rowKeyHash = Long.hashCode(f61.b(contentComposer, 0));
                CompositionLocalMap rowLocalMap = contentComposer.q();
                Modifier materializedRowModifier = e71.e(contentComposer, modifier);
                Function0 rowConstructor = uiNode.b();
                if (contentComposer.j() == null) {
                    f61.d();
                }
                contentComposer.I();
                if (contentComposer.e()) {
                    contentComposer.L(rowConstructor);
                } else {
                    contentComposer.r();
                }
                Composer rowUpdater = cfa.c(contentComposer);
                cfa.g(rowUpdater, rowMeasurePolicy, uiNode.d());
                cfa.g(rowUpdater, rowLocalMap, uiNode.f());
                cfa.g(rowUpdater, rowKeyHash, uiNode.c());
                cfa.f(rowUpdater, uiNode.a());
                cfa.g(rowUpdater, materializedRowModifier, uiNode.e());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                if (!isCompact && headerViewState.getShowFreeLabel()) {
                    contentComposer.V(1766449329);
                    GeneralComposablesKt.ContentTypeLabelFree_KmRG4DE(null, 0L, contentComposer, 0, 3);
                    contentComposer.P();
                } else {
                    contentComposer.V(1766516599);
                    contentComposer.P();
                }
                // The info bar always shows the work type label in video colours, followed by the
                // date text.
                InfoBarKt.InfoBar(null, kd9.b(R.string.DCH_content_type_label_work, contentComposer, 0), InfoBarDefaults.INSTANCE.videoColors(), new kv6(headerViewState.getDateText(), null), contentComposer, 0, 1);
                // Closes the row node.
                contentComposer.v();
                // The gap before the composer name is 24dp on X_LARGE screens and 16dp on all
                // others.
                q49.a(b.i(modifier, breakPoint == BreakPoint.X_LARGE ? lm2.i(24.0F) : lm2.i(16.0F)), contentComposer, 0);
                Headers.INSTANCE.DetailView(new AnnotatedString(headerViewState.getComposerName(), null, 2, null), null, contentComposer, 384, 2);
                AnnotatedString workTitle = headerViewState.getWorkTitle();
                // A 2dp top padding separates the title from the composer name.
                Modifier titleModifier = ss6.q(modifier, 0.0F, lm2.i(2.0F), 0.0F, 0.0F, 13, null);
                Color.Companion color = Color.Companion;
                // The shadow offset (1, 2) is packed into a single long
                tu9.i(workTitle, titleModifier, color.h(), null, FontSizes.INSTANCE.header2_5XXgJZs(contentComposer, 6), null, null, null, 0L, null,
                        null, hx9.d(1.28), 0, false, 0, 0, null, null,
                        new TextStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                        new Shadow(color.a(),
                        zk6.e((long) Float.floatToRawIntBits(1.0F) << 32 | Float.floatToRawIntBits(2.0F) & 0xffffffffL),
                        2.0F, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), contentComposer, 432, 100663344,
                        260072);
                // These close the column and then the box, in the reverse order of how they were
                // opened.
                contentComposer.v();
                contentComposer.v();
                if (l71.j()) {
                    l71.l();
                }
                return Unit.INSTANCE;
            }, composer, 54), composer, dirty & 0x70 | 0xc00 | a.g << 6);
            if (l71.j()) {
                l71.l();
            }
        }
        // A null scope means nothing was read that could trigger a restart. Otherwise the restart
        // lambda calls the function again with the same captured arguments, and bit 1 is set to
        // force it to run.
        ScopeUpdateScope endRestartGroup = composer.k();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a((updatedComposer, updatedChanged) -> {
            WorkHeader_ziNgDLE(headerViewState, delta, (Composer) updatedComposer, ys7.a($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Preview of an unblocked work with the free label on and delta 0. Passing 48 marks delta as
     * unchanged but still lets headerViewState be compared.
     */
    private static final void WorkPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.g(65950889);
        // The previews have no parameters, so $changed alone decides whether the body is skipped.
        if (!composer.o($changed != 0, $changed & 1)) {
            composer.M();
        } else {
            if (l71.j()) {
                l71.m(65950889, $changed, -1, "com.dalladex.details.compose.WorkPreview (WorkHeader.kt:119)");
            }
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, null), lm2.i(0.0F), composer, 48);
            if (l71.j()) {
                l71.l();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.k();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a((updatedComposer, updatedChanged) -> {
            WorkPreview((Composer) updatedComposer, ys7.a($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * The same work as above, but blocked as IN_POST_PRODUCTION. This shows the tint and the
     * overlay in the column.
     */
    private static final void WorkPostProductionPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.g(-1245967440);
        if (!composer.o($changed != 0, $changed & 1)) {
            composer.M();
        } else {
            if (l71.j()) {
                l71.m(-1245967440, $changed, -1, "com.dalladex.details.compose.WorkPostProductionPreview (WorkHeader.kt:133)");
            }
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, new DetailViewModel.ContentBlockedUiData(kd9.b(R.string.DCH_content_detail_screen_concert_available_soon, composer, 0), DetailViewModel.ContentBlockedReason.IN_POST_PRODUCTION)), lm2.i(0.0F), composer, 48);
            if (l71.j()) {
                l71.l();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.k();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a((updatedComposer, updatedChanged) -> {
            WorkPostProductionPreview((Composer) updatedComposer, ys7.a($changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * The same work as above, but blocked as GEO_BLOCKED with the geoblocked message.
     */
    private static final void WorkGeoBlockedPreview(Composer $composer, final int $changed) {
        Composer composer = $composer.g(-653606130);
        if (!composer.o($changed != 0, $changed & 1)) {
            composer.M();
        } else {
            if (l71.j()) {
                l71.m(-653606130, $changed, -1, "com.dalladex.details.compose.WorkGeoBlockedPreview (WorkHeader.kt:150)");
            }
            WorkHeader_ziNgDLE(new DetailViewModel.HeaderUiData.Work(null, "Johann Sebastian Bach", new AnnotatedString("Sonata for Violin No3. in C major", null, 2, null), "01 May 2016", true, new DetailViewModel.ContentBlockedUiData(kd9.b(R.string.DCH_content_detail_screen_geoblocked_vod, composer, 0), DetailViewModel.ContentBlockedReason.GEO_BLOCKED)), lm2.i(0.0F), composer, 48);
            if (l71.j()) {
                l71.l();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.k();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.a((updatedComposer, updatedChanged) -> {
            WorkGeoBlockedPreview((Composer) updatedComposer, ys7.a($changed | 1));
            return Unit.INSTANCE;
        });
    }
}
