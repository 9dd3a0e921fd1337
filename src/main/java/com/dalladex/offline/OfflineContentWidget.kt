/*
 * Keeps one view's download controls in step with the offline state that OfflineContentManager
 * holds for a single video item. The init block reads that state once, hides the view or wires the
 * buttons, and reports an initial Status through the callback. Clicks start, cancel or delete a
 * download. While a download runs, a one-second Flowable ticker polls the manager's metadata and
 * turns it into a ProgressStatus, which setDownloadStatus applies to the views and to the Status
 * callback. The owner can halt the ticker with stopUpdate and resume it with startUpdate;
 * startProgressUpdate stops any earlier ticker first, so only one runs at a time.
 */
package com.dalladex.offline

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dalladex.R
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import com.dalladex.shared.ConfirmationDialog
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The callback receives every Status this widget sets, and only through setWidgetStatus, which
 * also records it in the status field.
 */
class OfflineContentWidget(
    private val activity: BaseActivity,
    view: View,
    internal val videoItem: VideoItem,
    private val loginReturnItem: String,
    private val showDownloadedDetails: Boolean,
    internal val offlineContentManager: OfflineContentManager,
    private val callback: (status: Status) -> Unit
) {
    /**
     * InitNotOffline is also the starting value of the status field, so init always reports one of
     * the two Init values.
     */
    enum class Status {
        InitNotOffline,
        InitOffline,
        CancelClicked,
        DownloadCompleted,
        DownloadDeleted
    }

    /**
     * Result of one progress poll or of a start, cancel or delete action; setDownloadStatus maps
     * each value to a UI state.
     */
    internal enum class ProgressStatus {
        Completed,
        Interrupted,
        InProgress
    }

    private val progressWidget = Views.findById<View>(view, R.id.downloadProgressWidget)
    private val progressBar = Views.findById<ProgressBar>(view, R.id.downloadProgressBar)
    private val progressText = Views.findById<TextView>(view, R.id.downloadProgressText)
    /**
     * Looked up with plain findViewById and used only through safe calls below, so the layout may
     * omit this view; the same holds for offlineSizeText and offlineHdIcon.
     */
    private val progressHdIcon = view.findViewById<ImageView>(R.id.downloadProgressHdIcon)
    private val cancelButton = Views.findById<ImageView>(view, R.id.downloadCancelButton)
    private val offlineSizeText = view.findViewById<TextView>(R.id.downloadedSizeText)
    private val offlineHdIcon = view.findViewById<ImageView>(R.id.downloadedHdIcon)
    private val navigator = activity.navigator
    private val downloadActionButton = Views.findById<View>(view, R.id.downloadActionButton)

    /**
     * Handle of the running ticker; null when no ticker runs.
     */
    private var progressUpdateDisposable: Disposable? = null
    /**
     * Set by an InProgress poll and cleared by Interrupted, Completed and every stopUpdate;
     * startUpdate uses it to resume polling even when the manager does not report Progress.
     */
    private var progress: Boolean = false
    private var status: Status = Status.InitNotOffline
    /**
     * These getters ask the manager again on each read, so they always reflect its current state
     * rather than the state at construction.
     */
    private val isDownloading: Boolean
        get() = downloadStatus() == OfflineContentManager.OfflineStatus.Progress

    private val isContentOffline: Boolean
        get() = downloadStatus() == OfflineContentManager.OfflineStatus.Offline

    private val isContentGeoBlocked: Boolean
        get() = activity.geoBlockingHelper.isGeoBlocked(videoItem)

    init {
        val downloadStatus = downloadStatus()
        val isContentOffline = downloadStatus == OfflineContentManager.OfflineStatus.Offline
        when {
            // Only content that is neither downloading nor downloaded is hidden when geo-blocked;
            // a running or finished download stays visible, so the user can still follow or delete
            // it.
            downloadStatus == OfflineContentManager.OfflineStatus.None && isContentGeoBlocked -> {
                view.visibility = View.GONE
            }
            else -> {
                setupListener()
                initUI()
                setWidgetStatus(if (isContentOffline) Status.InitOffline else status)
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The checks run in order: downloaded content is offered for deletion even when geo-blocked.
     * The login check short-circuits, so the playback prompt is shown only to logged-in users.
     */
    private fun onDownloadClicked(view: View) {
        when {
            isContentOffline -> {
                Log.d("Offline $videoItem: deleting download")
                deleteDownloadWithConfirmation()
            }
            isContentGeoBlocked -> {
                Log.d("Offline $videoItem: not allowed (geo-blocked)")
                ToastHelper.showGeoBlockedError(activity, videoItem)
            }
            else -> if (navigator.checkLoggedInOrPrompt(loginReturnItem) &&
                navigator.checkPlaybackAllowedOrPrompt(videoItem, videoItem, notificationUrl = "downloads_screen")
            ) {
                Log.d("Offline $videoItem: triggering download")
                // The bar is reset to indeterminate and shown before the asynchronous start, so
                // the UI changes before startDownload returns.
                resetProgress()
                setUIStatusRunning()
                activity.lifecycleScope.launch {
                    val started = offlineContentManager.startDownload(videoItem)
                    if (started) {
                        Log.d("Offline $videoItem: Download started")
                        // With initialDelay 2, the first poll comes after two seconds, then one
                        // poll per second.
                        startProgressUpdate(initialDelay = 2)
                    } else {
                        Log.d("Offline $videoItem: Download NOT STARTED, stetting DL Status Interrupted")
                        // A failed start stops any ticker and returns the view to the
                        // not-downloaded state.
                        setDownloadStatus(ProgressStatus.Interrupted)
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the manager currently reports Progress.
     */
    private fun onCancelClicked(view: View) {
        if (isDownloading) {
            Log.d("Offline $videoItem: cancelling download")
            // Set the status to interrupted, so that there is no further progress update.
            setDownloadStatus(ProgressStatus.Interrupted)
            // CancelClicked also makes a later setDownloadStatusDeleted call do nothing.
            setWidgetStatus(Status.CancelClicked)
            offlineContentManager.cancelDownload(videoItem)
        }
    }

    /**
     * Nothing happens if the dialog was declined or the manager has no metadata for the item. The
     * view and the callback switch to deleted before the deletion, which runs in its own IO scope
     * rather than lifecycleScope, has finished.
     */
    private fun onDeleteConfirmed(deleteConfirmed: Boolean) {
        if (deleteConfirmed) {
            offlineContentManager.getMetaById(videoItem.id)?.let {
                Log.d("Offline $videoItem: delete confirm, deleting downloaded item")
                setDownloadStatus(ProgressStatus.Interrupted)

                setWidgetStatus(Status.DownloadDeleted)
                CoroutineScope(Dispatchers.IO).launch {
                    offlineContentManager.deleteDownload(it)
                }
            }
        }
    }

    private fun deleteDownloadWithConfirmation() {
        ConfirmationDialog.open(
            activity, R.string.DCH_offline_content_removal_confirmation_title,
            R.string.DCH_offline_content_removal_confirmation_description,
            R.string.DCH_button_remove,
            confirmOnCancel = false
        ) {
            // The dialog passes a Boolean that says whether removal was confirmed.
            onDeleteConfirmed(it)
        }
    }

    private fun downloadStatus(): OfflineContentManager.OfflineStatus {
        return offlineContentManager.getOfflineStatus(videoItem.id)
    }

    internal fun startProgressUpdate(initialDelay: Long = 0) {
        Log.d("Offline $videoItem: Starting progress update")
        // Emits 0, 1, 2 and so on, the first after initialDelay seconds and then one each second.
        val updateObservable = Flowable.interval(initialDelay, 1, TimeUnit.SECONDS)

        // Disposes any previous ticker, and clears the progress flag, before the new one is
        // stored.
        stopUpdate()
        progressUpdateDisposable = activity.runAsyncComputation(
            updateObservable, this::onProgressTick, this::onProgressUpdateError, this::onProgressUpdateComplete
        )
    }

    /**
     * The tick count is unused; each tick reads fresh metadata. Offline metadata maps to
     * Completed. In-progress metadata with progress updates the bar and maps to InProgress.
     * In-progress metadata without progress first runs checkDownloadFailed and then maps to
     * Interrupted. Missing metadata or any other state maps to Interrupted.
     */
    private fun onProgressTick(tick: Long) {
        val meta = offlineContentManager.getMetaById(videoItem.id)
        val status = meta?.status
        val dlId = meta?.downloadId
        val prepend = "Offline $videoItem: $status (dlId:$dlId)"
        when {
            meta != null && meta.isOffline -> {
                Log.d("$prepend. DL status Completed")
                setDownloadStatus(ProgressStatus.Completed)
            }
            meta != null && meta.isInProgress -> {
                val progress = offlineContentManager.getDownloadProgress(meta)
                if (progress != null) {
                    Log.d(
                        "$prepend. DL status Progress: ${DownloadDirectory.displayBytes(progress.bytesDownloaded)} /" +
                                " ${DownloadDirectory.displayBytes(progress.bytesTotal)} / hd:${meta.isHd}"
                    )
                    updateProgress(progress, meta.isHd)
                    setDownloadStatus(ProgressStatus.InProgress)
                } else {
                    Log.d("$prepend. Running but no progress. Check failed/broadcast, DL status Interrupted")
                    // Interrupted is applied only after checkDownloadFailed returns.
                    activity.lifecycleScope.launch {
                        offlineContentManager.checkDownloadFailed(meta)
                        setDownloadStatus(ProgressStatus.Interrupted)
                    }
                }
            }
            else -> {
                Log.d("$prepend. DL status Interrupted")
                setDownloadStatus(ProgressStatus.Interrupted)
            }
        }
    }

    /**
     * A failed ticker is only reported; the views keep their last state.
     */
    private fun onProgressUpdateError(throwable: Throwable) {
        ErrorTracker.reportNonFatalException(Exception("Progress update failed for $videoItem", throwable))
    }

    private fun onProgressUpdateComplete() {
    }

    /**
     * Set the current state and update the UI.
     */
    internal fun setDownloadStatus(status: ProgressStatus) {
        Log.d("Offline $videoItem: set download status $status")
        // Interrupted and Completed both dispose the ticker, so polling ends once either state is
        // reached.
        when (status) {
            ProgressStatus.InProgress -> {
                // A download is in progress. Show a progressbar if this changed or one already exists.
                progress = true
                setUIStatusRunning()
            }
            ProgressStatus.Interrupted -> {
                // The download was interrupted. Hide the progressbar if this changed or one already exists
                progress = false
                stopUpdate()
                setUIStatusNotDownloaded()
            }
            ProgressStatus.Completed -> {
                val messageId = when (videoItem.itemType) {
                    DCHItem.ItemType.Film -> R.string.DCH_status_download_finished_film
                    DCHItem.ItemType.Interview -> R.string.DCH_status_download_finished_interview
                    DCHItem.ItemType.Work -> R.string.DCH_status_download_finished_work
                    // This must not happen. Use generic message anyway, but log error
                    else -> {
                        ErrorTracker.reportNonFatalErrorMessage(
                            "Unexpected item type ${videoItem.itemType} for videoItem: $videoItem"
                        )
                        R.string.DCH_status_download_finished_work
                    }
                }
                // The callback learns of completion before the downloaded views and the toast are
                // shown.
                setWidgetStatus(Status.DownloadCompleted)
                setUIStatusDownloaded()
                progress = false
                ToastHelper.showToastShort(activity, messageId)
                stopUpdate()
            }
        }
    }

    /**
     * Only notifies the callback and leaves the views as they are. It is skipped after a deletion
     * or a cancel, so the callback is not told twice and a cancel is not reported as a deletion.
     */
    fun setDownloadStatusDeleted() {
        if (status != Status.DownloadDeleted && status != Status.CancelClicked) {
            setWidgetStatus(Status.DownloadDeleted)
        }
    }

    private fun updateProgress(pr: DownloadProgress, isHd: Boolean) {
        // While no bytes have arrived, the bar stays indeterminate and the size text stays empty.
        // Afterward, max and progress count KiB, so sizes over 2 GB fit an Int, and the text shows
        // the total size.
        if (pr.bytesDownloaded > 0) {
            // Example: bytesTotal 3,000,000,000 gives max 2,929,687, and bytesDownloaded
            // 1,500,000,000 gives progress 1,464,843, both truncated by integer division.
            progressBar.max = (pr.bytesTotal / 1024).toInt()
            // Even with bytes received, the bar turns indeterminate while the download is pending
            // or paused.
            progressBar.isIndeterminate = pr.isPendingOrPaused
            progressBar.progress = (pr.bytesDownloaded / 1024).toInt()
            progressText.text = DownloadDirectory.displayBytes(pr.bytesTotal)
            progressHdIcon?.visibility = if (showDownloadedDetails && isHd) View.VISIBLE else View.GONE
        } else {
            resetProgress()
        }

    }

    /**
     * Returns the bar to the state it has before any bytes arrive: indeterminate, with max and
     * progress at 0, empty text and no HD icon.
     */
    private fun resetProgress() {
        progressText.text = ""
        progressBar.max = 0
        progressBar.progress = 0
        progressBar.isIndeterminate = true
        progressHdIcon?.visibility = View.GONE
    }

    private fun setWidgetStatus(status: Status) {
        Log.d("Offline $videoItem: set callback status $status")
        this.status = status
        callback(status)
    }

    /**
     * Public and safe to call again; it rebuilds the views from the manager's current status
     * without touching the ticker or the callback.
     */
    fun initUI() {
        val downloadStatus = downloadStatus()
        when (downloadStatus) {
            OfflineContentManager.OfflineStatus.None -> setUIStatusNotDownloaded()
            OfflineContentManager.OfflineStatus.Progress -> {
                // Show progressbar widget.
                resetProgress()
                setUIStatusRunning()
            }
            OfflineContentManager.OfflineStatus.Offline -> {
                // Show the downloaded state. A click on the action button then asks for removal.
                setUIStatusDownloaded()
            }
        }
    }

    private fun setupListener() {
        downloadActionButton.setOnClickListener { onDownloadClicked(it) }
        cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    /**
     * Running state: the action button is hidden, so only the progress widget and its cancel
     * button are usable.
     */
    private fun setUIStatusRunning() {
        downloadActionButton.visibility = View.GONE
        progressWidget.visibility = View.VISIBLE
        offlineSizeText?.visibility = View.GONE
        offlineHdIcon?.visibility = View.GONE
    }

    /**
     * Downloaded state: the action button stays visible and now leads to deletion, because
     * onDownloadClicked checks isContentOffline first.
     */
    private fun setUIStatusDownloaded() {
        downloadActionButton.visibility = View.VISIBLE
        progressWidget.visibility = View.GONE
        if (showDownloadedDetails) {
            val meta = offlineContentManager.getMetaById(videoItem.id)
            // The error is reported when the metadata, its file size or the size text view is
            // missing, because any of these makes the chain yield null.
            meta?.fileSize?.let { size ->
                offlineSizeText?.let {
                    it.text = DownloadDirectory.displayBytes(size)
                    it.visibility = View.VISIBLE
                }
            } ?: ErrorTracker.reportNonFatalErrorMessage(
                "Offline $videoItem but have no meta, no file size in $meta or no text view $offlineSizeText"
            )
            offlineHdIcon?.visibility = if (meta?.isHd == true) View.VISIBLE else View.GONE
        } else {
            offlineSizeText?.visibility = View.GONE
            offlineHdIcon?.visibility = View.GONE
        }
    }

    /**
     * Not-downloaded state: only the action button is shown.
     */
    private fun setUIStatusNotDownloaded() {
        downloadActionButton.visibility = View.VISIBLE
        progressWidget.visibility = View.GONE
        offlineSizeText?.visibility = View.GONE
        offlineHdIcon?.visibility = View.GONE
    }

    /**
     * Restarts polling when the progress flag is set or the manager reports Progress; otherwise it
     * only shows the static downloaded or not-downloaded views.
     */
    fun startUpdate() {
        val status = downloadStatus()
        if (progress || status == OfflineContentManager.OfflineStatus.Progress) {
            Log.d("Offline $videoItem: download status $status (progress $progress), starting progress ticker")
            setUIStatusRunning()
            startProgressUpdate()
        } else {
            if (status == OfflineContentManager.OfflineStatus.Offline) {
                Log.d("Offline $videoItem: download status Offline")
                setUIStatusDownloaded()
            } else {
                Log.d("Offline $videoItem: download status $status")
                setUIStatusNotDownloaded()
            }
        }
    }

    /**
     * Safe to call with no ticker running; it logs only when one exists. Because it clears the
     * progress flag, a following startUpdate relies only on the manager's status.
     */
    fun stopUpdate() {
        progressUpdateDisposable?.let {
            Log.d("Offline $videoItem: stopping progress ticker")
        }
        progressUpdateDisposable?.dispose()
        progressUpdateDisposable = null
        progress = false
    }
}
