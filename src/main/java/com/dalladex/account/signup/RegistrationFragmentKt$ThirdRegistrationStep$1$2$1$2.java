package com.dalladex.account.signup;

import com.dalladex.R;

import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.Function2;
import unnamed.IllegalStateHelper;
import unnamed.StringResources_androidKt;
import unnamed.TextKt;
import unnamed.Unit;

/**
 * Supporting text under the first-name field. It shows one message per failing check and nothing
 * when VALID.
 */
final class RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2 implements Function2 {
    final RegistrationViewModel.FinishRegistrationUiState $uiState;

    public RegistrationFragmentKt$ThirdRegistrationStep$1$2$1$2(RegistrationViewModel.FinishRegistrationUiState uiState) {
        $uiState = uiState;
    }

    public final void invoke(Composer composer, int changed) {
        // The body is skipped only when nothing changed and recomposition isn't forced.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(390955175, changed, -1,
                        "com.dalladex.account.signup.ThirdRegistrationStep.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RegistrationFragment.kt:502)");
            }
            RegistrationViewModel.NameCheck firstNameCheck = $uiState.getFirstNameCheck();
            switch (firstNameCheck) {
                case ERROR_IS_EMPTY:
                    composer.startReplaceGroup(2045772151);
                    TextKt.h(StringResources_androidKt.stringResource(R.string.DCH_form_validation_error_first_name_missing, composer, 0), null, 0L, null, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.endReplaceGroup();
                    break;
                // Non-Latin names get a hint to use Latin letters rather than a "missing" error.
                case ERROR_CONTAINS_NON_LATIN:
                    composer.startReplaceGroup(2045776844);
                    TextKt.h(StringResources_androidKt.stringResource(R.string.DCH_form_remark_use_latin_letters, composer, 0), null, 0L, null, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                    composer.endReplaceGroup();
                    break;
                case VALID:
                    composer.startReplaceGroup(-1005313287);
                    composer.endReplaceGroup();
                    break;
                // An unknown check value throws after balancing the group.
                default:
                    composer.startReplaceGroup(2045769635);
                    composer.endReplaceGroup();
                    IllegalStateHelper.noWhenBranchMatched();
                    return;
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
