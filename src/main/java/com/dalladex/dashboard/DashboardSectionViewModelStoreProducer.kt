/*
 * Resolves the owner Lazy only when invoked and returns that owner's ViewModelStore, deferring
 * owner lookup until needed.
 */
package com.dalladex.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class DashboardSectionViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }

}
