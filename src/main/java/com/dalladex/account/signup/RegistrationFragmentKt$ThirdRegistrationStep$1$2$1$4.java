/*
 * Supporting text for the last-name field, chosen from the state's last-name check. An empty name
 * shows the missing-last-name message, a non-Latin name shows the same use-Latin-letters remark as
 * the first name, and a valid name shows nothing. Distinct replace-group keys per branch let
 * Compose replace the message when the result changes. Any other check value throws
 * NoWhenBranchMatchedException.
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


final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$4 implements Function2 {
    final RegistrationViewModel.FinishRegistrationUiState $uiState;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$4(RegistrationViewModel.FinishRegistrationUiState uiState) {
        $uiState = uiState;
    }

    public final void invoke(Composer composer, int changed) {
        // The body may be skipped only when changed & 3 is 2, meaning the inputs are reported
        // unchanged and the force bit is clear. Even then it is skipped only if the composer
        // allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2011921310, changed, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationFragment.kt:516)");
            }
            RegistrationViewModel.NameCheck lastNameCheck = $uiState.getLastNameCheck();
            // The last-name check must be non-null, because switching on a null enum value throws
            // NullPointerException.
            switch (lastNameCheck) {
                case ERROR_IS_EMPTY:
                    composer.startReplaceGroup(721099405);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_form_validation_error_last_name_missing, composer, 0), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case ERROR_CONTAINS_NON_LATIN:
                    composer.startReplaceGroup(721104067);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_form_remark_use_latin_letters, composer, 0), null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case VALID:
                    // VALID produces an empty group and no text, so the field shows no message.
                    composer.startReplaceGroup(879503586);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(721096920);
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
