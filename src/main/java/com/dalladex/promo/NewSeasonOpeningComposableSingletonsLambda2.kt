/*
 * Draws the close icon tinted black at a fixed 18 dp, and is reached through lambda_2 of
 * NewSeasonOpeningComposableSingletons.
 */
package com.dalladex.promo

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalladex.R

internal object NewSeasonOpeningComposableSingletonsLambda2 {
    @Composable
    operator fun invoke() {
        // With a null contentDescription, screen readers treat this icon as decorative and skip
        // it.
        Icon(
            painter = painterResource(R.drawable.dch_icon_action_close),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.Black
        )
    }
}
