/*
 * Forwards both callbacks and the hyphen function positionally to TabletPromo, adding no state or
 * logic of its own.
 */
package com.dalladex.promo

import androidx.compose.runtime.Composable

@Composable
private fun NewSeasonPromoModalTablet(
    onGoToAddressOverviewClick: () -> Unit,
    onDenyClick: () -> Unit,
    makeNonBreakingHyphens: (String) -> String
) = TabletPromo(
    onGoToAddressOverviewClick,
    onDenyClick,
    makeNonBreakingHyphens
)
