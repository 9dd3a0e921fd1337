/*
 * Calls the given producer on each call, without caching, and returns its owner.
 */
package com.dalladex.dashboard

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducerSecondary(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
