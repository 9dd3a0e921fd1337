/*
 * Shows a hint under the password field from the password check in the registration UI state. An
 * empty password gets a missing-password message, and one that is too short gets the password
 * length remark. VALID and any other result show nothing.
 */
package com.dalladex.account.signup

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalladex.R

@Composable
fun PasswordValidationMessage(uiState: MultiStepSignUpViewModel.FinishRegistrationUiState) {
    with(uiState) {
        when (passwordCheck) {
            MultiStepSignUpViewModel.PasswordCheck.ERROR_IS_EMPTY ->
                Text(text = stringResource(R.string.DCH_form_validation_error_password_missing))

            MultiStepSignUpViewModel.PasswordCheck.ERROR_TOO_SMALL ->
                Text(text = stringResource(R.string.DCH_account_data_password_length_remark))

            MultiStepSignUpViewModel.PasswordCheck.VALID -> {
                // no message
            }

            else -> {
                // no message
            }
        }
    }
}
