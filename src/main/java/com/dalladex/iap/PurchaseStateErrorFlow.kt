/*
 * Adapts a PurchaseRepoData flow so that each collector receives every upstream item as an
 * IAPError, or as null for any other item.
 */
package com.dalladex.iap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseStateErrorFlow(
    private val upstream: Flow<PurchaseRepoData>,
) : Flow<IAPError?> {
    override suspend fun collect(collector: FlowCollector<IAPError?>) {
        upstream.collect(PurchaseStateErrorCollector(collector))
    }
}
