/*
 * One snapshot of products, error and purchase step for the UI.
 */
package com.dalladex.iap

data class RevCatUiData(
    val products: List<Product>,
    val iapUiError: IapUiError,
    val purchaseProcess: PurchaseProcess
)
