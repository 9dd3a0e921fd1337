package com.dalladex.iap

import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows repository data to IAPSuccess; downstream must handle null for every other kind of
 * emission.
 */
class PurchaseSuccessMapCollector constructor(private val collector: FlowCollector<IAPSuccess?>) : FlowCollector<PurchaseRepoData> {
    override suspend fun emit(value: PurchaseRepoData) {
        val it: PurchaseRepoData = value
        // Anything other than a successful purchase is passed on as null
        collector.emit(value = it as? IAPSuccess);
    }
}
