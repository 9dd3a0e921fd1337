/*
 * Supporting text for the password field, chosen from the state's password check. An empty
 * password shows the missing-password message, a too-short password shows the length remark, and a
 * valid password shows nothing. The length remark is the same string the form also passes to the
 * field as its remark. Each branch has its own replace-group key, and any other check value throws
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


final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$6 implements Function2 {
    final RegistrationViewModel.FinishRegistrationUiState $uiState;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$6(RegistrationViewModel.FinishRegistrationUiState uiState) {
        $uiState = uiState;
    }

    public final void invoke(Composer composer, int changed) {
        // The body may be skipped only when changed & 3 is 2, meaning the inputs are reported
        // unchanged and the force bit is clear. Even then it is skipped only if the composer
        // allows skipping.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2061134305, changed, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationFragment.kt:534)");
            }
            RegistrationViewModel.PasswordCheck passwordCheck = $uiState.getPasswordCheck();
            // The password check must be non-null, because switching on a null enum value throws
            // NullPointerException.
            switch (passwordCheck) {
                case ERROR_IS_EMPTY:
                    composer.startReplaceGroup(-770139827);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_form_validation_error_password_missing, composer, 0), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case ERROR_TOO_SMALL:
                    composer.startReplaceGroup(-770135350);
                    TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.DCH_account_data_password_length_remark, composer, 0), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    composer.endReplaceGroup();
                    break;
                case VALID:
                    // A valid password gets an empty group, so the previous error message is
                    // removed.
                    composer.startReplaceGroup(1895731649);
                    composer.endReplaceGroup();
                    break;
                default:
                    composer.startReplaceGroup(-770142431);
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
