/*
 * Reacts to system DownloadManager broadcasts. On a completion broadcast it reads the download's
 * status through FileDownloader and sends it to OfflineContentManager, which finalizes the
 * download, marks it failed, retries it or drops its stored meta. On a notification click it opens
 * the downloads screen instead. Hilt injects the three collaborators before onReceive reaches its
 * own logic. The 403 path reloads the item through DCHContentReader and restarts the download
 * while the broadcast is held open.
 */
package com.dalladex.offline

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import com.dalladex.base.ErrorTracker
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.DCHItem
import com.dalladex.util.Log
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * Hilt generates the parent class, and its onReceive performs field injection, so the super call
 * must run before any injected field is touched.
 */
@AndroidEntryPoint
class DownloadManagerBroadcastReceiver : Hilt_DownloadManagerBroadcastReceiver() {

    @Inject
    lateinit var offlineContentManager: OfflineContentManager

    @Inject
    lateinit var fileDownloader: FileDownloader

    @Inject
    lateinit var dchContentReader: DCHContentReader

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // A missing extra yields DEFAULT_ID, which the completion branch then ignores.
        val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, DEFAULT_ID)

        Log.d("Receive DownloadManager broadcast  with action ${intent.action} and DL_ID ${downloadId}")

        when (intent.action) {
            DownloadManager.ACTION_DOWNLOAD_COMPLETE -> {
                if (downloadId != DEFAULT_ID) {
                    // A null status is treated as a download that no longer exists, so only its
                    // stored meta is removed.
                    val status = fileDownloader.getStatus(downloadId)
                    if (status == null) {
                        Log.d("Download canceled, Removing meta for DL_ID ${downloadId}, status=$status")
                        offlineContentManager.removeMetaByDownloadId(downloadId)
                    } else if (status.status == DownloadManager.STATUS_RUNNING) {
                        // A running status with every byte received, e.g. 5000 of 5000, counts as
                        // finished; any shortfall, e.g. 4000 of 5000, counts as cancelled and
                        // drops the meta.
                        if (status.bytesTotal == status.bytesDownloaded) {
                            Log.d("Download ACTION COMPLETE but STATUS RUNNING, assuming done, finalizing download for DL_ID ${downloadId}, status=$status")
                            ErrorTracker.reportNonFatalErrorMessage(
                                "Download ACTION COMPLETE but STATUS RUNNING, assuming done, finalizing download for DL_ID ${downloadId}, status=$status"
                            )
                            CoroutineScope(Dispatchers.IO).launch {
                                offlineContentManager.finalizeDownload(downloadId)
                            }
                        } else {
                            Log.d("Download ACTION COMPLETE but STATUS RUNNING, assuming canceled, removing meta for DL_ID ${downloadId}, status=$status")
                            offlineContentManager.removeMetaByDownloadId(downloadId)
                        }
                    } else if (status.status == DownloadManager.STATUS_FAILED && status.reason == 403) {
                        val meta = offlineContentManager.getMetaByDownloadId(downloadId)
                        if (meta != null) {
                            val retryCount = (meta.retryCount ?: 0)
                            // Counts 0 through 3 retry, while a count of 4 or more marks the
                            // download failed; the counter itself is not changed in this receiver.
                            if (retryCount <= 3) {
                                Log.d("Download forbidden, retrying, count=$retryCount, status=$status")
                                // goAsync keeps the broadcast alive after onReceive returns, until
                                // finish runs in the finally block, whether the restart succeeds,
                                // fails or throws.
                                val pendingResult = goAsync()
                                CoroutineScope(Dispatchers.IO).launch {
                                  try {
                                    // valueOf throws for an unknown type name, and that exception,
                                    // like one from the await, lands in the catch with only a log
                                    // and the meta kept.
                                    val itemType = DCHItem.ItemType.valueOf(meta.itemType)
                                    val item = dchContentReader.getMixedVideoItem(itemType, meta.itemId).await()

                                    val success = offlineContentManager.startDownload(item, true, false)
                                    if (!success) {
                                        Log.d("Download retry failed, Removing meta for DL_ID ${downloadId}, status=$status")
                                        offlineContentManager.removeMetaByDownloadId(downloadId)
                                    } else {
                                        Log.d("Download retry successfully started, count=$retryCount, status=$status")
                                    }
                                  } catch (e: Exception) {
                                    Log.d("Download retry could not be started for DL_ID ${downloadId}, status=$status, error=$e")
                                  } finally {
                                    pendingResult.finish()
                                  }
                                }
                            } else {
                                Log.d("Download retry limit reached, setting download failed for DL_ID ${downloadId}, status=$status")
                                CoroutineScope(Dispatchers.IO).launch {
                                    offlineContentManager.setDownloadFailed(downloadId, status)
                                }
                            }
                        }
                    } else if (status.status == DownloadManager.STATUS_FAILED) {
                        Log.d("Download failed, setting DL failed for DL_ID ${downloadId}, status=$status")
                        CoroutineScope(Dispatchers.IO).launch {
                            offlineContentManager.setDownloadFailed(downloadId, status)
                        }
                    } else if (status.status == DownloadManager.STATUS_SUCCESSFUL) {
                        Log.d("Download successful, finalizing download for DL_ID ${downloadId}, status=$status")
                        CoroutineScope(Dispatchers.IO).launch {
                            offlineContentManager.finalizeDownload(downloadId)
                        }
                    }
                }
            }

            // Tapping the system download notification opens the main screen on its downloads
            // view.
            DownloadManager.ACTION_NOTIFICATION_CLICKED -> {
                MainActivity.startAndNavigateToDownloads(context)
            }
        }
    }

    companion object {
        /**
         * Returned by getLongExtra when the broadcast carries no download id.
         */
        private const val DEFAULT_ID: Long = -1L
    }
}
