/*
 * Immutable product row for display, with a click callback that receives a view id.
 */
package com.dalladex.iap

data class UiProduct(
    val title: String,
    val price: String,
    val description: String,
    val isSpecialOffer: Boolean,
    val packageId: String,
    val onClick: (viewId: String) -> Unit
)
