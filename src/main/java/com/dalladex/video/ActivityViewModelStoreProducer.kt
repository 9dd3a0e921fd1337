/*
 * Returns the hosting activity's ViewModelStore, so view models looked up through it are shared
 * with that activity.
 */
package com.dalladex.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
