/*
 * Draws the same 18 dp close icon as NewSeasonOpeningComposableSingletonsLambda2, reached through
 * lambda_4, but tinted white.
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

internal object NewSeasonOpeningComposableSingletonsLambda4 {
    @Composable
    operator fun invoke() {
        // Only the tint differs from Lambda2. The null contentDescription means screen readers
        // skip the icon.
        Icon(
            painter = painterResource(R.drawable.dch_icon_action_close),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Color.White
        )
    }
}
