/*
 * Builds a topic detail header and a preview of it. TopicDetailHeader_jIwJxvA works out which of
 * its inputs changed and picks the callback. It then hands the image URL and top inset to
 * DetailHeader, along with a remembered content lambda that runs headerContent. headerContent lays
 * out a full-size box with a bottom gradient and a bottom row. The row holds a label-and-title
 * column and, on breakpoints other than X_SMALL and SMALL, a fixed-width button when a click
 * handler is given. After each pass the header and the preview register restart lambdas,
 * headerRecompose and previewRecompose, which call them again with bit 0 of their changed flags
 * set.
 */
package com.dalladex.details.compose;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.unit.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.graphics.painter.Painter;

import com.dalladex.R;
import com.dalladex.compose.BreakPoint;
import com.dalladex.compose.Breakpoints;
import com.dalladex.compose.Headers;
import com.dalladex.compose.InfoBarColors;
import com.dalladex.compose.InfoBarDefaults;
import com.dalladex.compose.InfoBarKt;
import com.dalladex.compose.Spacing;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;

/**
 * Holds only static members; each composable takes a Composer plus int flag arguments last and
 * must be called inside an active composition.
 */
public final class TopicDetailHeaderKt {
    /**
     * Runs one composition pass of the header. label and title must be non-null and imageUrl may
     * be null. callback is replaced by a remembered no-op when bit 0x20 of defaults is set, which
     * is how the preview passes null.
     */
    public static final void TopicDetailHeader_jIwJxvA(String label, String title, String imageUrl, float topInset,
            Function0 onButtonClick, Function1 callback, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // getClass on a null label or title throws NullPointerException here, before
        // startRestartGroup opens a group.
        label.getClass();
        title.getClass();
        Composer restartComposer = composer.startRestartGroup(-1445686830);
        // Each tracked parameter has its own bit slot in changed: label 0x6, title 0x30, imageUrl
        // 0x180, topInset 0xc00, onButtonClick 0x6000. When a slot is zero the composer is asked,
        // and the slot gets its "changed" value (4 for label) or its "same" value (2 for label).
        // callback has no slot.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(label) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(imageUrl) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(topInset) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // onButtonClick is compared by instance with changedInstance rather than by equality.
            dirty |= restartComposer.changedInstance(onButtonClick) ? 16384 : 8192;
        }
        Function1 effectiveCallback;
        // The body may be skipped only when every slot holds its "same" value and bit 0 is clear.
        // If all five compare equal, dirty & 0x2493 is 2|16|128|1024|8192 = 9362. If label alone
        // differs, its slot holds 4, bit 1 is clear, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Fall back to a remembered no-op callback when the caller left it out
            if ((defaults & 0x20) != 0) {
                // The remembered slot keeps one lambda instance across passes, so the default
                // callback is created only on the first pass, when the slot is empty.
                Object remembered = restartComposer.rememberedValue();
                if (remembered == Composer.Companion.getEmpty()) {
                    remembered = (Function1) value -> defaultCallback((Integer) value);
                    restartComposer.updateRememberedValue(remembered);
                }
                effectiveCallback = (Function1) remembered;
            } else {
                effectiveCallback = callback;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1445686830, dirty, -1,
                        "com.dalladex.details.compose.TopicDetailHeader (TopicDetailHeader.kt:45)");
            }
            // Resolved on every pass and handed to DetailHeader alongside imageUrl, which may be
            // null as in the preview.
            Painter fallbackPainter = PainterResources_androidKt.painterResource(R.drawable.fallback_generic, restartComposer, 0);
            // rememberComposableLambda keeps one lambda object across passes while updating the
            // block it runs. DetailHeader therefore gets a stable content object, and
            // headerContent still sees the current onButtonClick, label and title.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-823253536, true,
                    (Function2) (contentComposer, contentChanged) -> headerContent(onButtonClick, label, title,
                            (Composer) contentComposer, (Integer) contentChanged), restartComposer, 54);
            // Shifting dirty right by 6 moves the imageUrl slot (bits 7-8) to bits 1-2 and the
            // topInset slot (bits 10-11) to bits 4-5. Masks 0xe and 0x70 keep just those two, so
            // DetailHeader reuses the comparisons made above for its first two parameters.
            int shifted = dirty >> 6;
            DetailHeaderKt.DetailHeader_uFdPcIQ(imageUrl, topInset, fallbackPainter, content, restartComposer,
                    shifted & 0x70 | (shifted & 0xe | 0xc00));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the nodes from the previous pass, and the caller's callback is
            // carried on without substituting the default.
            restartComposer.skipToGroupEnd();
            effectiveCallback = callback;
        }
        // The registered lambda reruns the header with the original changed and defaults rather
        // than dirty, so every slot is compared again on the rerun.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            // Copied into an effectively final local so the Java lambda can capture it.
            Function1 restartCallback = effectiveCallback;
            updateScope.updateScope((scopeComposer, scopeChanged) -> headerRecompose(label, title, imageUrl, topInset,
                    onButtonClick, restartCallback, changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Body of the default callback: ignores its argument and returns Unit.
     */
    private static final Unit TopicDetailHeader_jIwJxvA$lambda$0$0(int value) {
        return Unit.INSTANCE;
    }

    /**
     * Positioning callback for the title; it only null-checks the coordinates and returns, storing
     * nothing.
     */
    private static final Unit TopicDetailHeader_jIwJxvA$lambda$1$0$0$0$0$0(LayoutCoordinates coordinates) {
        coordinates.getClass();
        return Unit.INSTANCE;
    }

    /**
     * Renders the header with sample texts, no image, a 0 dp top inset, a remembered no-op click
     * handler and a null callback. defaults is 32, which is bit 0x20, so the remembered default
     * replaces the null callback.
     */
    private static final void TopicDetailPreview(Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(582325517);
        // Having no parameters of its own, the preview may skip when changed is 0 and runs
        // whenever any bit is set.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(582325517, changed, -1,
                        "com.dalladex.details.compose.TopicDetailPreview (TopicDetailHeader.kt:110)");
            }
            float topInset = Dp.constructor_impl(0.0F);
            // Remembering the click lambda gives the header the same instance every pass, so
            // changedInstance reports it unchanged.
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> TopicDetailPreview$lambda$0$0();
                restartComposer.updateRememberedValue(remembered);
            }
            // A non-null click handler means headerContent enters its button branch on wide
            // breakpoints.
            TopicDetailHeader_jIwJxvA("Label", "A Topic Result", null, topInset, (Function0) remembered, null,
                    restartComposer, 28086, 32);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((scopeComposer, scopeChanged) -> previewRecompose(changed, (Composer) scopeComposer,
                    (Integer) scopeChanged));
        }
    }

    private static final Unit TopicDetailPreview$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Named target of the remembered onGloballyPositioned lambda in headerContent.
     */
    public static Unit onDetailViewPositioned(LayoutCoordinates coordinates) {
        return TopicDetailHeader_jIwJxvA$lambda$1$0$0$0$0$0(coordinates);
    }

    /**
     * Emits up to four nested layout nodes: the box, the row, the text column and, optionally, the
     * button column. It closes them with endNode in reverse order, so every startReusableNode must
     * stay paired with exactly one endNode.
     */
    public static Unit headerContent(Function0 onButtonClick, String label, String title, Composer composer,
            int changed) {
        // The layout is skipped only when the low two bits of changed equal 2 and the composer
        // allows skipping; any other pattern emits it again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-823253536, changed, -1,
                        "com.dalladex.details.compose.TopicDetailHeader.<anonymous> (TopicDetailHeader.kt:49)");
            }
            // Outer box filling the header
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier boxModifier = SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Children are placed top-start by default; maybeCachedBoxMeasurePolicy may return a
            // shared policy for this common case.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int boxKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = nodeCompanion.getConstructor();
            // Node emission needs an applier; without one, invalidApplier fails before any node is
            // created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On the first composition a new layout node is built from the factory; on later
            // passes the existing node at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(composer);
            // Updater.set_impl writes each property onto the node only when inserting or when the
            // value differs from the stored one, so an unchanged policy, locals, key hash or
            // modifier costs no node update.
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocals, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) nodeCompanion.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The gradient is emitted before the row, so the row draws on top of it at the bottom
            // edge.
            DetailHeaderKt.DetailHeaderGradient(boxScope.align(modifierCompanion, alignmentCompanion.getBottomCenter()),
                    composer, 0, 0);
            // Row along the bottom edge holding the texts and the optional button
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal rowArrangement = arrangement.getSpaceBetween();
            // The row spans the full width at bottom start, with the theme's screen-edge spacing
            // on both sides and 24 dp at the bottom. SpaceBetween puts the text column at the
            // start and the button at the end.
            Modifier rowBase = PaddingKt.padding_VpY3zN4$default(
                    boxScope.align(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), alignmentCompanion.getBottomStart()),
                    ((Spacing) composer.consume(ThemeKt.getLocalDchSpacing())).getScreenEdge_D9Ej5fM(), 0.0F, 2, null);
            // Reused below as the label's bottom gap on X_LARGE.
            float largeBottomPadding = 24.0F;
            Modifier rowModifier = PaddingKt.padding_qDBjuR0$default(rowBase, 0.0F, 0.0F, 0.0F, Dp.constructor_impl(24.0F), 7, null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, alignmentCompanion.getCenterVertically(),
                    composer, 6);
            int rowKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            Function0 rowFactory = nodeCompanion.getConstructor();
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
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocals, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Column with the content type label above the title
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                    alignmentCompanion.getStart(), composer, 0);
            int columnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The text column gets a bare modifier, so its size follows its content within the
            // row.
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0 columnFactory = nodeCompanion.getConstructor();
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
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocals, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Label colors always come from InfoBarDefaults.videoColors, whatever the label text
            // says.
            InfoBarColors colors = InfoBarDefaults.INSTANCE.videoColors();
            Breakpoints breakpoints = Breakpoints.INSTANCE;
            // The gap under the label depends on the breakpoint: 24 dp on X_LARGE, 16 dp on every
            // other breakpoint.
            InfoBarKt.ContentTypeLabel(label, colors,
                    PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, 0.0F,
                            Dp.constructor_impl(breakpoints.get(composer, 6) != BreakPoint.X_LARGE ? 16.0F : largeBottomPadding), 7,
                            null), composer, 0, 0);
            Headers headers = Headers.INSTANCE;
            // Title wrapped as an AnnotatedString with no span styles.
            AnnotatedString headline = new AnnotatedString(title, null, 2, null);
            // Remembered so the onGloballyPositioned modifier receives the same callback instance
            // on every pass instead of a new lambda.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = (Function1) coordinates -> onDetailViewPositioned((LayoutCoordinates) coordinates);
                composer.updateRememberedValue(remembered);
            }
            headers.DetailView(headline,
                    OnGloballyPositionedModifierKt.onGloballyPositioned(modifierCompanion, (Function1) remembered),
                    composer, 432, 0);
            // Closes the text column; the row stays open for the button.
            composer.endNode();
            // The button is only shown on wider layouts
            BreakPoint point = breakpoints.get(composer, 6);
            // The breakpoint is read again here. X_SMALL and SMALL take the empty group below, and
            // every other breakpoint enters the button branch.
            if (point != BreakPoint.X_SMALL && point != BreakPoint.SMALL) {
                // Each branch, including the empty ones, opens a replace group with its own key.
                // Switching breakpoint, or switching between a null and non-null handler, then
                // replaces that part of the slot table rather than matching old slots against
                // different content.
                composer.startReplaceGroup(-2085903725);
                if (onButtonClick == null) {
                    composer.startReplaceGroup(-238506034);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-238506033);
                    MeasurePolicy buttonColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                            alignmentCompanion.getStart(), composer, 6);
                    int buttonColumnKeyHash = (ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
                    CompositionLocalMap buttonColumnLocals = composer.getCurrentCompositionLocalMap();
                    Modifier buttonColumnMaterialized = ComposedModifierKt.materializeModifier(composer,
                            modifierCompanion);
                    Function0 buttonColumnFactory = nodeCompanion.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(buttonColumnFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer buttonColumnUpdater = Updater.constructor_impl(composer);
                    Updater.set_impl(buttonColumnUpdater, buttonColumnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnLocals,
                            (Function2) nodeCompanion.getSetResolvedCompositionLocals());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
                    Updater.set_impl(buttonColumnUpdater, buttonColumnMaterialized, (Function2) nodeCompanion.getSetModifier());
                    // The button is 260 dp wide, at least 48 dp tall, with 4 dp corners. The first
                    // and fourth color arguments come from color resources and the middle two stay
                    // at their defaults. Its inner content is a shared singleton lambda.
                    ButtonKt.Button(onButtonClick,
                            SizeKt.width_3ABfNKs(SizeKt.defaultMinSize_VpY3zN4$default(modifierCompanion, 0.0F, Dp.constructor_impl(48.0F), 1, null), Dp.constructor_impl(260.0F)), false,
                            RoundedCornerShapeKt.RoundedCornerShape(Dp.constructor_impl(4.0F)),
                            ButtonDefaults.INSTANCE.buttonColors_ro_MJ88(
                                    ColorResources_androidKt.colorResource(
                                            com.dalladex.base.R.color.dch_color_stingray, composer, 0),
                                    0L, 0L,
                                    ColorResources_androidKt.colorResource(
                                            com.dalladex.base.R.color.color_grey_action_button, composer, 0),
                                    composer, ButtonDefaults.$stable << 12, 6),
                            null, null, null, null,
                            ComposableSingletons$TopicDetailHeaderKt.INSTANCE.getLambda$1470726590$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                            composer, 805306416, 484);
                    // Closes the button column.
                    composer.endNode();
                    Unit unit = Unit.INSTANCE;
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-237280200);
                composer.endReplaceGroup();
            }
            // Closes the row and then the outer box, in the reverse of the order they were
            // started.
            composer.endNode();
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted box and its children in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Named target of the remembered default callback; value is ignored.
     */
    public static Unit defaultCallback(int value) {
        return TopicDetailHeader_jIwJxvA$lambda$0$0(value);
    }

    /**
     * Restart lambda for the preview. It ORs 1 into the stored flags before updateChangedFlags, so
     * the rerun passes a set bit 0 to shouldExecute.
     */
    public static Unit previewRecompose(int changed, Composer composer, int scopeChanged) {
        TopicDetailPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart lambda for the header. It reruns the header with the captured arguments, including
     * the callback picked on the last pass, the original defaults, and changed with bit 0 set
     * through updateChangedFlags.
     */
    public static Unit headerRecompose(String label, String title, String imageUrl, float topInset,
            Function0 onButtonClick, Function1 callback, int changed, int defaults, Composer composer,
            int scopeChanged) {
        TopicDetailHeader_jIwJxvA(label, title, imageUrl, topInset, onButtonClick, callback, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
