package com.dalladex.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store of the fragment's activity.
 */
internal class ActivityStoreSupplier(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Resolved on each call; throws if the fragment is not attached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
