/*
 * Content lambda for a ConstraintLayout registration form that also records constraint snapshots.
 * Each run marks the content tracker, builds the form from the captured uiState and callbacks, and
 * schedules a side effect that snapshots the scope's constraints. The form is a scrollable column
 * with first-name, last-name and password fields and a newsletter row, constrained above a
 * full-width finish button. All references, constraint blocks and boxes go through one shared
 * ConstraintLayoutScope, so the effect sees the constraints this run produced. The start and end
 * states and the channel are passed unchanged to that effect.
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
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.InspectionModeKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.KeyboardType;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.channels.Channel;

import androidx.compose.foundation.layout.SizeKt;

import com.dalladex.R;
import com.dalladex.compose.GeneralComposablesKt;
import com.dalladex.compose.ThemeKt;

import kotlin.jvm.functions.Function0;

import unnamed.CompositionSource;
import unnamed.Ref;
import unnamed.rva;

public final class RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$1 extends Lambda implements Function2 {
    /**
     * Set to Unit at the start of every run, which marks a new composition of the content for
     * anything that reads this state.
     */
    final MutableState $contentTracker;
    /**
     * Holds which kind of composition produced the constraints. Only an Unknown value is replaced
     * with Content, so a source that is already set is kept.
     */
    final Ref $compositionSource;
    final ConstraintLayoutScope $scope;
    final Channel $channel;
    /**
     * Start and end snapshot holders and the snapshot channel are used only by the side effect
     * built at the end of each run.
     */
    final MutableState $start;
    final MutableState $end;
    /**
     * The form's state and callbacks are captured when this object is built, and every run renders
     * from them.
     */
    final RegistrationViewModel.FinishRegistrationUiState $uiState$inlined;
    final Function1 $onFirstNameChange$inlined;
    final boolean $enabled$inlined;
    final Function1 $onLastNameChange$inlined;
    final Function1 $onPasswordChange$inlined;
    final Function1 $onAcceptNewsLetterChange$inlined;
    final Function1 $checkInput$inlined;

    public RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$1(MutableState contentTracker, Ref compositionSource,
            ConstraintLayoutScope scope, Channel channel, MutableState start, MutableState end,
            RegistrationViewModel.FinishRegistrationUiState uiState, Function1 onFirstNameChange, boolean enabled,
            Function1 onLastNameChange, Function1 onPasswordChange, Function1 onAcceptNewsLetterChange, Function1 checkInput) {
        $contentTracker = contentTracker;
        $compositionSource = compositionSource;
        $scope = scope;
        $channel = channel;
        $start = start;
        $end = end;
        $uiState$inlined = uiState;
        $onFirstNameChange$inlined = onFirstNameChange;
        $enabled$inlined = enabled;
        $onLastNameChange$inlined = onLastNameChange;
        $onPasswordChange$inlined = onPasswordChange;
        $onAcceptNewsLetterChange$inlined = onAcceptNewsLetterChange;
        $checkInput$inlined = checkInput;
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // A value of 2 in changed & 3 means the inputs are reported unchanged and the force bit is
        // clear. If the composer is also skipping, nothing below runs: no tracker write, no
        // constraints and no effect.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-74958949, changed, -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)");
        }
        // The tracker is written before any child is emitted, so every content recomposition
        // counts as a change for readers of the tracker, even when the resulting UI is identical.
        $contentTracker.setValue(Unit.INSTANCE);
        if ($compositionSource.getValue() == CompositionSource.Unknown) {
            $compositionSource.setValue(CompositionSource.Content);
        }
        $scope.h();
        ConstraintLayoutScope scope = $scope;
        composer.startReplaceGroup(554579172);
        // The scope hands out two references. The first becomes the scrollable form and the second
        // the finish button, and each constraint block refers to the other through them.
        ConstraintLayoutScope.ConstrainedLayoutReferences refs = scope.createRefs();
        ConstrainedLayoutReference scrollableForm = refs.component1();
        ConstrainedLayoutReference finishRegistration = refs.component2();
        Modifier.Companion modifier = Modifier.Companion;
        // The form's constraint block captures the button reference, so it is rebuilt only when
        // that reference changes. Otherwise the remembered block is reused across recompositions.
        boolean finishRegistrationChanged = composer.changed(finishRegistration);
        Object formConstraints = composer.rememberedValue();
        if (finishRegistrationChanged || formConstraints == Composer.Companion.getEmpty()) {
            formConstraints = new RegistrationFragmentKt$ThirdRegistrationStep$1$1$1(finishRegistration);
            composer.updateRememberedValue(formConstraints);
        }
        // constrainAs attaches the form reference and its constraint block to the modifier of the
        // box emitted next.
        Modifier formBoxModifier = scope.constrainAs(modifier, scrollableForm, (Function1) formConstraints);
        Alignment.Companion alignment = Alignment.Companion;
        // The box policy aligns content top-start and does not propagate min constraints, so the
        // column inside is not stretched to the box's minimum size.
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, formBoxModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 factory = node.getConstructor();
        // A layout node can only be emitted through an applier, and invalidApplier throws when the
        // composer has none.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // While inserting, a new layout node is built from the factory. On recomposition the node
        // already in this position is reused.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        // The updater writes the measure policy, composition locals, key hash and modifier onto
        // the node. Each set_impl applies a value only when inserting or when the value differs
        // from the stored one.
        Composer boxUpdater = Updater.constructor_impl(composer);
        Updater.set_impl(boxUpdater, boxPolicy, (Function2) node.getSetMeasurePolicy());
        Updater.set_impl(boxUpdater, localMap, (Function2) node.getSetResolvedCompositionLocals());
        Updater.set_impl(boxUpdater, compositeKeyHash, (Function2) node.getSetCompositeKeyHash());
        Updater.set_impl(boxUpdater, materialized, (Function2) node.getSetModifier());
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        MaterialTheme theme = MaterialTheme.INSTANCE;
        int themeStable = MaterialTheme.$stable;
        // Horizontal padding uses the theme's screen-edge spacing, and mask 2 leaves vertical
        // padding at its default. The scroll state starts at offset 0 and is remembered, so the
        // scroll position survives recomposition.
        Modifier columnModifier = rva.m(ScrollKt.g(PaddingKt.padding_VpY3zN4$default(modifier, ThemeKt.getSpacing(theme, composer, themeStable).getScreenEdge_D9Ej5fM(), 0.0F, 2, null),
                ScrollKt.rememberScrollState(0, composer, 0, 1), false, null, false, 14, null));
        Arrangement arrangement = Arrangement.INSTANCE;
        // The column stacks the fields from the top and aligns them to the start edge.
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
        KeyboardOptions firstNameOptions = new KeyboardOptions(0, null, 0, (capitalization = KeyboardCapitalization.Companion).d(), null, null, null, 119, null);
        RegistrationViewModel.NameCheck firstNameCheck = $uiState$inlined.getFirstNameCheck();
        RegistrationViewModel.NameCheck valid = RegistrationViewModel.NameCheck.VALID;
        boolean firstNameError;
        // Any check other than VALID, including the empty and non-Latin cases, puts the field into
        // its error state. The message itself comes from the supporting-text lambda.
        if (firstNameCheck != valid) {
            firstNameError = true;
        } else {
            firstNameError = false;
        }
        // The listener wrapper is rebuilt only when onFirstNameChange is a different instance, so
        // the text field receives the same callback object between recompositions.
        boolean firstNameListenerChanged = composer.changed($onFirstNameChange$inlined);
        Object firstNameListener = composer.rememberedValue();
        if (firstNameListenerChanged || firstNameListener == Composer.Companion.getEmpty()) {
            firstNameListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$1$1($onFirstNameChange$inlined);
            composer.updateRememberedValue(firstNameListener);
        }
        // The supporting-text lambda is remembered under key 390955175, the same key its body
        // traces with. The captured uiState decides which message it shows.
        GeneralComposablesKt.DchTextField(null, firstNameLabel, null, firstName, (Function1) firstNameListener, firstNameError, $enabled$inlined,
                ComposableLambdaKt.rememberComposableLambda(390955175, true, new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2($uiState$inlined), composer,
                54), null, firstNameOptions, null, composer, 817889280, 0, 1285);
        String lastNameLabel = StringResources_androidKt.stringResource(R.string.DCH_account_data_last_name, composer, 0);
        String lastName = $uiState$inlined.getLastName();
        KeyboardOptions lastNameOptions = new KeyboardOptions(0, null, 0, capitalization.d(), null, null, null, 119, null);
        // The last name uses the same rule as the first name: any check other than VALID marks the
        // field in error.
        boolean lastNameError = $uiState$inlined.getLastNameCheck() != valid;
        boolean lastNameListenerChanged = composer.changed($onLastNameChange$inlined);
        Object lastNameListener = composer.rememberedValue();
        if (lastNameListenerChanged || lastNameListener == Composer.Companion.getEmpty()) {
            lastNameListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$3$1($onLastNameChange$inlined);
            composer.updateRememberedValue(lastNameListener);
        }
        GeneralComposablesKt.DchTextField(null, lastNameLabel, null, lastName, (Function1) lastNameListener, lastNameError, $enabled$inlined,
                ComposableLambdaKt.rememberComposableLambda(2011921310, true, new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$4($uiState$inlined), composer,
                54), null, lastNameOptions, null, composer, 817889280, 0, 1285);
        String passwordLabel = StringResources_androidKt.stringResource(R.string.DCH_account_data_password, composer, 0);
        String passwordRemark = StringResources_androidKt.stringResource(R.string.DCH_account_data_password_length_remark, composer, 0);
        String password = $uiState$inlined.getPassword();
        // The password counts as in error for any PasswordCheck other than VALID, such as empty or
        // too short.
        boolean passwordError = $uiState$inlined.getPasswordCheck() != RegistrationViewModel.PasswordCheck.VALID;
        int passwordType = KeyboardType.Companion.f();
        // Mask 121 supplies only the second and third arguments. Autocorrection is turned off and
        // the keyboard type is the value read just above.
        KeyboardOptions passwordOptions = new KeyboardOptions(0, false, passwordType, 0, null, null, null, 121, null);
        // Mask 1 leaves the mask character at its default, so typed characters are hidden on
        // screen.
        PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation('\0', 1, null);
        boolean passwordListenerChanged = composer.changed($onPasswordChange$inlined);
        Object passwordListener = composer.rememberedValue();
        if (passwordListenerChanged || passwordListener == Composer.Companion.getEmpty()) {
            passwordListener = new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$5$1($onPasswordChange$inlined);
            composer.updateRememberedValue(passwordListener);
        }
        // Unlike the name fields, the password field receives passwordRemark as the third argument
        // and the password transformation in place of null.
        GeneralComposablesKt.DchTextField(null, passwordLabel, passwordRemark, password, (Function1) passwordListener, passwordError, $enabled$inlined,
                ComposableLambdaKt.rememberComposableLambda(-2061134305, true, new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$6($uiState$inlined), composer,
                54), null, passwordOptions, passwordTransformation, composer, 12582912, 0, 257);
        // The row places the newsletter checkbox and its label side by side, starting at the start
        // edge and aligned to the top.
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
        // The checkbox is composed through a composition-local provider wrapping its own
        // remembered lambda, keyed 1597663475 to match its body's trace key.
        CompositionLocalKt.CompositionLocalProvider(InspectionModeKt.c().d(Boolean.FALSE),
                ComposableLambdaKt.rememberComposableLambda(1597663475, true,
                new RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$7$1($uiState$inlined,
                $onAcceptNewsLetterChange$inlined, $enabled$inlined), composer, 54), composer, ProvidedValue.$stable | 0x30);
        // This is the checkbox label, in the white color resource. Mask 131066 clears only bits 0
        // and 2, so only the text and the color are supplied and every other Text parameter keeps
        // its default.
        TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_account_data_receive_newsletter, composer, 0), null,
                ColorResources_androidKt.colorResource(com.dalladex.base.R.color.dch_color_white, composer, 0), 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        // The row, the column and the form box are closed in that order, matching the three node
        // starts above. The button box must come after them, as a sibling of the form box directly
        // under the layout.
        composer.endNode();
        composer.endNode();
        composer.endNode();
        // The button's constraint block captures the form reference, so it is rebuilt only when
        // that reference changes.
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
        // The button fills the width, gets the screen-edge spacing on the left and right (mask 2),
        // then 16 dp above and below (mask 1 keeps horizontal padding at its default).
        Modifier buttonModifier = PaddingKt.padding_VpY3zN4$default(PaddingKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth$default(modifier, 0.0F, 1, null), ThemeKt.getSpacing(theme, composer, themeStable).getScreenEdge_D9Ej5fM(), 0.0F, 2,
                null), 0.0F, Dp.constructor_impl(16.0F), 1, null);
        String buttonLabel = StringResources_androidKt.stringResource(R.string.DCH_registration_progress_indicator_step_3, composer, 0);
        // The non-short-circuit OR queries the composer about both values on every run, which
        // keeps the remembered comparison slots in step. The handler is rebuilt when either
        // checkInput or uiState differs.
        boolean clickChanged = composer.changed($checkInput$inlined) | composer.changed($uiState$inlined);
        Object onClick = composer.rememberedValue();
        if (clickChanged || onClick == Composer.Companion.getEmpty()) {
            onClick = new RegistrationFragmentKt$ThirdRegistrationStep$1$4$1$1($checkInput$inlined, $uiState$inlined);
            composer.updateRememberedValue(onClick);
        }
        GeneralComposablesKt.DchPrimaryButton_seUMg6o(buttonModifier, buttonLabel, (Function0) onClick, $enabled$inlined, false, 0L, composer, 0, 48);
        // The button box node is closed first, then the replace group opened before the references
        // were created.
        composer.endNode();
        composer.endReplaceGroup();
        // The snapshot effect is rebuilt only for a new scope or channel instance. The start and
        // end states are captured when it is built.
        boolean effectChanged = composer.changedInstance($scope) | composer.changedInstance($channel);
        ConstraintLayoutScope effectScope = $scope;
        MutableState start = $start;
        MutableState end = $end;
        Channel channel = $channel;
        Object effect = composer.rememberedValue();
        if (effectChanged || effect == Composer.Companion.getEmpty()) {
            effect = new RegistrationFragmentKt$ThirdRegistrationStep$$inlined$ConstraintLayout$1$1(effectScope, start, end, channel);
            composer.updateRememberedValue(effect);
        }
        // SideEffect runs the snapshot after this composition has been applied, so it reads the
        // constraints recorded by the constrainAs calls above.
        EffectsKt.SideEffect((Function0) effect, composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // This bridge overload unboxes the flags from Number and casts the first argument to
        // Composer. Any other argument type fails the cast.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
