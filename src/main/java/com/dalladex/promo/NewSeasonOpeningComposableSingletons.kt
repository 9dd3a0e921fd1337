/*
 * Holds five composable lambdas for the new season opening promo as values on one singleton
 * object, so each lambda is created once and callers reuse the same instance. The first draws a
 * black close icon inline. The other four pass the call to separate objects that draw the UI.
 */
package com.dalladex.promo

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.dalladex.R

// Shared composable lambdas used by the new season opening promo.
object NewSeasonOpeningComposableSingletons {
    /**
     * The null contentDescription makes screen readers skip the icon. Its size comes from the
     * margin_default dimension resource, not the fixed 18 dp used in Lambda2.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.dch_icon_action_close),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.margin_default)),
            tint = Color.Black
        )
    }
    /**
     * Calling an object as a function runs its invoke operator, so each lambda just forwards to
     * that object's composable.
     */
    internal val lambda_2: @Composable () -> Unit = { NewSeasonOpeningComposableSingletonsLambda2() }
    internal val lambda_3: @Composable () -> Unit = { NewSeasonOpeningComposableSingletonsLambda3() }
    internal val lambda_4: @Composable () -> Unit = { NewSeasonOpeningComposableSingletonsLambda4() }
    internal val lambda_5: @Composable () -> Unit = { NewSeasonOpeningComposableSingletonsLambda5() }
}
