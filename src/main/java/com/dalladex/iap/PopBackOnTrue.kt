/*
 * Flow collector that pops the activity's fragment back stack on each true value and ignores
 * false.
 */
package com.dalladex.iap

import kotlinx.coroutines.flow.FlowCollector

internal class PopBackOnTrue(private val fragment: IapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.requireActivity().supportFragmentManager.popBackStack()
        }
    }
}
