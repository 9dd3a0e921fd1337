/*
 * Turns download-progress broadcasts into a progress bar, a byte-count text and a Status callback.
 * Each intent carries total and downloaded byte counts, and updateProgress sorts them into
 * interrupted, in progress or completed before updating the views.
 */
package com.dalladex.offline

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.novoda.dch.R

class DownloadBroadcastReceiver(progressView: View, private val progressListener: (Status) -> Unit) : BroadcastReceiver() {
    private val progressBar: ProgressBar = progressView.findViewById(R.id.downloadProgressBar)
    private val progressText: TextView = progressView.findViewById(R.id.downloadProgressText)

    /**
     * Runs before totalBytes and downloadedBytes are initialised, which works because reset
     * touches only the views.
     */
    init {
        reset()
    }

    /**
     * -1 means the count was missing from the last intent, and onReceive overwrites both counts on
     * every broadcast.
     */
    private var totalBytes: Long = -1
    private var downloadedBytes: Long = -1

    private fun reset() {
        progressText.text = ""
        progressBar.max = 0
        progressBar.progress = 0
        progressBar.isIndeterminate = true
    }

    private fun updateProgress() {
        when {
            // A missing extra in either count shows an indeterminate, empty bar and reports
            // Interrupted.
            totalBytes == -1L || downloadedBytes == -1L -> {
                reset()
                progressListener(Status.Interrupted)
            }
            // Example: 10485760 total and 5242880 downloaded give max 10240 and progress 5120, a
            // half-full bar.
            totalBytes != downloadedBytes -> {
                progressListener(Status.InProgress)
                // ProgressBar only takes Int values, so these byte counts are given in KiB to fit an Int.
                progressBar.max = (totalBytes / 1024).toInt()
                progressBar.isIndeterminate = false
                progressBar.progress = (downloadedBytes / 1024).toInt()
                progressText.text = DownloadDirectory.displayBytes(downloadedBytes)
            }
            else -> {
                progressListener(Status.Completed)
            }
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        this.totalBytes = intent.getLongExtra("total_bytes", -1)
        this.downloadedBytes = intent.getLongExtra("downloaded_bytes", -1)
        updateProgress()
    }

    enum class Status {
        Completed,
        Interrupted,
        InProgress
    }
}
