/*
 * Forwards the activity and both callbacks positionally and unchanged to EditAddress, so their
 * order must match that function's parameters.
 */
package com.dalladex.promo

import androidx.compose.runtime.Composable
import com.dalladex.base.BaseActivity

@Composable
private fun NewSeasonPromoModalEditAddress(
    baseActivity: BaseActivity,
    onUpdateAddressSuccess: () -> Unit,
    onCancelUpdateAddressClick: () -> Unit
) = EditAddress(
    baseActivity,
    onUpdateAddressSuccess,
    onCancelUpdateAddressClick
)
