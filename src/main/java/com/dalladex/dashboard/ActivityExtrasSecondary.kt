/*
 * Yields view model creation extras, preferring the producer's non-null result over the defaults
 * of the fragment's activity.
 */
package com.dalladex.dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasSecondary(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val producerResult = extrasProducer?.invoke()
        if (producerResult != null) return producerResult
        // requireActivity throws if the fragment is not attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
