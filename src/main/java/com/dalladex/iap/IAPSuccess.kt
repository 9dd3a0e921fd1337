/*
 * Success value of PurchaseRepoData: transaction id plus flags marking a payment plan switch or
 * resubscription.
 */
package com.dalladex.iap

data class IAPSuccess(val transactionId: String, val wasPaymentPlanSwitch: Boolean, val wasResubscription: Boolean) : PurchaseRepoData
