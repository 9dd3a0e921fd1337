/*
 * Carries one item's download progress: bytes received, total bytes, and pending-or-paused and
 * completed flags.
 */
package com.dalladex.offline

data class DownloadProgress(
    val itemId: String,
    val hd: Boolean,
    val bytesDownloaded: Long,
    val bytesTotal: Long,
    val isPendingOrPaused: Boolean,
    val isCompleted: Boolean,
)
