/*
 * Tracks playback time one tick at a time and, on every 60th tick, sends a stream log and checks
 * whether playback may continue. tick() is the driver: it advances the counters and reports
 * through continueBeatingCallback whether the heartbeat should keep running. pause() and stop()
 * change state that later ticks read. The permission result goes to PlaybackCallback on the main
 * thread, separately from the tick callback. A heartbeat is aborted and reported to ErrorTracker
 * when the position has stayed at 0 for 30 minutes, or when a live broadcast is missing, over, or
 * replaced.
 */
package com.dalladex.session

import android.content.Context
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ConcertManager
import com.dalladex.db.LiveConcertHelper
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.util.Log
import com.dalladex.video.VideoPlayerService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit

class HeartbeatHandler(
    private val service: VideoPlayerService,
    private val productId: String,
    private val itemPlaying: DCHItem,
    private val broadcast: LiveBroadcast?,
    private val offline: Boolean,
    private val sessionV2: DCHSessionV2,
    private val concertManager: ConcertManager,
    private val apiCallRetryHandler: ApiCallRetryHandler,
    private val playbackCallback : PlaybackCallback
) {

    companion object {
        /**
         * Every 60th tick sends a stream log.
         */
        const val STREAM_LOG_INTERVAL_SECONDS = 60
        /**
         * This check runs only inside sendStreamLogAndCheckPlayback, so it fires only on ticks
         * that are multiples of both intervals. With both at 60, that is every stream log.
         */
        private const val CHECK_FOR_DUPLICATE_USAGE_INTERVAL_SECONDS = 60
    }

    /**
     * Receives the result of sessionV2.checkContinuePlayback; an error in that check is passed on
     * as true.
     */
    interface PlaybackCallback {
        fun continuePlaying(playbackAllowed: Boolean)
    }

    /**
     * Counts calls to tick(), and each call is treated as one second; the first tick makes it 1,
     * so tick 0 is never an interval.
     */
    private var elapsedTimeInSeconds = 0

    /**
     * Only increases; once it is non-zero, startTime stops moving.
     */
    private var pauseCounter = 0
    /**
     * Holds the time of the last tick before the first pause().
     */
    private var startTime: Long = System.currentTimeMillis()
    /**
     * Updated on every tick, so it holds the time of the most recent tick.
     */
    private var lastResumeTime: Long = System.currentTimeMillis()

    private var disposable: Disposable? = null
    private var isStopped: Boolean = false

    /**
     * Once stop() has run, every call answers false at once without counting. Otherwise the answer
     * comes either directly or, for live concerts, from inside getUpdatedLiveConcert's callback.
     */
    fun tick(playbackPositionSeconds: Int, continueBeatingCallback: (continueHeartbeat: Boolean) -> Unit) {
        if (isStopped) {
            continueBeatingCallback(false)
            return
        }

        elapsedTimeInSeconds++

        val currTime = System.currentTimeMillis()
        if (pauseCounter == 0) {
            // start time follows the current tick until the first pause
            startTime = currTime
        }
        lastResumeTime = currTime

        // With an interval of 60, ticks 60, 120, 180 … send a log; all other ticks continue at
        // once.
        if (isIntervalReached(elapsedTimeInSeconds, STREAM_LOG_INTERVAL_SECONDS)) {
            sendStreamLogAndCheckPlayback(
                playbackPositionSeconds,
                elapsedTimeInSeconds,
                pauseCounter,
                startTime,
                lastResumeTime,
                continueBeatingCallback
            )
        } else {
            continueBeatingCallback(true)
        }
    }

    fun pause() {
        pauseCounter++
    }

    /**
     * Disposes only the latest permission-check subscription; later ticks return false before
     * doing any work.
     */
    fun stop() {
        isStopped = true
        disposable?.dispose()
    }

    private fun isIntervalReached(elapsedTimeInSeconds: Int, intervalInSeconds: Int): Boolean {
        return elapsedTimeInSeconds % intervalInSeconds == 0
    }

    private fun sendStreamLogAndCheckPlayback(
        playbackPositionSeconds: Int,
        timeAliveInSeconds: Int,
        pauseCounter: Int,
        startTime: Long,
        lastResumeTime: Long,
        continueBeatingCallback: (continueHeartbeat: Boolean) -> Unit
    ) {
        Log.d("Heartbeat received. prod=$productId, pos=${playbackPositionSeconds} sec, dur=${timeAliveInSeconds} sec., offline=$offline")
        val playbackMode = if (offline) "offline playback" else "online playback"
        apiCallRetryHandler.sendStreamLog(
            service as Context,
            sessionV2.userId,
            playbackPositionSeconds,
            timeAliveInSeconds,
            productId,
            offline,
            playbackMode,
            sessionV2.institutionId
        )

        //check permission to play every 60 seconds
        if (isIntervalReached(timeAliveInSeconds, CHECK_FOR_DUPLICATE_USAGE_INTERVAL_SECONDS)) {
            // Runs the check on the io scheduler and delivers it on the main thread; each check
            // replaces the stored disposable.
            disposable = sessionV2.checkContinuePlayback()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        playbackCallback.continuePlaying(it)
                    },
                    {
                        // in case of error continue automatically
                        playbackCallback.continuePlaying(true)
                    }
                )
        }

        // TimeUnit truncates, so 1799 seconds is 29 minutes. With position 0, the first abort
        // comes at tick 1800, the first 60-tick interval at or past 30 minutes.
        if (playbackPositionSeconds == 0 && TimeUnit.SECONDS.toMinutes(timeAliveInSeconds.toLong()) >= 30) {
            reportHeartbeatAborted(
                itemPlaying, null, productId, playbackPositionSeconds, timeAliveInSeconds,
                pauseCounter, startTime, lastResumeTime,
                "POS_ZERO", "playback stuck at pos 0 for 30 minutes"
            )
            continueBeatingCallback(false)
            return
        }

        // check if live stream is still active
        if (itemPlaying is ConcertItemLive) {
            // The abort decision is made with the refreshed concert, not with the item held since
            // construction.
            LiveConcertHelper.getUpdatedLiveConcert(concertManager, itemPlaying) { concert ->
                val now = System.currentTimeMillis()
                // Example: a broadcast ending at 20:00 counts as over from just after 20:15
                // onward.
                val isBeyondEndTime = broadcast != null &&
                        broadcast.endDate.time + TimeUnit.MINUTES.toMillis(15) < now
                val status = concert.liveConcertStatus()

                // The first matching case wins: a missing broadcast, then one past end plus 15
                // minutes, then a different broadcast now live.
                val abortHeartbeatReason = when {
                    broadcast == null -> "live concert heartbeat without given broadcast [status: $status]"
                    isBeyondEndTime -> "live concert 15 minutes beyond broadcast end [bc: $broadcast]"
                    // Aborts only when some broadcast is live now and its combinedId differs from
                    // the one being played.
                    status.status.isLiveNow && status.broadcast.combinedId != broadcast.combinedId -> "heartbeat for broadcast $broadcast but $status"
                    else -> null
                }

                if (abortHeartbeatReason != null) {
                    reportHeartbeatAborted(
                        concert, broadcast, productId, playbackPositionSeconds, timeAliveInSeconds,
                        pauseCounter, startTime, lastResumeTime,
                        "LIVE_OVER", abortHeartbeatReason
                    )
                    continueBeatingCallback(false)
                } else {
                    continueBeatingCallback(true)
                }
            }
        } else {
            continueBeatingCallback(true)
        }
    }

    /** send ErrorTracker.reportNonFatalErrorMessage with some more information */
    private fun reportHeartbeatAborted(
        detailItem: DCHItem, broadcast: LiveBroadcast?, productId: String,
        playbackPosition: Int, playbackDuration: Int,
        pauseCounter: Int, startTime: Long, lastResumeTime: Long,
        reason: String, description: String
    ) {
        // configure error information
        ErrorTracker.addExtraValue("hb_abort_reason", reason)

        // These extra values are added before reportNonFatalErrorMessage is called.
        ErrorTracker.addExtraValue("hb_item_type", detailItem.getItemType())
        ErrorTracker.addExtraValue("hb_item_id", detailItem.id)
        ErrorTracker.addExtraValue("hb_product_id", productId)
        ErrorTracker.addExtraValue("hb_position", playbackPosition)
        ErrorTracker.addExtraValue("hb_duration", playbackDuration)
        ErrorTracker.addExtraValue("hb_pause_counter", pauseCounter)
        ErrorTracker.addExtraValue("hb_start_date", Date(startTime))
        ErrorTracker.addExtraValue("hb_resume_date", Date(lastResumeTime))

        // Only ConcertItem has a concertType to record.
        if (detailItem is ConcertItem) {
            ErrorTracker.addExtraValue("hb_concert_type", detailItem.concertType)
        }
        // The POS_ZERO path passes a null broadcast, so no live dates are added there.
        if (broadcast != null) {
            ErrorTracker.addExtraValue("live_start_date", broadcast.startDate)
            ErrorTracker.addExtraValue("live_end_date", broadcast.endDate)
        }

        // send heartbeat abort as error
        ErrorTracker.reportNonFatalErrorMessage("heartbeat aborted: $description")
    }

}
