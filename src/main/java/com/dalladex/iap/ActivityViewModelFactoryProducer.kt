/*
 * Returns the host activity's default view-model factory, looked up on each call, so the fragment
 * must be attached at that moment.
 */
package com.dalladex.iap

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
