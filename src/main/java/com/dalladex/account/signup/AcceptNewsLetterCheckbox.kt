/*
 * Draws the newsletter consent checkbox for the final signup step. Its checked state is read from
 * the registration UI state, and each toggle is only reported through the callback, so the box
 * changes only once the caller updates acceptNewsLetter in that state.
 */
package com.dalladex.account.signup

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dalladex.base.R

@Composable
fun AcceptNewsLetterCheckbox(
    uiState : MultiStepSignUpViewModel.FinishRegistrationUiState,
    onAcceptNewsLetterChange : (Boolean) -> Unit,
    enabled : Boolean
) {
    with(uiState) {
        // Disabled boxes use the same gray whether checked or unchecked, and that gray is also the
        // enabled unchecked color.
        Checkbox(
            checked = acceptNewsLetter, onCheckedChange = { onAcceptNewsLetterChange(it) }, modifier = Modifier.padding(end = 16.dp),
            enabled = enabled, colors = CheckboxDefaults.colors(
                checkedColor = colorResource(R.color.dch_color_golden),
                    checkmarkColor = colorResource(R.color.dch_color_soft_black),
                    uncheckedColor = colorResource(R.color.dch_color_gray),
                    disabledCheckedColor = colorResource(R.color.dch_color_gray),
                disabledUncheckedColor = colorResource(R.color.dch_color_gray)
            )
        )
    }
}
