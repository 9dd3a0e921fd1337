/*
 * Shows TabletPromo with two empty callbacks and a lambda that returns its argument unchanged.
 */
package com.dalladex.promo

import androidx.compose.runtime.Composable

internal object NewSeasonOpeningComposableSingletonsLambda5 {
    @Composable
    operator fun invoke() {
        TabletPromo({}, {}, { it })
    }
}
