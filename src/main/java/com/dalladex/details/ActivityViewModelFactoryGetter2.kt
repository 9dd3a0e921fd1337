/*
 * Hands out the hosting activity's default view-model factory, read fresh from requireActivity
 * every time it is invoked.
 */
package com.dalladex.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter2(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory =
      fragment.requireActivity().defaultViewModelProviderFactory
}
