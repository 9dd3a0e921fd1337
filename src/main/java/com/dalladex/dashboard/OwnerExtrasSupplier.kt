/*
 * Supplies creation extras from three sources in turn: the producer's non-null result, then the
 * lazily resolved owner's default extras, then empty extras.
 */
package com.dalladex.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producerResult = extrasProducer?.invoke()
        if (producerResult != null) return producerResult
        // Reading ownerLazy here resolves the owner only when there is no producer result.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
