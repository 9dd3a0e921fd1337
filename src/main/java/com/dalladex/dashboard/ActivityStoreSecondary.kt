/*
 * Supplies the view model store of the fragment's activity, resolved on each call; the fragment
 * must be attached.
 */
package com.dalladex.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityStoreSecondary(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
