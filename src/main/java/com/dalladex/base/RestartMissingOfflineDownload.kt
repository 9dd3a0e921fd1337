/*
 * Restarts an offline download of a video through the navigator's offline content manager, passing
 * true to startDownload, and logs whether the restart succeeded.
 */
package com.dalladex.base

import com.dalladex.model.item.VideoItem
import com.dalladex.offline.OfflineContentManager
import com.dalladex.offline.OfflineItemMeta
import com.dalladex.util.Log

internal suspend fun restartMissingOfflineDownload(navigator: Navigator, videoItem: VideoItem, offlineItemMeta: OfflineItemMeta) {
    if (navigator.offlineContentManager.startDownload(videoItem, true)) {
        Log.d("Restarted download of $offlineItemMeta")
    } else {
        Log.d("Restart download of $offlineItemMeta FAILED")
    }
}
