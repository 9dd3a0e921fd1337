/*
 * Maps each purchase repository element one-to-one to a nullable IAPSuccess by wrapping the
 * downstream collector in PurchaseSuccessMapCollector.
 */
package com.dalladex.iap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PurchaseSuccessFlow constructor(private val source: Flow<PurchaseRepoData>) : Flow<IAPSuccess?> {
    override suspend fun collect(collector: FlowCollector<IAPSuccess?>) {
        this.source.collect(PurchaseSuccessMapCollector(collector));
    }
}
