package com.dalladex.iap

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Produces the creation extras from [extrasProducer], else from the owner's defaults,
 * else empty extras.
 */
@Suppress("MemberVisibilityCanBePrivate")
class CreationExtrasFromOwner (
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        (extrasProducer?.invoke())?.let { return it }
        // Owners without default providers fall back to CreationExtras.Empty, which carries no
        // saved state or arguments.
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
