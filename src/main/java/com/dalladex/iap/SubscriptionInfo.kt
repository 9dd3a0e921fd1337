/*
 * Holds renewal timing, period and renewal status of one subscription.
 */
package com.dalladex.iap

data class SubscriptionInfo(
	val renewalDate: Long,
	val subscriptionPeriod: SubscriptionPeriod,
	val isRenewing: Boolean,
	val originalPurchaseDateMs: Long?,
)
