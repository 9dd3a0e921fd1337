/*
 * Picks a view-model factory: the owner's default factory when the owner offers one, otherwise the
 * fragment's own default factory.
 */
package com.dalladex.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    val owner = ownerDelegate.value
    // An owner that only implements ViewModelStoreOwner falls back to the fragment's factory.
    return (owner as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelProviderFactory
    ?: fragment.defaultViewModelProviderFactory
  }
}
