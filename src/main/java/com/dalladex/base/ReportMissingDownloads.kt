/*
 * Sends a non-fatal error message with the count of missing downloads, the file names found in the
 * download directory, and the offline item list.
 */
package com.dalladex.base

import com.dalladex.offline.DownloadDirectory
import com.dalladex.offline.OfflineItemMeta

internal suspend fun reportMissingDownloads(
    activity: BaseActivity,
    missingItems: List<OfflineItemMeta>,
    items: List<String>,
) {
    val downloadDirectory = DownloadDirectory.get(activity)
    // A null directory or a null file listing gives an empty list, so the report is still sent.
    val files = downloadDirectory?.listFiles()?.map { it.name } ?: emptyList()
    ErrorTracker.reportNonFatalErrorMessage(
        "${missingItems.size} downloads missing. Deleted by DL manager or drive missing? " +
                "files: $files offline items: $items",
    )
}
