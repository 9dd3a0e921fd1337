/*
 * Collects ticker emissions for a detail fragment, advancing its live ticker view on each one and
 * cancelling the collecting scope once the view can no longer tick.
 */
package com.dalladex.details

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class TickerCollector(
    private val fragment: DetailFragment,
    private val scope: CoroutineScope
) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    // The checks short-circuit in order, so binding is read only after the activity and _binding
    // are confirmed non-null.
    if (fragment.activity != null && fragment._binding != null && fragment.binding.liveTickerView.isVisible) {
      fragment.binding.liveTickerView.tick()
    }
    else {
      // The ticker view is gone or hidden, so stop ticking
      scope.cancel()
    }
  }
}
