/*
 * Adapts a PurchaseRepoData flow so that each collector receives every upstream item as a
 * ProductCategory, or as null for any other item.
 */
package com.dalladex.iap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryFlow(
    private val upstream: Flow<PurchaseRepoData>,
) : Flow<ProductCategory?> {
    override suspend fun collect(collector: FlowCollector<ProductCategory?>) {
        upstream.collect(CategoryCollector(collector))
    }
}
