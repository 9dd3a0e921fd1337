/*
 * Holds an immutable, serializable record of one offline video download: item identity, file name,
 * size, HD flag and download status. Every state change builds a full copy with a few fields
 * replaced, so callers must keep the returned value. A record starts from inProgress in Progress
 * with size 0, then becomes Offline through setCompleted or Error through setError.
 */
package com.dalladex.offline

import android.content.Context
import com.dalladex.model.item.VideoItem
import java.io.Serializable

data class OfflineItemMeta(val version: Int,
                           val itemId: String,
                           val itemType: String,
                           val streamAssetUrl: String?,
                           val parentId: String?,
                           val fileName: String,
                           val durationSeconds: Int,
                           val isHd: Boolean,
                           val fileSize: Long,
                           private val statusId: Int,
                           val renamed: Boolean,
                           val missingFile: Boolean,
                           val downloadId: Long?,
                           val retryCount: Int?) : Serializable {
    /**
     * The id is what statusId stores, and status maps it back by matching id.
     */
    enum class Status(val id: Int) {
        Progress(1),
        Offline(2),
        Error(3)
    }

    val id: String
        get() = itemId

    // Unknown status ids are treated as Offline
    val status: Status
        get() = Status.values().find { s -> s.id == statusId } ?: Status.Offline

    val isInProgress: Boolean
        get() = status == Status.Progress
    val isOffline: Boolean
        get() = status == Status.Offline

    /**
     * Both file lookups go through DownloadDirectory using only fileName, so a record whose
     * fileName changes points at a different file.
     */
    suspend fun getFilePath(context: Context): String? = DownloadDirectory.getFilePath(context, fileName)
    suspend fun offlineFileExists(context: Context) = DownloadDirectory.offlineFileExists(context, fileName)

    /**
     * Besides setting the version, this forces Offline and clears missingFile whatever the prior
     * state, so an Error record comes back Offline.
     */
    fun migrateVersion(version: Int): OfflineItemMeta =
            OfflineItemMeta(version, itemId, itemType, streamAssetUrl, parentId,
                    fileName, durationSeconds, isHd,
                    fileSize, Status.Offline.id, renamed, false,
                    downloadId, retryCount)

    /**
     * hdConfirmed is stored in renamed, and downloadId is dropped only when it is true; isHd keeps
     * its value from inProgress.
     */
    fun setCompleted(fileSize: Long, fileName: String, hdConfirmed: Boolean): OfflineItemMeta =
            OfflineItemMeta(version, itemId, itemType, streamAssetUrl, parentId, fileName,
                    durationSeconds, isHd, fileSize, Status.Offline.id, hdConfirmed, false,
                    if (hdConfirmed) null else downloadId, retryCount)

    fun setError(): OfflineItemMeta = OfflineItemMeta(version, itemId, itemType, streamAssetUrl, parentId, fileName, durationSeconds, isHd,
            fileSize, Status.Error.id, renamed, false, downloadId, retryCount)

    /**
     * statusId is kept, so an Offline record stays Offline while being flagged missing.
     */
    fun setMissingFile(): OfflineItemMeta = OfflineItemMeta(version, itemId, itemType, streamAssetUrl, parentId, fileName, durationSeconds, isHd,
            fileSize, statusId, renamed, true, downloadId, retryCount)


    companion object {
        private const val serialVersionUID = 3236824402981994443L
        private const val VERSION = 2

        // Stamps the current VERSION 2, fileSize 0, Progress, and both flags false.
        fun inProgress(item: VideoItem,
                       fileName: String,
                       hdVideo: Boolean,
                       downloadId: Long,
                       retryCount: Int): OfflineItemMeta =
                OfflineItemMeta(VERSION, item.id, item.itemType.name, item.streamAssetUrl, item.parentId, fileName, item.durationSeconds, hdVideo, 0,
                        OfflineItemMeta.Status.Progress.id, false, false, downloadId, retryCount)
    }

}
