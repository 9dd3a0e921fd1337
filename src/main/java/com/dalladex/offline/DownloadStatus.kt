/*
 * Snapshot of one DownloadManager entry: id, status code, optional reason, byte counts and title.
 */
package com.dalladex.offline

data class DownloadStatus(
    val id: Long,
    val status: Int,
    val reason: Int?,
    val bytesTotal: Long,
    val bytesDownloaded: Long,
    val title: String?,
)
