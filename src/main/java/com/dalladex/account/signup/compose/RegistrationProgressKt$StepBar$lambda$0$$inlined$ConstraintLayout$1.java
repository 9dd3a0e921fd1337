/*
 * Composable content body for the step bar's constraint layout, taking a Composer and changed
 * flags through Function2. Each run records that content ran and builds the three step icons,
 * three labels and two dividers with cached constraint callbacks. It then registers a
 * ConstraintLayout$1$1 that snapshots the scope into start and end or onto the channel. Through
 * WhenMappings, the registration step alone decides the StepState of every icon and label and
 * whether each divider is active.
 */
package com.dalladex.account.signup.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;

import com.dalladex.R;
import com.dalladex.account.signup.RegistrationViewModel;

import kotlin.jvm.functions.Function0;

import unnamed.CompositionSource;
import unnamed.CompositionSourceState;
import unnamed.Guideline;

public final class RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1 extends Lambda implements Function2 {
    /**
     * Shared with the code that built this lambda. This body only writes it, once per run and
     * before any child is composed.
     */
    final MutableState $contentTracker;
    /**
     * Moved from CompositionSource.Unknown to CompositionSource.Content on the first run that
     * finds it unknown; any other value is left alone.
     */
    final CompositionSourceState $compositionSource;
    /**
     * Scope the children are built in, which ConstraintLayout$1$1 later clones. A new instance
     * here forces a new publishing callback.
     */
    final ConstraintLayoutScope $scope;
    /**
     * Receives every snapshot after the first; a new channel instance also forces a new publishing
     * callback.
     */
    final Channel $channel;
    /**
     * start and end are only passed on to ConstraintLayout$1$1, which fills both with the first
     * snapshot.
     */
    final MutableState $start;
    final MutableState $end;
    /**
     * Current registration step. Together with WhenMappings, it selects every StepState and both
     * divider colours.
     */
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
        // When the caller reports no changed input and the composer allows skipping, the last
        // output stays as it is and no constraints are rebuilt or published.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Tracing runs only while a trace is in progress. The matching end call sits at the
        // bottom, after the effect is registered, so any new early return must end the trace too.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-74958949, i, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
        }
        this.$contentTracker.setValue(Unit.INSTANCE);
        if (this.$compositionSource.a() == CompositionSource.Unknown) {
            this.$compositionSource.b(CompositionSource.Content);
        }
        this.$scope.h();
        ConstraintLayoutScope layoutScope = this.$scope;
        // Everything up to endReplaceGroup forms one group. The remembered callbacks below occupy
        // its slots in call order, so adding, removing or reordering calls changes which cached
        // value each rememberedValue returns.
        composer.startReplaceGroup(1387662794);
        Guideline.Vertical firstGuideline = layoutScope.c(0.33f);
        Guideline.Vertical secondGuideline = layoutScope.c(0.66f);
        Guideline.Horizontal horizontalGuideline = layoutScope.d(0.5f);
        ConstraintLayoutScope.References references = layoutScope.l();
        // Eight references serve eight children: an icon, a label and a divider for each of the
        // first two steps, then an icon and a label for the third, which has no divider after it.
        ConstrainedLayoutReference firstStep = references.a();
        ConstrainedLayoutReference firstDescription = references.b();
        ConstrainedLayoutReference firstDivider = references.c();
        ConstrainedLayoutReference secondStep = references.d();
        ConstrainedLayoutReference secondDescription = references.e();
        ConstrainedLayoutReference secondDivider = references.f();
        ConstrainedLayoutReference thirdStep = references.g();
        ConstrainedLayoutReference thirdDescription = references.h();
        // The first divider is active for VERIFY_EMAIL and COMPLETE_REGISTRATION. The second, set
        // at its own call below, is active only for COMPLETE_REGISTRATION.
        boolean firstDividerActive = this.$registrationStep$inlined != RegistrationViewModel.RegistrationStep.START;
        Modifier.Companion companion = Modifier.Companion;
        // Using | rather than || makes both changed checks run on every pass, which keeps the
        // composer's slots in step. The callback is rebuilt when either reference changed, or when
        // the slot is still empty on first composition.
        boolean firstDividerChanged = composer.changed(firstStep) | composer.changed(secondStep);
        Object firstDividerConstraints = composer.rememberedValue();
        if (firstDividerChanged || firstDividerConstraints == Composer.Companion.getEmpty()) {
            firstDividerConstraints = new RegistrationProgressKt$StepBar$1$1$1$1(firstStep, secondStep);
            composer.updateRememberedValue(firstDividerConstraints);
        }
        RegistrationProgressKt.StepDivider(layoutScope.j(companion, firstDivider, (Function1) firstDividerConstraints), firstDividerActive, composer, 0);
        boolean secondDividerChanged = composer.changed(secondStep) | composer.changed(thirdStep);
        Object secondDividerConstraints = composer.rememberedValue();
        if (secondDividerChanged || secondDividerConstraints == Composer.Companion.getEmpty()) {
            secondDividerConstraints = new RegistrationProgressKt$StepBar$1$1$2$1(secondStep, thirdStep);
            composer.updateRememberedValue(secondDividerConstraints);
        }
        RegistrationProgressKt.StepDivider(layoutScope.j(companion, secondDivider, (Function1) secondDividerConstraints), this.$registrationStep$inlined == RegistrationViewModel.RegistrationStep.COMPLETE_REGISTRATION, composer, 0);
        RegistrationViewModel.RegistrationStep registrationStep = this.$registrationStep$inlined;
        // mapping turns START, VERIFY_EMAIL and COMPLETE_REGISTRATION into 1, 2 and 3. An ordinal
        // still mapped to 0 falls to default and throws NoWhenBranchMatchedException.
        int[] mapping = RegistrationProgressKt.WhenMappings.$EnumSwitchMapping$0;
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
        // The icon's callback captures its label and the horizontal guideline, so those are its
        // keys. The icon is placed from the label, and the label is placed from the guidelines.
        boolean firstStepChanged = composer.changed(firstDescription) | composer.changed(horizontalGuideline);
        Object firstStepConstraints = composer.rememberedValue();
        if (firstStepChanged || firstStepConstraints == Composer.Companion.getEmpty()) {
            firstStepConstraints = new RegistrationProgressKt$StepBar$1$1$3$1(firstDescription, horizontalGuideline);
            composer.updateRememberedValue(firstStepConstraints);
        }
        // The number 1 is drawn only when firstState is not DONE. firstState is reused for the
        // first label, so icon and label agree.
        RegistrationProgressKt.StepIcon(1, firstState, layoutScope.j(companion, firstStep, (Function1) firstStepConstraints), composer, 6, 0);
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
        RegistrationProgressKt.StepIcon(2, secondState, layoutScope.j(companion, secondStep, (Function1) secondStepConstraints), composer, 6, 0);
        StepState thirdState;
        // Third step: NOT_STARTED until COMPLETE_REGISTRATION, where it becomes IN_PROGRESS; this
        // mapping never makes it DONE.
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
        RegistrationProgressKt.StepIcon(3, thirdState, layoutScope.j(companion, thirdStep, (Function1) thirdStepConstraints), composer, 6, 0);
        // Each label takes the StepState of the icon above it. StepDescription gives the
        // highlighted colour to IN_PROGRESS only.
        String firstLabel = StringResources_androidKt.b(R.string.DCH_registration_progress_indicator_step_1, composer, 0);
        boolean firstDescriptionChanged = composer.changed(firstGuideline) | composer.changed(horizontalGuideline);
        Object firstDescriptionConstraints = composer.rememberedValue();
        if (firstDescriptionChanged || firstDescriptionConstraints == Composer.Companion.getEmpty()) {
            firstDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$6$1(firstGuideline, horizontalGuideline);
            composer.updateRememberedValue(firstDescriptionConstraints);
        }
        RegistrationProgressKt.StepDescription(SizeKt.g(layoutScope.j(companion, firstDescription, (Function1) firstDescriptionConstraints), 0.3f), firstLabel, firstState, composer, 0, 0);
        String secondLabel = StringResources_androidKt.b(R.string.DCH_registration_progress_indicator_step_2, composer, 0);
        // The middle label sits between both vertical guidelines, so its callback has three keys
        // where the outer labels have two.
        boolean secondDescriptionChanged = composer.changed(firstGuideline) | composer.changed(secondGuideline) | composer.changed(horizontalGuideline);
        Object secondDescriptionConstraints = composer.rememberedValue();
        if (secondDescriptionChanged || secondDescriptionConstraints == Composer.Companion.getEmpty()) {
            secondDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$7$1(firstGuideline, secondGuideline, horizontalGuideline);
            composer.updateRememberedValue(secondDescriptionConstraints);
        }
        RegistrationProgressKt.StepDescription(SizeKt.g(layoutScope.j(companion, secondDescription, (Function1) secondDescriptionConstraints), 0.3f), secondLabel, secondState, composer, 0, 0);
        String thirdLabel = StringResources_androidKt.b(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
        boolean thirdDescriptionChanged = composer.changed(secondGuideline) | composer.changed(horizontalGuideline);
        Object thirdDescriptionConstraints = composer.rememberedValue();
        if (thirdDescriptionChanged || thirdDescriptionConstraints == Composer.Companion.getEmpty()) {
            thirdDescriptionConstraints = new RegistrationProgressKt$StepBar$1$1$8$1(secondGuideline, horizontalGuideline);
            composer.updateRememberedValue(thirdDescriptionConstraints);
        }
        RegistrationProgressKt.StepDescription(SizeKt.g(layoutScope.j(companion, thirdDescription, (Function1) thirdDescriptionConstraints), 0.3f), thirdLabel, thirdState, composer, 0, 0);
        composer.endReplaceGroup();
        // The publishing callback is keyed on the scope and channel instances only; start and end
        // are captured but are not keys.
        boolean effectChanged = composer.changedInstance(this.$scope) | composer.changedInstance(this.$channel);
        ConstraintLayoutScope effectScope = this.$scope;
        MutableState start = this.$start;
        MutableState end = this.$end;
        Channel channel = this.$channel;
        Object publishEffect = composer.rememberedValue();
        if (effectChanged || publishEffect == Composer.Companion.getEmpty()) {
            publishEffect = new RegistrationProgressKt$StepBar$lambda$0$$inlined$ConstraintLayout$1$1(effectScope, start, end, channel);
            composer.updateRememberedValue(publishEffect);
        }
        // Registered after every child call of this run, so whenever it runs, the scope it clones
        // has been through this run's whole body.
        EffectsKt.g((Function0) publishEffect, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge for Function2 callers. It unboxes the changed flags; a second argument that is
        // not a Number fails with ClassCastException.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
