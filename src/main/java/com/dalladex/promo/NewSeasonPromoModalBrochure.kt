/*
 * Forwards all three arguments, in order and unchanged, to BrochureOrderConfirmed, adding no state
 * or logic of its own.
 */
package com.dalladex.promo

import androidx.compose.runtime.Composable
import com.dalladex.base.BaseActivity

@Composable
private fun NewSeasonPromoModalBrochure(
    onCancelClick: () -> Unit,
    baseActivity: BaseActivity,
    makeNonBreakingHyphens: (String) -> String
) = BrochureOrderConfirmed(
    onCancelClick,
    baseActivity,
    makeNonBreakingHyphens
)
