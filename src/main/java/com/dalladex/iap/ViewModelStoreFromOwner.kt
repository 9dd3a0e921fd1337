package com.dalladex.iap

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the [ViewModelStore] of the lazily resolved owner.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ViewModelStoreFromOwner(private val owner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    /**
     * Reading owner.value resolves the lazy owner on the first call; later calls reuse that owner.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
