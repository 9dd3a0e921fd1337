package com.dalladex.account.signup.compose;

import androidx.compose.foundation.layout.b;
import androidx.compose.ui.graphics.painter.a;

import com.dalladex.R;
import com.dalladex.account.signup.RegistrationViewModel;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function0;

import unnamed.Alignment;
import unnamed.Arrangement;
import unnamed.AspectRatios;
import unnamed.Background;
import unnamed.Box;
import unnamed.BoxScope;
import unnamed.Color;
import unnamed.ColorAnimations;
import unnamed.ColorResources;
import unnamed.ColumnScope;
import unnamed.ColumnScopeMeasure;
import unnamed.ComposableLambdas;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.ComposerUtils;
import unnamed.ConstrainedLayoutReference;
import unnamed.ConstraintLayoutMeasurer;
import unnamed.ConstraintLayoutScope;
import unnamed.ConstraintSetState;
import unnamed.Constraints;
import unnamed.Density;
import unnamed.DesignInfoSemantics;
import unnamed.Dp;
import unnamed.DrawModifierKt;
import unnamed.DrawScope;
import unnamed.FontWeight;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Guideline;
import unnamed.IllegalStateHelper;
import unnamed.ImageKt;
import unnamed.Lambda;
import unnamed.LocalValueMap;
import unnamed.Materializer;
import unnamed.Measurable;
import unnamed.MeasurePolicy;
import unnamed.MeasureResult;
import unnamed.MeasureScope;
import unnamed.Modifier;
import unnamed.MultiMeasureLayouts;
import unnamed.MutableState;
import unnamed.NodeUpdater;
import unnamed.Paddings;
import unnamed.PainterResources;
import unnamed.Row;
import unnamed.RowScope;
import unnamed.ScopeUpdateScope;
import unnamed.SemanticsModifierKt;
import unnamed.SemanticsPropertyReceiver;
import unnamed.SideEffectKt;
import unnamed.SnapshotStates;
import unnamed.SpUnits;
import unnamed.State;
import unnamed.StringResources;
import unnamed.Text;
import unnamed.TextAlign;
import unnamed.UiLocals;
import unnamed.Unit;
import unnamed.UpdateChangedFlags;

/**
 * Draws the three-step registration progress bar: a numbered circle, a label and connecting
 * dividers per step, all coloured from a single RegistrationStep.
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
        // Bit 1 of defaultBits set means the caller omitted modifier; it is then replaced by
        // Modifier.Companion before use.
        int i2;
        // Reads the class only so that a null registrationStep fails at once, before any
        // composition work starts.
        registrationStep.getClass();
        Composer restartComposer = composer.g(-1655307066);
        int i3 = defaultBits & 1;
        if (i3 != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = (restartComposer.U(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restartComposer.c(registrationStep.ordinal()) ? 32 : 16;
        }
        // The body is skipped only when bits 16 and 2 are both set with bit 1 clear: 19 masks bits
        // 1, 2 and 16, and 18 is 16 | 2.
        if (restartComposer.o((i2 & 19) != 18, i2 & 1)) {
            if (i3 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.j()) {
                ComposerKt.m(-1655307066, i2, -1, "com.dalladex.account.signup.compose.StepBar (RegistrationProgress.kt:42)");
            }
            // Steps sit in a single row; the ConstraintLayout below fills its width.
            MeasurePolicy rowMeasurePolicy = Row.b(Arrangement.a.f(), Alignment.Companion.l(), restartComposer, 0);
            int hashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap localValues = restartComposer.q();
            Modifier materialized = Materializer.e(restartComposer, modifier);
            ComposeUiNode.a node = ComposeUiNode.K;
            Function0 factory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(factory);
            } else {
                restartComposer.r();
            }
            Composer updater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(updater, rowMeasurePolicy, node.d());
            NodeUpdater.g(updater, localValues, node.f());
            NodeUpdater.g(updater, hashCode, node.c());
            NodeUpdater.f(updater, node.a());
            NodeUpdater.g(updater, materialized, node.e());
            RowScope rowScope = RowScope.a;
            Modifier fillWidth = b.h(Modifier.Companion, 0.0f, 1, null);
            restartComposer.V(-1003410150);
            restartComposer.V(212064437);
            restartComposer.P();
            Density density = (Density) restartComposer.m(UiLocals.e());
            Object measurerValue = restartComposer.D();
            Composer.Companion companion = Composer.Companion;
            // Each of the following objects is built once on the first pass and then reused, so
            // the measurer, scope and states survive recomposition.
            if (measurerValue == companion.a()) {
                measurerValue = new ConstraintLayoutMeasurer(density);
                restartComposer.s(measurerValue);
            }
            final ConstraintLayoutMeasurer measurer = (ConstraintLayoutMeasurer) measurerValue;
            Object scopeValue = restartComposer.D();
            if (scopeValue == companion.a()) {
                scopeValue = new ConstraintLayoutScope();
                restartComposer.s(scopeValue);
            }
            final ConstraintLayoutScope scope = (ConstraintLayoutScope) scopeValue;
            Object requesterValue = restartComposer.D();
            if (requesterValue == companion.a()) {
                // Toggled between true and false by RemeasureRequest; only the flip matters, not
                // the value itself.
                requesterValue = SnapshotStates.i(Boolean.FALSE, null, 2, null);
                restartComposer.s(requesterValue);
            }
            final MutableState remeasureRequesterState = (MutableState) requesterValue;
            Object constraintSetValue = restartComposer.D();
            if (constraintSetValue == companion.a()) {
                constraintSetValue = new ConstraintSetState(scope);
                restartComposer.s(constraintSetValue);
            }
            final ConstraintSetState constraintSet = (ConstraintSetState) constraintSetValue;
            Object trackerValue = restartComposer.D();
            if (trackerValue == companion.a()) {
                trackerValue = SnapshotStates.h(Unit.a, SnapshotStates.j());
                restartComposer.s(trackerValue);
            }
            final MutableState contentTracker = (MutableState) trackerValue;
            // 257 is passed unchanged to the measurer as well, so the measure policy is rebuilt
            // whenever that number or the measurer changes.
            boolean measurerChanged = restartComposer.F(measurer) | restartComposer.c(257);
            Object policyValue = restartComposer.D();
            if (measurerChanged || policyValue == companion.a()) {
                policyValue = new MeasurePolicy() {
                    @Override
                    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
                        LinkedHashMap placeableMap = new LinkedHashMap<>();
                        // Reading contentTracker and remeasureRequesterState inside measure ties
                        // measurement to both, so writing either one causes a new measure pass.
                        contentTracker.getValue();
                        long size = measurer.i(constraints, measureScope.getLayoutDirection(), constraintSet, measurables, placeableMap, 257);
                        remeasureRequesterState.getValue();
                        // Width and height of the layout both come from the single packed size the
                        // measurer returns.
                        return MeasureScope.R1(measureScope, Constraints.g(size), Constraints.f(size), null, new RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$2$1(measurer, measurables, placeableMap), 4, null);
                    }
                };
                restartComposer.s(policyValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) policyValue;
            Object helpersValue = restartComposer.D();
            if (helpersValue == companion.a()) {
                // Flips the request flag and passes true to the constraint set, so a change in
                // helper count leads to a fresh measure.
                final class RemeasureRequest extends Lambda implements Function0 {
                    final MutableState $remeasureRequesterState;
                    final ConstraintSetState $constraintSet;

                    public RemeasureRequest(MutableState remeasureRequesterState, ConstraintSetState constraintSet) {
                        super(0);
                        this.$remeasureRequesterState = remeasureRequesterState;
                        this.$constraintSet = constraintSet;
                    }

                    public final void requestRemeasure() {
                        MutableState state = this.$remeasureRequesterState;
                        state.setValue(!(Boolean) state.getValue());
                        this.$constraintSet.j(true);
                    }

                    @Override
                    public Object invoke() {
                        requestRemeasure();
                        return Unit.a;
                    }
                }
                helpersValue = new RemeasureRequest(remeasureRequesterState, constraintSet);
                restartComposer.s(helpersValue);
            }
            final Function0 onHelpersChanged = (Function0) helpersValue;
            boolean semanticsChanged = restartComposer.F(measurer);
            Object semanticsValue = restartComposer.D();
            if (semanticsChanged || semanticsValue == companion.a()) {
                // Attaches the measurer to the layout's semantics through DesignInfoSemantics;
                // rebuilt only when the measurer changes.
                final class DesignInfoProvider extends Lambda implements Function1 {
                    final ConstraintLayoutMeasurer $measurer;

                    public DesignInfoProvider(ConstraintLayoutMeasurer measurer) {
                        super(1);
                        this.$measurer = measurer;
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        invoke((SemanticsPropertyReceiver) receiver);
                        return Unit.a;
                    }

                    public final void invoke(SemanticsPropertyReceiver semantics) {
                        DesignInfoSemantics.a(semantics, this.$measurer);
                    }
                }
                semanticsValue = new DesignInfoProvider(measurer);
                restartComposer.s(semanticsValue);
            }
            // Composes the eight children of the layout. Guidelines sit at 33% and 66% of the
            // width and 50% of the height.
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
                    // Composition is skipped only when the changed flags hold 2 in their low two
                    // bits.
                    if ((changed & 3) == 2 && composer.h()) {
                        composer.M();
                        return;
                    }
                    if (ComposerKt.j()) {
                        ComposerKt.m(1200550679, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:459)");
                    }
                    // Writing contentTracker invalidates measurement every time the content is
                    // composed.
                    this.$contentTracker.setValue(Unit.a);
                    // Helper count before rebuilding; if it differs afterwards, onHelpersChanged
                    // runs as a side effect.
                    int helpersBefore = this.$scope.g();
                    this.$scope.h();
                    ConstraintLayoutScope layoutScope = this.$scope;
                    composer.V(1387662794);
                    Guideline.Vertical firstGuideline = layoutScope.c(0.33f);
                    Guideline.Vertical secondGuideline = layoutScope.c(0.66f);
                    Guideline.Horizontal horizontalGuideline = layoutScope.d(0.5f);
                    // The order of references.a() to h() decides which reference becomes which
                    // child; the calls below must use them in the same way.
                    ConstraintLayoutScope.References references = layoutScope.l();
                    ConstrainedLayoutReference firstStep = references.a();
                    ConstrainedLayoutReference firstDescription = references.b();
                    ConstrainedLayoutReference firstDivider = references.c();
                    ConstrainedLayoutReference secondStep = references.d();
                    ConstrainedLayoutReference secondDescription = references.e();
                    ConstrainedLayoutReference secondDivider = references.f();
                    ConstrainedLayoutReference thirdStep = references.g();
                    ConstrainedLayoutReference thirdDescription = references.h();
                    // The first divider lights up for every step after START; the second only at
                    // COMPLETE_REGISTRATION.
                    boolean firstDividerActive = this.$registrationStep$inlined != RegistrationViewModel.RegistrationStep.START;
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    boolean firstDividerChanged = composer.U(firstStep) | composer.U(secondStep);
                    Object firstDividerConstraints = composer.D();
                    if (firstDividerChanged || firstDividerConstraints == Composer.Companion.a()) {
                        firstDividerConstraints = new RegistrationProgressKt$StepBar$1$1$1$1(firstStep, secondStep);
                        composer.s(firstDividerConstraints);
                    }
                    RegistrationProgressKt.StepDivider(layoutScope.j(modifierCompanion, firstDivider, (Function1) firstDividerConstraints), firstDividerActive, composer, 0);
                    boolean secondDividerChanged = composer.U(secondStep) | composer.U(thirdStep);
                    Object secondDividerConstraints = composer.D();
                    if (secondDividerChanged || secondDividerConstraints == Composer.Companion.a()) {
                        secondDividerConstraints = new RegistrationProgressKt$StepBar$1$1$2$1(secondStep, thirdStep);
                        composer.s(secondDividerConstraints);
                    }
                    RegistrationProgressKt.StepDivider(layoutScope.j(modifierCompanion, secondDivider, (Function1) secondDividerConstraints),
                            this.$registrationStep$inlined == RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION,
                            composer, 0);
                    RegistrationViewModel.RegistrationStep registrationStep = this.$registrationStep$inlined;
                    // WhenMappings gives 1 for START, 2 for VERIFY_EMAIL and 3 for
                    // COMPLETE_REGISTRATION. A new enum value that has no entry maps to 0, falls
                    // through to default, and this content stops early.
                    int[] mapping = WhenMappings.$EnumSwitchMapping$0;
                    StepState firstState;
                    // Step 1 is in progress at START and done at both later steps.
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
                            IllegalStateHelper.a();
                            return;
                    }
                    boolean firstStepChanged = composer.U(firstDescription) | composer.U(horizontalGuideline);
                    Object firstStepConstraints = composer.D();
                    if (firstStepChanged || firstStepConstraints == Composer.Companion.a()) {
                        firstStepConstraints = new RegistrationProgressKt$StepBar$1$1$3$1(firstDescription, horizontalGuideline);
                        composer.s(firstStepConstraints);
                    }
                    RegistrationProgressKt.StepIcon(1, firstState, layoutScope.j(modifierCompanion, firstStep, (Function1) firstStepConstraints), composer, 6, 0);
                    StepState secondState;
                    // Step 2 is not started at START, in progress at VERIFY_EMAIL and done at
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
                            IllegalStateHelper.a();
                            return;
                    }
                    boolean secondStepChanged = composer.U(secondDescription) | composer.U(horizontalGuideline);
                    Object secondStepConstraints = composer.D();
                    if (secondStepChanged || secondStepConstraints == Composer.Companion.a()) {
                        secondStepConstraints = new RegistrationProgressKt$StepBar$1$1$4$1(secondDescription, horizontalGuideline);
                        composer.s(secondStepConstraints);
                    }
                    RegistrationProgressKt.StepIcon(2, secondState, layoutScope.j(modifierCompanion, secondStep, (Function1) secondStepConstraints), composer, 6, 0);
                    StepState thirdState;
                    // Step 3 only goes in progress at COMPLETE_REGISTRATION and is never shown as
                    // done.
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
                            IllegalStateHelper.a();
                            return;
                    }
                    boolean thirdStepChanged = composer.U(thirdDescription) | composer.U(horizontalGuideline);
                    Object thirdStepConstraints = composer.D();
                    if (thirdStepChanged || thirdStepConstraints == Composer.Companion.a()) {
                        thirdStepConstraints = new RegistrationProgressKt$StepBar$1$1$5$1(thirdDescription, horizontalGuideline);
                        composer.s(thirdStepConstraints);
                    }
                    RegistrationProgressKt.StepIcon(3, thirdState, layoutScope.j(modifierCompanion, thirdStep, (Function1) thirdStepConstraints), composer, 6, 0);
                    // Each label takes the same state as its icon, so the label of the current
                    // step turns golden.
                    String firstLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_1, composer, 0);
                    boolean firstDescriptionChanged = composer.U(firstGuideline) | composer.U(horizontalGuideline);
                    Object firstDescriptionConstraints = composer.D();
                    if (firstDescriptionChanged || firstDescriptionConstraints == Composer.Companion.a()) {
                        firstDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$6$1(firstGuideline, horizontalGuideline);
                        composer.s(firstDescriptionConstraints);
                    }
                    // First label spans from the parent start to the 33% guideline, with its top
                    // on the horizontal midline.
                    RegistrationProgressKt.StepDescription(b.g(layoutScope.j(modifierCompanion, firstDescription, (Function1) firstDescriptionConstraints), 0.3f), firstLabel, firstState, composer, 0, 0);
                    String secondLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_2, composer, 0);
                    boolean secondDescriptionChanged = composer.U(firstGuideline) | composer.U(secondGuideline) | composer.U(horizontalGuideline);
                    Object secondDescriptionConstraints = composer.D();
                    if (secondDescriptionChanged || secondDescriptionConstraints == Composer.Companion.a()) {
                        secondDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$7$1(firstGuideline, secondGuideline, horizontalGuideline);
                        composer.s(secondDescriptionConstraints);
                    }
                    // Second label is boxed between the 33% and 66% guidelines, so it sits centred
                    // under the middle circle.
                    RegistrationProgressKt.StepDescription(b.g(layoutScope.j(modifierCompanion, secondDescription, (Function1) secondDescriptionConstraints), 0.3f), secondLabel, secondState, composer, 0, 0);
                    String thirdLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
                    boolean thirdDescriptionChanged = composer.U(secondGuideline) | composer.U(horizontalGuideline);
                    Object thirdDescriptionConstraints = composer.D();
                    if (thirdDescriptionChanged || thirdDescriptionConstraints == Composer.Companion.a()) {
                        thirdDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$8$1(secondGuideline, horizontalGuideline);
                        composer.s(thirdDescriptionConstraints);
                    }
                    // Third label spans from the 66% guideline to the parent end.
                    RegistrationProgressKt.StepDescription(b.g(layoutScope.j(modifierCompanion, thirdDescription, (Function1) thirdDescriptionConstraints), 0.3f), thirdLabel, thirdState, composer, 0, 0);
                    composer.P();
                    if (this.$scope.g() != helpersBefore) {
                        SideEffectKt.g(this.$onHelpersChanged, composer, 6);
                    }
                    if (ComposerKt.j()) {
                        ComposerKt.l();
                    }
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.a;
                }
            }
            MultiMeasureLayouts.a(SemanticsModifierKt.d(fillWidth, false, (Function1) semanticsValue, 1, null),
                    ComposableLambdas.d(1200550679, true,
                            new StepBarContent(contentTracker, scope, onHelpersChanged, registrationStep), restartComposer, 54),
                    measurePolicy, restartComposer, 48, 0);
            restartComposer.P();
            restartComposer.v();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            final Modifier modifier2 = modifier;
            // Recomposition restarts StepBar with the same arguments; the modifier captured here
            // is the resolved one, with the default already filled in.
            scopeUpdateScope.a((composer2, changed) -> restartStepBar(modifier2, registrationStep, i, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Label under a step circle. It is golden while the step is in progress and white otherwise,
     * 12 sp and centred.
     */
    static final void StepDescription(Modifier modifier, final String str, final StepState stepState, Composer composer, final int i, final int defaultBits) {
        int i2;
        Composer restartComposer = composer.g(-1360621452);
        int i3 = defaultBits & 1;
        if (i3 != 0) {
            i2 = i | 6;
        } else if ((i & 6) == 0) {
            i2 = (restartComposer.U(modifier) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restartComposer.U(str) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i2 |= restartComposer.c(stepState.ordinal()) ? 256 : 128;
        }
        // 147 masks bits 1, 2, 16 and 128; the body is skipped only when the three argument bits
        // read "unchanged" (146) and bit 1 is clear.
        if (restartComposer.o((i2 & 147) != 146, i2 & 1)) {
            if (i3 != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.j()) {
                ComposerKt.m(-1360621452, i2, -1, "com.dalladex.account.signup.compose.StepDescription (RegistrationProgress.kt:139)");
            }
            long textColor;
            if (stepState == StepState.IN_PROGRESS) {
                restartComposer.V(1627813499);
                textColor = ColorResources.a(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.P();
            } else {
                restartComposer.V(1627901756);
                textColor = ColorResources.a(com.dalladex.base.R.color.dch_color_white, restartComposer, 0);
                restartComposer.P();
            }
            // The top padding of 8 sets the label below its circle; (i2 >> 3) & 14 moves the flag
            // bits for str into the slot of Text's first parameter.
            Text.h(str, Paddings.q(b.z(modifier, Dp.i(STEP_SIZE), 0.0f, 2, null), 0.0f, Dp.i(8), 0.0f, 0.0f, 13, null), textColor, null, SpUnits.g(12), null, null, null, 0L, null, TextAlign.h(TextAlign.b.a()), 0L, 0, false, 0, 0, null, null, restartComposer, ((i2 >> 3) & 14) | 24576, 0, 261096);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            final Modifier modifier2 = modifier;
            scopeUpdateScope.a((composer2, changed) -> restartStepDescription(modifier2, str, stepState, i, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Connector line 3 dp thick. It is golden when active and stingray otherwise; its width comes
     * from the constraints of its caller.
     */
    static final void StepDivider(Modifier modifier, final boolean active, Composer composer, final int i) {
        int i2;
        Composer restartComposer = composer.g(-1014397129);
        if ((i & 6) == 0) {
            i2 = i | (restartComposer.U(modifier) ? 4 : 2);
        } else {
            i2 = i;
        }
        if ((i & 48) == 0) {
            i2 |= restartComposer.a(active) ? 32 : 16;
        }
        if (restartComposer.o((i2 & 19) != 18, i2 & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(-1014397129, i2, -1, "com.dalladex.account.signup.compose.StepDivider (RegistrationProgress.kt:156)");
            }
            long dividerColor;
            if (active) {
                restartComposer.V(-514878568);
                dividerColor = ColorResources.a(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.P();
            } else {
                restartComposer.V(-514790218);
                dividerColor = ColorResources.a(com.dalladex.base.R.color.dch_color_stingray, restartComposer, 0);
                restartComposer.P();
            }
            Box.b(Background.d(b.i(modifier, Dp.i(3)), dividerColor, null, 2, null), restartComposer, 0);
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((composer2, changed) -> restartStepDivider(modifier, active, i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Circle showing the step number, or a checkmark once the state is DONE. NOT_STARTED uses a
     * stingray fill with white text; every other state uses golden with soft black text.
     */
    static final void StepIcon(final int i, final StepState stepState, Modifier modifier, Composer composer, final int i2, final int defaultBits) {
        int i3;
        int i4;
        Composer restartComposer = composer.g(-1047324789);
        if ((i2 & 6) == 0) {
            i3 = i2 | (restartComposer.c(i) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= restartComposer.c(stepState.ordinal()) ? 32 : 16;
        }
        // Bit 4 of defaultBits marks an omitted modifier; bit 384 is then set so that the modifier
        // is never compared.
        int i5 = defaultBits & 4;
        if (i5 != 0) {
            i3 |= 384;
        } else if ((i2 & 384) == 0) {
            i3 |= restartComposer.U(modifier) ? 256 : 128;
        }
        if (restartComposer.o((i3 & 147) != 146, i3 & 1)) {
            if (i5 != 0) {
                modifier = Modifier.Companion;
                i4 = i3;
            } else {
                i4 = i3;
            }
            if (ComposerKt.j()) {
                ComposerKt.m(-1047324789, i4, -1, "com.dalladex.account.signup.compose.StepIcon (RegistrationProgress.kt:170)");
            }
            StepState notStarted = StepState.NOT_STARTED;
            long backgroundColor;
            if (stepState == notStarted) {
                restartComposer.V(2084790842);
                backgroundColor = ColorResources.a(com.dalladex.base.R.color.dch_color_stingray, restartComposer, 0);
                restartComposer.P();
            } else {
                restartComposer.V(2084888988);
                backgroundColor = ColorResources.a(com.dalladex.base.R.color.dch_color_golden, restartComposer, 0);
                restartComposer.P();
            }
            // Both colours are animated, so a change of state fades from the old colour instead of
            // switching at once.
            final State backgroundState = ColorAnimations.a(backgroundColor, null, null, null, restartComposer, 0, 14);
            long textColor;
            if (stepState == notStarted) {
                restartComposer.V(2085079421);
                textColor = ColorResources.a(com.dalladex.base.R.color.dch_color_white, restartComposer, 0);
                restartComposer.P();
            } else {
                restartComposer.V(2085174808);
                textColor = ColorResources.a(com.dalladex.base.R.color.dch_color_soft_black, restartComposer, 0);
                restartComposer.P();
            }
            State textState = ColorAnimations.a(textColor, null, null, null, restartComposer, 0, 14);
            Modifier sized = b.s(modifier, Dp.i(STEP_SIZE));
            boolean backgroundChanged = restartComposer.U(backgroundState);
            Object drawBackground = restartComposer.D();
            if (backgroundChanged || drawBackground == Composer.Companion.a()) {
                // The drawing lambda reads the animated state at draw time, so the fill follows
                // the animation without recomposing the icon.
                drawBackground = (Function1) drawScope -> drawStepBackground(backgroundState, (DrawScope) drawScope);
                restartComposer.s(drawBackground);
            }
            // The aspect ratio of 1.0 keeps the STEP_SIZE box square; the background is drawn
            // behind the content.
            Modifier boxModifier = b.D(AspectRatios.b(DrawModifierKt.b(sized, (Function1) drawBackground), 1.0f, false, 2, null), null, false, 3, null);
            MeasurePolicy boxMeasurePolicy = Box.h(Alignment.Companion.o(), false);
            int hashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap localValues = restartComposer.q();
            Modifier materialized = Materializer.e(restartComposer, boxModifier);
            ComposeUiNode.a node = ComposeUiNode.K;
            Function0 factory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(factory);
            } else {
                restartComposer.r();
            }
            Composer updater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(updater, boxMeasurePolicy, node.d());
            NodeUpdater.g(updater, localValues, node.f());
            NodeUpdater.g(updater, hashCode, node.c());
            NodeUpdater.f(updater, node.a());
            NodeUpdater.g(updater, materialized, node.e());
            BoxScope boxScope = BoxScope.a;
            // DONE swaps the number for the checkmark drawable, so textState is not used in that
            // state.
            if (stepState == StepState.DONE) {
                restartComposer.V(-551212059);
                ImageKt.c(PainterResources.c(R.drawable.checkmark, restartComposer, 0), null, null, null, null, 0.0f, null, restartComposer, a.g | 48, 124);
                restartComposer.P();
            } else {
                restartComposer.V(-551051200);
                // The label is the step number i as given, for example "2", with no bounds check;
                // the previews pass 1 twice.
                String label = String.valueOf(i);
                long fontSize = SpUnits.g(16);
                long labelColor = StepIcon$lambda$1(textState);
                int center = TextAlign.b.a();
                Text.h(label, null, labelColor, null, fontSize, null, FontWeight.b.a(), null, 0L, null, TextAlign.h(center), 0L, 0, false, 0, 0, null, null, restartComposer, 1597440, 0, 261034);
                restartComposer.P();
            }
            restartComposer.v();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            final Modifier modifier2 = modifier;
            scopeUpdateScope.a((composer2, changed) -> restartStepIcon(i, stepState, modifier2, i2, defaultBits, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Unpacks the animated Color to the long form used for drawing.
     */
    private static final long StepIcon$lambda$0(State state) {
        return ((Color) state.getValue()).w();
    }

    private static final long StepIcon$lambda$1(State state) {
        return ((Color) state.getValue()).w();
    }

    /**
     * Fills the whole draw area with the current animated background colour.
     */
    private static final Unit StepIcon$lambda$2$0(State backgroundState, DrawScope drawBehind) {
        drawBehind.getClass();
        DrawScope.b0(drawBehind, StepIcon$lambda$0(backgroundState), 0.0f, 0L, 0.0f, null, null, 0, 126, null);
        return Unit.a;
    }

    /**
     * Preview of the icons: a row of icons in the not-started state, led by one done icon, above a
     * row in which all of them are done.
     */
    private static final void StepIconPreviews(Composer composer, final int i) {
        Composer restartComposer = composer.g(1971086885);
        if (restartComposer.o(i != 0, i & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(1971086885, i, -1, "com.dalladex.account.signup.compose.StepIconPreviews (RegistrationProgress.kt:223)");
            }
            Arrangement.f spacing = Arrangement.a.n(Dp.i(16));
            Modifier.Companion companion = Modifier.Companion;
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnScopeMeasure.a(spacing, alignment.k(), restartComposer, 6);
            int hashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap localValues = restartComposer.q();
            Modifier materialized = Materializer.e(restartComposer, companion);
            ComposeUiNode.a node = ComposeUiNode.K;
            Function0 factory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(factory);
            } else {
                restartComposer.r();
            }
            Composer updater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(updater, columnMeasurePolicy, node.d());
            NodeUpdater.g(updater, localValues, node.f());
            NodeUpdater.g(updater, hashCode, node.c());
            NodeUpdater.f(updater, node.a());
            NodeUpdater.g(updater, materialized, node.e());
            ColumnScope columnScope = ColumnScope.a;
            MeasurePolicy firstRowMeasurePolicy = Row.b(Arrangement.a.n(Dp.i(16)), alignment.l(), restartComposer, 6);
            int firstRowHashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap firstRowLocalValues = restartComposer.q();
            Modifier firstRowMaterialized = Materializer.e(restartComposer, companion);
            Function0 firstRowFactory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(firstRowFactory);
            } else {
                restartComposer.r();
            }
            Composer firstRowUpdater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(firstRowUpdater, firstRowMeasurePolicy, node.d());
            NodeUpdater.g(firstRowUpdater, firstRowLocalValues, node.f());
            NodeUpdater.g(firstRowUpdater, firstRowHashCode, node.c());
            NodeUpdater.f(firstRowUpdater, node.a());
            NodeUpdater.g(firstRowUpdater, firstRowMaterialized, node.e());
            RowScope rowScope = RowScope.a;
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(1, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            StepIcon(2, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            StepIcon(3, StepState.NOT_STARTED, null, restartComposer, 54, 4);
            restartComposer.v();
            MeasurePolicy secondRowMeasurePolicy = Row.b(Arrangement.a.n(Dp.i(16)), alignment.l(), restartComposer, 6);
            int secondRowHashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap secondRowLocalValues = restartComposer.q();
            Modifier secondRowMaterialized = Materializer.e(restartComposer, companion);
            Function0 secondRowFactory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(secondRowFactory);
            } else {
                restartComposer.r();
            }
            Composer secondRowUpdater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(secondRowUpdater, secondRowMeasurePolicy, node.d());
            NodeUpdater.g(secondRowUpdater, secondRowLocalValues, node.f());
            NodeUpdater.g(secondRowUpdater, secondRowHashCode, node.c());
            NodeUpdater.f(secondRowUpdater, node.a());
            NodeUpdater.g(secondRowUpdater, secondRowMaterialized, node.e());
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(1, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(2, StepState.DONE, null, restartComposer, 54, 4);
            StepIcon(3, StepState.DONE, null, restartComposer, 54, 4);
            restartComposer.v();
            restartComposer.v();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((composer2, changed) -> restartStepIconPreviews(i, (Composer) composer2, (Integer) changed));
        }
    }

    /**
     * Preview of the bar at widths of 160, 240 and 480 dp, then at each of the three steps at 480
     * dp.
     */
    private static final void StepPreview(Composer composer, final int i) {
        Composer restartComposer = composer.g(1883584789);
        if (restartComposer.o(i != 0, i & 1)) {
            if (ComposerKt.j()) {
                ComposerKt.m(1883584789, i, -1, "com.dalladex.account.signup.compose.StepPreview (RegistrationProgress.kt:211)");
            }
            Arrangement.f spacing = Arrangement.a.n(Dp.i(16));
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnScopeMeasure.a(spacing, Alignment.Companion.k(), restartComposer, 6);
            int hashCode = Long.hashCode(ComposerUtils.b(restartComposer, 0));
            LocalValueMap localValues = restartComposer.q();
            Modifier materialized = Materializer.e(restartComposer, companion);
            ComposeUiNode.a node = ComposeUiNode.K;
            Function0 factory = node.b();
            if (restartComposer.j() == null) {
                ComposerUtils.d();
            }
            restartComposer.I();
            if (restartComposer.e()) {
                restartComposer.L(factory);
            } else {
                restartComposer.r();
            }
            Composer updater = NodeUpdater.c(restartComposer);
            NodeUpdater.g(updater, columnMeasurePolicy, node.d());
            NodeUpdater.g(updater, localValues, node.f());
            NodeUpdater.g(updater, hashCode, node.c());
            NodeUpdater.f(updater, node.a());
            NodeUpdater.g(updater, materialized, node.e());
            ColumnScope columnScope = ColumnScope.a;
            StepBar(b.x(companion, Dp.i(160)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(b.x(companion, Dp.i(240)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(b.x(companion, Dp.i(480)), RegistrationViewModel.RegistrationStep.START, restartComposer, 54, 0);
            StepBar(b.x(companion, Dp.i(480)), RegistrationViewModel.RegistrationStep.VERIFY_EMAIL, restartComposer, 54, 0);
            StepBar(b.x(companion, Dp.i(480)), RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION, restartComposer, 54, 0);
            restartComposer.v();
            if (ComposerKt.j()) {
                ComposerKt.l();
            }
        } else {
            restartComposer.M();
        }
        ScopeUpdateScope scopeUpdateScope = restartComposer.k();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((composer2, changed) -> restartStepPreview(i, (Composer) composer2, (Integer) changed));
        }
    }

    public static Unit drawStepBackground(State backgroundState, DrawScope drawBehind) {
        return StepIcon$lambda$2$0(backgroundState, drawBehind);
    }

    /**
     * Restart entry points: each one sets bit 1 of the saved flags through UpdateChangedFlags and
     * calls the composable again with its original arguments.
     */
    public static Unit restartStepIcon(int i, StepState stepState, Modifier modifier, int i2, int defaultBits, Composer composer, int changed) {
        StepIcon(i, stepState, modifier, composer, UpdateChangedFlags.a(i2 | 1), defaultBits);
        return Unit.a;
    }

    public static Unit restartStepDescription(Modifier modifier, String str, StepState stepState, int i, int defaultBits, Composer composer, int changed) {
        StepDescription(modifier, str, stepState, composer, UpdateChangedFlags.a(i | 1), defaultBits);
        return Unit.a;
    }

    public static Unit restartStepIconPreviews(int i, Composer composer, int changed) {
        StepIconPreviews(composer, UpdateChangedFlags.a(i | 1));
        return Unit.a;
    }

    public static Unit restartStepPreview(int i, Composer composer, int changed) {
        StepPreview(composer, UpdateChangedFlags.a(i | 1));
        return Unit.a;
    }

    public static Unit restartStepBar(Modifier modifier, RegistrationViewModel.RegistrationStep registrationStep, int i, int defaultBits, Composer composer, int changed) {
        StepBar(modifier, registrationStep, composer, UpdateChangedFlags.a(i | 1), defaultBits);
        return Unit.a;
    }

    public static Unit restartStepDivider(Modifier modifier, boolean active, int i, Composer composer, int changed) {
        StepDivider(modifier, active, composer, UpdateChangedFlags.a(i | 1));
        return Unit.a;
    }

    /**
     * Maps enum ordinals to the case numbers 1 to 3. A missing enum constant is ignored, so its
     * slot stays 0 and it reaches the default branch.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[RegistrationViewModel.RegistrationStep.values().length];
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
