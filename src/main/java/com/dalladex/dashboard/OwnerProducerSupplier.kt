package com.dalladex.dashboard

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the view model store owner through the given producer.
 */
internal class OwnerProducerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * Calls the producer on every invocation; results are not cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
