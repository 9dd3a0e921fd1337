/*
 * Runs a started Android service that, while a Cast session is playing, counts seconds of playback
 * and sends playback logs. Callers use startHeartbeat and stopHeartbeat, which deliver intents
 * whose action onStartCommand matches. A heartbeat action starts a once-per-second coroutine loop
 * on Main, and any other action shuts the service down. Each tick reads the current cast session,
 * resets watchedDurationSeconds when the media id changes and, at set counts, calls
 * sendPositionLog or sendDurationLog. Those methods build a log, then validate it and send or
 * persist it on IO, and they cancel the loop when there is no media or no known context type.
 */
package com.dalladex.session

import android.app.Service.START_NOT_STICKY
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.dalladex.cast.ChromeCastManager
import com.dalladex.session.playbacklogging.DurationLog
import com.dalladex.session.playbacklogging.PlaybackLogContext
import com.dalladex.session.playbacklogging.PlaybackLogContextType
import com.dalladex.session.playbacklogging.PositionLog
import com.dalladex.session.playbacklogging.Seconds
import com.dalladex.session.playbacklogging.SendOrPersistDurationLogUseCase
import com.dalladex.session.playbacklogging.SendOrPersistPositionLogUseCase
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase
import com.dalladex.util.Log
import com.dalladex.video.PlaybackDataRepo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class ChromeCastHeartbeatService : Hilt_ChromeCastHeartbeatService() {

    @Inject
    lateinit var deviceInfo: DeviceInfo

    @Inject
    lateinit var sessionV2: DCHSessionV2

    @Inject
    lateinit var isPlaybackLogValid: ValidatePlaybackLogOrSendErrorUseCase

    @Inject
    lateinit var sendOrPersistDurationLog: SendOrPersistDurationLogUseCase

    @Inject
    lateinit var sendOrPersistPositionLog: SendOrPersistPositionLogUseCase

    @Inject
    lateinit var playbackDataRepo: PlaybackDataRepo

    /**
     * Media id seen on the previous tick, or "" when nothing is cast; each tick compares against
     * it to detect a new item.
     */
    private var currentMediaId: String? = null

    /**
     * The running heartbeat loop. The log methods run inside this job, so their cancel calls end
     * the loop at its next suspension point or isActive check.
     */
    private var sendPlaybackLogsJob: Job? = null
    /**
     * Seconds actually spent playing the current media id. stopBeating does not reset it, so
     * restarting the heartbeat on the same media keeps counting from where it was.
     */
    private var watchedDurationSeconds = 0

    /**
     * Called from the loop when watchedDurationSeconds reaches a multiple of 60. It rereads cast
     * state rather than reusing the loop's values, so a session lost in between still cancels the
     * loop.
     */
    private suspend fun sendDurationLog() {
        val castSession: CastSession? = ChromeCastManager.getCurrentCastSession()
        val remoteMediaClient: RemoteMediaClient? = castSession?.remoteMediaClient
        val mediaInfo: MediaInfo? = remoteMediaClient?.mediaInfo

        if (castSession == null || remoteMediaClient == null || mediaInfo == null) {
            //No current media, stop sending logs
            sendPlaybackLogsJob?.cancel()
            return
        }

        val videoId = mediaInfo.customData?.getString("key_id") ?: ""
        val isMediaLive = remoteMediaClient.isLiveStream

        // Live streams use position -1 and total 0. Otherwise milliseconds become whole seconds by
        // integer division, e.g. 90500 ms gives 90.
        val position = if (isMediaLive) -1L else remoteMediaClient.approximateStreamPosition / 1000L
        val totalDuration = if (isMediaLive) 0L else remoteMediaClient.streamDuration / 1000L

        // If the context type extra is missing or matches no entry, the heartbeat loop is
        // cancelled.
        val loggingContextType = PlaybackLogContextType.entries.firstOrNull { entry -> entry.value == mediaInfo.customData?.getString("key_context_type") } ?: run {
            sendPlaybackLogsJob?.cancel()
            return
        }
        val loggingContext = PlaybackLogContext(
            type = loggingContextType,
            id = mediaInfo.customData?.getString("key_context_id") ?: ""
        )
        // The duration field carries the watched-seconds counter, not the stream length. At the
        // 120th played second it is 120, regardless of where the playhead is.
        val durationLog = DurationLog(
            unixTimestampSeconds = Seconds(System.currentTimeMillis() / 1000),
            deviceVendor = deviceInfo.deviceVendor,
            position = Seconds(position),
            duration = Seconds(watchedDurationSeconds.toLong()),
            productId = videoId,
            institutionId = sessionV2.getInstitutionId()?.toInt(),
            offline = false,
            context = loggingContext
        )

        // Validation and sending or storing run on IO so the one-second loop on Main is not
        // held by disk or network work beyond this suspend.
        withContext(Dispatchers.IO) {
            // Validation takes the product id, position and total stream length. Nothing is sent
            // or stored when it returns false.
            val isValid = isPlaybackLogValid(durationLog.productId, durationLog.position, Seconds(totalDuration))
            if (isValid) {
                //this takes care of sending or storing
                sendOrPersistDurationLog(durationLog)
            }
        }
    }

    /**
     * Called at the first played second and every 10 played seconds. Unlike sendDurationLog, it is
     * skipped for live streams.
     */
    private suspend fun sendPositionLog() {
        val castSession: CastSession? = ChromeCastManager.getCurrentCastSession()
        val remoteMediaClient: RemoteMediaClient? = castSession?.remoteMediaClient
        val mediaInfo: MediaInfo? = remoteMediaClient?.mediaInfo

        if (castSession == null || remoteMediaClient == null || mediaInfo == null) {
            //No current media, stop sending logs
            sendPlaybackLogsJob?.cancel()
            return
        }

        // Returns without cancelling, so the loop keeps counting and duration logs still go out
        // for live media.
        if (remoteMediaClient.isLiveStream) {
            //live video, don't  log position
            Log.d("Cast media is live, skip sending position log")
            return
        }

        val videoId = mediaInfo.customData?.getString("key_id") ?: ""

        val position = remoteMediaClient.approximateStreamPosition / 1000L
        val totalDuration = remoteMediaClient.streamDuration / 1000L
        val loggingContextType = PlaybackLogContextType.entries.firstOrNull { entry -> entry.value == mediaInfo.customData?.getString("key_context_type") } ?: run {
            sendPlaybackLogsJob?.cancel()
            return
        }
        val loggingContext = PlaybackLogContext(
            type = loggingContextType,
            id = mediaInfo.customData?.getString("key_context_id") ?: ""
        )
        val positionLog = PositionLog(
            unixTimestampSeconds = Seconds(System.currentTimeMillis() / 1000),
            position = Seconds(position),
            productId = videoId,
            institutionId = sessionV2.getInstitutionId()?.toInt(),
            offline = false,
            context = loggingContext
        )
        withContext(Dispatchers.IO) {
            val isValid = isPlaybackLogValid(positionLog.productId, positionLog.position, Seconds(totalDuration))
            if (isValid) {
                //this takes care of sending or storing
                sendOrPersistPositionLog(positionLog)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Cancels the loop before stopping the service. onDestroy then calls stopBeating again, which
     * is harmless on a null job.
     */
    private fun shutdown() {
        stopBeating()
        stopSelf()
    }

    private fun stopBeating() {
        sendPlaybackLogsJob?.cancel()
        sendPlaybackLogsJob = null
    }

    /**
     * Cancels the loop so it does not keep running after the service is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopBeating()
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        when (intent.action) {
            ACTION_HEARTBEAT -> {
                // Cancels any earlier loop first, so repeated heartbeat intents never leave two
                // loops counting at once.
                stopBeating()
                // The scope is created here and is not tied to the service. Only cancelling this
                // job stops it.
                sendPlaybackLogsJob = CoroutineScope(Dispatchers.Main).launch {
                    while (isActive) {
                        // Delays before the first check, so the first tick happens one second
                        // after start.
                        delay(1000)
                        //handle watchedDuration counting
                        val castSession: CastSession? = ChromeCastManager.getCurrentCastSession()
                        val remoteMediaClient: RemoteMediaClient? = castSession?.remoteMediaClient
                        val mediaInfo: MediaInfo? = remoteMediaClient?.mediaInfo
                        val videoId = mediaInfo?.customData?.getString("key_id") ?: ""
                        // When casting ends, videoId becomes "" and the counter resets. The
                        // following isPlaying check is then false, so the tick is skipped.
                        if (currentMediaId != videoId) {
                            watchedDurationSeconds = 0
                        }
                        currentMediaId = videoId
                        val isPlaying = ChromeCastManager.getCurrentCastSession()?.remoteMediaClient?.isPlaying == true
                        if (isPlaying) {
                            watchedDurationSeconds++
                        } else {
                            // Paused ticks neither count nor send logs, so the thresholds below
                            // are hit only by played seconds.
                            continue
                        }
                        // Traced thresholds: at 1, a position log only; at 10, 20 and so on, a
                        // position log only; at 60, a duration log and then a position log, in
                        // that order.
                        if (watchedDurationSeconds != 0 && watchedDurationSeconds % 60 == 0) {
                            //every 60 seconds, send duration log
                            sendDurationLog()
                        }
                        if (watchedDurationSeconds % 10 == 0 && watchedDurationSeconds != 0) {
                            //every 10 seconds, send position log
                            sendPositionLog()
                        }
                        // Sends the first position log as soon as playback starts, without waiting
                        // ten seconds.
                        if (watchedDurationSeconds == 1) {
                            //when watchedDuration == 1, send position log
                            sendPositionLog()
                        }
                    }
                }
                // START_NOT_STICKY means the system does not recreate the service after killing
                // it, so the heartbeat must be started again.
                return START_NOT_STICKY
            }

            // Reached via stopHeartbeat. The loop is cancelled and the service stops itself.
            ACTION_STOP -> {
                Log.d("Stop action received, quit sending playback logs and shutting down")
                sendPlaybackLogsJob?.cancel()
                shutdown()
                return START_NOT_STICKY
            }

            else -> {
                Log.e("No action received, shutting down")
                sendPlaybackLogsJob?.cancel()
                sendPlaybackLogsJob = null
                shutdown()
                return START_NOT_STICKY
            }
        }
    }

    companion object {

        /**
         * Intent actions sent by the companion helpers and matched in onStartCommand. Any other
         * action shuts the service down.
         */
        private const val ACTION_HEARTBEAT = "dch.cchs.action.beat"
        private const val ACTION_STOP = "dch.cchs.action.STOP"

        /**
         * Each call restarts the loop, because onStartCommand cancels any existing loop before
         * launching a new one.
         */
        fun startHeartbeat(context: Context) {
            val startIntent = Intent(context, ChromeCastHeartbeatService::class.java).apply { action = ACTION_HEARTBEAT }
            context.startService(startIntent)
        }

        fun stopHeartbeat(context: Context) {
            val stopIntent =
                Intent(context, ChromeCastHeartbeatService::class.java).apply { action = ACTION_STOP }
            context.startService(stopIntent)
        }
    }
}
