/*
 * Builds the in-app purchase screen with Jetpack Compose. IapContent lays out a full-screen column
 * with a header image, a bottom gradient, an optional headline, a close icon and text that depends
 * on the mode, then hands the rest of the column to a content lambda from the caller. ProductList,
 * which both previews pass as that content, draws one ProductBox per product and keeps the chosen
 * index in saveable int state. Its primary button passes the chosen product to onSubscribe, and
 * restore or manage-subscription links follow. Sizes come from the Breakpoints and Spacing theme
 * values, and each composable follows the Compose runtime protocol: it opens a restart group,
 * builds a dirty bitmask from its parameters, emits nodes or skips, and registers a render*
 * function so the runtime can recompose it alone.
 */
package com.dalladex.iap;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.base.ErrorTracker;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.DchColor;
import com.dalladex.compose.FontSizes;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.Headers;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;
import com.dalladex.iap.compose.ProductBoxKt;
import com.dalladex.promo.Campaign;
import com.dalladex.util.AnnotatedStringHelper;
import com.dalladex.util.AnnotatedStringHelperKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.IconKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

/**
 * Holds only static functions; the only state between calls is what these functions store in the
 * composer's slot table through rememberedValue and rememberSaveable.
 */
public final class IapFragmentKt {
    /**
     * Emits a column of three parts: a header box, a padded text column, and then whatever content
     * emits. The caller decides what appears below the mode text. changed carries the caller's
     * knowledge about each argument, three bits per parameter starting at bit 1. Bit 0 forces
     * execution.
     */
    static final void IapContent(IapMode mode, Campaign campaign, boolean showHeadline, String validUntil,
            Function0 onClose, Function2 content, Composer parentComposer, int changed) {
        // dirty starts as the caller's flags. For each parameter whose three-bit field is zero
        // (uncertain), the composer is asked and the field is set to 4 (different) or 2 (same) at
        // that parameter's position.
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1488125148);
        if ((changed & 6) == 0) {
            // mode is compared by its ordinal so enum identity is cheap to store, and a null mode
            // is recorded as -1 rather than failing here.
            dirty = (composer.changed(mode == null ? -1 : mode.ordinal()) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(campaign) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(showHeadline) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(validUntil) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClose) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // The mask keeps bit 0 and the low bit of each of the six fields; the result equals 74898
        // only when every argument is marked same and bit 0 is clear. That is the one case in
        // which the runtime may skip the body.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1488125148, dirty, -1, "com.dalladex.iap.IapContent (IapFragment.kt:605)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            // The outer column fills the screen and is padded by the navigation bar insets, so the
            // content above the system navigation bar stays visible.
            Modifier fillMaxSize = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            WindowInsets.Companion insets = WindowInsets.Companion;
            Modifier columnModifier = WindowInsetsPaddingKt.windowInsetsPadding(fillMaxSize,
                    WindowInsets_androidKt.getNavigationBars(insets, composer, 6));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children stack from the top and align to the start edge. The header box, text column
            // and content all go into this column in that order.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            // Emitting a layout node needs an applier; without one the runtime raises an error
            // instead of building a broken tree.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new layout node is created from the factory; on
            // recomposition the existing node at this position is reused, so the order of nodes
            // must stay the same between passes.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            // Pushes measure policy, composition locals, key hash and materialized modifier into
            // the node. Each set call only writes when the value differs from what the node
            // already holds.
            Composer columnUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header box takes its height from headerImageHeight, for example 320 dp at
            // X_LARGE, and spans the full width.
            Modifier headerModifier = SizeKt.fillMaxWidth$default(headerImageHeight(modifier, composer, 6), 0.0F, 1, null);
            MeasurePolicy headerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int headerKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            Function0 headerFactory = uiNode.getConstructor();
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
            Updater.set_impl(headerUpdater, headerPolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(headerUpdater, headerLocals, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(headerUpdater, headerKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(headerUpdater, headerMaterialized, (Function2) uiNode.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The header image is cropped to fill the box height, so on wide screens its sides or
            // top are cut rather than letterboxed.
            Painter headerImage = PainterResources_androidKt.painterResource(com.dalladex.R.drawable.subscription_header,
                    composer, 0);
            ContentScale crop = ContentScale.Companion.getCrop();
            Modifier imageModifier = SizeKt.fillMaxHeight$default(modifier, 0.0F, 1, null);
            int painterFlags = 0;
            // The null content description marks the header image as decorative for accessibility
            // services.
            ImageKt.Image(headerImage, null, imageModifier, null, crop, 0.0F, null, composer, painterFlags | 0x61b0, 104);
            // The gradient is aligned to the bottom of the header so the image fades into the
            // background behind the text below.
            IapGradient(boxScope.align(modifier, alignment.getBottomCenter()), composer, 0, 0);
            if (showHeadline) {
                // Each branch opens its own replace group with a distinct key, so the string
                // lookups in different branches never share slot positions when the campaign or
                // mode changes.
                composer.startReplaceGroup(544099140);
                Campaign.Seasonal.PhaseTwo phaseTwo = Campaign.Seasonal.PhaseTwo.INSTANCE;
                String headline;
                // areEqual tolerates a null campaign, and instanceof is false for null, so a null
                // campaign falls through to the choice by mode.
                if (Intrinsics.areEqual(campaign, phaseTwo)) {
                    composer.startReplaceGroup(987385993);
                    headline = StringResources_androidKt.stringResource(
                            com.dalladex.R.string.DCH_offer_earlybird_iap_productbox_badge, composer, 0);
                    composer.endReplaceGroup();
                } else if (campaign instanceof Campaign.SubscriptionIntro) {
                    composer.startReplaceGroup(987389786);
                    headline = StringResources_androidKt.stringResource(com.dalladex.R.string.DCH_iap_intro_offer_badge,
                            composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(544398445);
                    // Only SUBSCRIPTION_USER gets the subscriber headline; FREE_USER,
                    // TIME_TICKET_USER and a null mode all get the general DCH_iap_headline
                    // string.
                    if (mode == IapMode.SUBSCRIPTION_USER) {
                        composer.startReplaceGroup(544459918);
                        headline = StringResources_androidKt.stringResource(
                                com.dalladex.R.string.DCH_iap_headline_subscriber, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(544572665);
                        headline = StringResources_androidKt.stringResource(com.dalladex.R.string.DCH_iap_headline,
                                composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                }
                // The boolean is true exactly for the two campaign cases that chose a badge
                // string, so the header can present those headlines differently from the
                // mode-based ones.
                Headers.INSTANCE.IapScreen(headline,
                        Intrinsics.areEqual(campaign, phaseTwo) || campaign instanceof Campaign.SubscriptionIntro,
                        boxScope.align(modifier, alignment.getBottomCenter()), composer, 3072, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(545012090);
                composer.endReplaceGroup();
            }
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            Modifier closeModifier;
            // The close icon gets horizontal padding of the theme screen edge, 16 dp above it and
            // a 28 dp square touch target. On tablets no status bar inset is added.
            if (breakpoints.isTabletLayout(composer, 6)) {
                composer.startReplaceGroup(545081096);
                Modifier closeSize = SizeKt.size_3ABfNKs(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(modifier,
                        ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2,
                        null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), Dp.constructor_impl(28.0F));
                // Bits 13 to 15 hold onClose's state; the value 16384 means the caller marked
                // onClose as different, which forces the remembered click lambda to be rebuilt.
                boolean onCloseChanged = (dirty & 0xe000) == 16384;
                Object onClick = composer.rememberedValue();
                // The click lambda is stored once per slot and only replaced when onClose changed,
                // so the clickable modifier keeps an equal handler across recompositions.
                if (onCloseChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> IapContent$lambda$0$0$0$0(onClose);
                    composer.updateRememberedValue(onClick);
                }
                // The mask 7 leaves enabled, label and role at their defaults; only the click
                // handler is supplied.
                closeModifier = ClickableKt.clickable_XHw0xAI$default(closeSize, false, null, null, (Function0) onClick, 7, null);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(545329158);
                // On phones the close icon sits below the status bar.
                Modifier closeSize = SizeKt.size_3ABfNKs(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(
                        WindowInsetsPaddingKt.windowInsetsPadding(modifier, WindowInsets_androidKt.getStatusBars(insets, composer, 6)),
                        ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2,
                        null), 0.0F, Dp.constructor_impl(16.0F), 0.0F, 0.0F, 13, null), Dp.constructor_impl(28.0F));
                // Same test as on the tablet branch, but in this group's own slot, so switching
                // between layouts never reuses the other branch's lambda.
                boolean onCloseChanged = (dirty & 0xe000) == 16384;
                Object onClick = composer.rememberedValue();
                if (onCloseChanged || onClick == Composer.Companion.getEmpty()) {
                    onClick = (Function0) () -> IapContent$lambda$0$0$1$0(onClose);
                    composer.updateRememberedValue(onClick);
                }
                closeModifier = ClickableKt.clickable_XHw0xAI$default(closeSize, false, null, null, (Function0) onClick, 7, null);
                composer.endReplaceGroup();
            }
            Painter closeIcon = PainterResources_androidKt.painterResource(
                    com.dalladex.R.drawable.dch_icon_action_close_view, composer, 0);
            Color.Companion colors = Color.Companion;
            // The close icon is tinted white and has no content description.
            IconKt.Icon_ww6aTOc(closeIcon, null, closeModifier, colors.getWhite_0d7_KjU(), composer, painterFlags | 0xc30, 0);
            // Closes the header box; the next nodes become children of the outer column again.
            composer.endNode();
            // The text column is inset by the screen edge on both sides and sits 16 dp below the
            // header on isXLarge screens, 8 dp otherwise.
            Modifier textColumnModifier = PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(modifier,
                    ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null),
                    0.0F, breakpoints.isXLarge(composer, 6) ? Dp.constructor_impl(16.0F) : Dp.constructor_impl(8.0F), 0.0F, 0.0F, 13, null);
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(),
                    composer, 0);
            int textColumnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap textColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
            Function0 textColumnFactory = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(textColumnFactory);
            } else {
                composer.useNode();
            }
            Composer textColumnUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(textColumnUpdater, textColumnPolicy, (Function2) uiNode.getSetMeasurePolicy());
            Updater.set_impl(textColumnUpdater, textColumnLocals, (Function2) uiNode.getSetResolvedCompositionLocals());
            Updater.set_impl(textColumnUpdater, textColumnKeyHash, (Function2) uiNode.getSetCompositeKeyHash());
            Updater.set_impl(textColumnUpdater, textColumnMaterialized, (Function2) uiNode.getSetModifier());
            // FREE_USER sees a centred white 14 sp description across the full width.
            if (mode == IapMode.FREE_USER) {
                composer.startReplaceGroup(-447872022);
                String description = StringResources_androidKt.stringResource(
                        com.dalladex.R.string.DCH_remark_paid_access_description, composer, 0);
                long white = colors.getWhite_0d7_KjU();
                long fontSize = TextUnitKt.getSp(14);
                int center = TextAlign.Companion.getCenter_e0LSkKk();
                TextKt.Text__4IGK_g(description, SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), white, fontSize, null, null, null, 0L,
                        null, TextAlign.box_impl(center), 0L, 0, false, 0, 0, null, null, composer, 3504, 0, 130544);
                composer.endReplaceGroup();
            } else if (mode == IapMode.TIME_TICKET_USER) {
                // replaceWithStyle returns a Pair, and getFirst keeps its AnnotatedString. The
                // "%{date}" placeholder becomes a newline followed by validUntil in bold, so a
                // validUntil of "May 3" shows as a second line "May 3".
                composer.startReplaceGroup(-447493481);
                // Puts the access end date on its own line, styled by the given span.
                AnnotatedString validity = (AnnotatedString) AnnotatedStringHelperKt.replaceWithStyle(
                        StringResources_androidKt.stringResource(
                                com.dalladex.R.string.DCH_account_data_access_time_limited_valid_until,
                                composer, 0),
                        CollectionsKt.listOf(new AnnotatedStringHelper.DataForAnnotatedString("%{date}",
                                new Pair("\n" + validUntil,
                                        new SpanStyle(0L, 0L, FontWeight.Companion.getBold(), null, null, null, null,
                                                0L, null, null, null, 0L, null, null, null, null, 65531, null)))))
                        .getFirst();
                long white = colors.getWhite_0d7_KjU();
                long paragraph_5XXgJZs = FontSizes.INSTANCE.paragraph_5XXgJZs(composer, 6);
                int center = TextAlign.Companion.getCenter_e0LSkKk();
                TextKt.Text_IbK3jfQ(validity, SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), white, paragraph_5XXgJZs, null,
                        null, null, 0L, null, TextAlign.box_impl(center), 0L, 0, false, 0, 0, null, null, null, composer, 432, 0, 261616);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-446754038);
                composer.endReplaceGroup();
            }
            // The gap before the content is 32 dp on isXLarge screens and 24 dp otherwise.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(breakpoints.isXLarge(composer, 6) ? 32.0F : 24.0F)), composer, 0);
            // Shifting by 15 moves content's three-bit field from bits 16 to 18 down to bits 1 to
            // 3, the slot a lambda's first parameter uses, so its stability knowledge is passed
            // on.
            content.invoke(composer, dirty >> 15 & 0xe);
            // The two endNode calls close the text column and then the outer column, in reverse
            // order of opening.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipping, the runtime moves past everything this group stored without running
            // any of the body.
            composer.skipToGroupEnd();
        }
        // The scope is null when nothing read inside the group can invalidate it; otherwise the
        // registered lambda re-enters through renderIapContent with the original changed flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, restartChanged) -> renderIapContent(mode, campaign, showHeadline,
                    validUntil, onClose, content, changed, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Adapts onClose to a Unit-returning lambda for the tablet close icon.
     */
    private static final Unit IapContent$lambda$0$0$0$0(Function0 onClose) {
        onClose.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Same adapter for the phone close icon; it is kept separately because each branch remembers
     * its own instance.
     */
    private static final Unit IapContent$lambda$0$0$1$0(Function0 onClose) {
        onClose.invoke();
        return Unit.INSTANCE;
    }

    /**
     * A full-width box filled with a vertical gradient from transparent to the stone colour. Bit 0
     * of defaults means the caller omitted the modifier.
     */
    private static final void IapGradient(Modifier modifier, Composer parentComposer, int changed, int defaults) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(-1323536297);
        // With the default requested, the modifier's field is marked static (6), so it never
        // counts as changed.
        int useDefaultModifier = defaults & 1;
        Modifier gradientModifier;
        if (useDefaultModifier != 0) {
            dirty = changed | 6;
            gradientModifier = modifier;
        } else if ((changed & 6) == 0) {
            gradientModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            gradientModifier = modifier;
        }
        // Only one parameter exists, so the body may be skipped only when that field reads same
        // and bit 0 is clear.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (useDefaultModifier != 0) {
                // The default modifier is substituted inside the executed branch, so a skipped
                // pass keeps the incoming value for the restart lambda.
                gradientModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1323536297, dirty, -1, "com.dalladex.iap.IapGradient (IapFragment.kt:797)");
            }
            // Height is 100 dp at the X_SMALL breakpoint and 110 dp at every other breakpoint.
            BoxKt.Box(BackgroundKt.background$default(SizeKt.fillMaxWidth$default(SizeKt.height_3ABfNKs(gradientModifier,
                    Breakpoints.INSTANCE.get(composer, 6) == BreakPoint.X_SMALL ? Dp.constructor_impl(100.0F) : Dp.constructor_impl(110.0F)), 0.0F,
                    1, null),
                    Brush.Companion.verticalGradient_8A_3gB4$default(Brush.Companion,
                            CollectionsKt.listOf(new Color[]{Color.box_impl(Color.Companion.getTransparent_0d7_KjU()),
                                    Color.box_impl(DchColor.INSTANCE.getStone_0d7_KjU())}),
                            0.0F, 0.0F, 0, 14, null),
                    null, 0.0F, 6, null), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Copied into a final local so the restart lambda can capture it.
            Modifier restartModifier = gradientModifier;
            scope.updateScope((restartComposer, restartChanged) -> renderIapGradient(restartModifier, changed, defaults,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Emits a column of product boxes into its own node, then a button, an optional disclaimer, a
     * spacer and a centred link row directly into the caller's layout. It reports the chosen
     * product through onSubscribe.
     */
    static final void ProductList(List<ProductUiData> list, boolean productBoxFlag, boolean hideSubscriptionLinks,
            IapMode mode, Function1 onSubscribe, Function0 onRestore, Function0 onManageSubscription,
            Composer parentComposer, int changed) {
        int dirty = changed;
        Composer composer = parentComposer.startRestartGroup(493104485);
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(list) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(productBoxFlag) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(hideSubscriptionLinks) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // mode.ordinal() is read directly here, so mode must not be null, unlike in
            // IapContent.
            dirty |= composer.changed(mode.ordinal()) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onSubscribe) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onRestore) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onManageSubscription) ? 1048576 : 524288;
        }
        // Seven parameters: skipping needs all seven fields to read same, which gives the mask
        // result 599186, and bit 0 must be clear.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(493104485, dirty, -1, "com.dalladex.iap.ProductList (IapFragment.kt:714)");
            }
            // No inputs are passed, so rememberSaveable restores the saved selection and never
            // resets it when a new list arrives; the initializer only runs when no value is stored
            // yet.
            Object[] inputs = new Object[0];
            // The initializer lambda is rebuilt whenever the list instance changes, so it captures
            // the current list, though it is only used for the first value.
            boolean listChanged = composer.changedInstance(list);
            Object initialSelection = composer.rememberedValue();
            if (listChanged || initialSelection == Composer.Companion.getEmpty()) {
                initialSelection = (Function0) () -> ProductList$lambda$0$0(list);
                composer.updateRememberedValue(initialSelection);
            }
            MutableIntState selectedIndex = (MutableIntState) RememberSaveableKt.<MutableIntState>rememberSaveable(inputs, null, null,
                    (Function0<MutableIntState>) initialSelection, composer, 0, 6);
            // Product boxes are spaced 24 dp apart on isXLarge screens and 16 dp otherwise.
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(
                    Breakpoints.INSTANCE.isXLarge(composer, 6) ? Dp.constructor_impl(24.0F) : Dp.constructor_impl(16.0F));
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), composer,
                    0);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion columnNode = ComposeUiNode.Companion;
            Function0 columnFactory = columnNode.getConstructor();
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
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) columnNode.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) columnNode.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) columnNode.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) columnNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The loop runs inside a replace group, so a different list length changes only slots
            // inside this group and not the ones after it.
            composer.startReplaceGroup(962450596);
            int index = 0;
            for (ProductUiData productUiData : list) {
                // Reading getIntValue during composition subscribes this scope, so tapping a box
                // recomposes the list with the new highlight.
                boolean selected = index == selectedIndex.getIntValue();
                // Each box's select lambda is rebuilt when the state object or the index at this
                // position differs from what was stored.
                boolean selectionChanged = composer.changed(selectedIndex) | composer.changed(index);
                Object onSelect = composer.rememberedValue();
                if (selectionChanged || onSelect == Composer.Companion.getEmpty()) {
                    int productIndex = index;
                    onSelect = (Function0) () -> ProductList$lambda$1$0$0$0(selectedIndex, productIndex);
                    composer.updateRememberedValue(onSelect);
                }
                // dirty & 0x70 passes productBoxFlag's field at bits 4 to 6, the same position as
                // ProductBox's second parameter.
                ProductBoxKt.ProductBox(productUiData, productBoxFlag, selected, (Function0) onSelect, composer,
                        dirty & 0x70);
                index++;
            }
            composer.endReplaceGroup();
            // Closes the product column; the remaining nodes are emitted into the caller's layout,
            // which in IapContent is the text column.
            composer.endNode();
            IapMode subscriptionUser = IapMode.SUBSCRIPTION_USER;
            String buttonText;
            // SUBSCRIPTION_USER gets the change-subscription label; every other mode gets the
            // subscribe-now label.
            if (mode == subscriptionUser) {
                composer.startReplaceGroup(1288452466);
                buttonText = StringResources_androidKt.stringResource(
                        com.dalladex.R.string.DCH_iap_change_subscription_button, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1288532508);
                buttonText = StringResources_androidKt.stringResource(com.dalladex.R.string.DCH_button_subscribe_now,
                        composer, 0);
                composer.endReplaceGroup();
            }
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            // The button spans the width with 32 dp above it on isXLarge screens and 24 dp
            // otherwise.
            Modifier buttonModifier = PaddingKt.padding_qDBjuR0$default(fillWidth, 0.0F,
                    breakpoints.isXLarge(composer, 6) ? Dp.constructor_impl(32.0F) : Dp.constructor_impl(24.0F), 0.0F, 0.0F, 13, null);
            // The subscribe lambda is rebuilt when onSubscribe is marked different, the list
            // instance changed or the state object changed. It reads the index at click time, so a
            // new selection alone needs no rebuild.
            boolean subscribeChanged = ((dirty & 0xe000) == 16384)
                    | (composer.changedInstance(list) | composer.changed(selectedIndex));
            Object subscribeClick = composer.rememberedValue();
            if (subscribeChanged || subscribeClick == Composer.Companion.getEmpty()) {
                subscribeClick = (Function0) () -> ProductList$lambda$2$0(list, selectedIndex, onSubscribe);
                composer.updateRememberedValue(subscribeClick);
            }
            GeneralComposablesKt.DchPrimaryButton_seUMg6o(buttonModifier, buttonText, (Function0) subscribeClick, false,
                    false, 0L, composer, 0, 56);
            // Only TIME_TICKET_USER shows the remaining-access disclaimer in half-transparent
            // white under the button.
            if (mode == IapMode.TIME_TICKET_USER) {
                composer.startReplaceGroup(1289139488);
                BreakPoint point = breakpoints.get(composer, 6);
                float disclaimerTop;
                // The top gap is 24 dp for LARGE and X_LARGE and 16 dp for the three smaller
                // breakpoints; any other value throws NoWhenBranchMatchedException.
                switch (point) {
                    case LARGE:
                    case X_LARGE:
                        disclaimerTop = Dp.constructor_impl(24.0F);
                        break;
                    case X_SMALL:
                    case SMALL:
                    case MEDIUM:
                        disclaimerTop = Dp.constructor_impl(16.0F);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String disclaimer = StringResources_androidKt.stringResource(
                        com.dalladex.R.string.DCH_iap_remaining_access_disclaimer, composer, 0);
                long white50_0d7_KjU = DchColor.INSTANCE.getWhite50_0d7_KjU();
                long paragraph_5XXgJZs = FontSizes.INSTANCE.paragraph_5XXgJZs(composer, 6);
                TextKt.Text__4IGK_g(disclaimer, PaddingKt.padding_qDBjuR0$default(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), 0.0F, disclaimerTop, 0.0F,
                        0.0F, 13, null), white50_0d7_KjU, paragraph_5XXgJZs, null, null, null, 0L, null,
                        TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 384, 0, 130544);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1289690141);
                composer.endReplaceGroup();
            }
            // The gap before the link row is 32 dp on isXLarge screens and 24 dp otherwise.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, breakpoints.isXLarge(composer, 6) ? Dp.constructor_impl(32.0F) : Dp.constructor_impl(24.0F)),
                    composer, 0);
            Modifier rowModifier = SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null);
            // The row fills the width and centres its single link horizontally and vertically.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(),
                    Alignment.Companion.getCenterVertically(), composer, 6);
            int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion rowNode = ComposeUiNode.Companion;
            Function0 rowFactory = rowNode.getConstructor();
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
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) rowNode.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocals, (Function2) rowNode.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) rowNode.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) rowNode.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // With hideSubscriptionLinks set the row stays empty but is still emitted.
            if (!hideSubscriptionLinks) {
                composer.startReplaceGroup(435806430);
                if (mode == subscriptionUser) {
                    composer.startReplaceGroup(436177066);
                    // Finds the first product whose offer flavour is CURRENTLY_ACTIVE; found stays
                    // null when none matches or the list is empty.
                    Iterator<ProductUiData> it = list.iterator();
                    ProductUiData found;
                    while (true) {
                        if (!it.hasNext()) {
                            found = null;
                            break;
                        }
                        found = it.next();
                        if (found.getOfferFlavor() == OfferFlavor.CURRENTLY_ACTIVE) {
                            break;
                        }
                    }
                    ProductUiData activeProduct = found;
                    String manageText;
                    // Only a yearly active plan shows the cancel label. A monthly or other period,
                    // or no active product at all, shows the pause-or-cancel label.
                    if ((activeProduct != null ? activeProduct.getSubscriptionPeriod() : null) == SubscriptionPeriod.YEARLY) {
                        composer.startReplaceGroup(436393694);
                        manageText = StringResources_androidKt.stringResource(
                                com.dalladex.R.string.DCH_iap_cancel_subscription_button, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(436498133);
                        manageText = StringResources_androidKt.stringResource(
                                com.dalladex.R.string.DCH_iap_pause_or_cancel_subscription_button, composer,
                                0);
                        composer.endReplaceGroup();
                    }
                    // onManageSubscription is handed to clickable directly, not wrapped in a
                    // remembered lambda, so its identity comes straight from the caller.
                    TextKt.Text__4IGK_g(manageText, ClickableKt.clickable_XHw0xAI$default(Modifier.Companion, false, null, null,
                            onManageSubscription, 7, null), DchColor.INSTANCE.getGolden_0d7_KjU(),
                            FontSizes.INSTANCE.paragraph_5XXgJZs(composer, 6), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 384, 0, 131056);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(435837213);
                    // Non-subscribers get a golden restore link that calls onRestore.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(
                            com.dalladex.R.string.DCH_iap_restore_subscription_button, composer, 0),
                            ClickableKt.clickable_XHw0xAI$default(companion, false, null, null, onRestore, 7, null),
                            DchColor.INSTANCE.getGolden_0d7_KjU(),
                            FontSizes.INSTANCE.paragraph_5XXgJZs(composer, 6), null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 384, 0, 131056);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(436885633);
                composer.endReplaceGroup();
            }
            // Closes the link row.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, restartChanged) -> renderProductList(list, productBoxFlag,
                    hideSubscriptionLinks, mode, onSubscribe, onRestore, onManageSubscription, changed,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    // Initial selection: the first product that is not the currently active one, or -1.
    private static final MutableIntState ProductList$lambda$0$0(List list) {
        // Counts CURRENTLY_ACTIVE products up to the first other one and returns that position.
        // For [CURRENTLY_ACTIVE, NONE, NONE] it returns 1, and for [NONE, CURRENTLY_ACTIVE] it
        // returns 0.
        Iterator iterator = list.iterator();
        int i = 0;
        while (true) {
            if (iterator.hasNext()) {
                if (((ProductUiData) iterator.next()).getOfferFlavor() == OfferFlavor.CURRENTLY_ACTIVE) {
                    i++;
                    continue;
                }
            } else {
                // Reached only when every product is CURRENTLY_ACTIVE or the list is empty, so
                // nothing starts selected.
                i = -1;
            }
            return SnapshotIntStateKt.mutableIntStateOf(i);
        }
    }

    /**
     * Writing the state invalidates every scope that read it, so ProductList recomposes and moves
     * the highlight.
     */
    private static final Unit ProductList$lambda$1$0$0$0(MutableIntState selectedIndex, int index) {
        selectedIndex.setIntValue(index);
        return Unit.INSTANCE;
    }

    private static final Unit ProductList$lambda$2$0(List list, MutableIntState selectedIndex, Function1 onSubscribe) {
        // The selected index is read when the button is tapped. With -1 or an index past the end,
        // List.get throws IndexOutOfBoundsException and onSubscribe is not called.
        try {
            onSubscribe.invoke((ProductUiData) list.get(selectedIndex.getIntValue()));
        } catch (IndexOutOfBoundsException e) {
            // The exception is reported as non-fatal and the click does nothing more.
            ErrorTracker.reportNonFatalException(e);
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ProductList. Setting bit 0 with updateChangedFlags forces the body to run
     * instead of skipping.
     */
    public static Unit renderProductList(List list, boolean productBoxFlag, boolean hideSubscriptionLinks, IapMode mode,
            Function1 onSubscribe, Function0 onRestore, Function0 onManageSubscription, int changed, Composer composer,
            int restartChanged) {
        ProductList(list, productBoxFlag, hideSubscriptionLinks, mode, onSubscribe, onRestore, onManageSubscription,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for IapGradient. defaults is passed unchanged so an omitted modifier is still
     * replaced by Modifier.Companion.
     */
    public static Unit renderIapGradient(Modifier modifier, int changed, int defaults, Composer composer,
            int restartChanged) {
        IapGradient(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for IapContent, with the original arguments and bit 0 set to force execution.
     */
    public static Unit renderIapContent(IapMode mode, Campaign campaign, boolean showHeadline, String validUntil,
            Function0 onClose, Function2 content, int changed, Composer composer, int restartChanged) {
        IapContent(mode, campaign, showHeadline, validUntil, onClose, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Maps the current breakpoint to a fixed header height and applies it to the given modifier.
     */
    private static final Modifier headerImageHeight(Modifier modifier, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1660744123, changed, -1, "com.dalladex.iap.headerImageHeight (IapFragment.kt:587)");
        }
        BreakPoint point = Breakpoints.INSTANCE.get(composer, 6);
        float height;
        // MEDIUM, LARGE and X_SMALL get 250 dp, SMALL 280 dp and X_LARGE 320 dp; any other value
        // throws NoWhenBranchMatchedException.
        switch (point) {
            case LARGE:
            case MEDIUM:
                height = Dp.constructor_impl(250.0F);
                break;
            case X_LARGE:
                height = Dp.constructor_impl(320.0F);
                break;
            case X_SMALL:
                height = Dp.constructor_impl(250.0F);
                break;
            case SMALL:
                height = Dp.constructor_impl(280.0F);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        Modifier sized = SizeKt.height_3ABfNKs(modifier, height);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return sized;
    }

    /**
     * Preview of a TIME_TICKET_USER screen with two sample products, no campaign and no headline.
     */
    private static final void IapContentPreviewTicket(Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-1290557451);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1290557451, changed, -1, "com.dalladex.iap.IapContentPreviewTicket (IapFragment.kt:816)");
            }
            // The first sample is an intro offer and the second a plain one, so the initial
            // selection starts at index 0.
            ProductUiData[] products = new ProductUiData[2];
            products[0] = new ProductUiData("First 3 months only $3.50", "Afterwards $666/month",
                    OfferFlavor.INTRO_OFFER, SubscriptionOfferFlavor.NONE, "", null);
            products[1] = new ProductUiData("$44.44/year", "Safe $123", OfferFlavor.NONE,
                    SubscriptionOfferFlavor.NONE, "", null);
            List productList = CollectionsKt.listOf(products);
            IapMode mode = IapMode.TIME_TICKET_USER;
            // Remembered with no key, so the no-op close handler is created once per slot and
            // never replaced.
            Object onClose = composer.rememberedValue();
            if (onClose == Composer.Companion.getEmpty()) {
                onClose = (Function0) () -> IapContentPreviewTicket$lambda$0$0();
                composer.updateRememberedValue(onClose);
            }
            // The content lambda is remembered under its key and draws ProductList with the sample
            // list.
            IapContent(mode, null, false, "Jan 1st, 1970", (Function0) onClose,
                    ComposableLambdaKt.rememberComposableLambda(-1477325758, true,
                            (Function2) (lambdaComposer, lambdaChanged) -> renderPreviewTicketProductList(productList,
                                    (Composer) lambdaComposer, (Integer) lambdaChanged),
                            composer, 54),
                    composer, 224694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, restartChanged) -> renderIapContentPreviewTicket(changed,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit IapContentPreviewTicket$lambda$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewTicket$lambda$1$0$0(ProductUiData data) {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewTicket$lambda$1$1$0() {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewTicket$lambda$1$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Body of the ticket preview's content lambda; it ignores the outer mode and always uses
     * TIME_TICKET_USER.
     */
    public static Unit renderPreviewTicketProductList(List list, Composer composer, int changed) {
        // Skips only when the low two bits read exactly 2, meaning no change and no forced
        // execution.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1477325758, changed, -1,
                        "com.dalladex.iap.IapContentPreviewTicket.<anonymous> (IapFragment.kt:835)");
            }
            IapMode mode = IapMode.TIME_TICKET_USER;
            Object subscribe = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Each callback is created once in its own slot. All three are no-ops, so buttons and
            // links do nothing in the preview.
            if (subscribe == companion.getEmpty()) {
                subscribe = (Function1) product -> onPreviewTicketProductSelected((ProductUiData) product);
                composer.updateRememberedValue(subscribe);
            }
            Function1 onSubscribe = (Function1) subscribe;
            Object restore = composer.rememberedValue();
            if (restore == companion.getEmpty()) {
                restore = (Function0) () -> IapContentPreviewTicket$lambda$1$1$0();
                composer.updateRememberedValue(restore);
            }
            Function0 onRestore = (Function0) restore;
            Object manage = composer.rememberedValue();
            if (manage == companion.getEmpty()) {
                manage = (Function0) () -> IapContentPreviewTicket$lambda$1$2$0();
                composer.updateRememberedValue(manage);
            }
            // Product boxes get productBoxFlag false and links are shown, so the restore link
            // appears for this mode.
            ProductList(list, false, false, mode, onSubscribe, onRestore, (Function0) manage, composer, 1797552);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderIapContentPreviewTicket(int changed, Composer composer, int restartChanged) {
        IapContentPreviewTicket(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Preview of a SUBSCRIPTION_USER screen with the same two sample products, no campaign and no
     * headline.
     */
    private static final void IapContentPreviewSubscribed(Composer parentComposer, int changed) {
        Composer composer = parentComposer.startRestartGroup(-1758853401);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1758853401, changed, -1, "com.dalladex.iap.IapContentPreviewSubscribed (IapFragment.kt:842)");
            }
            IapMode mode = IapMode.SUBSCRIPTION_USER;
            ProductUiData[] products = new ProductUiData[2];
            products[0] = new ProductUiData("First 3 months only $3.50", "Afterwards $666/month",
                    OfferFlavor.INTRO_OFFER, SubscriptionOfferFlavor.NONE, "", null);
            products[1] = new ProductUiData("$44.44/year", "Safe $123", OfferFlavor.NONE,
                    SubscriptionOfferFlavor.NONE, "", null);
            List productList = CollectionsKt.listOf(products);
            Object onClose = composer.rememberedValue();
            if (onClose == Composer.Companion.getEmpty()) {
                onClose = (Function0) () -> IapContentPreviewSubscribed$lambda$0$0();
                composer.updateRememberedValue(onClose);
            }
            // Here mode is passed into the content lambda, so ProductList shows the
            // change-subscription button and the manage link.
            IapContent(mode, null, false, "Jan 1st, 1970", (Function0) onClose,
                    ComposableLambdaKt.rememberComposableLambda(-325894988, true,
                            (Function2) (lambdaComposer, lambdaChanged) -> renderPreviewSubscribedProductList(
                                    productList, mode, (Composer) lambdaComposer, (Integer) lambdaChanged),
                            composer, 54),
                    composer, 224694);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, restartChanged) -> renderIapContentPreviewSubscribed(changed,
                    (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit IapContentPreviewSubscribed$lambda$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewSubscribed$lambda$1$0$0(ProductUiData data) {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewSubscribed$lambda$1$1$0() {
        return Unit.INSTANCE;
    }

    private static final Unit IapContentPreviewSubscribed$lambda$1$2$0() {
        return Unit.INSTANCE;
    }

    /**
     * Body of the subscribed preview's content lambda. Neither sample product is CURRENTLY_ACTIVE,
     * so the manage link uses the pause-or-cancel label.
     */
    public static Unit renderPreviewSubscribedProductList(List list, IapMode mode, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-325894988, changed, -1,
                        "com.dalladex.iap.IapContentPreviewSubscribed.<anonymous> (IapFragment.kt:858)");
            }
            Object subscribe = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (subscribe == companion.getEmpty()) {
                subscribe = (Function1) product -> onPreviewSubscribedProductSelected((ProductUiData) product);
                composer.updateRememberedValue(subscribe);
            }
            Function1 onSubscribe = (Function1) subscribe;
            Object restore = composer.rememberedValue();
            if (restore == companion.getEmpty()) {
                restore = (Function0) () -> IapContentPreviewSubscribed$lambda$1$1$0();
                composer.updateRememberedValue(restore);
            }
            Function0 onRestore = (Function0) restore;
            Object manage = composer.rememberedValue();
            if (manage == companion.getEmpty()) {
                manage = (Function0) () -> IapContentPreviewSubscribed$lambda$1$2$0();
                composer.updateRememberedValue(manage);
            }
            ProductList(list, false, false, mode, onSubscribe, onRestore, (Function0) manage, composer, 1797552);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit renderIapContentPreviewSubscribed(int changed, Composer composer, int restartChanged) {
        IapContentPreviewSubscribed(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Named entry used by the remembered subscribe lambda; it forwards to a no-op.
     */
    public static Unit onPreviewSubscribedProductSelected(ProductUiData productUiData) {
        return IapContentPreviewSubscribed$lambda$1$0$0(productUiData);
    }

    /**
     * Same forwarding for the ticket preview's subscribe lambda.
     */
    public static Unit onPreviewTicketProductSelected(ProductUiData productUiData) {
        return IapContentPreviewTicket$lambda$1$0$0(productUiData);
    }

    /**
     * Returns full size on phone layouts and a fixed, rounded panel size on tablet layouts. It
     * runs inside its caller's composition, so it must be called from composable code.
     */
    static final Modifier sizeForPhoneOrTablet(Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(1759318095);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1759318095, changed, -1, "com.dalladex.iap.sizeForPhoneOrTablet (IapFragment.kt:569)");
        }
        Breakpoints breakpoints = Breakpoints.INSTANCE;
        // The early return below must close both the inner and the outer replace group before
        // leaving, or the group stack would be unbalanced.
        if (!breakpoints.isTabletLayout(composer, 6)) {
            composer.startReplaceGroup(359542634);
            Modifier fullSize = SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            return fullSize;
        }
        composer.startReplaceGroup(359598465);
        // Panel height is 872 dp on isXLarge screens and 692 dp otherwise.
        float height = Dp.constructor_impl(breakpoints.isXLarge(composer, 6) ? 872.0F : 692.0F);
        BreakPoint point = breakpoints.get(composer, 6);
        float width;
        // Width is 594 dp at LARGE, 792 dp at X_LARGE and 546 dp at any other breakpoint. For
        // example, a tablet at LARGE where isXLarge is false gets a 594 by 692 dp panel.
        switch (point) {
            case LARGE:
                width = Dp.constructor_impl(594.0F);
                break;
            case X_LARGE:
                width = Dp.constructor_impl(792.0F);
                break;
            default:
                width = Dp.constructor_impl(546.0F);
                break;
        }
        // The panel is clipped to 12 dp rounded corners after sizing, so children drawn inside
        // cannot paint past the corners.
        Modifier sized = ClipKt.clip(SizeKt.size_VpY3zN4(modifier, width, height),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(12.0F)));
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group opened at the top, matching the phone branch's double close.
        composer.endReplaceGroup();
        return sized;
    }
}
