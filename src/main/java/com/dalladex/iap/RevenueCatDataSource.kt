/*
 * Defines the purchase and subscription operations the app needs from the RevenueCat SDK, so
 * callers can depend on this interface instead of the SDK's static Purchases singleton;
 * RevenueCatWrapper forwards each call to that singleton.
 */
package com.dalladex.iap

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

interface RevenueCatDataSource {
    var logLevel: LogLevel
    val isConfigured: Boolean
    /**
     * The return type is nullable here; the wrapper narrows it to non-null Purchases.
     */
    fun configure(config: PurchasesConfiguration): Purchases?
    fun trackCustomPaywallImpression()
    fun getOfferingsWith(onError: ((PurchasesError) -> Unit), onSuccess: ((Offerings) -> Unit))
    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback)
    fun purchaseWith(purchaseParams: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit,
                     onSuccess: (com.revenuecat.purchases.models.StoreTransaction?, CustomerInfo) -> Unit)
    /**
     * Defaults declared here also apply when calling through an implementation, because Kotlin
     * overrides inherit them.
     */
    fun restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit)
    fun logIn(appUserId: String, callback: (Result<Unit>) -> Unit = {})
    fun logOut(callback: (Result<Unit>) -> Unit = {})
    fun getStoreFrontCountryCode(): String
    fun linkWithAdjust(adjustUuid: String, androidId: String?, campaign: String?)
    fun currentAppUserId(): String
    fun closeConnection()
}
