/*
 * Resolves creation extras for a view model from the caller's producer, otherwise from the lazily
 * resolved owner's defaults.
 */
package com.dalladex.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class OwnerExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    // The lazy owner is forced only when no producer is given; owners lacking default-factory
    // support yield empty extras.
    return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
  }
}
