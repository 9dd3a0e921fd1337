/*
 * Shows a hint under the first-name field from the first-name check in the registration UI state.
 * An empty name gets a missing-name message, and a name with non-Latin characters gets a remark to
 * use Latin letters. VALID and any other result show nothing.
 */
package com.dalladex.account.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalladex.R

@Composable
fun FirstNameValidationMessage(uiState: MultiStepSignUpViewModel.FinishRegistrationUiState) {
    with(uiState) {
        when (firstNameCheck) {
            MultiStepSignUpViewModel.NameCheck.ERROR_IS_EMPTY ->
                Text(text = stringResource(R.string.DCH_form_validation_error_first_name_missing))

            MultiStepSignUpViewModel.NameCheck.ERROR_CONTAINS_NON_LATIN ->
                Text(text = stringResource(R.string.DCH_form_remark_use_latin_letters))

            MultiStepSignUpViewModel.NameCheck.VALID -> {
                // no message
            }

            else -> {
                // no message
            }
        }
    }
}
