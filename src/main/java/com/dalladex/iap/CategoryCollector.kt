package com.dalladex.iap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows repository data to categories so downstream sees one value per upstream item.
 */
internal class CategoryCollector(
    private val downstream: FlowCollector<ProductCategory?>,
) : FlowCollector<PurchaseRepoData> {
    override suspend fun emit(value: PurchaseRepoData) {
        // Anything that is not a category is passed on as null
        downstream.emit(value as? ProductCategory)
    }
}
