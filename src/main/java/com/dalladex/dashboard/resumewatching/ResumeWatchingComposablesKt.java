/*
 * Draws one resume-watching card with Jetpack Compose: a fixed-width image column with a progress
 * bar, a text column beside it, and a golden resume button at the bottom of the text column.
 * ResumeWatchingItem builds the card. It passes only the image URL and progress to ImageBox, which
 * in turn draws ResumeWatchingProgressBar. It passes the whole data object to TextBox and to the
 * button content, and both of these branch on its concrete subtype. At its end, each composable
 * registers a restart function so the runtime can rerun that scope alone with the same arguments.
 * ImageBox keeps its measured height in remembered state, and three preview functions feed sample
 * data through the same path.
 */
package com.dalladex.dashboard.resumewatching;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import androidx.compose.ui.graphics.painter.Painter;

import coil3.compose.SingletonAsyncImageKt;

import com.dalladex.R;
import com.dalladex.compose.DchColor;
import com.dalladex.session.playbacklogging.Seconds;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.ui.draw.BlurKt;
import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import kotlin.jvm.internal.StringCompanionObject;
import androidx.compose.foundation.text.TextAutoSize;

/**
 * Holds only static functions and no fields, so all state lives in the Composer's remembered slots
 * and in the arguments captured by restart lambdas.
 */
public final class ResumeWatchingComposablesKt {

    /**
     * Renders the card for data, or emits nothing when data is null. defaults tells which
     * callbacks the caller left out: value 2 for onPlayClick, value 4 for onClick. Each omitted
     * callback is replaced by a remembered no-op before use. changed carries what the caller
     * already knows about which arguments changed. The body is skipped when none changed and the
     * runtime allows skipping.
     */
    public static final void ResumeWatchingItem(ResumeWatchingUiData data, Function0 onPlayClick, Function0 onClick,
            Composer composer, int changed, int defaults) {
        // dirty starts from the caller's flags. It gains a changed or unchanged mark for each
        // argument the caller left undetermined, and shouldExecute below reads those marks.
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-1595766777);
        if ((changed & 6) == 0) {
            // Asks the composer whether data differs from the value stored in the last
            // composition. The answer is only recorded in dirty here, not acted on.
            dirty = (startRestartGroup.changed(data) ? 4 : 2) | changed;
        }
        // A nonzero value means the caller omitted onPlayClick, so the argument passed in is only
        // a placeholder until it is replaced inside the body.
        int playClickDefault = defaults & 2;
        Function0 playClick;
        if (playClickDefault != 0) {
            // An omitted callback is marked as settled in dirty, so the composer is never asked to
            // compare the placeholder value.
            dirty |= 0x30;
            playClick = onPlayClick;
        } else if ((changed & 0x30) == 0) {
            playClick = onPlayClick;
            // changedInstance compares by identity, so a new lambda object on every parent pass
            // counts as a change even if it does the same thing.
            dirty |= startRestartGroup.changedInstance(onPlayClick) ? 32 : 16;
        } else {
            playClick = onPlayClick;
        }
        // Same handling as for onPlayClick, using the bit for onClick and its own slot in dirty.
        int itemClickDefault = defaults & 4;
        Function0 itemClick;
        if (itemClickDefault != 0) {
            dirty |= 0x180;
            itemClick = onClick;
        } else if ((changed & 0x180) == 0) {
            itemClick = onClick;
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        } else {
            itemClick = onClick;
        }
        ScopeUpdateScope scopeUpdateScope;
        Function2 restartBlock;
        // Runs the body unless every argument is known to be unchanged and the low bit of dirty
        // does not force a run. Otherwise skipToGroupEnd keeps the previous output.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (playClickDefault != 0) {
                // The no-op default is stored in the composition the first time and read back
                // afterwards, so Button sees the identical callback on every pass.
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> ResumeWatchingItem$lambda$0$0();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                playClick = (Function0) rememberedValue;
            }
            if (itemClickDefault != 0) {
                // Remembered values are read in call order, so this block must stay after the
                // onPlayClick block. Swapping them would hand each one the other's stored lambda.
                Object rememberedValue = startRestartGroup.rememberedValue();
                if (rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = (Function0) () -> ResumeWatchingItem$lambda$1$0();
                    startRestartGroup.updateRememberedValue(rememberedValue);
                }
                itemClick = (Function0) rememberedValue;
            }
            // Tracing calls run only while a composition trace is being recorded and do not affect
            // layout.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1595766777, dirty, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingItem (ResumeWatchingComposables.kt:66)");
            }
            // A null data ends the group with no nodes emitted. It still registers a restart, so
            // this scope can be rerun with the same arguments.
            if (data == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                scopeUpdateScope = startRestartGroup.endRestartGroup();
                if (scopeUpdateScope != null) {
                    // playClick and itemClick are reassigned above, so Java needs these
                    // effectively final copies before a lambda can capture them.
                    Function0 emptyPlayClick = playClick;
                    Function0 emptyItemClick = itemClick;
                    restartBlock = (restartComposer, force) -> resumeWatchingItemEmptyRestart(data, emptyPlayClick,
                            emptyItemClick, changed, defaults, (Composer) restartComposer, (Integer) force);
                    scopeUpdateScope.updateScope(restartBlock);
                    return;
                }
                return;
            }
            // Final copy of the resolved onClick, captured by the click wrapper below.
            Function0 itemClickValue = itemClick;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Card width animates when its content size changes. It is bounded between 280 dp and
            // 559 dp and fills the available width inside that range.
            Modifier cardModifier = SizeKt.fillMaxWidth$default(SizeKt.widthIn_VpY3zN4(AnimationModifierKt.animateContentSize$default(modifierCompanion, null, null, 3, null), Dp.constructor_impl(280.0F),
                    Dp.constructor_impl(559.0F)), 0.0F, 1, null);
            DchColor color = DchColor.INSTANCE;
            // The background is applied before clickable, so the whole colored card area is the
            // touch target.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU$default(cardModifier, color.getSoftBlack_0d7_KjU(), null, 2, null);
            // True only when dirty records onClick as changed. The wrapper is then rebuilt, so it
            // never calls a replaced callback.
            boolean itemClickChanged = (dirty & 0x380) == 256;
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The wrapper is also created on the first pass, when the slot is still empty.
            if (itemClickChanged || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = (Function0) () -> ResumeWatchingItem$lambda$3$0(itemClickValue);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // The card is clickable with default settings and calls onClick through the remembered
            // wrapper.
            Modifier clickableModifier = ClickableKt.clickable_XHw0xAI$default(backgroundModifier, false, null, null,
                    (Function0) rememberedValue, 7, null);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Every node here and below follows one fixed sequence: check the applier, start a
            // reusable node, create it on first insertion or reuse the existing one, then set
            // measure policy, composition locals, key hash and modifier. Each start is closed by
            // an endNode in reverse order.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap boxLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            // Materializing resolves any composed parts of the modifier chain against this
            // composer before the modifier is stored on the node.
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // getInserting is true only the first time this position is composed. Later passes
            // reuse the node already in the tree.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(boxFactory);
            } else {
                startRestartGroup.useNode();
            }
            // The setters only write to the node when the new value differs from the one stored
            // last time, so unchanged settings cost nothing.
            Composer boxUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Row height is set to the tallest child's intrinsic height. Because both children
            // fill their height, the image column and the text column end up the same height.
            Modifier rowModifier = IntrinsicKt.height(modifierCompanion, IntrinsicSize.Max);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The row is packed at the start and its children are top-aligned, so the image sits
            // at the start edge.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignmentCompanion.getTop(), startRestartGroup, 0);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            Function0 rowFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(rowFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Only the URL and the progress are passed, so ImageBox can skip when these two values
            // are unchanged even if other fields of data differ.
            ImageBox(data.getImageUrl(), data.getProgress(), startRestartGroup, 0);
            // The text column fills the row height with 16 dp horizontal and 12 dp vertical
            // padding.
            Modifier columnModifier = PaddingKt.padding_VpY3zN4(SizeKt.fillMaxHeight$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(16.0F), Dp.constructor_impl(12.0F));
            // SpaceBetween places TextBox at the top and the button at the bottom of the stretched
            // column.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getSpaceBetween(), alignmentCompanion.getStart(), startRestartGroup, 6);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Passes on only the part of dirty that describes data, so TextBox can skip when data
            // is unchanged.
            TextBox(data, startRestartGroup, dirty & 0xe);
            // 12 dp of top padding separates the button from the text above it, and the button
            // fills the column width.
            Modifier buttonModifier = SizeKt.fillMaxWidth$default(PaddingKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, Dp.constructor_impl(12.0F), 0.0F, 0.0F, 13, null), 0.0F,
                    1, null);
            // 4 dp rounded corners on the button; zero content padding lets the content row set
            // its own spacing.
            RoundedCornerShape buttonShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(4.0F));
            PaddingValues contentPadding = PaddingKt.PaddingValues_0680j_4(Dp.constructor_impl(0.0F));
            ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
            // Only the container color is given as golden. The remaining three colors are left to
            // ButtonDefaults through the default mask passed with them.
            long golden = color.getGolden_0d7_KjU();
            int colorsFlags = ButtonDefaults.$stable << 12 | 6;
            // Button gets playClick, not onClick, so tapping the button and tapping the card
            // trigger different callbacks. Its content lambda is remembered under a fixed key and
            // calls resumeButtonContent with the same data.
            ButtonKt.Button(playClick, buttonModifier, false, buttonShape,
                    buttonDefaults.buttonColors_ro_MJ88(golden, 0L, 0L, 0L, startRestartGroup, colorsFlags, 14), null, null, contentPadding,
                    null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-166815945, true,
                    (Function3) (buttonScope, contentComposer, contentChanged) -> resumeButtonContent(data,
                            (RowScope) buttonScope, (Composer) contentComposer, (Integer) contentChanged),
                    startRestartGroup, 54), startRestartGroup, dirty >> 3 & 0xe | 0x30c00030, 356);
            // Closes the column, the row and the box, in that order, matching the three node
            // starts above.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // No argument changed, so the previous content of this group is kept as it is.
            startRestartGroup.skipToGroupEnd();
        }
        // endRestartGroup returns null when the runtime needs no restart for this scope. In that
        // case no restart is registered.
        scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope == null) {
            return;
        }
        // Final copies for the restart lambda, taken after the defaults may have replaced the
        // callbacks.
        Function0 restartPlayClick = playClick;
        Function0 restartItemClick = itemClick;
        // The restart passes the original changed and defaults, not dirty. Omitted callbacks are
        // therefore replaced again from the remembered slots on the rerun.
        restartBlock = (restartComposer, force) -> resumeWatchingItemRestart(data, restartPlayClick, restartItemClick,
                changed, defaults, (Composer) restartComposer, (Integer) force);
        scopeUpdateScope.updateScope(restartBlock);
    }

    /**
     * No-op used when onPlayClick is omitted.
     */
    private static final Unit ResumeWatchingItem$lambda$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * No-op used when onClick is omitted.
     */
    private static final Unit ResumeWatchingItem$lambda$1$0() {
        return Unit.INSTANCE;
    }

    /**
     * Adapts the caller's onClick to the clickable modifier. It adds nothing besides returning
     * Unit.
     */
    private static final Unit ResumeWatchingItem$lambda$3$0(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    // Content of the resume button: play icon followed by the label.
    private static final Unit ResumeWatchingItem$lambda$4$0$0$0(ResumeWatchingUiData data, RowScope scope,
            Composer composer, int changed) {
        // Skipped when the Button reports its content flags unchanged, which keeps the last icon
        // and label.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-166815945, changed, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingItem.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ResumeWatchingComposables.kt:97)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The row has 4 dp of horizontal padding and 4 dp between icon and label, and both are
            // centered vertically.
            Modifier rowModifier = PaddingKt.padding_VpY3zN4$default(modifierCompanion, Dp.constructor_impl(4.0F), 0.0F, 2, null);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(4.0F)), Alignment.Companion.getCenterVertically(), composer, 54);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 rowFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Same node sequence as in ResumeWatchingItem. The matching endNode follows the label
            // text.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = Updater.constructor_impl(composer);
            Updater.set_impl(rowUpdater, rowPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(rowUpdater, rowLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(rowUpdater, rowKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(rowUpdater, rowMaterialized, (Function2) nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The play icon is tinted black and has no content description, so accessibility
            // services read only the label.
            IconKt.Icon_ww6aTOc(PainterResources_androidKt.painterResource(R.drawable.dch_icon_button_play, composer, 0), null, null,
                    Color.Companion.getBlack_0d7_KjU(), composer, 0xc30, 4);
            String label;
            // Single items show their saved position in the label. Every other data type falls
            // back to a plain resume text from a different resource.
            if (data instanceof ResumeWatchingSingleItem) {
                // Each branch has its own replace group key. Switching between a single item and
                // other data discards the other branch's slots instead of misreading them.
                composer.startReplaceGroup(-1790424144);
                // The position is cut to a whole number of seconds as an int. For example, 3725
                // gives hours 1, minutes 2 and seconds 5.
                int positionSeconds = (int) ((ResumeWatchingSingleItem) data).getPlaybackPosition_w8gpRc0();
                int hours = positionSeconds / 3600;
                int minutes = positionSeconds / 60 % 60;
                int seconds = positionSeconds % 60;
                String time;
                // Hours appear only when nonzero. 3725 s becomes 1:02:05, while 125 s becomes
                // 02:05, with minutes always padded to two digits.
                if (hours > 0) {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    time = String.format("%d:%02d:%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes),
                                    Integer.valueOf(seconds)}, 3));
                } else {
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    time = String.format("%02d:%02d",
                            Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)}, 2));
                }
                // Puts the formatted time in place of the %{time} placeholder in the resource
                // string. Matching is case sensitive because ignoreCase is false.
                label = StringsKt.replace(
                        StringResources_androidKt.stringResource(R.string.DCH_resume_play_button, composer, 0), "%{time}",
                        time, false);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1789592166);
                // Non-single data uses a fixed resume string with no time inserted.
                label = StringResources_androidKt.stringResource(R.string.DCH_content_detail_screen_button_resume_playback,
                        composer, 0).toUpperCase(Locale.ROOT);
                composer.endReplaceGroup();
            }
            // Uppercases with Locale.ROOT so the label's letters do not follow the device locale's
            // casing rules.
            String upperLabel = label.toUpperCase(Locale.ROOT);
            // Vertical padding comes from a dimension resource; horizontal padding is zero.
            Modifier textModifier = PaddingKt.padding_VpY3zN4$default(modifierCompanion, 0.0F,
                    PrimitiveResources_androidKt.dimensionResource(R.dimen.padding_action_button_vertical, composer, 0), 1,
                    null);
            // The text color comes from the shared ResumeWatchingPlayButtonColor instance. It is
            // remembered once, so the same producer object is passed on every pass.
            Object rememberedValue = composer.rememberedValue();
            if (rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = ResumeWatchingPlayButtonColor.INSTANCE;
                composer.updateRememberedValue(rememberedValue);
            }
            ColorProducer colorProducer = (ColorProducer) rememberedValue;
            // The label is 14 sp text at weight 460 in the default font family. Auto size shrinks
            // it in steps down to no less than 10 sp when it does not fit the button.
            BasicTextKt.BasicText_RWo7tUw(upperLabel, textModifier,
                    new TextStyle(0L, TextUnitKt.getSp(14), new FontWeight(460), null, null, FontFamily.Companion.getDefault(), null,
                    0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777177, null),
                    null, 0, false, 1, 0, colorProducer,
                    TextAutoSize.Companion.StepBased_vU_0ePk$default(TextAutoSize.Companion, TextUnitKt.getSp(10), TextUnitKt.getSp(14), 0L, 4, null),
                    composer, 1572864, 184);
            // Closes the content row. The Button itself owns the node around it.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws a 130 dp wide column that fills the row height. It holds an image area of 164 to 203
     * dp with a bottom gradient, and over it a column that places the progress bar at the bottom.
     * It records its own measured height so the gradient height can depend on it.
     */
    private static final void ImageBox(String imageUrl, float progress, Composer composer, int changed) {
        // Dirty tracking works the same way as in ResumeWatchingItem, with one mark for imageUrl
        // and one for progress.
        Composer startRestartGroup = composer.startRestartGroup(1565203225);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(imageUrl) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // A float progress is compared by value, so a progress that is merely reassigned with the
        // same number does not trigger a rerun.
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(progress) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1565203225, dirty, -1,
                        "com.dalladex.dashboard.resumewatching.ImageBox (ResumeWatchingComposables.kt:228)");
            }
            // The same painter is the loading placeholder when there is a URL and the whole image
            // when there is none.
            Painter painter = PainterResources_androidKt.painterResource(R.drawable.bph_pentagram_black_large_use_cases,
                    startRestartGroup, 0);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedValue == composerCompanion.getEmpty()) {
                // Starts at 0 dp, so the first pass always draws the shorter gradient. The size
                // callback then stores the real height, and that state change triggers another
                // pass.
                rememberedValue = SnapshotStateKt.mutableStateOf$default(Dp.box_impl(Dp.constructor_impl(0.0F)), null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // Measured height of the image box
            MutableState mutableState = (MutableState) rememberedValue;
            // Reading LocalDensity makes this scope depend on it, so a density change recomposes
            // ImageBox.
            Density density = (Density) startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Fixed 130 dp width and full row height; this width is also the one
            // ResumeWatchingProgressBar assumes for its fill.
            Modifier sizeModifier = SizeKt.width_3ABfNKs(SizeKt.fillMaxHeight$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(130.0F));
            // The size callback captures density, so it is rebuilt whenever density changes.
            // Otherwise the pixel-to-dp conversion would use a stale value.
            boolean densityChanged = startRestartGroup.changed(density);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (densityChanged || rememberedValue2 == composerCompanion.getEmpty()) {
                rememberedValue2 = (Function1) size -> imageBoxSizeChanged(density, mutableState, (IntSize) size);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // onSizeChanged reports the measured size after layout whenever it differs from the
            // last one, and the callback writes the height into mutableState.
            Modifier onSizeChanged = OnRemeasuredModifierKt.onSizeChanged(sizeModifier, (Function1) rememberedValue2);
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // The outer box stacks the image box and the progress column on top of each other,
            // both aligned to the top start.
            MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getTopStart(), false);
            int outerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap outerLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, onSizeChanged);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 outerFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(outerFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer outerUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(outerUpdater, outerPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(outerUpdater, outerLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(outerUpdater, outerKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(outerUpdater, outerMaterialized, (Function2) nodeCompanion.getSetModifier());
            BoxScopeInstance outerScope = BoxScopeInstance.INSTANCE;
            // The inner box keeps the image between 164 dp and 203 dp tall on a charcoal
            // background.
            Modifier imageAreaModifier = BackgroundKt.background_bw27NRU$default(SizeKt.heightIn_VpY3zN4(modifierCompanion, Dp.constructor_impl(164.0F), Dp.constructor_impl(203.0F)),
                    DchColor.INSTANCE.getCharcoal_0d7_KjU(), null, 2, null);
            // Children are aligned to the bottom center, which puts the gradient at the lower edge
            // of the image area.
            MeasurePolicy innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignmentCompanion.getBottomCenter(), false);
            int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap innerLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, imageAreaModifier);
            Function0 innerFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(innerFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer innerUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(innerUpdater, innerPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(innerUpdater, innerLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(innerUpdater, innerKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(innerUpdater, innerMaterialized, (Function2) nodeCompanion.getSetModifier());
            // A URL is loaded with crop scaling to fill the height. A null URL draws the
            // placeholder painter directly, with no loader involved.
            if (imageUrl != null) {
                startRestartGroup.startReplaceGroup(-969165330);
                ContentScale contentScale = ContentScale.Companion.getCrop();
                Modifier imageModifier = SizeKt.fillMaxHeight$default(modifierCompanion, 0.0F, 1, null);
                // Forwards the imageUrl part of dirty so the image loader can skip when the URL is
                // unchanged.
                int imageFlags = dirty & 0xe | 0x1b0;
                SingletonAsyncImageKt.AsyncImage_x1rPTaM(imageUrl, null, imageModifier, painter, null, null, null, null, null, null, contentScale, 0.0F, null,
                        0, false, startRestartGroup, imageFlags, 6, 31728);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-968889864);
                ImageKt.Image(painter, null, SizeKt.fillMaxHeight$default(modifierCompanion, 0.0F, 1, null), null, null, 0.0F, null,
                        startRestartGroup, 0x1b0, 120);
                startRestartGroup.endReplaceGroup();
            }
            // A taller box gets a taller gradient overlay
            if (Dp.compareTo_0680j_4(ImageBox$lambda$1(mutableState), Dp.constructor_impl(203.0F)) > 0) {
                // Compares the height of the whole outer box, not of the image area. For example,
                // a box stretched to 220 dp by a tall text column gets the 40 dp gradient, while a
                // 180 dp box gets the 28 dp one.
                startRestartGroup.startReplaceGroup(-968741591);
                Modifier gradientModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(40.0F));
                Brush.Companion brushCompanion = Brush.Companion;
                Color[] colors = new Color[2];
                Color.Companion colorCompanion = Color.Companion;
                colors[0] = Color.box_impl(colorCompanion.getTransparent_0d7_KjU());
                colors[1] = Color.box_impl(colorCompanion.getBlack_0d7_KjU());
                // The gradient runs from transparent at its top to black at its bottom, and
                // darkens the image edge under the progress bar.
                BoxKt.Box(BackgroundKt.background$default(gradientModifier, Brush.Companion.verticalGradient_8A_3gB4$default(brushCompanion,
                        CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null), startRestartGroup, 6);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-968254054);
                // The shorter gradient uses the same colors, with only the height changed.
                Modifier gradientModifier = SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(28.0F));
                Brush.Companion brushCompanion = Brush.Companion;
                Color[] colors = new Color[2];
                Color.Companion colorCompanion = Color.Companion;
                colors[0] = Color.box_impl(colorCompanion.getTransparent_0d7_KjU());
                colors[1] = Color.box_impl(colorCompanion.getBlack_0d7_KjU());
                BoxKt.Box(BackgroundKt.background$default(gradientModifier, Brush.Companion.verticalGradient_8A_3gB4$default(brushCompanion,
                        CollectionsKt.listOf(colors), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null), startRestartGroup, 6);
                startRestartGroup.endReplaceGroup();
            }
            // Closes the inner image box. The column that follows is a second child of the outer
            // box and is drawn over the image.
            startRestartGroup.endNode();
            // The column fills the outer box height and centers its children at the bottom, so the
            // progress bar sits at the outer box's bottom edge.
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getBottom();
            Alignment.Horizontal columnAlignment = alignmentCompanion.getCenterHorizontally();
            Modifier columnModifier = SizeKt.fillMaxHeight$default(modifierCompanion, 0.0F, 1, null);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, startRestartGroup, 54);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The bar fills the column width, with 4 dp on each side and 4 dp below. progress is
            // passed with its part of dirty so the bar can skip when progress is unchanged.
            ResumeWatchingProgressBar(PaddingKt.padding_qDBjuR0$default(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null), Dp.constructor_impl(4.0F), 0.0F, 2,
                    null), 0.0F, 0.0F, 0.0F, Dp.constructor_impl(4.0F), 7, null), progress, startRestartGroup, dirty & 0x70 | 6, 0);
            // Closes the column and then the outer box.
            startRestartGroup.endNode();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // The restart reuses the original changed value. The remembered height state and the size
        // callback persist across reruns.
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> imageBoxRestart(imageUrl, progress, changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Reads the stored height as a plain dp float. Reading it inside ImageBox makes the scope
     * recompose when the height changes.
     */
    private static final float ImageBox$lambda$1(MutableState state) {
        return ((Dp) state.getValue()).unbox_impl();
    }

    /**
     * Writes a new height. Setting a different value invalidates the scopes that read it, here
     * ImageBox.
     */
    private static final void ImageBox$lambda$2(MutableState state, float height) {
        state.setValue(Dp.box_impl(height));
    }

    /**
     * Converts the reported pixel height to dp with the captured density. For example, 540 px at
     * density 3 gives 180 dp.
     */
    private static final Unit ImageBox$lambda$3$0(Density density, MutableState state, IntSize size) {
        // The lower 32 bits of the packed size hold the height in pixels
        ImageBox$lambda$2(state, density.toDp_u2uoSUM((int) (((IntSize) size).unbox_impl() & 0xffffffffL)));
        return Unit.INSTANCE;
    }

    /**
     * Draws a 4 dp high pill-shaped track with a golden fill whose width follows progress. Value 1
     * in defaults means modifier was omitted, and a plain Modifier is used in its place.
     */
    private static final void ResumeWatchingProgressBar(Modifier modifier, float progress, Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(697686925);
        // Nonzero when the caller left out modifier, as the preview of this bar does not.
        int modifierDefault = defaults & 1;
        Modifier barModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            barModifier = modifier;
        } else if ((changed & 6) == 0) {
            barModifier = modifier;
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            barModifier = modifier;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(progress) ? 32 : 16;
        }
        if (startRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // The default modifier is applied only inside the body, so a skipped pass never needs
            // it.
            if (modifierDefault != 0) {
                barModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(697686925, dirty, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingProgressBar (ResumeWatchingComposables.kt:302)");
            }
            // The fill is computed against a fixed 130 dp, the width ImageBox gives its column,
            // and not against the bar's measured width.
            float trackWidth = Dp.constructor_impl(130.0F);
            float inset = Dp.constructor_impl(10.0F);
            // Fill width runs from the inset up to the track width minus the inset
            float fillWidth = Dp.constructor_impl(inset + Dp.constructor_impl(Dp.constructor_impl(trackWidth - Dp.constructor_impl(2.0F * inset)) * progress));
            // A 100 dp corner radius fully rounds both ends of the 4 dp high bar, and the clip
            // keeps the blurred track inside those rounded bounds.
            Modifier clippedModifier = ClipKt.clip(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth$default(barModifier, 0.0F, 1, null), Dp.constructor_impl(4.0F)),
                    RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(100.0F)));
            // Top-start alignment starts the fill at the left edge of the track.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap boxLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, clippedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 boxFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(boxFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer boxUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(boxUpdater, boxPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(boxUpdater, boxLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(boxUpdater, boxKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(boxUpdater, boxMaterialized, (Function2) nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The track layer fills the whole bar with the color from that packed ARGB int and is
            // blurred by 4 dp.
            BoxKt.Box(BlurKt.blur_F8QBwvs$default(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxSize$default(modifierCompanion, 0.0F, 1, null), ColorKt.Color(1728053247), null, 2,
                    null), Dp.constructor_impl(4.0F), null, 2, null), startRestartGroup, 6);
            // The fill is drawn after the track, so it sits on top of it. It has the computed
            // fillWidth and the full bar height.
            BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.fillMaxHeight$default(SizeKt.width_3ABfNKs(modifierCompanion, fillWidth), 0.0F, 1, null),
                    DchColor.INSTANCE.getGolden_0d7_KjU(), null, 2, null), startRestartGroup, 0);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Registers a restart unless the runtime reports that none is needed.
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart passes barModifier with the original defaults, so an omitted modifier is
            // replaced again on the rerun.
            Modifier restartModifier = barModifier;
            scopeUpdateScope.updateScope((restartComposer, force) -> progressBarRestart(restartModifier, progress,
                    changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Preview showing two sample cards, a concert and a film with a very long title and director
     * line, stacked with 8 dp between them. Both use the default no-op play callback and a
     * remembered no-op card click.
     */
    private static final void ResumeWatchingPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1351484842);
        // The preview takes no arguments, so it skips only when changed is 0 and the composer
        // allows skipping.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1351484842, changed, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingPreview (ResumeWatchingComposables.kt:349)");
            }
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(8.0F));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), startRestartGroup, 6);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Each sample sits in its own replace group, so its remembered callback keeps a stable
            // slot.
            startRestartGroup.startReplaceGroup(-75438589);
            ResumeWatchingConcert resumeWatchingConcert = new ResumeWatchingConcert(false,
                    new AnnotatedString("Concert Resume Watching Preview", null, 2, null), null, 0.62F,
                    0L, 1, 3, null);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedValue == composerCompanion.getEmpty()) {
                rememberedValue = (Function0) () -> ResumeWatchingPreview$lambda$0$0$0$0();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            // defaults 2 marks onPlayClick as omitted, so the null passed here is ignored and the
            // no-op is used.
            ResumeWatchingItem(resumeWatchingConcert, null, (Function0) rememberedValue, startRestartGroup, 384, 2);
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(-75425405);
            // The long title and director reference exercise how the text column handles long
            // text, with the director line ellipsized.
            ResumeWatchingFilm resumeWatchingFilm = new ResumeWatchingFilm(false,
                    new AnnotatedString("Resume Watching Film With a long title! Very long indeed! Holy moly has nobody thought about how long this is?",
                    null, 2, null), 12345L, null, 0.62F,
                    "A film by Bob and Clarice and Sir Rodrick Rogers and Big Name Longus (1999)", null);
            // Second remembered slot, read after the first one on every pass.
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == composerCompanion.getEmpty()) {
                rememberedValue2 = (Function0) () -> ResumeWatchingPreview$lambda$0$1$0$0();
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            ResumeWatchingItem(resumeWatchingFilm, null, (Function0) rememberedValue2, startRestartGroup, 384, 2);
            startRestartGroup.endReplaceGroup();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> resumeWatchingPreviewRestart(changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit ResumeWatchingPreview$lambda$0$0$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit ResumeWatchingPreview$lambda$0$1$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Same layout as ResumeWatchingPreview, but each sample has true as its first constructor
     * argument, and the film texts are shorter.
     */
    private static final void ResumeWatchingPreviewFree(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(2142318050);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2142318050, changed, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingPreviewFree (ResumeWatchingComposables.kt:326)");
            }
            Arrangement.HorizontalOrVertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(8.0F));
            Modifier.Companion modifierCompanion = Modifier.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), startRestartGroup, 6);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            startRestartGroup.startReplaceGroup(173079407);
            ResumeWatchingConcert resumeWatchingConcert = new ResumeWatchingConcert(true,
                    new AnnotatedString("Concert Resume Watching Preview", null, 2, null), null, 0.62F,
                    0L, 0, 1, null);
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedValue == composerCompanion.getEmpty()) {
                rememberedValue = (Function0) () -> ResumeWatchingPreviewFree$lambda$0$0$0$0();
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            ResumeWatchingItem(resumeWatchingConcert, null, (Function0) rememberedValue, startRestartGroup, 384, 2);
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(173088559);
            // The film sample here has a short title and director line, and a different number in
            // the third position.
            ResumeWatchingFilm resumeWatchingFilm = new ResumeWatchingFilm(true,
                    new AnnotatedString("Resume Watching Film", null, 2, null), 123L, null,
                    0.62F, "A film by Bob, Clarice and Samantha (2008)", null);
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == composerCompanion.getEmpty()) {
                rememberedValue2 = (Function0) () -> ResumeWatchingPreviewFree$lambda$0$1$0$0();
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // As in the other preview, onPlayClick is defaulted and only the card click is
            // supplied.
            ResumeWatchingItem(resumeWatchingFilm, null, (Function0) rememberedValue2, startRestartGroup, 384, 2);
            startRestartGroup.endReplaceGroup();
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> resumeWatchingPreviewFreeRestart(changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit ResumeWatchingPreviewFree$lambda$0$0$0$0() {
        return Unit.INSTANCE;
    }

    private static final Unit ResumeWatchingPreviewFree$lambda$0$1$0$0() {
        return Unit.INSTANCE;
    }

    /**
     * Shows the progress bar alone in a 500 dp wide area at progress 0.62. The fill is sized from
     * the fixed 130 dp value, so it is about 78.2 dp wide.
     */
    private static final void ResumeWatchingProgressBarPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-660840276);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-660840276, changed, -1,
                        "com.dalladex.dashboard.resumewatching.ResumeWatchingProgressBarPreview (ResumeWatchingComposables.kt:372)");
            }
            ResumeWatchingProgressBar(SizeKt.width_3ABfNKs(Modifier.Companion, Dp.constructor_impl(500.0F)), 0.62F, startRestartGroup, 54, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> progressBarPreviewRestart(changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Draws the text column: a type label, optionally preceded by a free label, then the title,
     * then a director line for films or a position line for concerts and playlists. Sections are
     * separated by 8 dp spacers. It skips when its only argument is unchanged.
     */
    private static final void TextBox(ResumeWatchingUiData resumeWatchingUiData, Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(2009554734);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (startRestartGroup.changed(resumeWatchingUiData) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if (startRestartGroup.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2009554734, dirty, -1,
                        "com.dalladex.dashboard.resumewatching.TextBox (ResumeWatchingComposables.kt:151)");
            }
            int typeLabelRes;
            // Picks the type label resource by concrete subtype. Any other subtype throws
            // NoWhenBranchMatchedException, so a new subtype needs a branch here.
            if (resumeWatchingUiData instanceof ResumeWatchingConcert) {
                typeLabelRes = R.string.DCH_content_type_label_concert;
            } else if (resumeWatchingUiData instanceof ResumeWatchingFilm) {
                typeLabelRes = R.string.DCH_content_type_label_film;
            } else if (resumeWatchingUiData instanceof ResumeWatchingInterview) {
                typeLabelRes = R.string.DCH_content_type_label_interview;
            } else if (resumeWatchingUiData instanceof ResumeWatchingPlaylist) {
                typeLabelRes = R.string.DCH_content_type_label_playlist;
            } else {
                if (!(resumeWatchingUiData instanceof ResumeWatchingWork)) {
                    throw new NoWhenBranchMatchedException();
                }
                typeLabelRes = R.string.DCH_content_type_label_work;
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The column fills the card's text area width, with children packed at the top.
            Modifier columnModifier = SizeKt.fillMaxWidth$default(modifierCompanion, 0.0F, 1, null);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignmentCompanion.getStart(), startRestartGroup, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap columnLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnFactory = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(columnFactory);
            } else {
                startRestartGroup.useNode();
            }
            Composer columnUpdater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(columnUpdater, columnPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(columnUpdater, columnLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(columnUpdater, columnKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(columnUpdater, columnMaterialized, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // When getShowIsFree is true, the free label and the type label share one row with an
            // 8 dp gap. Otherwise only the type label is drawn, directly in the column.
            if (resumeWatchingUiData.getShowIsFree()) {
                startRestartGroup.startReplaceGroup(1429614406);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignmentCompanion.getTop(), startRestartGroup, 0);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(startRestartGroup, modifierCompanion);
                Function0 rowFactory = nodeCompanion.getConstructor();
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(rowFactory);
                } else {
                    startRestartGroup.useNode();
                }
                Composer rowUpdater = Updater.constructor_impl(startRestartGroup);
                Updater.set_impl(rowUpdater, rowPolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
                Updater.set_impl(rowUpdater, rowLocalMap, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
                Updater.set_impl(rowUpdater, rowKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
                Updater.set_impl(rowUpdater, rowMaterialized, (Function2) nodeCompanion.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                String freeLabel = StringResources_androidKt.stringResource(R.string.DCH_content_attribute_label_free,
                        startRestartGroup, 0);
                // Both labels are uppercased with Locale.ROOT so their casing does not depend on
                // the device locale.
                Locale locale = Locale.ROOT;
                String upperCase = freeLabel.toUpperCase(locale);
                long fontSize = TextUnitKt.getSp(12);
                DchColor color = DchColor.INSTANCE;
                // The free label is 12 sp in DchColor's white75; the type label beside it is
                // golden at the same size.
                TextKt.Text__4IGK_g(upperCase, null, color.getWhite75_0d7_KjU(), fontSize, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, startRestartGroup, 3456, 0, 131058);
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0F)), startRestartGroup, 6);
                String upperCase2 = StringResources_androidKt.stringResource(typeLabelRes, startRestartGroup, 0)
                        .toUpperCase(locale);
                TextKt.Text__4IGK_g(upperCase2, null, color.getGolden_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 3456, 0, 131058);
                // Closes the row before leaving the replace group. Reversing these two calls would
                // break the nesting of groups and nodes.
                startRestartGroup.endNode();
                startRestartGroup.endReplaceGroup();
            } else {
                // Separate group key for the branch without the free label, so toggling
                // getShowIsFree replaces slots cleanly.
                startRestartGroup.startReplaceGroup(1430110189);
                String upperCase3 = StringResources_androidKt.stringResource(typeLabelRes, startRestartGroup, 0)
                        .toUpperCase(Locale.ROOT);
                TextKt.Text__4IGK_g(upperCase3, null, DchColor.INSTANCE.getGolden_0d7_KjU(), TextUnitKt.getSp(12), null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 3456, 0, 131058);
                startRestartGroup.endReplaceGroup();
            }
            // Fixed 8 dp gap between the label line and the title in both branches.
            SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0F)), startRestartGroup, 6);
            // The title is drawn in white at 14 sp, straight from getTitle.
            TextKt.Text_IbK3jfQ(resumeWatchingUiData.getTitle(), null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(14), null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, null, null, startRestartGroup, 3456, 0, 262130);
            ResumeWatchingFilm resumeWatchingFilm;
            // The director line appears only for films with a non-null reference. The cast result
            // is kept for use inside the branch.
            if (resumeWatchingUiData instanceof ResumeWatchingFilm
                    && (resumeWatchingFilm = (ResumeWatchingFilm) resumeWatchingUiData).getDirectorReference() != null) {
                startRestartGroup.startReplaceGroup(1430470781);
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0F)), startRestartGroup, 6);
                // The director line is 12 sp in white50 with a 1.33 em line height, and is
                // ellipsized when it overflows.
                TextKt.Text__4IGK_g(resumeWatchingFilm.getDirectorReference(), null, DchColor.INSTANCE.getWhite50_0d7_KjU(),
                        TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getEm(1.33), TextOverflow.Companion.getEllipsis_gIe3tQ8(),
                        false, 0, 0, null, null, startRestartGroup, 3456, 54, 127986);
                startRestartGroup.endReplaceGroup();
            } else {
                // Empty replace groups give the absent branch its own key, so showing or hiding a
                // section replaces slots instead of misreading them.
                startRestartGroup.startReplaceGroup(1430748510);
                startRestartGroup.endReplaceGroup();
            }
            // Only concerts reach this branch, so their position line is never drawn together with
            // a director line.
            if (resumeWatchingUiData instanceof ResumeWatchingConcert) {
                startRestartGroup.startReplaceGroup(1430810696);
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0F)), startRestartGroup, 6);
                // The position text fills %{position} with the zero-based work index plus one and
                // %{count_total} with the total count. For example, index 2 of 5 gives 3 and 5.
                String stringResource = StringResources_androidKt.stringResource(R.string.DCH_player_index_of_total_works,
                        startRestartGroup, 0);
                // Concerts are read through ResumeWatchingMultiItem, which supplies the work index
                // and total count.
                ResumeWatchingMultiItem resumeWatchingMultiItem = (ResumeWatchingConcert) resumeWatchingUiData;
                TextKt.Text__4IGK_g(StringsKt.replace(StringsKt.replace(stringResource, "%{position}",
                        String.valueOf(resumeWatchingMultiItem.getWorkIndex() + 1), false), "%{count_total}",
                        String.valueOf(resumeWatchingMultiItem.getTotalWorksCount()), false), null,
                        DchColor.INSTANCE.getWhite50_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null,
                        TextUnitKt.getEm(1.33), TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 0, 0, null, null, startRestartGroup, 3456, 54, 127986);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1431293118);
                startRestartGroup.endReplaceGroup();
            }
            // Playlists get the same position line as concerts, built from the same resource in
            // the same way.
            if (resumeWatchingUiData instanceof ResumeWatchingPlaylist) {
                startRestartGroup.startReplaceGroup(1431356296);
                SpacerKt.Spacer(SizeKt.size_3ABfNKs(modifierCompanion, Dp.constructor_impl(8.0F)), startRestartGroup, 6);
                String stringResource2 = StringResources_androidKt.stringResource(R.string.DCH_player_index_of_total_works,
                        startRestartGroup, 0);
                ResumeWatchingMultiItem resumeWatchingMultiItem = (ResumeWatchingPlaylist) resumeWatchingUiData;
                TextKt.Text__4IGK_g(StringsKt.replace(StringsKt.replace(stringResource2, "%{position}",
                        String.valueOf(resumeWatchingMultiItem.getWorkIndex() + 1), false), "%{count_total}",
                        String.valueOf(resumeWatchingMultiItem.getTotalWorksCount()), false), null,
                        DchColor.INSTANCE.getWhite50_0d7_KjU(), TextUnitKt.getSp(12), null, null, null, 0L, null, null,
                        TextUnitKt.getEm(1.33), TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 0, 0, null, null, startRestartGroup, 3456, 54, 127986);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1431838718);
                startRestartGroup.endReplaceGroup();
            }
            // Closes the text column opened above.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Restart reruns TextBox with the same data and the original flags.
        ScopeUpdateScope scopeUpdateScope = startRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> textBoxRestart(resumeWatchingUiData, changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Named entry for the size-change callback. It forwards to ImageBox$lambda$3$0, which converts
     * the height and stores it.
     */
    public static Unit imageBoxSizeChanged(Density density, MutableState state, IntSize size) {
        return ImageBox$lambda$3$0(density, state, size);
    }

    /**
     * Restart target registered when data was null. It reruns ResumeWatchingItem with the original
     * arguments, with the low bit of changed set so shouldExecute runs the body. force is not
     * read.
     */
    public static Unit resumeWatchingItemEmptyRestart(ResumeWatchingUiData data, Function0 onPlayClick,
            Function0 onClick, int changed, int defaults, Composer composer, int force) {
        ResumeWatchingItem(data, onPlayClick, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reruns ResumeWatchingPreviewFree with the low bit forced so its body executes.
     */
    public static Unit resumeWatchingPreviewFreeRestart(int changed, Composer composer, int force) {
        ResumeWatchingPreviewFree(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reruns ResumeWatchingPreview with the low bit forced so its body executes.
     */
    public static Unit resumeWatchingPreviewRestart(int changed, Composer composer, int force) {
        ResumeWatchingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Content target for the resume Button. It forwards the row scope and flags unchanged to the
     * content body.
     */
    public static Unit resumeButtonContent(ResumeWatchingUiData data, RowScope scope, Composer composer, int changed) {
        return ResumeWatchingItem$lambda$4$0$0$0(data, scope, composer, changed);
    }

    /**
     * Reruns ImageBox with the captured URL and progress and the original flags, with the low bit
     * forced.
     */
    public static Unit imageBoxRestart(String imageUrl, float progress, int changed, Composer composer, int force) {
        ImageBox(imageUrl, progress, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart target for a drawn card. It has the same arguments as the null-data target and
     * reruns the whole card.
     */
    public static Unit resumeWatchingItemRestart(ResumeWatchingUiData data, Function0 onPlayClick, Function0 onClick,
            int changed, int defaults, Composer composer, int force) {
        ResumeWatchingItem(data, onPlayClick, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reruns the progress bar with the captured modifier and the original defaults, so an omitted
     * modifier is filled in again.
     */
    public static Unit progressBarRestart(Modifier modifier, float progress, int changed, int defaults,
            Composer composer, int force) {
        ResumeWatchingProgressBar(modifier, progress, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reruns the progress bar preview with the low bit forced.
     */
    public static Unit progressBarPreviewRestart(int changed, Composer composer, int force) {
        ResumeWatchingProgressBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reruns TextBox with the captured data; force is not read.
     */
    public static Unit textBoxRestart(ResumeWatchingUiData data, int changed, Composer composer, int force) {
        TextBox(data, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
