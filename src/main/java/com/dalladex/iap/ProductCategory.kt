/*
 * Groups products under one identifier and can be passed wherever PurchaseRepoData is expected.
 */
package com.dalladex.iap

data class ProductCategory(
    val identifier: String,
    val subscriptions: List<Product>
) : PurchaseRepoData
