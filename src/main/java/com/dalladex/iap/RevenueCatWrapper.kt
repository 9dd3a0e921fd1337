/*
 * Implements RevenueCatDataSource by delegating to the global Purchases singleton, so every
 * wrapper instance shares one SDK state. configure must run before members that read
 * Purchases.sharedInstance; only linkWithAdjust checks isConfigured first. Login and logout
 * callbacks are adapted into Result callbacks, while offerings, purchase and restore hand the
 * lambdas straight to the SDK's Kotlin extension functions.
 */
package com.dalladex.iap

import com.dalladex.util.Log
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith

class RevenueCatWrapper : RevenueCatDataSource {

    /**
     * Reads and writes the SDK-wide static log level, not a property of this object.
     */
    override var logLevel: LogLevel
        get() = Purchases.logLevel
        set(value) { Purchases.logLevel = value }

    override val isConfigured: Boolean
        get() = Purchases.isConfigured

    /**
     * Narrowing the interface's Purchases? to non-null Purchases is allowed for an override.
     */
    override fun configure(config: PurchasesConfiguration): Purchases = Purchases.configure(config)

    override fun trackCustomPaywallImpression() {
        Purchases.sharedInstance.trackCustomPaywallImpression()
    }

    override fun getOfferingsWith(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith(onError, onSuccess)
    }

    override fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        Purchases.sharedInstance.getCustomerInfo(callback)
    }

    override fun purchaseWith(purchaseParams: PurchaseParams, onError: (PurchasesError, Boolean) -> Unit, onSuccess: (StoreTransaction?, CustomerInfo) -> Unit) {
        Purchases.sharedInstance.purchaseWith(purchaseParams, onError, onSuccess)
    }

    override fun restorePurchasesWith(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        Purchases.sharedInstance.restorePurchasesWith(onError, onSuccess)
    }

    /**
     * No default for callback is repeated here; the interface's empty-lambda default applies.
     */
    override fun logIn(appUserId: String, callback: (Result<Unit>) -> Unit) {
        Purchases.sharedInstance.logIn(appUserId, object : LogInCallback {
            override fun onError(error: PurchasesError) {
                // Only the error code's enum name survives as the exception message; the rest of
                // the PurchasesError is dropped.
                callback(Result.failure(Exception(error.code.name)))
            }

            override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                // CustomerInfo and the created flag are discarded, so callers learn only that
                // login succeeded.
                callback(Result.success(Unit))
            }
        })
    }

    override fun logOut(callback: (Result<Unit>) -> Unit) {
        Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                Log.e("Error when logging out RevenueCat: ${error.code}")
                // On failure the shared instance is also closed before the caller hears about the
                // error.
                Purchases.sharedInstance.close()
                callback(Result.failure(Exception(error.code.name)))
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                Log.d("RevenueCat user logged out.")
                callback(Result.success(Unit))
            }
        })
    }

    override fun getStoreFrontCountryCode(): String {
        // A null storefront code is reported as the literal string unknown instead.
        return Purchases.sharedInstance.storefrontCountryCode ?: "unknown"
    }

    override fun linkWithAdjust(adjustUuid: String, androidId: String?, campaign: String?) {
        Log.d("Trying to link RevenueCat with Adjust, " +
                "adId: $adjustUuid (This method is safe to be called multiple times.)")

        // Keeps Purchases.sharedInstance from being read before configure has run; the link
        // request is dropped, not queued.
        if (!isConfigured) {
            Log.d("Tried to link Adjust, but Purchases not configured yet! \nThis is probably caused " +
                    "by the Adjust.OnAttributionChangedListener being triggered before a RevenueCat user ID was available.")
            return
        }

        with(Purchases.sharedInstance) {
            setAdjustID(adjustUuid)
            // The dollar sign is escaped so the key is the literal text $androidId; the value may
            // be null.
            setAttributes(mapOf("\$androidId" to androidId))
            setCampaign(campaign)
        }

        Log.d("Linked RevenueCat with Adjust, adId: $adjustUuid")
    }

    override fun currentAppUserId(): String = Purchases.sharedInstance.appUserID

    override fun closeConnection() { Purchases.sharedInstance.close() }
}
