/*
 * Holds one purchasable product's SKU, display title and price text.
 */
package com.dalladex.iap

data class IAPProduct(
        val sku: String,
        val title: String,
        val price: String
)
