/*
 * Shows the order confirmation title of the new season offer in white text, and is reached through
 * lambda_3.
 */
package com.dalladex.promo

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.dalladex.R

internal object NewSeasonOpeningComposableSingletonsLambda3 {
    @Composable
    operator fun invoke() {
        // stringResource looks up the text for the current locale.
        Text(
            text = stringResource(R.string.DCH_offer_new_season_modal_order_confirmation_title),
            color = Color.White
        )
    }
}
