/*
 * Yields the host activity's view-model store, so models resolved through it live at activity
 * scope.
 */
package com.dalladex.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreGetter(
    private val fragment: Fragment
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
