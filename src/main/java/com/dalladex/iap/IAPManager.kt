package com.dalladex.iap

/**
 * Entry point for in-app purchases; views attach to receive product lists and state changes.
 */
interface IAPManager {

    fun appStartup(enabled: Boolean = true)

    /**
     * Attaches an [IAPProductView] that receives product and state updates.
     */
    fun attachProductView(view: IAPProductView)

    /**
     * Detaches a previously attached [IAPProductView].
     */
    fun detachProductView(view: IAPProductView)

    fun fetchPendingPurchases()

    /**
     * Registers a [listener] that will be called, if the purchase was successful.
     */
    fun registerSuccessListener(listener: IAPSuccessListener)

    /**
     * Requests IAP products asynchronously.
     * Results are delivered to the [IAPProductView] attached with [IAPManager.attachProductView].
     */
    fun requestProducts(forceRefresh: Boolean = false)

    /**
     * Initiates the purchase of the product with the given [sku].
     */
    fun purchaseProduct(sku: String)

    /**
     * Tells whether sku belongs to the given promotion; offer may be null when no promotion
     * applies.
     */
    fun isPromoProduct(offer: String?, sku: String): Boolean
}
