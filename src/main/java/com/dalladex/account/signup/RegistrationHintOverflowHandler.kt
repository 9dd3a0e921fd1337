package com.dalladex.account.signup

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Handler regarding text overflow of the [RegistrationHint]
 * Gets notified with the text layout result, reduces the multiplier
 */
class RegistrationHintOverflowHandler(private val multiplier : MutableFloatState) : (TextLayoutResult) -> Unit {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // if the text overflows, shrink the multiplier by 3%
        if (textLayoutResult.hasVisualOverflow) {
            // Each overflowing layout pass shrinks the value by 3%, e.g. 1.0 becomes 0.97 and then
            // about 0.941, until the text fits.
            multiplier.floatValue = multiplier.floatValue * .97f
        }
    }
}
