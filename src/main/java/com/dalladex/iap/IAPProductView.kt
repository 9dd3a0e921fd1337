/*
 * Contract for a screen that lists in-app products and shows purchase progress as one of the
 * IAPState values.
 */
package com.dalladex.iap

interface IAPProductView {

    fun testMode(): Boolean

    fun showProducts(products: List<IAPProduct>)

    fun setIAPState(state: IAPState)

    /**
     * Stages of the purchase flow, plus the error cases a view can display.
     */
    enum class IAPState {
        Loading,
        ShowProducts,
        ReceiptValidationPending,
        ProcessingPurchase,
        PurchaseSuccessful,
        ErrorNoProductsFound,
        ErrorNotAllowed,
        ErrorPurchaseFailed,
        ErrorUndefined,
    }
}
