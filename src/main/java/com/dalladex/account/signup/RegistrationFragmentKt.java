/*
 * Compose UI for registration screens: an error dialog per registration error, a centered text
 * block around an email address, and a ConstraintLayout form for first name, last name, password
 * and newsletter consent above a finish button. Each composable opens a restart group, works out
 * dirty bits from its arguments to decide whether its body may be skipped, and on exit registers a
 * lambda that calls a static recompose helper with the same arguments and the force bit set. The
 * form keeps a measurer, layout scope, constraint set and two trigger states in composition
 * memory, shared by its content lambda and its measure policy.
 */
package com.dalladex.account.signup;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.SizeKt;

import com.dalladex.R;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.ThemeKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;
import androidx.constraintlayout.compose.ToolingUtilsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;

public final class RegistrationFragmentKt {
    /**
     * Shows an error dialog for the given registration error, or nothing when error is null.
     * GENERIC, ERROR_DEEPLINK_EXPIRED and ERROR_NO_INTERNET each use a dialog with an OK label and
     * a pair of content lambdas from the file's composable singletons. onDismiss is passed as both
     * dialog callbacks, so confirming and dismissing behave alike.
     */
    static final void RegistrationErrorDialogs(RegistrationViewModel.RegistrationUiError error, Function0 onDismiss,
            Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(113219237);
        int $dirty;
        if (($changed & 6) == 0) {
            // The error is compared by ordinal, with -1 standing for null, so a move between two
            // constants or to null counts as a change. The value 4 marks the slot as different and
            // 2 as the same.
            $dirty = (composer.changed(error == null ? -1 : error.ordinal()) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // onDismiss is compared by instance. The value 32 marks it changed and 16 unchanged,
            // in bits 4 and 5.
            $dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        // 0x13 selects the force bit and the same-bits of both parameters. A value of 18 (2 | 16)
        // means both parameters are unchanged and force is off, which is the only case in which
        // shouldExecute may skip the body.
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(113219237, $dirty, -1,
                        "com.dalladex.account.signup.RegistrationErrorDialogs (RegistrationFragment.kt:589)");
            }
            if (error != null) {
                composer.startReplaceGroup(1365135709);
                // A constant not listed below falls to the default branch, which closes its group
                // and throws NoWhenBranchMatchedException.
                switch (error) {
                    case GENERIC:
                        {
                            composer.startReplaceGroup(1365177280);
                            String okLabel = StringResources_androidKt.stringResource(R.string.DCH_button_ok, composer, 0);
                            ComposableSingletons$RegistrationFragmentKt singletons = ComposableSingletons$RegistrationFragmentKt.INSTANCE;
                            GeneralComposablesKt.DCHErrorDialog(onDismiss, onDismiss, okLabel, null, null, null,
                                    singletons.getLambda$1148119544$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                                    singletons.getLambda$165126167$digitalconcerthall_v4_11_15_2023203_googleRelease(), composer,
                                    $dirty >> 3 & 0xe | 0xd80000 | $dirty & 0x70, 56);
                            composer.endReplaceGroup();
                            break;
                        }
                    case ERROR_DEEPLINK_EXPIRED:
                        {
                            composer.startReplaceGroup(1365648201);
                            String okLabel = StringResources_androidKt.stringResource(R.string.DCH_button_ok, composer, 0);
                            ComposableSingletons$RegistrationFragmentKt singletons = ComposableSingletons$RegistrationFragmentKt.INSTANCE;
                            GeneralComposablesKt.DCHErrorDialog(onDismiss, onDismiss, okLabel, null, null, null,
                                    singletons.getLambda$210080751$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                                    singletons.getLambda$446250574$digitalconcerthall_v4_11_15_2023203_googleRelease(), composer,
                                    $dirty >> 3 & 0xe | 0xd80000 | $dirty & 0x70, 56);
                            composer.endReplaceGroup();
                            break;
                        }
                    case ERROR_NO_INTERNET:
                        {
                            composer.startReplaceGroup(1366165157);
                            String okLabel = StringResources_androidKt.stringResource(R.string.DCH_button_ok, composer, 0);
                            ComposableSingletons$RegistrationFragmentKt singletons = ComposableSingletons$RegistrationFragmentKt.INSTANCE;
                            GeneralComposablesKt.DCHErrorDialog(onDismiss, onDismiss, okLabel, null, null, null,
                                    singletons.getLambda$933371184$digitalconcerthall_v4_11_15_2023203_googleRelease(),
                                    singletons.getLambda$1169541007$digitalconcerthall_v4_11_15_2023203_googleRelease(), composer,
                                    $dirty >> 3 & 0xe | 0xd80000 | $dirty & 0x70, 56);
                            composer.endReplaceGroup();
                            break;
                        }
                    default:
                        composer.startReplaceGroup(1429509957);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                }
                composer.endReplaceGroup();
            } else {
                // The null branch opens and closes an empty group with its own key, so switching
                // between no error and an error swaps groups rather than reusing dialog slots.
                composer.startReplaceGroup(1366556253);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // When the composer returns a restart scope, the registered lambda re-enters this function
        // through the recompose helper with the same error, callback and original flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> registrationErrorDialogsRecompose(error, onDismiss, $changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Shows a column padded horizontally by the theme's screen-edge spacing. It holds a
     * description text, then the email in bold with 24 dp above and below, then a second
     * description. All three texts are white, 16 sp, centered and full width.
     */
    static final void SecondRegistrationStep(String email, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(-1086640690);
        int $dirty;
        if (($changed & 6) == 0) {
            // Email is compared with composer.changed only when the caller gave no information for
            // it, meaning bits 1–2 are zero. The value 4 means different and 2 means the same.
            $dirty = $changed | (composer.changed(email) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // The body may be skipped only when the low two bits of $dirty are exactly 2, meaning
        // email is unchanged and force is off.
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1086640690, $dirty, -1,
                        "com.dalladex.account.signup.SecondRegistrationStep (RegistrationFragment.kt:430)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            Modifier paddedModifier = PaddingKt.padding_VpY3zN4$default(modifier, ThemeKt.getSpacing(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getScreenEdge_D9Ej5fM(), 0.0F, 2, null);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The column node is created while inserting and reused on recomposition, and its
            // policy, locals, key hash and modifier are applied only when they differ.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl(updater, columnPolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localMap, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String descriptionEmail = StringResources_androidKt.stringResource(R.string.DCH_email_not_verified_description_email, composer, 0);
            long white = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, composer, 0);
            TextAlign.Companion textAlign = TextAlign.Companion;
            int align = textAlign.getCenter_e0LSkKk();
            long fontSize = TextUnitKt.getSp(16);
            // Mask 130544 clears bits 0–3 and 9, so only the text, modifier, color, font size and
            // alignment are supplied to Text.
            TextKt.Text__4IGK_g(descriptionEmail, SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), white, fontSize, null, null, null, 0L, null, TextAlign.box_impl(align), 0L, 0, false, 0, 0,
                    null, null, composer, 3120, 0, 130544);
            long emailColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, composer, 0);
            int emailAlign = textAlign.getCenter_e0LSkKk();
            long emailFontSize = TextUnitKt.getSp(16);
            FontWeight fontWeight = FontWeight.Companion.getBold();
            // $dirty & 0xe forwards email's change bits into Text's first slot. Mask 130512
            // additionally clears bit 5, so the bold font weight is also supplied.
            TextKt.Text__4IGK_g(email, PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), 0.0F, Dp.constructor_impl(24.0F), 1, null), emailColor, emailFontSize, null, fontWeight, null, 0L,
                    null, TextAlign.box_impl(emailAlign), 0L, 0, false, 0, 0, null, null, composer, $dirty & 0xe | 199728, 0, 130512);
            String descriptionFreeTrial = StringResources_androidKt.stringResource(R.string.DCH_email_not_verified_description_free_trial, composer, 0);
            long freeTrialColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, composer, 0);
            int freeTrialAlign = textAlign.getCenter_e0LSkKk();
            long freeTrialFontSize = TextUnitKt.getSp(16);
            TextKt.Text__4IGK_g(descriptionFreeTrial, SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), freeTrialColor, freeTrialFontSize, null, null, null, 0L, null, TextAlign.box_impl(freeTrialAlign), 0L, 0, false, 0, 0,
                    null, null, composer, 3120, 0, 130544);
            // This closes the column node, ending the three texts' parent.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda re-enters through the recompose helper with the same email and the
        // original flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> secondRegistrationStepRecompose(email, $changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Preview that renders the email step with a fixed sample address.
     */
    private static final void SecondRegistrationStepPreview(Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(122127395);
        // With no parameters, any nonzero changed value makes the body run. A value of 0 lets the
        // composer skip the body.
        if (composer.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(122127395, $changed, -1,
                        "com.dalladex.account.signup.SecondRegistrationStepPreview (RegistrationFragment.kt:624)");
            }
            // Flags of 6 tell SecondRegistrationStep not to compare the email itself. Because 6 &
            // 3 is 2 there, that call may be skipped whenever the composer is skipping.
            SecondRegistrationStep("preview.user@mail.example", composer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, force) -> secondRegistrationStepPreviewRecompose($changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Builds the registration form inside a ConstraintLayout: a scrollable column of name,
     * password and newsletter inputs constrained above a finish button. Layout helpers are created
     * once per composition slot and reused. The content lambda rebuilds references and constraints
     * on every run, and the measure policy measures the children against them. Field and checkbox
     * edits go straight to the given callbacks, the button calls checkInput with the state's
     * newsletter flag, and enabled is passed to every input and the button.
     */
    static final void ThirdRegistrationStep(RegistrationViewModel.FinishRegistrationUiState uiState, Function1 checkInput,
            Function1 onFirstNameChange, Function1 onLastNameChange, Function1 onPasswordChange,
            Function1 onAcceptNewsLetterChange, boolean enabled, boolean useFormPadding, Composer $composer, int $changed) {
        // $dirty starts from the caller's flags. Each block below fills in a parameter's bits only
        // when its slot is zero, meaning the caller did not already say whether that parameter
        // changed.
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-1918705348);
        if (($changed & 6) == 0) {
            // uiState is compared by equality, the five callbacks by instance, and enabled and
            // useFormPadding by value.
            $dirty = (composer.changed(uiState) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= composer.changedInstance(checkInput) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(onFirstNameChange) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onLastNameChange) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= composer.changedInstance(onPasswordChange) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= composer.changedInstance(onAcceptNewsLetterChange) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= composer.changed(enabled) ? 1048576 : 524288;
        }
        if ((0xc00000 & $changed) == 0) {
            $dirty |= composer.changed(useFormPadding) ? 8388608 : 4194304;
        }
        // 0x492493 selects the force bit and the same-bit of all eight parameter slots. 4793490
        // (0x492492) means every slot is marked the same and force is off, and only then may the
        // body be skipped. For example, if only enabled flips, its slot holds 1048576 instead of
        // 524288, the masked value differs, and the body runs.
        if (composer.shouldExecute((0x492493 & $dirty) != 4793490, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1918705348, $dirty, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep (RegistrationFragment.kt:470)");
            }
            // The modifier starts with a top padding of the theme's default vertical spacing; mask
            // 13 leaves start, end and bottom at their defaults. It then passes through
            // thirdRegistrationStepFormModifier, which adds the size fill and the optional
            // vertical padding.
            Modifier formModifier = (Modifier) ((Function3) (modifierArg, composerArg, changedArg) -> thirdRegistrationStepFormModifier(useFormPadding,
                    (Modifier) modifierArg, (Composer) composerArg, (Integer) changedArg))
                    .invoke(PaddingKt.padding_qDBjuR0$default(Modifier.Companion, 0.0F, ThemeKt.getVerticalSpacing(MaterialTheme.INSTANCE, composer, MaterialTheme.$stable).getDefault_D9Ej5fM(),
                    0.0F, 0.0F, 13, null), composer, 0);
            composer.startReplaceGroup(-1003410150);
            composer.startReplaceGroup(212064437);
            composer.endReplaceGroup();
            // Density is read from the composition local but only used when the measurer is first
            // created. A later density change does not replace the remembered measurer.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            // The measurer, scope, remeasure trigger, constraint set and content tracker are each
            // remembered without keys. They are created on first composition and reused on every
            // later one.
            Object measurerValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (measurerValue == composerCompanion.getEmpty()) {
                measurerValue = new Measurer2(density);
                composer.updateRememberedValue(measurerValue);
            }
            Measurer2 measurer = (Measurer2) measurerValue;
            Object scopeValue = composer.rememberedValue();
            if (scopeValue == composerCompanion.getEmpty()) {
                scopeValue = new ConstraintLayoutScope();
                composer.updateRememberedValue(scopeValue);
            }
            ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
            Object remeasureRequesterValue = composer.rememberedValue();
            if (remeasureRequesterValue == composerCompanion.getEmpty()) {
                // This Boolean trigger starts false. The helpers-changed handler flips it, and the
                // measure pass reads it, so each flip forces a new measurement.
                remeasureRequesterValue = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                composer.updateRememberedValue(remeasureRequesterValue);
            }
            MutableState remeasureRequesterState = (MutableState) remeasureRequesterValue;
            Object constraintSetValue = composer.rememberedValue();
            if (constraintSetValue == composerCompanion.getEmpty()) {
                // The constraint set wraps the same scope that the content lambda fills, so the
                // measurer works from the constraints recorded during content composition.
                constraintSetValue = new ConstraintSetForInlineDsl(scope);
                composer.updateRememberedValue(constraintSetValue);
            }
            ConstraintSetForInlineDsl constraintSet = (ConstraintSetForInlineDsl) constraintSetValue;
            Object contentTrackerValue = composer.rememberedValue();
            if (contentTrackerValue == composerCompanion.getEmpty()) {
                // neverEqualPolicy makes every write of Unit count as a change even though Unit
                // always equals itself. The content writes it on each run and the measure pass
                // reads it, so every content recomposition leads to a remeasure.
                contentTrackerValue = SnapshotStateKt.mutableStateOf(Unit.INSTANCE, SnapshotStateKt.neverEqualPolicy());
                composer.updateRememberedValue(contentTrackerValue);
            }
            MutableState contentTracker = (MutableState) contentTrackerValue;
            // The measure policy is recreated only for a new measurer instance or a different
            // optimization level. Since the level is the constant 257 here, only a new measurer
            // triggers it.
            boolean measurePolicyInvalid = composer.changedInstance(measurer) | composer.changed(257);
            Object measurePolicyValue = composer.rememberedValue();
            if (measurePolicyInvalid || measurePolicyValue == composerCompanion.getEmpty()) {
                // This measure policy serves the MultiMeasureLayout below. It measures all
                // children through the measurer in one pass and returns a layout of the size the
                // measurer reports.
                measurePolicyValue = new MeasurePolicy() {
                    final MutableState $contentTracker;
                    final Measurer2 $measurer;
                    final ConstraintSetForInlineDsl $constraintSet;
                    final int $optimizationLevel;
                    final MutableState $remeasureRequesterState;

                    {
                        $contentTracker = contentTracker;
                        $measurer = measurer;
                        $constraintSet = constraintSet;
                        $optimizationLevel = 257;
                        $remeasureRequesterState = remeasureRequesterState;
                    }

                    @Override
                    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
                        // A fresh map is created for each measure pass. performMeasure fills it
                        // with placeables and the placement lambda reads it, so both must use the
                        // map from the same pass.
                        LinkedHashMap placeableMap = new LinkedHashMap<>();
                        // The tracker and the trigger are read here with their values discarded.
                        // This subscribes the measure pass to both states, so writing either one
                        // schedules a new measurement.
                        $contentTracker.getValue();
                        // performMeasure returns the layout size packed into one long, which
                        // IntSize splits into width and height. The constant level is passed
                        // through unchanged.
                        long layoutSize = $measurer.performMeasure_DjhGOtQ(constraints, measureScope.getLayoutDirection(), $constraintSet, measurables, placeableMap, $optimizationLevel);
                        $remeasureRequesterState.getValue();
                        // Mask 4 leaves the alignment-lines map at its default. The placement
                        // lambda later calls performLayout with these measurables and this map.
                        return MeasureScope.layout$default(measureScope, IntSize.getWidth_impl(layoutSize), IntSize.getHeight_impl(layoutSize), null,
                                new RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$2$1($measurer,
                                measurables, placeableMap), 4, null);
                    }
                };
                composer.updateRememberedValue(measurePolicyValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) measurePolicyValue;
            Object helpersChangedValue = composer.rememberedValue();
            if (helpersChangedValue == composerCompanion.getEmpty()) {
                // Handler that runs after a content pass whose helpers hash differed. It flips the
                // remeasure trigger, for example from false to true, which the measure pass has
                // subscribed to, and sets the constraint set's known-dirty flag.
                final class _ThirdRegistrationStep$$inlined$ConstraintLayout$3 extends Lambda implements Function0 {
                    final MutableState $remeasureRequesterState;
                    final ConstraintSetForInlineDsl $constraintSet;

                    public _ThirdRegistrationStep$$inlined$ConstraintLayout$3(MutableState remeasureRequester, ConstraintSetForInlineDsl inlineConstraintSet) {
                        super(0);
                        $remeasureRequesterState = remeasureRequester;
                        $constraintSet = inlineConstraintSet;
                    }

                    public final void invoke_2() {
                        MutableState state = $remeasureRequesterState;
                        // The current value is read and negated, so repeated calls alternate
                        // between true and false and each call is a change.
                        state.setValue(!(Boolean) state.getValue());
                        $constraintSet.setKnownDirty(true);
                    }

                    @Override
                    public Object invoke() {
                        invoke_2();
                        return Unit.INSTANCE;
                    }
                }
                helpersChangedValue = new _ThirdRegistrationStep$$inlined$ConstraintLayout$3(remeasureRequesterState, constraintSet);
                composer.updateRememberedValue(helpersChangedValue);
            }
            Function0 onHelpersChanged = (Function0) helpersChangedValue;
            boolean measurerChanged = composer.changedInstance(measurer);
            Object semanticsValue = composer.rememberedValue();
            if (measurerChanged || semanticsValue == composerCompanion.getEmpty()) {
                // Semantics block that registers the measurer as the design info provider of the
                // layout node, where tooling utilities can query it.
                final class _ThirdRegistrationStep$$inlined$ConstraintLayout$4 extends Lambda implements Function1 {
                    final Measurer2 $measurer;

                    public _ThirdRegistrationStep$$inlined$ConstraintLayout$4(Measurer2 layoutMeasurer) {
                        super(1);
                        $measurer = layoutMeasurer;
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SemanticsPropertyReceiver receiver) {
                        ToolingUtilsKt.setDesignInfoProvider(receiver, $measurer);
                    }
                }
                semanticsValue = new _ThirdRegistrationStep$$inlined$ConstraintLayout$4(measurer);
                composer.updateRememberedValue(semanticsValue);
            }
            // Content lambda of the ConstraintLayout, rerun when its captured inputs or the state
            // it reads change. Each run writes the tracker, saves the helpers hash, resets the
            // scope and creates two references. It then emits the form box and the button box with
            // their constraints and compares the helpers hash to decide whether to schedule
            // onHelpersChanged.
            final class _ThirdRegistrationStep$$inlined$ConstraintLayout$5 extends Lambda implements Function2 {
                final MutableState $contentTracker;
                final ConstraintLayoutScope $scope;
                final Function0 $onHelpersChanged;
                final RegistrationViewModel.FinishRegistrationUiState $uiState$inlined;
                final Function1 $onFirstNameChange$inlined;
                final boolean $enabled$inlined;
                final Function1 $onLastNameChange$inlined;
                final Function1 $onPasswordChange$inlined;
                final Function1 $onAcceptNewsLetterChange$inlined;
                final Function1 $checkInput$inlined;

                public _ThirdRegistrationStep$$inlined$ConstraintLayout$5(MutableState tracker, ConstraintLayoutScope layoutScope, Function0 helpersChanged,
                        RegistrationViewModel.FinishRegistrationUiState state, Function1 firstNameChange, boolean isEnabled, Function1 lastNameChange, Function1 passwordChange,
                        Function1 acceptNewsLetterChange, Function1 checkInputAction) {
                    super(2);
                    $contentTracker = tracker;
                    $scope = layoutScope;
                    $onHelpersChanged = helpersChanged;
                    $uiState$inlined = state;
                    $onFirstNameChange$inlined = firstNameChange;
                    $enabled$inlined = isEnabled;
                    $onLastNameChange$inlined = lastNameChange;
                    $onPasswordChange$inlined = passwordChange;
                    $onAcceptNewsLetterChange$inlined = acceptNewsLetterChange;
                    $checkInput$inlined = checkInputAction;
                }

                public final void invoke(Composer composer, int changed) {
                    // A value of 2 in changed & 3 with a skipping composer means nothing changed
                    // and force is off. The content is then skipped, and neither the tracker nor
                    // the scope is touched.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1200550679, changed, -1,
                                "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
                    }
                    // The tracker write comes before the scope is reset and refilled, so the
                    // measure pass is invalidated on every content run.
                    $contentTracker.setValue(Unit.INSTANCE);
                    // The hash is taken before reset, and comparing it with the hash after the
                    // content is emitted shows whether the helpers changed in this pass.
                    int helpersHashCode = $scope.getHelpersHashCode();
                    // reset runs before createRefs, so the references and constraint blocks
                    // created below belong to this run alone.
                    $scope.reset();
                    ConstraintLayoutScope scope = $scope;
                    composer.startReplaceGroup(554579172);
                    ConstraintLayoutScope.ConstrainedLayoutReferences refs = scope.createRefs();
                    // The first reference is the scrollable form and the second the finish button,
                    // and each constraint block refers to the other.
                    ConstrainedLayoutReference scrollableForm = refs.component1();
                    ConstrainedLayoutReference finishRegistration = refs.component2();
                    Modifier.Companion modifier = Modifier.Companion;
                    boolean finishRegistrationChanged = composer.changed(finishRegistration);
                    Object formConstraints = composer.rememberedValue();
                    // The form's constraint block is rebuilt only when the button reference
                    // changes.
                    if (finishRegistrationChanged || formConstraints == Composer.Companion.getEmpty()) {
                        formConstraints = new RegistrationFragmentKt$ThirdRegistrationStep$1$1$1(finishRegistration);
                        composer.updateRememberedValue(formConstraints);
                    }
                    Modifier formBoxModifier = scope.constrainAs(modifier, scrollableForm, (Function1) formConstraints);
                    Alignment.Companion alignment = Alignment.Companion;
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, formBoxModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.Companion;
                    Function0 factory = node.getConstructor();
                    // Emitting a node needs an applier; invalidApplier throws when the composer
                    // has none. The node is then created while inserting and reused otherwise.
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Composer boxUpdater = Updater.constructor_impl(composer);
                    Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(boxUpdater, localMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(boxUpdater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(boxUpdater, materialized, (Function2) node.getSetModifier());
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    MaterialTheme theme = MaterialTheme.INSTANCE;
                    int themeStable = MaterialTheme.$stable;
                    // The column gets horizontal screen-edge padding (mask 2), then a vertical
                    // scroll with a remembered state starting at 0 and defaults for the remaining
                    // scroll options (mask 14), then imePadding, so the column is inset by the
                    // on-screen keyboard.
                    Modifier columnModifier = WindowInsetsPadding_androidKt.imePadding(ScrollKt.verticalScroll$default(PaddingKt.padding_VpY3zN4$default(modifier, ThemeKt.getSpacing(theme, composer, themeStable).getScreenEdge_D9Ej5fM(), 0.0F, 2,
                            null), ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null));
                    Arrangement arrangement = Arrangement.INSTANCE;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
                    int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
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
                    Updater.set_impl(columnUpdater, columnPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(columnUpdater, columnLocalMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(columnUpdater, columnKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(columnUpdater, columnMaterialized, (Function2) node.getSetModifier());
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    String firstNameLabel = StringResources_androidKt.stringResource(R.string.DCH_account_data_first_name, composer, 0);
                    String firstName = $uiState$inlined.getFirstName();
                    KeyboardCapitalization.Companion capitalization;
                    // Both name fields pass KeyboardCapitalization's Words value. Mask 119 leaves
                    // the other six KeyboardOptions arguments at their defaults.
                    KeyboardOptions firstNameOptions = new KeyboardOptions(0, null, 0, (capitalization = KeyboardCapitalization.Companion).getWords_IUNYP9k(), null, null, null, 119, null);
                    RegistrationViewModel.NameCheck firstNameCheck = $uiState$inlined.getFirstNameCheck();
                    RegistrationViewModel.NameCheck valid = RegistrationViewModel.NameCheck.VALID;
                    boolean firstNameError;
                    // Any first-name check other than VALID, empty or non-Latin, puts the field
                    // into its error state. The message comes from the supporting-text lambda.
                    if (firstNameCheck != valid) {
                        firstNameError = true;
                    } else {
                        firstNameError = false;
                    }
                    // The listener wrapper is rebuilt only when onFirstNameChange is a different
                    // instance, so the field keeps the same callback object across recompositions.
                    boolean firstNameListenerChanged = composer.changed($onFirstNameChange$inlined);
                    Object firstNameListener = composer.rememberedValue();
                    if (firstNameListenerChanged || firstNameListener == Composer.Companion.getEmpty()) {
                        firstNameListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$1$1($onFirstNameChange$inlined);
                        composer.updateRememberedValue(firstNameListener);
                    }
                    // The supporting-text lambda is remembered under key 390955175, the same key
                    // its body traces with, and renders from the captured uiState.
                    GeneralComposablesKt.DchTextField(null, firstNameLabel, null, firstName, (Function1) firstNameListener, firstNameError, $enabled$inlined,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(390955175, true,
                            new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2($uiState$inlined), composer, 54), null,
                            firstNameOptions, null, composer, 817889280, 0, 1285);
                    String lastNameLabel = StringResources_androidKt.stringResource(R.string.DCH_account_data_last_name, composer, 0);
                    String lastName = $uiState$inlined.getLastName();
                    KeyboardOptions lastNameOptions = new KeyboardOptions(0, null, 0, capitalization.getWords_IUNYP9k(), null, null, null, 119, null);
                    // The last name follows the same rule: anything but VALID is an error.
                    boolean lastNameError = $uiState$inlined.getLastNameCheck() != valid;
                    boolean lastNameListenerChanged = composer.changed($onLastNameChange$inlined);
                    Object lastNameListener = composer.rememberedValue();
                    if (lastNameListenerChanged || lastNameListener == Composer.Companion.getEmpty()) {
                        lastNameListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$3$1($onLastNameChange$inlined);
                        composer.updateRememberedValue(lastNameListener);
                    }
                    GeneralComposablesKt.DchTextField(null, lastNameLabel, null, lastName, (Function1) lastNameListener, lastNameError, $enabled$inlined,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(2011921310, true,
                            new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$4($uiState$inlined), composer, 54), null,
                            lastNameOptions, null, composer, 817889280, 0, 1285);
                    String passwordLabel = StringResources_androidKt.stringResource(R.string.DCH_account_data_password, composer, 0);
                    String passwordRemark = StringResources_androidKt.stringResource(R.string.DCH_account_data_password_length_remark, composer, 0);
                    String password = $uiState$inlined.getPassword();
                    // Any PasswordCheck other than VALID, empty or too short, marks the password
                    // field in error.
                    boolean passwordError = $uiState$inlined.getPasswordCheck() != RegistrationViewModel.PasswordCheck.VALID;
                    int passwordType = KeyboardType.Companion.getPassword_PjHm6EE();
                    // Mask 121 supplies only the second and third arguments: autocorrection off
                    // and the Password keyboard type.
                    KeyboardOptions passwordOptions = new KeyboardOptions(0, false, passwordType, 0, null, null, null, 121, null);
                    // Mask 1 leaves the mask character at its default, so the entered password is
                    // hidden on screen.
                    PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation('\0', 1, null);
                    boolean passwordListenerChanged = composer.changed($onPasswordChange$inlined);
                    Object passwordListener = composer.rememberedValue();
                    if (passwordListenerChanged || passwordListener == Composer.Companion.getEmpty()) {
                        passwordListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$5$1($onPasswordChange$inlined);
                        composer.updateRememberedValue(passwordListener);
                    }
                    // The password field alone receives passwordRemark as its third argument and
                    // the password transformation instead of null.
                    GeneralComposablesKt.DchTextField(null, passwordLabel, passwordRemark, password, (Function1) passwordListener, passwordError, $enabled$inlined,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-2061134305, true,
                            new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$6($uiState$inlined), composer, 54), null,
                            passwordOptions, passwordTransformation, composer, 12582912, 0, 257);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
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
                    Updater.set_impl(rowUpdater, rowPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(rowUpdater, rowLocalMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(rowUpdater, rowKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(rowUpdater, rowMaterialized, (Function2) node.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // LocalInspectionMode is provided as false only for the checkbox lambda, which
                    // is remembered under the key its body traces with.
                    CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{InspectionModeKt.getLocalInspectionMode().provides(Boolean.FALSE)},
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1597663475, true,
                            new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1($uiState$inlined,
                            $onAcceptNewsLetterChange$inlined, $enabled$inlined), composer, 54), composer, ProvidedValue.$stable | 0x30);
                    // This is the checkbox label in the white color resource. Mask 131066 clears
                    // only bits 0 and 2, so only the text and the color are supplied.
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_account_data_receive_newsletter, composer, 0), null,
                            ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, composer, 0), 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    // The row, the column and the form box are closed in that order. The button
                    // box must then be emitted as a sibling of the form box directly under the
                    // layout.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    // The button's constraint block is rebuilt only when the form reference
                    // changes.
                    boolean scrollableFormChanged = composer.changed(scrollableForm);
                    Object buttonConstraints = composer.rememberedValue();
                    if (scrollableFormChanged || buttonConstraints == Composer.Companion.getEmpty()) {
                        buttonConstraints = new RegistrationFragmentKt$ThirdRegistrationStep$1$3$1(scrollableForm);
                        composer.updateRememberedValue(buttonConstraints);
                    }
                    Modifier buttonBoxModifier = scope.constrainAs(modifier, finishRegistration, (Function1) buttonConstraints);
                    MeasurePolicy buttonBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
                    int buttonKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap buttonLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier buttonMaterialized = ComposedModifierKt.materializeModifier(composer, buttonBoxModifier);
                    Function0 buttonFactory = node.getConstructor();
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(buttonFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer buttonUpdater = Updater.constructor_impl(composer);
                    Updater.set_impl(buttonUpdater, buttonBoxPolicy, (Function2) node.getSetMeasurePolicy());
                    Updater.set_impl(buttonUpdater, buttonLocalMap, (Function2) node.getSetResolvedCompositionLocals());
                    Updater.set_impl(buttonUpdater, buttonKeyHash, (Function2) node.getSetCompositeKeyHash());
                    Updater.set_impl(buttonUpdater, buttonMaterialized, (Function2) node.getSetModifier());
                    // The button fills the width, gets screen-edge spacing left and right (mask
                    // 2), then 16 dp above and below (mask 1 keeps horizontal padding at its
                    // default).
                    Modifier buttonModifier = PaddingKt.padding_VpY3zN4$default(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), ThemeKt.getSpacing(theme, composer, themeStable).getScreenEdge_D9Ej5fM(),
                            0.0F, 2, null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
                    String buttonLabel = StringResources_androidKt.stringResource(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
                    // The non-short-circuit OR always queries both values, which keeps the
                    // composer's remembered comparison slots in step. The click handler is rebuilt
                    // when either checkInput or uiState differs.
                    boolean clickChanged = composer.changed($checkInput$inlined) | composer.changed($uiState$inlined);
                    Object onClick = composer.rememberedValue();
                    if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                        onClick = new RegistrationFragmentKt$ThirdRegistrationStep$1$4$1$1($checkInput$inlined,
                                $uiState$inlined);
                        composer.updateRememberedValue(onClick);
                    }
                    // Mask 48 leaves the button's last two arguments at their defaults. Like the
                    // inputs, the button follows enabled.
                    GeneralComposablesKt.DchPrimaryButton_seUMg6o(buttonModifier, buttonLabel, (Function0) onClick, $enabled$inlined, false, 0L,
                            composer, 0, 48);
                    composer.endNode();
                    // This closes the replace group opened before the references were created.
                    composer.endReplaceGroup();
                    // A different helpers hash after this run schedules onHelpersChanged as a side
                    // effect, which runs once the composition is applied. An equal hash schedules
                    // nothing.
                    if ($scope.getHelpersHashCode() != helpersHashCode) {
                        EffectsKt.SideEffect($onHelpersChanged, composer, 6);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }
            // MultiMeasureLayout receives the form modifier wrapped with the measurer semantics,
            // the content lambda remembered under key 1200550679, and the remembered measure
            // policy. The form and button boxes emitted by the content become the policy's
            // measurables.
            LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics$default(formModifier, false, (Function1) semanticsValue, 1, null),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1200550679, true,
                    new _ThirdRegistrationStep$$inlined$ConstraintLayout$5(contentTracker, scope, onHelpersChanged, uiState, onFirstNameChange, enabled, onLastNameChange, onPasswordChange,
                    onAcceptNewsLetterChange, checkInput), composer, 54), measurePolicy, composer, 48, 0);
            // This closes the group opened before the layout helpers were remembered.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda re-enters through the recompose helper with all eight arguments and
        // the original flags.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((restartComposer, force) -> thirdRegistrationStepRecompose(uiState, checkInput, onFirstNameChange,
                    onLastNameChange, onPasswordChange, onAcceptNewsLetterChange, enabled, useFormPadding, $changed,
                    (Composer) restartComposer, (Integer) force));
        }
    }

    /**
     * Completes the form modifier by filling the available size. When useFormPadding is true it
     * also adds 12 dp above and below, with mask 1 keeping horizontal padding at its default. With
     * false, the size fill is the only addition.
     */
    public static Modifier thirdRegistrationStepFormModifier(boolean useFormPadding, Modifier modifier, Composer composer, int changed) {
        composer.startReplaceGroup(779152546);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(779152546, changed, -1,
                    "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous> (RegistrationFragment.kt:472)");
        }
        Modifier formModifier = useFormPadding ? PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null), 0.0F, Dp.constructor_impl(12.0F), 1, null) : SizeKt.fillMaxSize$default(modifier, 0.0F, 1, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return formModifier;
    }

    /**
     * Restart entry for SecondRegistrationStep. $changed | 1 sets the force bit before
     * updateChangedFlags adjusts the flags, so the restarted call runs its body; for example,
     * flags of 6 become 7 before adjustment.
     */
    public static Unit secondRegistrationStepRecompose(String email, int $changed, Composer composer, int force) {
        SecondRegistrationStep(email, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for RegistrationErrorDialogs. It sets the force bit on the original flags and
     * calls the dialog composable again with the same error and callback.
     */
    public static Unit registrationErrorDialogsRecompose(RegistrationViewModel.RegistrationUiError error, Function0 onDismiss, int $changed,
            Composer composer, int force) {
        RegistrationErrorDialogs(error, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for the preview. It sets the force bit, so the preview body runs.
     */
    public static Unit secondRegistrationStepPreviewRecompose(int $changed, Composer composer, int force) {
        SecondRegistrationStepPreview(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ThirdRegistrationStep. It passes every original argument back with the
     * force bit added to the original flags, so the restarted form body runs rather than skipping.
     */
    public static Unit thirdRegistrationStepRecompose(RegistrationViewModel.FinishRegistrationUiState uiState, Function1 checkInput,
            Function1 onFirstNameChange, Function1 onLastNameChange, Function1 onPasswordChange, Function1 onAcceptNewsLetterChange,
            boolean enabled, boolean useFormPadding, int $changed, Composer composer, int force) {
        ThirdRegistrationStep(uiState, checkInput, onFirstNameChange, onLastNameChange, onPasswordChange, onAcceptNewsLetterChange,
                enabled, useFormPadding, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
