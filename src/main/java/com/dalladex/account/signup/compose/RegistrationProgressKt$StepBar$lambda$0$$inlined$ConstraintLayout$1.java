package com.dalladex.account.signup.compose;

import androidx.compose.foundation.layout.b;

import com.dalladex.R;
import com.dalladex.account.signup.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

import unnamed.Channel;
import unnamed.ComposerKt;
import unnamed.Composer;
import unnamed.CompositionSource;
import unnamed.CompositionSourceState;
import unnamed.ConstrainedLayoutReference;
import unnamed.ConstraintLayoutScope;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Guideline;
import unnamed.IllegalStateHelper;
import unnamed.Lambda;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.SideEffectKt;
import unnamed.StringResources;
import unnamed.Unit;

/**
 * Variant of the step bar content that, after composing, hands constraint snapshots to a channel
 * through start and end states.
 */
public final class RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1 extends Lambda implements Function2 {
    final MutableState $contentTracker;
    final CompositionSourceState $compositionSource;
    final ConstraintLayoutScope $scope;
    final Channel $channel;
    final MutableState $start;
    final MutableState $end;
    final RegistrationViewModel.RegistrationStep $registrationStep$inlined;

    public RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1(MutableState contentTracker, CompositionSourceState compositionSource, ConstraintLayoutScope scope, Channel channel, MutableState start, MutableState end, RegistrationViewModel.RegistrationStep registrationStep) {
        super(2);
        this.$contentTracker = contentTracker;
        this.$compositionSource = compositionSource;
        this.$scope = scope;
        this.$channel = channel;
        this.$start = start;
        this.$end = end;
        this.$registrationStep$inlined = registrationStep;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 3) == 2 && composer.h()) {
            composer.M();
            return;
        }
        if (ComposerKt.j()) {
            ComposerKt.m(-74958949, i, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
        }
        // Writing contentTracker invalidates measurement on every composition of this content.
        this.$contentTracker.setValue(Unit.a);
        // The source is set to Content only while it is still Unknown, so a source already set
        // elsewhere is kept.
        if (this.$compositionSource.a() == CompositionSource.Unknown) {
            this.$compositionSource.b(CompositionSource.Content);
        }
        // The scope is reset before the guidelines and references are created again, so each pass
        // starts from a clean set.
        this.$scope.h();
        ConstraintLayoutScope layoutScope = this.$scope;
        composer.V(1387662794);
        Guideline.Vertical firstGuideline = layoutScope.c(0.33f);
        Guideline.Vertical secondGuideline = layoutScope.c(0.66f);
        Guideline.Horizontal horizontalGuideline = layoutScope.d(0.5f);
        // References a() to h() must keep this order to match the children composed below.
        ConstraintLayoutScope.References references = layoutScope.l();
        ConstrainedLayoutReference firstStep = references.a();
        ConstrainedLayoutReference firstDescription = references.b();
        ConstrainedLayoutReference firstDivider = references.c();
        ConstrainedLayoutReference secondStep = references.d();
        ConstrainedLayoutReference secondDescription = references.e();
        ConstrainedLayoutReference secondDivider = references.f();
        ConstrainedLayoutReference thirdStep = references.g();
        ConstrainedLayoutReference thirdDescription = references.h();
        // The first divider is golden after START; the second only at COMPLETE_REGISTRATION.
        boolean firstDividerActive = this.$registrationStep$inlined != RegistrationViewModel.RegistrationStep.START;
        Modifier.Companion companion = Modifier.Companion;
        boolean firstDividerChanged = composer.U(firstStep) | composer.U(secondStep);
        Object firstDividerConstraints = composer.D();
        if (firstDividerChanged || firstDividerConstraints == Composer.Companion.a()) {
            firstDividerConstraints = new RegistrationProgressKt$StepBar$1$1$1$1(firstStep, secondStep);
            composer.s(firstDividerConstraints);
        }
        RegistrationProgressKt.StepDivider(layoutScope.j(companion, firstDivider, (Function1) firstDividerConstraints), firstDividerActive, composer, 0);
        boolean secondDividerChanged = composer.U(secondStep) | composer.U(thirdStep);
        Object secondDividerConstraints = composer.D();
        if (secondDividerChanged || secondDividerConstraints == Composer.Companion.a()) {
            secondDividerConstraints = new RegistrationProgressKt$StepBar$1$1$2$1(secondStep, thirdStep);
            composer.s(secondDividerConstraints);
        }
        RegistrationProgressKt.StepDivider(layoutScope.j(companion, secondDivider, (Function1) secondDividerConstraints), this.$registrationStep$inlined == RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION, composer, 0);
        RegistrationViewModel.RegistrationStep registrationStep = this.$registrationStep$inlined;
        // WhenMappings gives 1 for START, 2 for VERIFY_EMAIL and 3 for COMPLETE_REGISTRATION. An
        // unmapped value reaches default and returns before the publish effect is registered.
        int[] mapping = RegistrationProgressKt.WhenMappings.$EnumSwitchMapping$0;
        StepState firstState;
        // Step 1 is in progress at START and done afterwards.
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
        RegistrationProgressKt.StepIcon(1, firstState, layoutScope.j(companion, firstStep, (Function1) firstStepConstraints), composer, 6, 0);
        StepState secondState;
        // Step 2 is not started, then in progress, then done.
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
        RegistrationProgressKt.StepIcon(2, secondState, layoutScope.j(companion, secondStep, (Function1) secondStepConstraints), composer, 6, 0);
        StepState thirdState;
        // Step 3 is not started twice, then in progress; it is never shown as done.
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
        RegistrationProgressKt.StepIcon(3, thirdState, layoutScope.j(companion, thirdStep, (Function1) thirdStepConstraints), composer, 6, 0);
        // Each label shares the state of its circle, so the label of the current step is golden.
        String firstLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_1, composer, 0);
        boolean firstDescriptionChanged = composer.U(firstGuideline) | composer.U(horizontalGuideline);
        Object firstDescriptionConstraints = composer.D();
        if (firstDescriptionChanged || firstDescriptionConstraints == Composer.Companion.a()) {
            firstDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$6$1(firstGuideline, horizontalGuideline);
            composer.s(firstDescriptionConstraints);
        }
        // The label widths depend on the guidelines at 33% and 66%; the circles centre over these
        // labels.
        RegistrationProgressKt.StepDescription(b.g(layoutScope.j(companion, firstDescription, (Function1) firstDescriptionConstraints), 0.3f), firstLabel, firstState, composer, 0, 0);
        String secondLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_2, composer, 0);
        boolean secondDescriptionChanged = composer.U(firstGuideline) | composer.U(secondGuideline) | composer.U(horizontalGuideline);
        Object secondDescriptionConstraints = composer.D();
        if (secondDescriptionChanged || secondDescriptionConstraints == Composer.Companion.a()) {
            secondDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$7$1(firstGuideline, secondGuideline, horizontalGuideline);
            composer.s(secondDescriptionConstraints);
        }
        RegistrationProgressKt.StepDescription(b.g(layoutScope.j(companion, secondDescription, (Function1) secondDescriptionConstraints), 0.3f), secondLabel, secondState, composer, 0, 0);
        String thirdLabel = StringResources.b(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
        boolean thirdDescriptionChanged = composer.U(secondGuideline) | composer.U(horizontalGuideline);
        Object thirdDescriptionConstraints = composer.D();
        if (thirdDescriptionChanged || thirdDescriptionConstraints == Composer.Companion.a()) {
            thirdDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$8$1(secondGuideline, horizontalGuideline);
            composer.s(thirdDescriptionConstraints);
        }
        RegistrationProgressKt.StepDescription(b.g(layoutScope.j(companion, thirdDescription, (Function1) thirdDescriptionConstraints), 0.3f), thirdLabel, thirdState, composer, 0, 0);
        composer.P();
        // The publish lambda is rebuilt only when the scope or the channel changes; start and end
        // are captured as they stand.
        boolean effectChanged = composer.F(this.$scope) | composer.F(this.$channel);
        ConstraintLayoutScope effectScope = this.$scope;
        MutableState start = this.$start;
        MutableState end = this.$end;
        Channel channel = this.$channel;
        Object publishEffect = composer.D();
        if (effectChanged || publishEffect == Composer.Companion.a()) {
            publishEffect = new RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1$1(effectScope, start, end, channel);
            composer.s(publishEffect);
        }
        // Runs after every successful composition, so each pass publishes a fresh snapshot.
        SideEffectKt.g((Function0) publishEffect, composer, 0);
        if (ComposerKt.j()) {
            ComposerKt.l();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.a;
    }
}
