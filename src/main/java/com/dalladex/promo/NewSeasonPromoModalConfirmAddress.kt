/*
 * Passes all six arguments by name, unchanged, to ConfirmAddress; naming them keeps each string,
 * flag and callback matched to its parameter whatever the declaration order.
 */
package com.dalladex.promo

import androidx.compose.runtime.Composable

@Composable
private fun NewSeasonPromoModalConfirmAddress(
    userName: String,
    userAddress: String,
    isAddressComplete: Boolean,
    onUpdateAddressClick: () -> Unit,
    onOrderClick: () -> Unit,
    onCloseClick: () -> Unit
) = ConfirmAddress(
    userName = userName,
    userAddress = userAddress,
    isAddressComplete = isAddressComplete,
    onUpdateAddressClick = onUpdateAddressClick,
    onOrderClick = onOrderClick,
    onCloseClick = onCloseClick
)
