/*
 * Manages offline video downloads: it checks storage and free space, starts downloads through
 * FileDownloader, and records per-item metadata in an OfflineItemStore built on the same
 * preferences. Status queries combine the stored metadata with the downloader's live progress and
 * status. A download runs in this order: startDownload stores an in-progress meta once the
 * downloader returns a download id, and finalizeDownload later encrypts the file and finalizes the
 * meta by that id. The failure and cleanup paths either mark the meta as an error or remove the
 * store entry, the downloader record and, where shown, the file. Problems show up as toasts when
 * the caller allows them, and are also sent as non-fatal reports to ErrorTracker.
 */
package com.dalladex.offline

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Environment
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.session.StreamAccessDenied
import com.dalladex.api.session.StreamNotAvailable
import com.dalladex.api.session.TokenInvalid
import com.dalladex.api.session.TokenUnauthorized
import com.dalladex.base.DownloadFailedLocalBroadcastReceiver
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.VideoItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.SessionManager
import com.dalladex.util.Log
import com.dalladex.util.Strings
import com.dalladex.util.ToastHelper
import com.dalladex.video.EncryptedOfflineVideoV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import kotlinx.coroutines.rx2.await
import java.io.EOFException
import java.io.File

class OfflineContentManager internal constructor(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val fileDownloader: FileDownloader,
    private val dchSessionV2: DCHSessionV2,
    private val sessionManager: SessionManager,
    private val accessStatus: AccessStatusDataSource,
    gson: Gson
) {

    /**
     * Most lookups in this class delegate to this store, and it shares the fileDownloader, so the
     * two hold matching records that the remove paths clear together.
     */
    private val offlineItemStore = OfflineItemStore(preferences, gson, fileDownloader)

    /**
     * None covers three cases in getOfflineStatus: no meta, a meta that is neither offline nor in
     * progress, and an in-progress meta for which the downloader reports no progress.
     */
    enum class OfflineStatus {
        None,
        Progress,
        Offline
    }

    interface OfflineItemsChangedListener {
        fun onItemsChanged(changedIds: Set<String>)
    }

    companion object {
        private const val PREFERENCE_HIGH_QUALITY = "download_high_quality"

        const val BIN_SUFFIX = ".bin"
        /**
         * Added to the item id to form the file name in the download directory, so item "abc"
         * downloads to "abc.download". The stored meta keeps that name, and later steps open the
         * file by it.
         */
        private const val DOWNLOAD_SUFFIX = ".download"
    }

    /**
     * Launches the store's init on the IO dispatcher and returns at once, before that init has
     * run; nothing here waits for it to finish.
     */
    fun init(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            offlineItemStore.init(context)
        }
    }

    fun addItemUpdateListener(listener: OfflineItemsChangedListener) {
        offlineItemStore.addListener(listener)
    }

    fun removeItemUpdateListener(listener: OfflineItemsChangedListener) {
        offlineItemStore.removeListener(listener)
    }

    fun getAllOfflineAndProgressItemIds(): List<String> {
        return offlineItemStore.allOfflineAndProgressIds().toList()
    }

    fun getMetaById(itemId: String): OfflineItemMeta? {
        return offlineItemStore.getById(itemId)
    }

    fun getMetaByDownloadId(dlId: Long): OfflineItemMeta? {
        return offlineItemStore.getByDownloadId(dlId)
    }

    /**
     * Filters out only metas whose isInProgress is true, so any other stored meta is returned, not
     * just finished ones.
     */
    fun getCompletedMetaById(itemId: String): OfflineItemMeta? {
        val meta = getMetaById(itemId)
        if (meta?.isInProgress == true) {
            return null
        }
        return meta
    }

    fun getDownloadProgress(meta: OfflineItemMeta): DownloadProgress? {
        return fileDownloader.getProgress(meta)
    }

    /**
     * The checks run in order. An in-progress meta counts as Progress only while
     * fileDownloader.getProgress returns non-null; otherwise it is None, which lets startDownload
     * begin that item again.
     */
    fun getOfflineStatus(itemId: String): OfflineStatus {
        val meta = getMetaById(itemId)
        val status: OfflineStatus = when {
            meta == null -> OfflineStatus.None
            meta.isOffline -> OfflineStatus.Offline
            !meta.isInProgress -> OfflineStatus.None
            else -> {
                val progress = fileDownloader.getProgress(meta)
                if (progress != null) {
                    OfflineStatus.Progress
                } else {
                    OfflineStatus.None
                }
            }
        }
        return status
    }

    fun hasOfflineItems(): Boolean {
        return offlineItemStore.hasCompletedItems()
    }

    /**
     * Returns false when dir is null or external storage is not mounted, and records the mount
     * flag in ErrorTracker first. It does not measure free space; startDownloadInternal does that
     * separately.
     */
    private fun canWriteOfflineFiles(dir: File?): Boolean {
        val storageWriteable = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        ErrorTracker.addExtraValue("external_storage_writable", storageWriteable)

        if (dir == null || !storageWriteable) {
            Log.w("No offline dir available. External storage writable: " + storageWriteable)
            return false
        }

        return true
    }

    fun isDownloadQualityHigh(): Boolean {
        return preferences.getBoolean(PREFERENCE_HIGH_QUALITY, false)
    }

    fun setDownloadQualityHigh(qualityHigh: Boolean) {
        preferences.edit().putBoolean(PREFERENCE_HIGH_QUALITY, qualityHigh).apply()
    }

    /**
     * Hands the in-progress metas and all downloader statuses to DownloadDirectory together with
     * the quality flag, so the text depends on both stored and live download state.
     */
    suspend fun getAvailableSpaceDuration(context: Context, isQualityHigh: Boolean): String {
        val progressMetas = offlineItemStore.allProgressMetas()
        val progress = fileDownloader.allStatuses
        return DownloadDirectory.availableSpaceDuration(context, dchSessionV2, isQualityHigh, progressMetas, progress)
    }

    /**
     * Complement of getAllExistingOfflineFileIds: both read the completed metas, and each meta
     * lands in one list or the other depending on whether its file exists.
     */
    suspend fun getAllMissingOfflineFiles(context: Context): List<OfflineItemMeta> {
        return offlineItemStore.allCompletedMetas().filter { !it.offlineFileExists(context) }
    }

    suspend fun getAllExistingOfflineFileIds(context: Context): List<String> {
        return offlineItemStore.allCompletedMetas().filter {
            it.offlineFileExists(context)
        }.map { it.itemId }.toList()
    }

    /**
     * Only the first error meta is returned. Its message uses the downloader's title when a
     * download id and status are known; otherwise the title placeholder gets an empty string.
     */
    fun nextFailedDownload(): Pair<OfflineItemMeta, String>? {
        val failed = offlineItemStore.allErrorMetas().firstOrNull()
        return failed?.let {
            val status = it.downloadId?.let { dlId -> fileDownloader.getStatus(dlId) }
            val msg = downloadFailedString(status?.title)
            Pair(it, msg)
        }
    }

    /**
     * Each progress meta is removed from the downloader first and then from the store; the partial
     * files are not deleted here.
     */
    fun cancelAllPendingDownloads() {
        offlineItemStore.allProgressMetas().forEach {
            fileDownloader.remove(it)
            offlineItemStore.remove(it.id)
        }
    }

    fun cancelDownload(item: VideoItem) {
        getMetaById(item.id)?.let {
            fileDownloader.remove(it)
            offlineItemStore.remove(it.id)
        }
    }

    /**
     * Returns true only when the downloader produced a download id and the meta was stored. Only
     * EOFException is caught here, so other errors from startDownloadInternal, which rethrows them
     * after its toasts, reach the caller.
     */
    suspend fun startDownload(
        item: VideoItem,
        restart: Boolean = false,
        resume: Boolean = false,
        showErrors: Boolean = true
    ): Boolean {
        val dir = DownloadDirectory.get(context)
        if (!canWriteOfflineFiles(dir)) {
            if (showErrors) {
                showLowDiskSpaceWarning()
            }
            ErrorTracker.reportNonFatalErrorMessage("No offline dir available or no space available on start download " + item)
            return false
        }

        try {
            // Restart or resume skips the status check and drops the old downloader record. Only
            // resume is passed on as the retry flag, so restart=true with resume=false stores the
            // meta with retry false.
            if (restart || resume) {
                Log.d("Restarting download of " + item)
                getMetaById(item.id)?.let { fileDownloader.remove(it) }
                return startDownloadInternal(item, dir, resume, showErrors)
            }

            // Starting a download that is already in progress or finished is reported and refused.
            // None, including an in-progress meta with no live progress, starts a fresh download.
            when (getOfflineStatus(item.id)) {
                OfflineStatus.Progress -> {
                    ErrorTracker.reportNonFatalErrorMessage("Start download, but " + item + " is already in progress")
                    return false
                }
                OfflineStatus.Offline -> {
                    ErrorTracker.reportNonFatalErrorMessage("Start download, but " + item + " is already downloaded")
                    return false
                }
                else -> return startDownloadInternal(item, dir, false, showErrors)
            }
        } catch (e: EOFException) {
            ErrorTracker.reportNonFatalException(Exception("Unable to start download", e))
            return false
        }
    }

    /**
     * The space check covers this item's duration plus the downloads already running, and at the
     * chosen quality. The downloader's single is then mapped to store the meta, and await suspends
     * until it succeeds or fails.
     */
    private suspend fun startDownloadInternal(
        videoItem: VideoItem,
        dir: File?,
        retry: Boolean,
        showWarnings: Boolean
    ): Boolean {
        val fileName = videoItem.id + DOWNLOAD_SUFFIX
        val downloadHQ = isDownloadQualityHigh()

        val assetUrl = videoItem.streamAssetUrl
        Log.d("Offline: start download  for " + videoItem + " (HQ: " + downloadHQ + ") from " + assetUrl)

        // Check if enough space available
        val availableSpaceForDuration = DownloadDirectory.isSpaceAvailableForDownload(
            context,
            downloadHQ,
            videoItem.durationSeconds,
            offlineItemStore.allProgressMetas(),
            fileDownloader.allStatuses
        )
        // Returns false without starting a download and without throwing, so the caller gets the
        // same result as for a refused start.
        if (!availableSpaceForDuration) {
            if (showWarnings) {
                showLowDiskSpaceWarning()
            }
            return false
        }

        // Start download; errors are reported here and then passed on to the caller
        val downloadFileUri = Uri.fromFile(File(dir, fileName))

        // The meta is stored inside map, so it exists only after the downloader has emitted an id;
        // a failed start leaves no in-progress meta behind.
        return fileDownloader.download(videoItem, downloadFileUri, downloadHQ)
            .map { downloadId ->
                Log.d(
                    "Offline: download started for " + videoItem.itemType + " " + videoItem.id +
                            " (HQ: " + downloadHQ + ")" +
                            " to " + downloadFileUri.path
                )

                offlineItemStore.putInProgress(videoItem, fileName, downloadHQ, downloadId, retry)
                Log.d("Download meta for $videoItem (download id $downloadId) stored")
                true
            }
            .observeOn(Schedulers.io())
            .doOnError { e ->
                Log.w(e, "Start download " + videoItem + " failed")
                // The branches are checked in order. Only StreamAccessDenied and the generic
                // branch send a non-fatal report; the final else, for lost connection or
                // cancellation, only shows the no-network toast.
                when {
                    (e is TokenInvalid || e is TokenUnauthorized) ->
                        if (showWarnings) {
                            ToastHelper.showToastShort(
                                context,
                                dchSessionV2,
                                R.string.DCH_login_error
                            )
                        }

                    (e is StreamNotAvailable) ->
                        if (showWarnings) {
                            ToastHelper.showToastShort(
                                context,
                                dchSessionV2,
                                R.string.DCH_error_video_not_available
                            )
                        }

                    (e is StreamAccessDenied) -> {
                        if (showWarnings) {
                            ToastHelper.showToastShort(
                                context,
                                dchSessionV2,
                                R.string.DCH_remark_paid_access_no_ticket
                            )
                        }
                        // Records the asset URL, quality flag, access status and ticket
                        // expiration, so a denied stream can be matched to the user's access
                        // state.
                        ErrorTracker.reportNonFatalException(
                            Exception(
                                "Stream access denied for $assetUrl (hq:${isDownloadQualityHigh()}) for user access status: ${accessStatus()}, " +
                                        "expiration: ${sessionManager.formattedTicketExpirationDate()}" +
                                        " [StreamAccessDenied(${e.message})]"
                            )
                        )
                    }

                    (ErrorTracker.isNotLostConnectionOrCancellation(e)) -> {
                        if (showWarnings) {
                            ToastHelper.showToastShort(
                                context,
                                dchSessionV2,
                                R.string.DCH_unknown_error_description
                            )
                        }
                        ErrorTracker.reportNonFatalException(Exception("Start download for $videoItem failed", e))
                    }
                    else ->
                        if (showWarnings) {
                            ToastHelper.showToastShort(
                                context,
                                dchSessionV2,
                                R.string.DCH_download_no_network_message
                            )
                        }
                }
            }
            .await()
    }

    /**
     * Sends the report in every case. With no meta for the id it can only show a toast using the
     * status title; otherwise it marks the meta as an error and broadcasts.
     */
    suspend fun setDownloadFailed(downloadId: Long, status: DownloadStatus?) {
        val meta = offlineItemStore.getByDownloadId(downloadId)
        val dir = DownloadDirectory.get(context)
        val dirString = dir?.absolutePath
        ErrorTracker.reportNonFatalErrorMessage("Download failed: s=" + status + ", d=" + dirString + ", m=" + meta)

        if (meta == null) {
            showDownloadFailedWarning(status?.title)
        } else {
            setDownloadFailedInternal(meta, status, true)
        }
    }

    /**
     * On insufficient space the meta is removed entirely instead of being kept as an error. Any
     * other failure reason becomes an error meta. The report after the block is sent whatever the
     * status is, even when the download did not fail.
     */
    suspend fun checkDownloadFailed(meta: OfflineItemMeta) {
        val downloadId = meta.downloadId
        val status = downloadId?.let { fileDownloader.getStatus(it) }
        if (status?.status == DownloadManager.STATUS_FAILED) {
            when(status.reason) {
                DownloadManager.ERROR_INSUFFICIENT_SPACE ->  {
                    showLowDiskSpaceWarning()
                    removeMeta(meta)
                }
                else -> setDownloadFailedInternal(meta, status, true)
            }
        }
        ErrorTracker.reportNonFatalErrorMessage("Progress meta but status not in progress: " + status + ", " + meta)
    }

    /**
     * Only metas with no live progress are examined. A null status, which covers a missing
     * download id or an id the downloader no longer knows, counts as a failure, just like
     * STATUS_FAILED.
     */
    suspend fun checkAndSetFailedMetas(sendBroadcast: Boolean) {
        offlineItemStore.allProgressMetas().forEach {
            val progress = fileDownloader.getProgress(it)
            if (progress == null) {
                val downloadId = it.downloadId
                val status = downloadId?.let { dlId -> fileDownloader.getStatus(dlId) }
                // if STATUS_FAILED or no status for download id => mark as failed
                if (status?.status == DownloadManager.STATUS_FAILED || status == null) {
                    setDownloadFailedInternal(it, status, sendBroadcast)
                }
                // Sent for every progress meta without live progress, whether or not it was just
                // marked failed.
                ErrorTracker.reportNonFatalErrorMessage("Progress meta but status not in progress: dl status=" + status + ", " + it)
            }
        }
    }

    suspend fun deleteDownload(meta: OfflineItemMeta) {
        deleteInternal(meta)
    }

    /**
     * Clears the store entry, then the file, then the downloader record; File.delete just returns
     * false if the file is missing.
     */
    private suspend fun deleteInternal(meta: OfflineItemMeta) {
        val dir = DownloadDirectory.get(context)

        offlineItemStore.remove(meta.itemId)

        val file = File(dir, meta.fileName)
        file.delete()

        fileDownloader.remove(meta)
    }

    /**
     * Unlike deleteInternal, this leaves any file on disk.
     */
    fun removeMeta(meta: OfflineItemMeta) {
        fileDownloader.remove(meta)
        offlineItemStore.remove(meta.itemId)
    }

    fun removeMetaByDownloadId(dlId: Long) {
        fileDownloader.removeByDownloadId(dlId)
        offlineItemStore.removeByDownloadId(dlId)
    }

    /**
     * Unknown download ids are ignored. The file is encrypted in place under its stored name, so
     * the length passed to finalizeMeta is measured after encryption.
     */
    suspend fun finalizeDownload(dlId: Long) {
        val meta = offlineItemStore.getByDownloadId(dlId) ?: return
        val dir = DownloadDirectory.get(context)

        // encrypt downloaded file
        val encryptedFile = File(dir, meta.fileName)
        EncryptedOfflineVideoV2.INSTANCE.encrypt(encryptedFile)
        offlineItemStore.finalizeMeta(meta, encryptedFile, encryptedFile.length(), dir)
    }

    /**
     * Ids with no stored meta are skipped; each match is fully deleted, including its file.
     */
    suspend fun cleanupContentDeletedFromApi(deletedItemIds: List<String>) {
        Log.d("Check for removed items: " + deletedItemIds)
        deletedItemIds.forEach { deletedItemId ->
            offlineItemStore.getById(deletedItemId)?.let {
                Log.i("Deleting offline data for deleted item " + deletedItemId)
                deleteInternal(it)
            }
        }
    }

    private fun showLowDiskSpaceWarning() {
        ToastHelper.showToastShort(context, dchSessionV2, R.string.DCH_offline_content_message_not_enough_space)
    }

    private fun showDownloadFailedWarning(title: String?) {
        ToastHelper.showToastShort(context, downloadFailedString(title))
    }

    /**
     * A null title becomes an empty string, so the message never shows the word null.
     */
    private fun downloadFailedString(title: String?): String {
        return Strings.getRailsString(context, R.string.DCH_offline_content_error_download_failed, dchSessionV2, Pair("title", title ?: ""))
    }

    /**
     * The error status is set before the file is deleted, so the meta stays in the store as an
     * error, which nextFailedDownload can later return, while the partial file is removed.
     */
    private suspend fun setDownloadFailedInternal(meta: OfflineItemMeta, status: DownloadStatus?, sendBroadcast: Boolean) {
        offlineItemStore.setStatusError(meta)

        // Remove orphaned file
        val dir = DownloadDirectory.get(context)
        val file = File(dir, meta.fileName)
        if (file.exists()) {
            val filepath = file.absolutePath
            ErrorTracker.reportNonFatalErrorMessage("Deleting failed download orphan file, status=" + status + ", path=" + filepath + ", meta=" + meta)
            file.delete()
        }

        if (sendBroadcast) {
            DownloadFailedLocalBroadcastReceiver.sendBroadcast(context)
        }
    }

}
