/*
 * Sends diagnostic context for playback failures and aborted heartbeats to Crashlytics as custom
 * keys, log lines and non-fatal reports. Two private helpers write the video-view and ExoPlayer
 * keys for the public methods, each of which reports last. The video-error path walks the
 * exception's cause chain and drops lost connections unless an SSL or certificate failure appears
 * in it.
 */
package com.dalladex.video

import com.dalladex.base.CrashlyticsTracker
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.util.Log
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.novoda.dch.model.common.ConcertType

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.Date

import javax.net.ssl.SSLHandshakeException

/**
 * A single shared instance; only logExoPlayerVideoError comes from the TinyVideoPlayer.ErrorLogger
 * interface.
 */
object ErrorLogger : TinyVideoPlayer.ErrorLogger {

    private fun addVideoViewValues(seekPos: Long, bufferPercent: Int, currentState: String, targetState: String) {
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_seek_pos", seekPos)
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_buffer_percent", bufferPercent)
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_current_state", currentState)
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_target_state", targetState)
    }

    /**
     * Adds nothing when player is null; exo_paused is the negation of playWhenReady, and exo_state
     * is the raw playback state converted by DCHVideoPlayer.exoPlayerState.
     */
    private fun addExoPlayerValues(player: DCHVideoPlayer?) {
        player?.let {
            CrashlyticsTracker.addCustomValueToCrashlytics("exo_duration", it.exoPlayer.duration)
            CrashlyticsTracker.addCustomValueToCrashlytics("exo_current_pos", it.exoPlayer.currentPosition)
            CrashlyticsTracker.addCustomValueToCrashlytics("exo_paused", !it.exoPlayer.playWhenReady)
            CrashlyticsTracker.addCustomValueToCrashlytics("exo_backgrounded", it.videoDisabled)
            CrashlyticsTracker.addCustomValueToCrashlytics("exo_state", DCHVideoPlayer.exoPlayerState(it.exoPlayer.playbackState))
        }
    }

    /**
     * Writes the warning with the stream in its text, records both value sets, then repeats the
     * message as a Crashlytics log line before reporting ex.
     */
    fun logExoPlayerInitializationError(ex: Exception, currentState: String, targetState: String, stream: String, seekPos: Long, bufferPercent: Int, hp: DCHVideoPlayer) {
        val message = "Unable to open content: $stream"
        Log.w(ex, message)
        addVideoViewValues(seekPos, bufferPercent, currentState, targetState)
        addExoPlayerValues(hp)
        CrashlyticsTracker.addCustomLogToCrashlytics(message)
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(ex)
    }

    /**
     * Takes no current or target state, so only the seek and buffer keys of the video-view set are
     * written; the log line ends in the text null when ex has no message.
     */
    fun logExoPlayerRendererError(ex: Exception, message: String, seekPos: Long, bufferPercent: Int, hp: DCHVideoPlayer) {
        Log.w(ex, message)
        addExoPlayerValues(hp)
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_seek_pos", seekPos)
        CrashlyticsTracker.addCustomValueToCrashlytics("vv_buffer_percent", bufferPercent)
        CrashlyticsTracker.addCustomLogToCrashlytics("$message: ${ex.message}")
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(ex)
    }

    override fun logExoPlayerVideoError(e: Exception,
                                        streamStart: Long,
                                        seekPos: Long,
                                        bufferPercent: Int,
                                        currentState: String,
                                        targetState: String,
                                        player: DCHVideoPlayer?) {
        // Example: a SocketTimeoutException alone is dropped, while an HttpDataSourceException
        // caused by an SSLHandshakeException counts as both and is reported.
        if (isLostConnection(e) && !isSslError(e)) {
            // lost connections without an SSL error are not reported
        } else {
            addVideoViewValues(seekPos, bufferPercent, currentState, targetState)
            addExoPlayerValues(player)
            // Whole seconds by integer division: a streamStart 1,999 ms ago gives 1, one 10,000 ms
            // ago gives 10.
            CrashlyticsTracker.addCustomValueToCrashlytics("stream_age_sec", (System.currentTimeMillis() - streamStart) / 1000)
            CrashlyticsTracker.reportNonFatalProblemToCrashlytics(e)
        }
    }

    /**
     * Checks the type, then recurses into the cause, then matches the message, so a match at any
     * level of the chain returns true.
     */
    private fun isLostConnection(e: Throwable): Boolean {
        if (e is SocketTimeoutException ||
                e is UnknownHostException ||
                e is ConnectException ||
                e is HttpDataSource.HttpDataSourceException) {
            return true
        }

        val cause: Throwable? = e.cause
        if (cause != null && ErrorLogger.isLostConnection(cause)) {
            return true
        }

        val message = e.message
        // Case-sensitive substring checks catch connection failures whose exception type is not
        // one of those above.
        if (message != null && (message.contains("Unable to connect to") || message.contains("Unable to resolve host"))) {
            return true
        }
        return false
    }

    /**
     * Walks the cause chain like isLostConnection but by type only, with no message check.
     */
    private fun isSslError(e: Throwable): Boolean {
        if (e is SSLHandshakeException || e is CertificateException) {
            return true
        }

        val cause: Throwable? = e.cause
        if (cause != null) {
            return ErrorLogger.isSslError(cause)
        }

        return false
    }

    /**
     * Records heartbeat state under hb_ keys before reporting; startDate and resumeDate go through
     * Date(Long), so they are read as epoch milliseconds.
     */
    fun reportHeartbeatAborted(detailItem: DCHItem, productId: String,
                               position: Int, duration: Int, pauseCounter: Int,
                               startDate: Long, resumeDate: Long,
                               reason: String, description: String) {
        val message = "heartbeat aborted: $description"
        Log.w(message)
        CrashlyticsTracker.addCustomLogToCrashlytics(message)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_abort_reason", reason)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_item_type", detailItem.itemType)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_item_id", detailItem.id)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_product_id", productId)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_position", position)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_duration", duration)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_pause_counter", pauseCounter)
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_start_date", Date(startDate))
        CrashlyticsTracker.addCustomValueToCrashlytics("hb_resume_date", Date(resumeDate))
        // The smart cast makes concertType, date and endDate reachable; the concert type is added
        // for every ConcertItem, the live dates only when it is LIVE.
        if (detailItem is ConcertItem) {
            CrashlyticsTracker.addCustomValueToCrashlytics("hb_concert_type", detailItem.concertType)
            if (detailItem.concertType == ConcertType.LIVE) {
                CrashlyticsTracker.addCustomValueToCrashlytics("live_start_date", detailItem.date)
                // live_end_date is only added when the concert has an end date set.
                if (detailItem.endDate.isPresent) {
                    CrashlyticsTracker.addCustomValueToCrashlytics("live_end_date", detailItem.endDate.get())
                }
            }
        }
        // A new Exception built here carries this method's stack trace, with the description as
        // its message.
        CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception(message))
    }
}
