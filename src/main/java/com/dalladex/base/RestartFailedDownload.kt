/*
 * Fetches the item named by the failed offline metadata again and restarts its download, logging
 * whether the manager accepted it. Failures show a toast and may be reported.
 */
package com.dalladex.base

import com.dalladex.R
import com.dalladex.model.item.DCHItem
import com.dalladex.offline.OfflineItemMeta
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException

internal suspend fun restartFailedDownload(
    activity: BaseActivity,
    failedMeta: OfflineItemMeta,
    downloadFailedString: String,
) {
    runCatching {
        val type = DCHItem.ItemType.valueOf(failedMeta.itemType)
        val item = activity.dchContentReader.getMixedVideoItem(type, failedMeta.itemId).await()
        activity.offlineContentManager.startDownload(item, restart = true)
    }.onSuccess { success ->
        if (success) {
            Log.d("Restarted download of $failedMeta")
        } else {
            Log.d("Restart download of $failedMeta FAILED")
        }
    }.onFailure {
        // Rethrowing cancellation lets coroutine cancellation propagate instead of being shown as
        // a failed download.
        if (it is CancellationException) throw it
        // Lost-connection errors only show the network toast and are not reported. Other errors
        // show the caller's message and are reported.
        if (ErrorTracker.isLostConnection(it)) {
            ToastHelper.showToastShort(activity, R.string.DCH_download_no_network_message)
        } else {
            ToastHelper.showToastShort(activity, downloadFailedString)
            ErrorTracker.reportNonFatalIfUnexpected(
                Exception("Restart download FAILED: $failedMeta", it)
            )
        }
    }
}
