/*
 * IAPManager whose methods all do nothing, so no purchase, product request or view attachment
 * takes effect and success listeners are never stored. Only isPromoProduct returns a value, always
 * false.
 */
package com.dalladex.iap

class DummyIAPManager : IAPManager {
    override fun fetchPendingPurchases() {
        // Do nothing
    }

    override fun purchaseProduct(sku: String) {
        // Do nothing
    }

    override fun requestProducts(isFromUserInitiated: Boolean) {
        // Do nothing
    }

    override fun appStartup(isActive: Boolean) {
        // Do nothing
    }

    override fun attachProductView(productView: IAPProductView) {
        // Do nothing
    }

    override fun detachProductView(productView: IAPProductView) {
        // Do nothing
    }

    override fun isPromoProduct(country: String?, sku: String): Boolean {
        // Every country and SKU, a null country included, counts as not a promo product.
        return false
    }

    override fun registerSuccessListener(successListener: IAPSuccessListener) {
        // Do nothing
    }
}
