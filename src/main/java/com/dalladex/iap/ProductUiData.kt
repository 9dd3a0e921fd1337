/*
 * Holds one product's price text, optional description, both offer flavors, product id and
 * optional subscription period.
 */
package com.dalladex.iap

data class ProductUiData(
    val priceText: String,
    val description: String?,
    val offerFlavor: OfferFlavor,
    val subscriptionOfferFlavor: SubscriptionOfferFlavor,
    val productId: String,
    val subscriptionPeriod: SubscriptionPeriod?,
)
