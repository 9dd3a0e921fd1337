package com.dalladex.iap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows repository data to errors so downstream sees one value per upstream item.
 */
internal class PurchaseStateErrorCollector(
    private val downstream: FlowCollector<IAPError?>,
) : FlowCollector<PurchaseRepoData> {
    override suspend fun emit(value: PurchaseRepoData) {
        // Anything that is not an error is passed on as null
        downstream.emit(value as? IAPError)
    }
}
