/*
 * Supplies view-model creation extras: the caller's producer result when one is given, otherwise
 * the host activity's default extras; requireActivity throws if the fragment is detached.
 */
package com.dalladex.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
  override fun invoke(): CreationExtras =
      extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
