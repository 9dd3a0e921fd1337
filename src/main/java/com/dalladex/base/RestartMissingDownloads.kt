/*
 * If restart is true, it fetches and restarts each missing download, logs each result, and reports
 * how many were attempted. In either case it then clears the activity's download dialog and waits
 * for the first result of a new failed-downloads check.
 */
package com.dalladex.base

import com.dalladex.model.item.DCHItem
import com.dalladex.offline.OfflineItemMeta
import com.dalladex.util.Log
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.await

internal suspend fun restartMissingDownloads(
    activity: BaseActivity,
    missingItems: List<OfflineItemMeta>,
    items: List<String>,
    restart: Boolean,
) {
    if (restart) {
        // map runs every fetch and restart before forEach logs any result.
        missingItems.map { failedItem ->
            // An unknown item type or a fetch failure counts as false, so the remaining items still restart.
            runCatching {
                val type = DCHItem.ItemType.valueOf(failedItem.itemType)
                activity.dchContentReader.getMixedVideoItem(type, failedItem.itemId).await()
            }.fold(
                onSuccess = { activity.offlineContentManager.startDownload(it, restart = true) },
                onFailure = { false },
            )
        }.forEach { result ->
            Log.d("Restart missing download successful: $result")
        }
        Log.d("Restart missing downloads finished: $items")
        // The count is the number of items attempted, not the number of successful restarts.
        ErrorTracker.reportNonFatalException(Exception("${missingItems.size} missing downloads restarted."))
    }
    // Clearing the dialog reference before the new check means the check starts with no dialog
    // recorded.
    activity.downloadAlertDialog = null
    activity.checkFailedDownloadsOrShowAlert().first()
}
