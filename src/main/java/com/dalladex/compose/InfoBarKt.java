/*
 * Draws a compact info bar: a row holding an uppercased content-type label chip and, when a
 * non-blank first text is given, a one-line meta text that falls back to its first part alone once
 * the combined text has overflowed. InfoBar lays out the row and decides whether the meta part
 * appears. ContentTypeLabel and InfoBarMeta each pick their horizontal padding from the current
 * BreakPoint, and InfoBarMeta keeps a remembered overflow flag that its layout callback sets. Each
 * composable reads a changed mask to decide whether it may skip, and registers a lambda that
 * re-runs it on recomposition. Three preview functions render the same six bar variants with
 * audio, live and video colors.
 */
package com.dalladex.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import com.dalladex.R;

import java.util.Locale;

import kotlin.jvm.functions.Function0;


/**
 * Groups the info bar composables as static methods; the class declares no fields, so any state
 * lives in the composition.
 */
public final class InfoBarKt {
    /**
     * Renders label uppercased on the background color from colors. The changed mask holds a force
     * bit at bit 0 and then one 3-bit slot per parameter: label at bits 1-3, colors at 4-6 and
     * modifier at 7-9. The value 4 in defaults marks modifier as omitted, and it then becomes
     * Modifier.Companion.
     */
    public static final void ContentTypeLabel(String label, InfoBarColors colors, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty;
        Modifier modifier2;
        float dp;
        Composer startRestartGroup = composer.startRestartGroup(-1873901665);
        // The composer is asked about the label only when the caller left its slot at zero; the
        // answer writes 4 (changed) or 2 (same) into the slot.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(colors) ? 32 : 16;
        }
        int defaultModifier = defaults & 4;
        // An omitted modifier gets 0x180 in its slot so it is never compared, and the actual
        // default is filled in only inside the executing branch.
        if (defaultModifier != 0) {
            dirty |= 0x180;
            modifier2 = modifier;
        } else if ((changed & 0x180) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        // 0x93 keeps the force bit and the low bit of each slot, and 146 (0x92) is what every slot
        // reading "same" with force off produces. For example, dirty 0x92 gives false and lets the
        // composer skip, while a changed label (4 in bits 1-3) leaves bit 1 clear, gives 0x90 and
        // runs the body.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1873901665, dirty, -1, "com.dalladex.compose.ContentTypeLabel (InfoBar.kt:50)");
            }
            // Horizontal padding grows with the width class: 8dp at X_SMALL, 16dp from SMALL
            // through LARGE and 24dp at X_LARGE. Any value not listed throws.
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(startRestartGroup, 6);
            switch (breakPoint) {
                case X_SMALL:
                    dp = Dp.constructor_impl(8.0F);
                    break;
                case SMALL:
                case MEDIUM:
                case LARGE:
                    dp = Dp.constructor_impl(16.0F);
                    break;
                case X_LARGE:
                    dp = Dp.constructor_impl(24.0F);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // Locale.ROOT keeps the uppercasing independent of the device locale.
            String upperCase = label.toUpperCase(Locale.ROOT);
            // Modifiers apply outside-in, so the background covers the whole chip. The 1dp and 6dp
            // vertical paddings then add up to 7dp above and below the text, with dp on the left
            // and right. The text is 12sp, weight 500, with a 1.3em line height.
            TextKt.Text__4IGK_g(upperCase, PaddingKt.padding_VpY3zN4(PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(modifier2, colors.getBackground_0d7_KjU(), null, 2, null), 0.0F, Dp.constructor_impl(1.0F), 1, null), dp, Dp.constructor_impl(6.0F)), colors.getText_0d7_KjU(), TextUnitKt.getSp(12), null, new FontWeight(500), null, 0L, null, null, TextUnitKt.getEm(1.3), 0, false, 0, 0, null, null, startRestartGroup, 199680, 6, 130000);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing relevant changed, so the previously emitted output is kept.
            startRestartGroup.skipToGroupEnd();
        }
        // When a scope is returned, it receives a lambda that re-invokes this function with the
        // same arguments. Or-ing in 1 sets the force bit so that the rerun executes its body.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the resolved modifier for the rerun; defaults is passed again, so an
            // omitted modifier resolves the same way.
            Modifier finalModifier = modifier2;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                ContentTypeLabel(label, colors, finalModifier, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Lays out a row, start-arranged and top-aligned, holding the label chip and the optional meta
     * text. Slots are modifier at bits 1-3, label at 4-6, colors at 7-9 and namedArgument at
     * 10-12. The value 1 in defaults means modifier was omitted.
     */
    public static final void InfoBar(Modifier modifier, String label, InfoBarColors colors, Pair namedArgument, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(428259383);
        int defaultModifier = defaults & 1;
        // An omitted modifier gets 6 in its slot so it is never compared.
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(label) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(colors) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changed(namedArgument) ? 2048 : 1024;
        }
        // 0x493 against 1170 (0x492) tests the force bit and the "same" bit of all four slots, in
        // the same way as in ContentTypeLabel.
        if (startRestartGroup.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(428259383, dirty, -1, "com.dalladex.compose.InfoBar (InfoBar.kt:40)");
            }
            Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
            // IntrinsicSize.Min sets the row height from its children's minimum intrinsic heights.
            Modifier rowModifier = IntrinsicKt.height(modifier, IntrinsicSize.Min);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), startRestartGroup, 6);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // A composer without an applier cannot host layout nodes, and invalidApplier throws in
            // that case.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // The first insertion creates a new layout node, and later passes reuse the existing
            // one.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            // The row's measure policy, resolved composition locals, key hash and materialized
            // modifier are written to the node before its children are composed.
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, measurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, currentCompositeKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialize, (Function2) nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // dirty >> 3 & 0x7e moves label and colors from InfoBar's slots at bits 4-9 into
            // ContentTypeLabel's slots at bits 1-6. For example, a changed label is 0x20 here and
            // becomes 4 there. Passing defaults 4 gives the chip its own default modifier, not the
            // row's.
            ContentTypeLabel(label, colors, null, startRestartGroup, dirty >> 3 & 0x7e, 4);
            // The meta text appears only when a pair is given and its first value is not blank; a
            // null second value is allowed. The first value is cast to CharSequence, so it must be
            // text.
            if (namedArgument != null && !StringsKt.isBlank((CharSequence) namedArgument.getFirst())) {
                // The two branches use distinct group keys, so the composer can tell whether the
                // meta text was present and insert or remove that subtree when this condition
                // flips.
                startRestartGroup.startReplaceGroup(-518152552);
                // dirty & 0xe passes the modifier slot unchanged, and dirty >> 6 & 0x70 moves
                // namedArgument from bits 10-12 to bits 4-6. For example, a changed pair (0x800)
                // becomes 0x20. The modifier given to the row is handed to the meta text as well.
                InfoBarMeta(modifier, namedArgument, startRestartGroup, dirty & 0xe | dirty >> 6 & 0x70);
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(-518099697);
                startRestartGroup.endReplaceGroup();
            }
            // Closes the row node opened before its children.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        // Captures the modifier after default resolution for the restart lambda.
        Modifier modifier3 = modifier;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                InfoBar(modifier3, label, colors, namedArgument, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Shows the pair on one line: the first value followed by the second, or the first value alone
     * once the flag is set. Slots are modifier at bits 1-3 and namedArgument at bits 4-6. There is
     * no defaults mask, so callers must supply both.
     */
    private static final void InfoBarMeta(Modifier modifier, Pair namedArgument, Composer composer, int changed) {
        int dirty;
        float dp;
        Composer startRestartGroup = composer.startRestartGroup(-2076127054);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(namedArgument) ? 32 : 16;
        }
        // 0x13 against 18 (0x12) runs the body unless both slots read "same" and the force bit is
        // off.
        if (startRestartGroup.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2076127054, dirty, -1, "com.dalladex.compose.InfoBarMeta (InfoBar.kt:72)");
            }
            // The first remembered slot is the overflow flag, starting at false. rememberedValue
            // returns Empty only on first composition, so the state is created once and kept
            // afterwards. Remembered slots are matched by position, so the order of the two
            // remember blocks here must stay fixed.
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableState mutableState = (MutableState) rememberedValue;
            // Padding here is 8dp up to SMALL and 16dp from MEDIUM up, with no 24dp step.
            BreakPoint breakPoint = Breakpoints.INSTANCE.get(startRestartGroup, 6);
            switch (breakPoint) {
                case X_SMALL:
                case SMALL:
                    dp = Dp.constructor_impl(8.0F);
                    break;
                case MEDIUM:
                case LARGE:
                case X_LARGE:
                    dp = Dp.constructor_impl(16.0F);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            String str;
            // Before any overflow, the text is first plus second, with a null second counted as
            // empty. For example, ("Sat, 02 Feb 2022", ", 18:00") gives "Sat, 02 Feb 2022, 18:00",
            // and a null second gives the first value alone.
            if (!InfoBarMeta$lambda$1(mutableState)) {
                Object date = namedArgument.getFirst();
                String detail = (String) namedArgument.getSecond();
                String suffix = detail == null ? "" : detail;
                str = date + suffix;
            } else {
                // Once overflowed, only the first value is shown, cast to String.
                str = (String) namedArgument.getFirst();
            }
            long fontSize = TextUnitKt.getSp(12);
            long lineHeight = TextUnitKt.getEm(1.3);
            // The text and background colors come from fixed color resources rather than from
            // InfoBarColors, so the meta part looks the same for every content type.
            long colorResource = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_white_75, startRestartGroup, 0);
            // Uses the same padding stack as the label: background outermost, then 1dp vertical,
            // then dp horizontal and 6dp vertical.
            Modifier paddedModifier = PaddingKt.padding_VpY3zN4(PaddingKt.padding_VpY3zN4$default(BackgroundKt.background_bw27NRU$default(modifier, ColorResources_androidKt.colorResource(com.dalladex.base.R.color.color_soft_black_opacity_75, startRestartGroup, 0), null, 2, null), 0.0F, Dp.constructor_impl(1.0F), 1, null), dp, Dp.constructor_impl(6.0F));
            Object rememberedValue2 = startRestartGroup.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                // The second remembered slot is the layout callback, created once so that Text
                // receives the same instance on every pass. It captures the MutableState created
                // above.
                rememberedValue2 = (Function1) layoutResult -> InfoBarMeta$lambda$3$0(mutableState, (TextLayoutResult) layoutResult);
                startRestartGroup.updateRememberedValue(rememberedValue2);
            }
            // Soft wrap is off and maxLines is 1, so a long second part overflows. The callback
            // then sets the flag, and the state change recomposes this function without the second
            // part. Nothing resets the flag, so later shorter values still show only the first
            // part while this composition persists.
            TextKt.Text__4IGK_g(str, paddedModifier, colorResource, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 1, 1, (Function1) rememberedValue2, null, startRestartGroup, 3072, 224262, 72688);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                InfoBarMeta(modifier, namedArgument, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Reading the state during composition subscribes this scope, so a change to the flag re-runs
     * InfoBarMeta.
     */
    private static final boolean InfoBarMeta$lambda$1(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    /**
     * Writes the flag; its only caller passes true.
     */
    private static final void InfoBarMeta$lambda$2(MutableState mutableState, boolean z) {
        mutableState.setValue(Boolean.valueOf(z));
    }

    // Once the single-line text overflows, only the date part is shown from then on.
    private static final Unit InfoBarMeta$lambda$3$0(MutableState mutableState, TextLayoutResult layoutResult) {
        // Checking the current flag skips the write once it is already set, even though layout
        // keeps reporting overflow.
        if (layoutResult.getHasVisualOverflow() && !InfoBarMeta$lambda$1(mutableState)) {
            InfoBarMeta$lambda$2(mutableState, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Stacks six InfoBar variants 12dp apart with audio colors: no pair, a pair with a null second
     * value (wrapped and with fillMaxWidth), a short second value (wrapped and with fillMaxWidth),
     * and a long second value that overflows one line.
     */
    private static final void AudioInfoBarPreviews(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1512379537);
        // With no parameters, the mask holds only the force bit, and the body runs when changed is
        // nonzero or the composer cannot skip.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1512379537, changed, -1, "com.dalladex.compose.AudioInfoBarPreviews (InfoBar.kt:148)");
            }
            // The three pairs share one first value and differ only in their second value: null,
            // short, and long enough to overflow a single line.
            Pair dropBackDetails = new Pair("Sat, 02 Feb 2022", null);
            Pair namedArgument = new Pair("Sat, 02 Feb 2022", ", 18:00");
            Pair namedArgument2 = new Pair("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            String label = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_audio, startRestartGroup, 0);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0F));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), startRestartGroup, 6);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, measurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, currentCompositeKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialize, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            // 3072 puts a nonzero value in InfoBar's namedArgument slot, so the null pair is not
            // compared. defaults 1 makes the modifier the default.
            InfoBar(null, label, infoBarDefaults.audioColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.audioColors(), dropBackDetails, startRestartGroup, 0, 1);
            // With defaults 0 and 6 in the modifier slot, the fillMaxWidth modifier is used
            // without being compared.
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.audioColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.audioColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.audioColors(), namedArgument, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.audioColors(), namedArgument2, startRestartGroup, 0, 1);
            // Closes the column node after all six bars.
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                AudioInfoBarPreviews((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Renders the same six variants as the audio previews, with live colors and the label from
     * DCH_content_type_label_repeat_now.
     */
    private static final void LiveInfoBarPreviews(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1383602143);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1383602143, changed, -1, "com.dalladex.compose.LiveInfoBarPreviews (InfoBar.kt:110)");
            }
            Pair dropBackDetails = new Pair("Sat, 02 Feb 2022", null);
            Pair namedArgument = new Pair("Sat, 02 Feb 2022", ", 18:00");
            Pair namedArgument2 = new Pair("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            // The label is read from resources, so the preview shows whatever text that resource
            // holds.
            String label = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_repeat_now, startRestartGroup, 0);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0F));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), startRestartGroup, 6);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, measurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, currentCompositeKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialize, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            InfoBar(null, label, infoBarDefaults.liveColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.liveColors(), dropBackDetails, startRestartGroup, 0, 1);
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.liveColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.liveColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.liveColors(), namedArgument, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.liveColors(), namedArgument2, startRestartGroup, 0, 1);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                LiveInfoBarPreviews((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Renders the same six variants, with video colors and the label from
     * DCH_content_type_label_interview.
     */
    private static final void VideoInfoBarPreviews(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(871450388);
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(871450388, changed, -1, "com.dalladex.compose.VideoInfoBarPreviews (InfoBar.kt:129)");
            }
            Pair dropBackDetails = new Pair("Sat, 02 Feb 2022", null);
            Pair namedArgument = new Pair("Sat, 02 Feb 2022", ", 18:00");
            Pair namedArgument2 = new Pair("Sat, 02 Feb 2022", ", some very long arbitrary second string what is happending!");
            String label = StringResources_androidKt.stringResource(R.string.DCH_content_type_label_interview, startRestartGroup, 0);
            Arrangement.Vertical arrangement = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(12.0F));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangement, Alignment.Companion.getStart(), startRestartGroup, 6);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap compositionContext = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier materialize = ComposedModifierKt.materializeModifier(startRestartGroup, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updater = Updater.constructor_impl(startRestartGroup);
            Updater.set_impl(updater, measurePolicy, (Function2) nodeCompanion.getSetMeasurePolicy());
            Updater.set_impl(updater, compositionContext, (Function2) nodeCompanion.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, currentCompositeKeyHash, (Function2) nodeCompanion.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialize, (Function2) nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            InfoBarDefaults infoBarDefaults = InfoBarDefaults.INSTANCE;
            InfoBar(null, label, infoBarDefaults.videoColors(), null, startRestartGroup, 3072, 1);
            InfoBar(null, label, infoBarDefaults.videoColors(), dropBackDetails, startRestartGroup, 0, 1);
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.videoColors(), dropBackDetails, startRestartGroup, 6, 0);
            InfoBar(null, label, infoBarDefaults.videoColors(), namedArgument, startRestartGroup, 0, 1);
            InfoBar(SizeKt.fillMaxWidth$default(companion, 0.0F, 1, null), label, infoBarDefaults.videoColors(), namedArgument, startRestartGroup, 6, 0);
            // The last bar's long second value overflows, so it ends up showing only the first
            // value after its flag is set.
            InfoBar(null, label, infoBarDefaults.videoColors(), namedArgument2, startRestartGroup, 0, 1);
            startRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, restartChanged) -> {
                VideoInfoBarPreviews((Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
