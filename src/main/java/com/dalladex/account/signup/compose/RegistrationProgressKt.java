/*
 * Renders a three-step registration progress bar with Jetpack Compose and ConstraintLayout.
 * StepBar maps a RegistrationStep to a StepState for each step and composes, inside a Row, a
 * constraint layout with three StepIcon circles above three StepDescription labels. Two
 * StepDivider bars join the icons, and the children are positioned by vertical guidelines at 33%
 * and 66% and a horizontal one at 50%. Measuring goes through a remembered Measurer2, and a
 * remeasure is forced by writing to two states the measure policy reads. Each composable saves a
 * restart lambda that re-enters it with its first-call flags.
 */
package com.dalladex.account.signup.compose;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.AspectRatioKt;

import com.dalladex.R;
import com.dalladex.account.signup.RegistrationViewModel;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.animation.SingleValueAnimationKt;
import androidx.constraintlayout.compose.Measurer2;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.ToolingUtilsKt;
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

/**
 * Holds the composables, their restart entry points and the enum lookup. Every member is static,
 * and nothing is kept between calls except what the composer remembers.
 */
public final class RegistrationProgressKt {

    /**
     * Size of the circle that shows the step number.
     */
    private static final int STEP_SIZE = 28; // dp

    /**
     * Renders the bar that shows the progress of the registration.
     */
    public static final void StepBar(Modifier modifier, final RegistrationViewModel.RegistrationStep registrationStep, Composer composer, final int i, final int defaultBits) {
        // i carries the caller's changed flags, and bit 1 of defaultBits marks modifier as
        // defaulted. i2 collects the flags this call works out, and the shouldExecute test reads
        // them.
        int i2;
        // registrationStep must be non-null: getClass throws NullPointerException here, before any
        // group is opened, so the composer is left untouched.
        registrationStep.getClass();
        Composer restartComposer = composer.startRestartGroup(-1655307066);
        // When bit 1 of defaultBits is set, modifier counts as unchanged and is later replaced by
        // Modifier.Companion, whatever value was passed.
        int i3 = defaultBits & 1;
        if (i3 != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = (restartComposer.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            // The step is compared by ordinal, an int, rather than by the enum object.
            i2 |= restartComposer.changed(registrationStep.ordinal()) ? 32 : 16;
        }
        // The body runs unless neither argument changed and the composer can skip. On a skip,
        // skipToGroupEnd keeps the previous UI and the restart scope is still saved below.
        if (restartComposer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (i3 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1655307066, i2, -1, "com.dalladex.account.signup.compose.StepBar (RegistrationProgress.kt:42)");
            }
            // The outer node is a Row (start arrangement, top alignment) that carries the caller's
            // modifier. The constraint layout is the only node composed inside it.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), restartComposer, 0);
            int hashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            // A missing applier is reported through invalidApplier before any node is created.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A node is created only while inserting, that is, on the first composition at this
            // position. On recomposition the existing node is reused and its properties are
            // reapplied below.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            // set_impl writes a property only when inserting or when the value differs from the
            // stored one, so reapplying the measure policy, locals, key hash and modifier on every
            // recomposition costs little.
            Composer updater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(updater, rowMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, hashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // fillWidth makes the constraint layout as wide as the Row allows. The guideline
            // fractions are taken of that width.
            Modifier fillWidth = SizeKt.fillMaxWidth$default(Modifier.Companion, 0.0f, 1, null);
            restartComposer.startReplaceGroup(-1003410150);
            restartComposer.startReplaceGroup(212064437);
            restartComposer.endReplaceGroup();
            // Density is read only to build the Measurer2 below, which is created on first
            // composition.
            Density density = (Density) restartComposer.consume(CompositionLocalsKt.getLocalDensity());
            Object measurerValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Each remembered object from here to the measure policy is created once per position,
            // when its slot is still empty, and reused on every later recomposition.
            if (measurerValue == companion.getEmpty()) {
                measurerValue = new Measurer2(density);
                restartComposer.updateRememberedValue(measurerValue);
            }
            final Measurer2 measurer = (Measurer2) measurerValue;
            Object scopeValue = restartComposer.rememberedValue();
            if (scopeValue == companion.getEmpty()) {
                scopeValue = new ConstraintLayoutScope();
                restartComposer.updateRememberedValue(scopeValue);
            }
            final ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
            Object requesterValue = restartComposer.rememberedValue();
            if (requesterValue == companion.getEmpty()) {
                // A Boolean whose value is never used, only flipped. The measure policy reads it,
                // so each flip by RemeasureRequest invalidates measuring.
                requesterValue = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
                restartComposer.updateRememberedValue(requesterValue);
            }
            final MutableState remeasureRequesterState = (MutableState) requesterValue;
            Object constraintSetValue = restartComposer.rememberedValue();
            if (constraintSetValue == companion.getEmpty()) {
                constraintSetValue = new ConstraintSetForInlineDsl(scope);
                restartComposer.updateRememberedValue(constraintSetValue);
            }
            final ConstraintSetForInlineDsl constraintSet = (ConstraintSetForInlineDsl) constraintSetValue;
            Object trackerValue = restartComposer.rememberedValue();
            if (trackerValue == companion.getEmpty()) {
                // neverEqualPolicy makes every setValue(Unit) count as a change even though the
                // value is always Unit. Each run of StepBarContent therefore invalidates the
                // measure that reads it.
                trackerValue = SnapshotStateKt.mutableStateOf(Unit.INSTANCE, SnapshotStateKt.neverEqualPolicy());
                restartComposer.updateRememberedValue(trackerValue);
            }
            final MutableState contentTracker = (MutableState) trackerValue;
            // The measure policy is rebuilt when the measurer instance changes. changed(257)
            // compares a constant, so after first composition it never adds a rebuild.
            boolean measurerChanged = restartComposer.changedInstance(measurer) | restartComposer.changed(257);
            Object policyValue = restartComposer.rememberedValue();
            if (measurerChanged || policyValue == companion.getEmpty()) {
                policyValue = new MeasurePolicy() {
                    @Override
                    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
                        // placeableMap is filled by performMeasure_DjhGOtQ and then handed to the
                        // placement lambda, so placement uses the placeables from this same pass.
                        LinkedHashMap placeableMap = new LinkedHashMap<>();
                        // These reads exist only to subscribe: reading contentTracker here and
                        // remeasureRequesterState below makes a write to either re-run this
                        // measure.
                        contentTracker.getValue();
                        // The returned long packs width and height. IntSize getters unpack them
                        // into the layout's size in pixels.
                        long size = measurer.performMeasure_DjhGOtQ(constraints, measureScope.getLayoutDirection(), constraintSet, measurables, placeableMap, 257);
                        remeasureRequesterState.getValue();
                        return MeasureScope.layout$default(measureScope, IntSize.getWidth_impl(size), IntSize.getHeight_impl(size), null, new RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1(measurer, measurables, placeableMap), 4, null);
                    }
                };
                restartComposer.updateRememberedValue(policyValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policyValue;
            Object helpersValue = restartComposer.rememberedValue();
            if (helpersValue == companion.getEmpty()) {
                // Callback for when the layout's helpers change between runs of the content.
                // Flipping the Boolean invalidates measuring, and setKnownDirty(true) marks the
                // constraint set dirty before that new measure.
                final class RemeasureRequest extends Lambda implements Function0 {
                    final MutableState $remeasureRequesterState;
                    final ConstraintSetForInlineDsl $constraintSet;

                    public RemeasureRequest(MutableState remeasureRequesterState, ConstraintSetForInlineDsl constraintSet) {
                        super(0);
                        this.$remeasureRequesterState = remeasureRequesterState;
                        this.$constraintSet = constraintSet;
                    }

                    public final void requestRemeasure() {
                        MutableState state = this.$remeasureRequesterState;
                        // Negation toggles false to true and back, so every call is a real change
                        // whatever the state held.
                        state.setValue(!(Boolean) state.getValue());
                        this.$constraintSet.setKnownDirty(true);
                    }

                    @Override
                    public Object invoke() {
                        requestRemeasure();
                        return Unit.INSTANCE;
                    }
                }
                helpersValue = new RemeasureRequest(remeasureRequesterState, constraintSet);
                restartComposer.updateRememberedValue(helpersValue);
            }
            final Function0 onHelpersChanged = (Function0) helpersValue;
            boolean semanticsChanged = restartComposer.changedInstance(measurer);
            Object semanticsValue = restartComposer.rememberedValue();
            if (semanticsChanged || semanticsValue == companion.getEmpty()) {
                // Semantics block that attaches the measurer through
                // ToolingUtilsKt.setDesignInfoProvider. It is rebuilt only when the measurer
                // instance changes.
                final class DesignInfoProvider extends Lambda implements Function1 {
                    final Measurer2 $measurer;

                    public DesignInfoProvider(Measurer2 measurer) {
                        super(1);
                        this.$measurer = measurer;
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.INSTANCE;
                    }

                    public final void invoke(SemanticsPropertyReceiver semantics) {
                        ToolingUtilsKt.setDesignInfoProvider(semantics, this.$measurer);
                    }
                }
                semanticsValue = new DesignInfoProvider(measurer);
                restartComposer.updateRememberedValue(semanticsValue);
            }
            // Content body that MultiMeasureLayout runs. Each run rebuilds the guidelines, eight
            // references and children in the scope, and asks for a remeasure when the helpers'
            // hash changed.
            final class StepBarContent extends Lambda implements Function2 {
                final MutableState $contentTracker;
                final ConstraintLayoutScope $scope;
                final Function0 $onHelpersChanged;
                final RegistrationViewModel.RegistrationStep $registrationStep$inlined;

                public StepBarContent(MutableState contentTracker, ConstraintLayoutScope scope, Function0 onHelpersChanged, RegistrationViewModel.RegistrationStep registrationStep) {
                    super(2);
                    this.$contentTracker = contentTracker;
                    this.$scope = scope;
                    this.$onHelpersChanged = onHelpersChanged;
                    this.$registrationStep$inlined = registrationStep;
                }

                public final void invoke(Composer composer, int changed) {
                    // When the caller reports no changed input and the composer allows skipping,
                    // the previous children are kept and nothing is rebuilt.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
                    }
                    // Written before any child so the measure policy sees that content ran; with
                    // the never-equal policy, even an identical run counts.
                    this.$contentTracker.setValue(Unit.INSTANCE);
                    // The hash is taken before reset and compared after all children are built. A
                    // difference means the helpers changed and triggers onHelpersChanged.
                    int helpersBefore = this.$scope.getHelpersHashCode();
                    // The scope is reset before anything is created in it, so each run starts from
                    // an empty set of guidelines and references.
                    this.$scope.reset();
                    ConstraintLayoutScope layoutScope = this.$scope;
                    composer.startReplaceGroup(1387662794);
                    // Guidelines at 33% and 66% of the width split the bar into three columns, one
                    // per step; at 480dp wide they sit at 158.4dp and 316.8dp. The horizontal
                    // guideline at 50% height separates icons above from labels below.
                    ConstraintLayoutBaseScope.VerticalAnchor firstGuideline = layoutScope.createGuidelineFromStart(0.33f);
                    ConstraintLayoutBaseScope.VerticalAnchor secondGuideline = layoutScope.createGuidelineFromStart(0.66f);
                    ConstraintLayoutBaseScope.HorizontalAnchor horizontalGuideline = layoutScope.createGuidelineFromTop(0.5f);
                    // The order of references.component1() to h() decides which reference becomes which
                    // child; the calls below must use them in the same way.
                    ConstraintLayoutScope.ConstrainedLayoutReferences references = layoutScope.createRefs();
                    ConstrainedLayoutReference firstStep = references.component1();
                    ConstrainedLayoutReference firstDescription = references.component2();
                    ConstrainedLayoutReference firstDivider = references.component3();
                    ConstrainedLayoutReference secondStep = references.component4();
                    ConstrainedLayoutReference secondDescription = references.component5();
                    ConstrainedLayoutReference secondDivider = references.component6();
                    ConstrainedLayoutReference thirdStep = references.component7();
                    ConstrainedLayoutReference thirdDescription = references.component8();
                    // Active for VERIFY_EMAIL and COMPLETE_REGISTRATION. The second divider below
                    // is active only for COMPLETE_REGISTRATION, so at START both dividers are
                    // stingray.
                    boolean firstDividerActive = this.$registrationStep$inlined != RegistrationViewModel.RegistrationStep.START;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // Using | rather than || makes both changed checks run on every pass, which
                    // keeps the composer's slots in step. The callback is rebuilt when either
                    // reference changed, or when the slot is still empty on first composition.
                    boolean firstDividerChanged = composer.changed(firstStep) | composer.changed(secondStep);
                    Object firstDividerConstraints = composer.rememberedValue();
                    if (firstDividerChanged || firstDividerConstraints == Composer.Companion.getEmpty()) {
                        firstDividerConstraints = new RegistrationProgressKt$StepBar$1$1$1$1(firstStep, secondStep);
                        composer.updateRememberedValue(firstDividerConstraints);
                    }
                    RegistrationProgressKt.StepDivider(layoutScope.constrainAs(modifierCompanion, firstDivider, (Function1) firstDividerConstraints), firstDividerActive, composer, 0);
                    boolean secondDividerChanged = composer.changed(secondStep) | composer.changed(thirdStep);
                    Object secondDividerConstraints = composer.rememberedValue();
                    if (secondDividerChanged || secondDividerConstraints == Composer.Companion.getEmpty()) {
                        secondDividerConstraints = new RegistrationProgressKt$StepBar$1$1$2$1(secondStep, thirdStep);
                        composer.updateRememberedValue(secondDividerConstraints);
                    }
                    RegistrationProgressKt.StepDivider(layoutScope.constrainAs(modifierCompanion, secondDivider, (Function1) secondDividerConstraints),
                            this.$registrationStep$inlined == RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION,
                            composer, 0);
                    RegistrationViewModel.RegistrationStep registrationStep = this.$registrationStep$inlined;
                    // mapping turns START, VERIFY_EMAIL and COMPLETE_REGISTRATION into 1, 2 and 3.
                    // Any ordinal still mapped to 0 reaches default and throws
                    // NoWhenBranchMatchedException.
                    int[] mapping = WhenMappings.$EnumSwitchMapping$0;
                    StepState firstState;
                    // First step: IN_PROGRESS at START, and DONE at both VERIFY_EMAIL and
                    // COMPLETE_REGISTRATION.
                    switch (mapping[registrationStep.ordinal()]) {
                        case 1:
                            firstState = StepState.IN_PROGRESS;
                            break;
                        case 2:
                            firstState = StepState.DONE;
                            break;
                        case 3:
                            firstState = StepState.DONE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The icon's callback captures its label and the horizontal guideline, so
                    // those are its keys. The icon follows its label, and the label follows the
                    // guidelines.
                    boolean firstStepChanged = composer.changed(firstDescription) | composer.changed(horizontalGuideline);
                    Object firstStepConstraints = composer.rememberedValue();
                    if (firstStepChanged || firstStepConstraints == Composer.Companion.getEmpty()) {
                        firstStepConstraints = new RegistrationProgressKt$StepBar$1$1$3$1(firstDescription, horizontalGuideline);
                        composer.updateRememberedValue(firstStepConstraints);
                    }
                    // The number passed is drawn only when the state is not DONE. The same
                    // StepState is reused for the matching label so icon and label agree.
                    RegistrationProgressKt.StepIcon(1, firstState, layoutScope.constrainAs(modifierCompanion, firstStep, (Function1) firstStepConstraints), composer, 6, 0);
                    StepState secondState;
                    // Second step: NOT_STARTED at START, IN_PROGRESS at VERIFY_EMAIL, DONE at
                    // COMPLETE_REGISTRATION.
                    switch (mapping[this.$registrationStep$inlined.ordinal()]) {
                        case 1:
                            secondState = StepState.NOT_STARTED;
                            break;
                        case 2:
                            secondState = StepState.IN_PROGRESS;
                            break;
                        case 3:
                            secondState = StepState.DONE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    boolean secondStepChanged = composer.changed(secondDescription) | composer.changed(horizontalGuideline);
                    Object secondStepConstraints = composer.rememberedValue();
                    if (secondStepChanged || secondStepConstraints == Composer.Companion.getEmpty()) {
                        secondStepConstraints = new RegistrationProgressKt$StepBar$1$1$4$1(secondDescription, horizontalGuideline);
                        composer.updateRememberedValue(secondStepConstraints);
                    }
                    RegistrationProgressKt.StepIcon(2, secondState, layoutScope.constrainAs(modifierCompanion, secondStep, (Function1) secondStepConstraints), composer, 6, 0);
                    StepState thirdState;
                    // Third step: NOT_STARTED at START and VERIFY_EMAIL, IN_PROGRESS at
                    // COMPLETE_REGISTRATION; this mapping never makes it DONE.
                    switch (mapping[this.$registrationStep$inlined.ordinal()]) {
                        case 1:
                            thirdState = StepState.NOT_STARTED;
                            break;
                        case 2:
                            thirdState = StepState.NOT_STARTED;
                            break;
                        case 3:
                            thirdState = StepState.IN_PROGRESS;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    boolean thirdStepChanged = composer.changed(thirdDescription) | composer.changed(horizontalGuideline);
                    Object thirdStepConstraints = composer.rememberedValue();
                    if (thirdStepChanged || thirdStepConstraints == Composer.Companion.getEmpty()) {
                        thirdStepConstraints = new RegistrationProgressKt$StepBar$1$1$5$1(thirdDescription, horizontalGuideline);
                        composer.updateRememberedValue(thirdStepConstraints);
                    }
                    RegistrationProgressKt.StepIcon(3, thirdState, layoutScope.constrainAs(modifierCompanion, thirdStep, (Function1) thirdStepConstraints), composer, 6, 0);
                    // Label text comes from string resources and follows the device locale. Each
                    // label gets its icon's StepState, so only the IN_PROGRESS label is golden.
                    String firstLabel = StringResources_androidKt.stringResource(R.string.DCH_registration_progress_indicator_step_1, composer, 0);
                    boolean firstDescriptionChanged = composer.changed(firstGuideline) | composer.changed(horizontalGuideline);
                    Object firstDescriptionConstraints = composer.rememberedValue();
                    if (firstDescriptionChanged || firstDescriptionConstraints == Composer.Companion.getEmpty()) {
                        firstDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$6$1(firstGuideline, horizontalGuideline);
                        composer.updateRememberedValue(firstDescriptionConstraints);
                    }
                    // Each label is limited to a 0.3 fraction of the width it is offered, a little
                    // less than the 0.33 column the guidelines give it.
                    RegistrationProgressKt.StepDescription(SizeKt.fillMaxWidth(layoutScope.constrainAs(modifierCompanion, firstDescription, (Function1) firstDescriptionConstraints), 0.3f), firstLabel, firstState, composer, 0, 0);
                    String secondLabel = StringResources_androidKt.stringResource(R.string.DCH_registration_progress_indicator_step_2, composer, 0);
                    // The middle label sits between both vertical guidelines, so its callback has
                    // three keys where the outer labels have two.
                    boolean secondDescriptionChanged = composer.changed(firstGuideline) | composer.changed(secondGuideline) | composer.changed(horizontalGuideline);
                    Object secondDescriptionConstraints = composer.rememberedValue();
                    if (secondDescriptionChanged || secondDescriptionConstraints == Composer.Companion.getEmpty()) {
                        secondDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$7$1(firstGuideline, secondGuideline, horizontalGuideline);
                        composer.updateRememberedValue(secondDescriptionConstraints);
                    }
                    RegistrationProgressKt.StepDescription(SizeKt.fillMaxWidth(layoutScope.constrainAs(modifierCompanion, secondDescription, (Function1) secondDescriptionConstraints), 0.3f), secondLabel, secondState, composer, 0, 0);
                    String thirdLabel = StringResources_androidKt.stringResource(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
                    boolean thirdDescriptionChanged = composer.changed(secondGuideline) | composer.changed(horizontalGuideline);
                    Object thirdDescriptionConstraints = composer.rememberedValue();
                    if (thirdDescriptionChanged || thirdDescriptionConstraints == Composer.Companion.getEmpty()) {
                        thirdDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$8$1(secondGuideline, horizontalGuideline);
                        composer.updateRememberedValue(thirdDescriptionConstraints);
                    }
                    RegistrationProgressKt.StepDescription(SizeKt.fillMaxWidth(layoutScope.constrainAs(modifierCompanion, thirdDescription, (Function1) thirdDescriptionConstraints), 0.3f), thirdLabel, thirdState, composer, 0, 0);
                    composer.endReplaceGroup();
                    // SideEffect runs onHelpersChanged only after this composition is applied, so
                    // the remeasure request follows the final helper set. When the hash is
                    // unchanged, no effect is registered.
                    if (this.$scope.getHelpersHashCode() != helpersBefore) {
                        EffectsKt.SideEffect(this.$onHelpersChanged, composer, 6);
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
            // The layout's modifier adds the design-info semantics to fillWidth.
            // rememberComposableLambda keeps one lambda instance under the same key as the
            // content's trace call and swaps in the new StepBarContent each recomposition, so the
            // captured registrationStep stays current.
            LayoutKt.MultiMeasureLayout(SemanticsModifierKt.semantics$default(fillWidth, false, (Function1) semanticsValue, 1, null),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1200550679, true,
                            new StepBarContent(contentTracker, scope, onHelpersChanged, registrationStep), restartComposer, 54),
                    measurePolicy, restartComposer, 48, 0);
            // Closes the replace group opened after fillWidth; the next call closes the Row node.
            // Both must stay balanced with their start calls above.
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own. The
        // lambda then re-enters StepBar through restartStepBar with the same arguments and
        // defaultBits.
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // modifier2 holds the modifier after any default was applied. A restart with bit 1
            // still set replaces it with Modifier.Companion again.
            final Modifier modifier2 = modifier;
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepBar(modifier2, registrationStep, i, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Draws one step label as 12sp centred text, at least STEP_SIZE wide and with 8dp above it.
     * The text is golden while the step is IN_PROGRESS and white for NOT_STARTED or DONE.
     */
    static final void StepDescription(Modifier modifier, final String str, final StepState stepState, Composer composer, final int i, final int defaultBits) {
        int i2;
        Composer restartComposer = composer.startRestartGroup(-1360621452);
        // Bit 1 of defaultBits marks modifier as defaulted; it is then counted as unchanged and
        // replaced by Modifier.Companion.
        int i3 = defaultBits & 1;
        if (i3 != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = (restartComposer.changed(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            // The label is compared with changed, which uses equals, so a new String with the same
            // characters does not count as a change.
            i2 |= restartComposer.changed(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // The state is compared by ordinal, so only a move to another StepState counts as a
            // change.
            i2 |= restartComposer.changed(stepState.ordinal()) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (i3 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1360621452, i2, -1, "com.dalladex.account.signup.compose.StepDescription (RegistrationProgress.kt:139)");
            }
            long textColor;
            // Each branch has its own replace group so the colour lookups keep separate slots when
            // the state flips between IN_PROGRESS and anything else.
            if (stepState == StepState.IN_PROGRESS) {
                restartComposer.startReplaceGroup(1627813499);
                textColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(1627901756);
                textColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // widthIn with only a minimum of STEP_SIZE lets long labels grow while keeping short
            // ones at least as wide as the 28dp circle above. Centre alignment places each wrapped
            // line in the middle of that width.
            TextKt.Text__4IGK_g(str, PaddingKt.padding_qDBjuR0$default(SizeKt.widthIn_VpY3zN4$default(modifier, Dp.constructor_impl(STEP_SIZE), 0.0f, 2, null), 0.0f, Dp.constructor_impl(8), 0.0f, 0.0f, 13, null), textColor, TextUnitKt.getSp(12), null, null, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, restartComposer, (i2 >> 3) & 0xe | 3072, 0, 130544);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier modifier2 = modifier;
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepDescription(modifier2, str, stepState, i, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Draws a 3dp-high bar, golden when active and stingray otherwise. Its width comes from the
     * caller's modifier, which the divider constraint callbacks set to fill the gap between two
     * icons.
     */
    static final void StepDivider(Modifier modifier, final boolean active, Composer composer, final int i) {
        int i2;
        Composer restartComposer = composer.startRestartGroup(-1014397129);
        // There is no default mask here: both arguments are required, so only the caller's flags
        // decide whether changed is asked.
        if ((i & 6) == 0) {
            i2 = i | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restartComposer.changed(active) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1014397129, i2, -1, "com.dalladex.account.signup.compose.StepDivider (RegistrationProgress.kt:156)");
            }
            long dividerColor;
            // Each branch has its own replace group so the colour lookups keep separate slots when
            // active flips.
            if (active) {
                restartComposer.startReplaceGroup(-514878568);
                dividerColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-514790218);
                dividerColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_stingray, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // The Box has no content. Its size is the caller's width with a 3dp height, and the
            // background paints all of it.
            BoxKt.Box(BackgroundKt.background_bw27NRU$default(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(3)), dividerColor, null, 2, null), restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // modifier is captured directly because this method never reassigns it.
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepDivider(modifier, active, i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Draws one 28dp step circle. It is stingray with a white number when NOT_STARTED, golden with
     * a soft-black number when IN_PROGRESS, and golden with a checkmark when DONE. Both colours
     * animate to their targets.
     */
    static final void StepIcon(final int i, final StepState stepState, Modifier modifier, Composer composer, final int i2, final int defaultBits) {
        int i3;
        int i4;
        Composer restartComposer = composer.startRestartGroup(-1047324789);
        if ((i2 & 6) == 0) {
            i3 = i2 | (restartComposer.changed(i) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= restartComposer.changed(stepState.ordinal()) ? 32 : 16;
        }
        // Bit 4 of defaultBits marks modifier as defaulted. The previews pass 4 with a null
        // modifier, which is then replaced by Modifier.Companion.
        int i5 = defaultBits & 4;
        if (i5 != 0) {
            i3 |= 384;
        } else if ((i2 & 384) == 0) {
            i3 |= restartComposer.changed(modifier) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (i5 != 0) {
                modifier = Modifier.Companion;
                i4 = i3;
            } else {
                i4 = i3;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1047324789, i4, -1, "com.dalladex.account.signup.compose.StepIcon (RegistrationProgress.kt:170)");
            }
            // Only NOT_STARTED differs here: stingray background and white text. IN_PROGRESS and
            // DONE share golden and soft black.
            StepState notStarted = StepState.NOT_STARTED;
            long backgroundColor;
            if (stepState == notStarted) {
                restartComposer.startReplaceGroup(2084790842);
                backgroundColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_stingray, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(2084888988);
                backgroundColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            // The animated value is what gets drawn, not the target. A state change moves the
            // colour over time from the previous one.
            final State backgroundState = SingleValueAnimationKt.animateColorAsState_euL9pac(backgroundColor, null, null, null, restartComposer, 0, 14);
            long textColor;
            if (stepState == notStarted) {
                restartComposer.startReplaceGroup(2085079421);
                textColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, restartComposer, 0);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(2085174808);
                textColor = ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_soft_black, restartComposer, 0);
                restartComposer.endReplaceGroup();
            }
            State textState = SingleValueAnimationKt.animateColorAsState_euL9pac(textColor, null, null, null, restartComposer, 0, 14);
            // STEP_SIZE sets both sides, so the circle is 28dp across and its radius is 14dp.
            Modifier sized = SizeKt.size_3ABfNKs(modifier, Dp.constructor_impl(STEP_SIZE));
            // The key is the State object, which stays the same while the value animates, so the
            // draw lambda is reused. The lambda reads the colour at draw time, so animation frames
            // only redraw the circle.
            boolean backgroundChanged = restartComposer.changed(backgroundState);
            Object drawBackground = restartComposer.rememberedValue();
            if (backgroundChanged || drawBackground == Composer.Companion.getEmpty()) {
                drawBackground = (Function1) drawScope -> drawStepBackground(backgroundState, (DrawScope) drawScope);
                restartComposer.updateRememberedValue(drawBackground);
            }
            // Modifiers apply in order: the 28dp size, the circle drawn behind the content, aspect
            // ratio 1 to keep it square, and wrapContentSize so it keeps its own size when offered
            // more space.
            Modifier boxModifier = SizeKt.wrapContentSize$default(AspectRatioKt.aspectRatio$default(DrawModifierKt.drawBehind(sized, (Function1) drawBackground), 1.0f, false, 2, null), null, false, 3, null);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int hashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(updater, boxMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, hashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // DONE replaces the number with the checkmark. The image has a null content
            // description, so it adds no accessibility label of its own.
            if (stepState == StepState.DONE) {
                restartComposer.startReplaceGroup(-551212059);
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.checkmark, restartComposer, 0), null, null, null, null, 0.0f, null, restartComposer, 48, 124);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-551051200);
                String label = String.valueOf(i);
                long fontSize = TextUnitKt.getSp(16);
                // The animated text colour is read during composition, so each animation frame
                // recomposes this branch. The number is the decimal form of i, so 3 is shown as
                // "3".
                long labelColor = StepIcon$lambda$1(textState);
                int center = TextAlign.Companion.getCenter_e0LSkKk();
                TextKt.Text__4IGK_g(label, null, labelColor, fontSize, null, FontWeight.Companion.getBold(), null, 0L, null, TextAlign.box_impl(center), 0L, 0, false, 0, 0, null, null, restartComposer, 199680, 0, 130514);
                restartComposer.endReplaceGroup();
            }
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier modifier2 = modifier;
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepIcon(i, stepState, modifier2, i2, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Unboxes the packed colour from the animated background State; it is called only at draw
     * time.
     */
    private static final long StepIcon$lambda$0(State state) {
        return ((Color) state.getValue()).unbox_impl();
    }

    /**
     * Unboxes the packed colour from the animated text State; it is read in composition for the
     * number's colour.
     */
    private static final long StepIcon$lambda$1(State state) {
        return ((Color) state.getValue()).unbox_impl();
    }

    /**
     * drawCircle with default radius and centre uses half the smaller side, centred, so the 28dp
     * box gets a 14dp circle filling it.
     */
    private static final Unit StepIcon$lambda$2$0(State backgroundState, DrawScope drawBehind) {
        // Throws NullPointerException before drawing if no DrawScope is given.
        drawBehind.getClass();
        DrawScope.drawCircle_VaOC9Bg$default(drawBehind, StepIcon$lambda$0(backgroundState), 0.0f, 0L, 0.0f, null, null, 0, 126, null);
        return Unit.INSTANCE;
    }

    /**
     * Preview: a Column of two Rows with 16dp spacing. The first row shows step 1 DONE and then
     * steps 1 to 3 NOT_STARTED; the second row shows every icon DONE.
     */
    private static final void StepIconPreviews(Composer composer, final int i) {
        Composer restartComposer = composer.startRestartGroup(1971086885);
        if (restartComposer.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1971086885, i, -1, "com.dalladex.account.signup.compose.StepIconPreviews (RegistrationProgress.kt:223)");
            }
            Arrangement.Vertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16));
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), restartComposer, 6);
            int hashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(updater, columnMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, hashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            MeasurePolicy firstRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16)), alignment.getTop(), restartComposer, 6);
            int firstRowHashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap firstRowLocalValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier firstRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            Function0 firstRowFactory = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(firstRowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer firstRowUpdater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(firstRowUpdater, firstRowMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(firstRowUpdater, firstRowLocalValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(firstRowUpdater, firstRowHashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(firstRowUpdater, firstRowMaterialized, (Function2) node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // defaultBits 4 makes StepIcon use Modifier.Companion in place of the null modifier.
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(1, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            StepIcon(2, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            StepIcon(3, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            restartComposer.endNode();
            MeasurePolicy secondRowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16)), alignment.getTop(), restartComposer, 6);
            int secondRowHashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap secondRowLocalValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier secondRowMaterialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            Function0 secondRowFactory = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(secondRowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer secondRowUpdater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(secondRowUpdater, secondRowMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(secondRowUpdater, secondRowLocalValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(secondRowUpdater, secondRowHashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(secondRowUpdater, secondRowMaterialized, (Function2) node.getSetModifier());
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(2, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(3, StepState.DONE, null, restartComposer, 54, 4);
            restartComposer.endNode();
            // Closes the outer Column; the call before it closed the second row. Each node must be
            // ended in reverse order of starting.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepIconPreviews(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Preview: five StepBars in a Column. START is shown at 160, 240 and 480dp, then VERIFY_EMAIL
     * and COMPLETE_REGISTRATION at 480dp, so the state mapping and label wrapping are visible side
     * by side.
     */
    private static final void StepPreview(Composer composer, final int i) {
        Composer restartComposer = composer.startRestartGroup(1883584789);
        if (restartComposer.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1883584789, i, -1, "com.dalladex.account.signup.compose.StepPreview (RegistrationProgress.kt:211)");
            }
            Arrangement.Vertical spacing = Arrangement.INSTANCE.spacedBy_0680j_4(Dp.constructor_impl(16));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), restartComposer, 6);
            int hashCode = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localValues = restartComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(restartComposer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = Updater.constructor_impl(restartComposer);
            Updater.set_impl(updater, columnMeasurePolicy, (Function2) node.getSetMeasurePolicy());
            Updater.set_impl(updater, localValues, (Function2) node.getSetResolvedCompositionLocals());
            Updater.set_impl(updater, hashCode, (Function2) node.getSetCompositeKeyHash());
            Updater.set_impl(updater, materialized, (Function2) node.getSetModifier());
            ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // At 160dp wide the guidelines sit at 52.8dp and 105.6dp, so each label gets about
            // 48dp and longer text wraps.
            StepBar(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(160)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(240)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(480)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(480)), RegistrationViewModel.RegistrationStep.VERIFY_EMAIL, restartComposer, 54, 0);
            StepBar(SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(480)), RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION, restartComposer, 54, 0);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((composer2, changed) -> restartStepPreview(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Target of the remembered draw lambda in StepIcon; it forwards to the circle drawing so the
     * lambda holds only the background State.
     */
    public static Unit drawStepBackground(State backgroundState, DrawScope drawBehind) {
        return StepIcon$lambda$2$0(backgroundState, drawBehind);
    }

    /**
     * Restart entry points: each one sets bit 1 of the saved flags through RecomposeScopeImplKt and
     * calls the composable again with its original arguments.
     */
    public static Unit restartStepIcon(int i, StepState stepState, Modifier modifier, int i2, int defaultBits, Composer composer, int changed) {
        StepIcon(i, stepState, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), defaultBits);
        return Unit.INSTANCE;
    }

    public static Unit restartStepDescription(Modifier modifier, String str, StepState stepState, int i, int defaultBits, Composer composer, int changed) {
        StepDescription(modifier, str, stepState, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultBits);
        return Unit.INSTANCE;
    }

    public static Unit restartStepIconPreviews(int i, Composer composer, int changed) {
        StepIconPreviews(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    public static Unit restartStepPreview(int i, Composer composer, int changed) {
        StepPreview(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * The defaultBits from the first call are kept, so a defaulted modifier stays defaulted after
     * a restart.
     */
    public static Unit restartStepBar(Modifier modifier, RegistrationViewModel.RegistrationStep registrationStep, int i, int defaultBits, Composer composer, int changed) {
        StepBar(modifier, registrationStep, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), defaultBits);
        return Unit.INSTANCE;
    }

    public static Unit restartStepDivider(Modifier modifier, boolean active, int i, Composer composer, int changed) {
        StepDivider(modifier, active, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * Lookup from RegistrationStep ordinal to 1, 2 or 3 for the switches in StepBar. Any ordinal
     * not set below stays 0, which sends those switches to their default branch and throws
     * NoWhenBranchMatchedException.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized by values().length, so every ordinal has a slot even for constants other than
            // these three.
            int[] mapping = new int[RegistrationViewModel.RegistrationStep.values().length];
            // Each constant is guarded on its own. If one is missing at run time
            // (NoSuchFieldError), its slot stays 0 while the others are still filled.
            try {
                mapping[RegistrationViewModel.RegistrationStep.START.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[RegistrationViewModel.RegistrationStep.VERIFY_EMAIL.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {}
            try {
                mapping[RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {}
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
