/*
 * Supporting text for the first-name field, chosen from the state's first-name check. An empty
 * name shows the missing-first-name message, a name with non-Latin characters shows the
 * use-Latin-letters remark, and a valid name shows nothing. Each branch opens a replace group with
 * its own key, so a change of check result swaps the group's content instead of reusing the
 * previous text. A check value outside the three listed cases throws NoWhenBranchMatchedException.
 */
package com.dalladex.account.signup;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalladex.R;


final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2 implements Function2 {
    final RegistrationViewModel.FinishRegistrationUiState $uiState;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2(RegistrationViewModel.FinishRegistrationUiState uiState) {
        $uiState = uiState;
    }

    public final void invoke(Composer composer, int changed) {
        // The body may be skipped only when changed & 3 is 2, meaning the inputs are reported
        // unchanged and the force bit is clear. Even then it is skipped only if the composer
        // allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(390955175, changed, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationFragment.kt:502)");
            }
            RegistrationViewModel.NameCheck firstNameCheck = $uiState.getFirstNameCheck();
            // The check must be non-null, because a Java switch on a null enum value throws
            // NullPointerException.
            switch (firstNameCheck) {
                case ERROR_IS_EMPTY:
                    composer.startReplaceGroup(2045772151);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_form_validation_error_first_name_missing, composer, 0), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case ERROR_CONTAINS_NON_LATIN:
                    composer.startReplaceGroup(2045776844);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_form_remark_use_latin_letters, composer, 0), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case VALID:
                    // A valid name still opens and closes an empty group, so moving from an error
                    // to VALID removes the old message group cleanly.
                    composer.startReplaceGroup(-1005313287);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(2045769635);
                    composer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
