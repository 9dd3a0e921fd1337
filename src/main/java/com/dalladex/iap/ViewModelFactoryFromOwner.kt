/*
 * Chooses a view-model factory: the owner's default factory when the owner provides one, otherwise
 * the fragment's own default factory.
 */
package com.dalladex.iap

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the owner's default factory, else the fragment's default factory.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ViewModelFactoryFromOwner (
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading owner.value resolves the lazy owner; an owner that only implements
     * ViewModelStoreOwner fails the cast, so the fragment's factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
}
