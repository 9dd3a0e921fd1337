/*
 * Holds one offer: price strings, offer flavor, package and offer ids, a current-offer flag, and
 * optional period, raw price micros and currency code.
 */
package com.dalladex.iap

data class Product(
    val name: String,
    val price: String,
    val basePrice: String,
    val subscriptionOfferFlavor: SubscriptionOfferFlavor,
    val introOfferCycles: Int?, // number of periods included in the promotion
    val packageId: String,
    val offerId: String,
    val subscriptionPeriod: SubscriptionPeriod?,
    val isCurrentOffer: Boolean,
    val rawPriceMicros: Long?,
    val currencyCode: String?,
)
