/*
 * Handles a load error on the detail screen: it cancels the given scope, reports a non-fatal
 * error, shows a long toast when an activity exists, and then navigates back.
 */
package com.dalladex.details

import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.util.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

internal class DetailErrorCollector(
    private val launchScope: CoroutineScope,
    private val fragment: DetailFragment,
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        launchScope.cancel()
        // The wrapper names the item type and id, and the original error is kept as its cause.
        ErrorTracker.reportNonFatalException(Exception("error when loading ${fragment.itemType} ${fragment.itemId} for DetailFragment", value))
        fragment.baseActivity?.let { activity ->
            ToastHelper.showToastLong(activity, R.string.DCH_unknown_error_description)
        }
        fragment.safeNavigateBack()
    }
}
