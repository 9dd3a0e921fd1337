/*
 * Counts seconds of real playback in a coroutine loop and, every 60 counted seconds, builds a
 * duration log from the playlist data and the media session player, validates it and hands it to
 * the send-or-persist use case. startOrResumeLogging launches a one-second ticker on the injected
 * scope. pauseLogging sets a flag the ticker checks, resetDuration zeroes the counter, and
 * stopLogging cancels the job and clears all state. Ticks are skipped while paused or while the
 * current video has a preview type. The loop stops itself once a live concert is reported ended.
 */
package com.dalladex.session.playbacklogging

import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHItem.ItemType.ArchiveConcert
import com.dalladex.model.item.DCHItem.ItemType.Film
import com.dalladex.model.item.DCHItem.ItemType.Interview
import com.dalladex.model.item.DCHItem.ItemType.LiveConcert
import com.dalladex.model.item.DCHItem.ItemType.Playlist
import com.dalladex.model.item.DCHItem.ItemType.PostProductionConcert
import com.dalladex.model.item.DCHItem.ItemType.Work
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.playbacklogging.PlaybackLogContextType.CONCERT
import com.dalladex.session.playbacklogging.PlaybackLogContextType.FILM
import com.dalladex.session.playbacklogging.PlaybackLogContextType.INTERVIEW
import com.dalladex.session.playbacklogging.PlaybackLogContextType.PLAYLIST
import com.dalladex.session.playbacklogging.PlaybackLogContextType.WORK
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.Log
import com.dalladex.video.DchMediaSessionService
import com.dalladex.video.PlaybackDataRepo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class DefaultDurationLogger @Inject constructor(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val sendOrPersistDurationLog: SendOrPersistDurationLogUseCase,
    private val playbackDataRepo: PlaybackDataRepo,
    private val liveEndedChecker: LiveEndedChecker,
    private val deviceVendor: String,
    private val sessionV2: DCHSessionV2,
    private val isDurationLogValid: ValidatePlaybackLogOrSendErrorUseCase,
    // Allows duration logs to be created without a player during tests
    private val isUnderUnitTest: Boolean = false,
) : DurationLogger {

    /**
     * Seconds counted since the last start or reset. It sets the 60-second interval and is sent as
     * the log's duration. Sending a log does not zero it, so successive logs carry 60, 120, 180.
     */
    private var currentDuration = 0
    /**
     * While set, the job keeps running but its ticks neither count nor log.
     */
    private var isLoggingPaused = false
    /**
     * Null before the first start and after stopLogging, which is how startOrResumeLogging knows
     * to launch a new loop.
     */
    private var loggingJob: Job? = null

    /**
     * Position is -1 for live streams. Otherwise it is the player position in whole seconds, e.g.
     * 95400 ms gives 95. Player fields are read on the Main dispatcher.
     */
    private suspend fun createDurationLog() = coroutineScope {
        val playlistData = playbackDataRepo.playlistData.value
        val currentDchItem = playlistData?.currentDchItem()

        // A stream counts as live whenever its metadata carries any live stream type.
        val isLive = playlistData?.currentVideoMetaData()?.liveStreamType != null
        val position = if (isLive) {
            Seconds(-1)
        } else {
            async(Dispatchers.Main) {
                val position = DchMediaSessionService.player?.currentPosition ?: 0
                Seconds(position / 1000)
            }.await()
        }
        // Falls back to an empty string when there is no player or media item.
        val productId = async(Dispatchers.Main) {
            DchMediaSessionService.player?.currentMediaItem?.mediaId ?: ""
        }.await()
        DurationLog(
            unixTimestampSeconds = Seconds(System.currentTimeMillis() / 1000),
            deviceVendor = deviceVendor,
            position = position,
            duration = Seconds(currentDuration.toLong()),
            productId = productId,
            institutionId = sessionV2.getInstitutionId()?.toInt(),
            offline = false,
            context = PlaybackLogContext(
                type = getPlaybackLogContextType(currentDchItem),
                id = if (playlistData?.playlistType != null) {
                    // For playlists that have a type, the context id is the playing media id
                    // rather than the containing item's id.
                    productId
                } else {
                    currentDchItem?.id ?: ""
                }
            )
        )
    }

    /**
     * Called after each increment, so the first log is built at 60 counted seconds.
     */
    private suspend fun createLogIfIntervalReached() {
        if (isLoggingPaused) {
            return
        }

        withContext(Dispatchers.Main) {
            // A counter of 59 or 61 skips, and 60 or 120 goes on to build a log.
            if (currentDuration % 60 != 0) return@withContext
            // getPlaybackLogContextType throws IllegalStateException through error(), which is
            // caught below. That interval then produces no log.
            try {
                val durationLog = createDurationLog()
                val player = DchMediaSessionService.player
                // Under unit test a missing player is tolerated, and the total duration passed on
                // is then 0.
                if (player == null && !isUnderUnitTest) {
                    ErrorTracker.reportNonFatalErrorMessage("Tried to create duration log with player null")
                    return@withContext
                }
                // Total media length in seconds, checked by the validator together with productId
                // and position.
                val durationSeconds = Seconds((player?.duration ?: 0) / 1000)
                val isLoggingValid =
                    isDurationLogValid(durationLog.productId, durationLog.position, durationSeconds)

                // Sending is launched on the injected scope, so Main and the ticker don't wait for
                // it.
                if (isLoggingValid) scope.launch {
                    sendOrPersistDurationLog(durationLog)
                }
            } catch (error: IllegalStateException) {
                ErrorTracker.reportNonFatalErrorMessage("Failed to create duration log due to IllegalStateException. Played back item was probably not yet initialised correctly")
            }
        }
    }

    /**
     * For a playlist with a type and a current media id, the result comes from the video item
     * matched by that id inside a MultiVideoItem. Only Work, Film or Interview are accepted there,
     * and anything else throws. Without a media id, the second mapping applies, where null or any
     * other type becomes CONCERT.
     */
    private fun getPlaybackLogContextType(currentDchItem: DCHItem?): PlaybackLogContextType {
        val playlistData = playbackDataRepo.playlistData.value
        if (playlistData?.playlistType != null) { // user-generated playlist always has a type
            val currentMediaId = playlistData?.currentMediaItem()?.mediaId
            if (currentMediaId != null) {
                val multiVideoItem = (currentDchItem as? MultiVideoItem<*>)
                val playingFromMultivideoItem = multiVideoItem?.getVideoItem(currentMediaId)

                return when (playingFromMultivideoItem?.itemType) {
                    Work -> WORK
                    Film -> FILM
                    Interview -> INTERVIEW
                    Playlist -> error("Tried to load impossible context type \"playlist\" for a user-generated playlist")
                    ArchiveConcert, PostProductionConcert, LiveConcert -> error("Tried to load impossible context type \"concert\" for a user-generated playlist")
                    null -> error("Tried to load impossible context type [null] for a user-generated playlist")
                }
            }
        }

        // Here all items are not user-generated playlists
        return when (currentDchItem?.itemType) {
            Work -> WORK
            Film -> FILM
            Interview -> INTERVIEW
            Playlist -> PLAYLIST
            else -> CONCERT
        }
    }

    /**
     * Only a ConcertItemLive can end the logging, and the second value of the checker's pair
     * decides it. Every other item returns false.
     */
    private suspend fun hasLivePerformanceEnded(currentDchItem: DCHItem?): Boolean {
        if (currentDchItem is ConcertItemLive) {
            val concertBroadcast = currentDchItem.liveConcertStatus().broadcast
            val isPlaybackEnded = liveEndedChecker.checkAsync(currentDchItem, concertBroadcast).await().second

            if (isPlaybackEnded) {
                Log.d("Live performance has ended, stopping duration logging")
                return true
            }
        }
        return false
    }

    /**
     * The job and the counter are kept, so resuming continues the same count.
     */
    override fun pauseLogging() {
        Log.d("Pause duration logging")
        isLoggingPaused = true
    }

    /**
     * Leaves the job and the pause flag as they are.
     */
    override fun resetDuration() {
        Log.d("Reset duration logging")
        currentDuration = 0
    }

    override fun startOrResumeLogging() {
        Log.d("Start duration logging")
        // Throws IllegalStateException if a loop is running unpaused. A paused loop is only
        // unpaused, and otherwise a new loop is launched.
        check(!(loggingJob?.isActive == true && !isLoggingPaused)) {
            "Trying to start or resume duration logging while it is already running"
        }
        isLoggingPaused = false
        if (loggingJob?.isActive == true) {
            Log.d("Resumed duration logging")
            return
        }
        loggingJob = scope.launch {
            while (isActive) {
                // delay is cancellable, so stopLogging ends the loop here.
                delay(1000)
                if (isLoggingPaused) continue
                val previewType = playbackDataRepo.playlistData.value
                    ?.currentVideoMetaData()
                    ?.previewType
                // Preview videos are not counted toward playback.
                if (previewType == null) {
                    val currentDchItem = playbackDataRepo.playlistData.value?.currentDchItem()
                    if (hasLivePerformanceEnded(currentDchItem)) {
                        // Cancels this very job and zeroes the counter. The break leaves the loop
                        // at once instead of waiting for the next delay to see the cancellation.
                        stopLogging()
                        break
                    }

                    currentDuration++
                    createLogIfIntervalReached()
                }
            }
        }
    }

    /**
     * Clears everything, so the next start launches a fresh loop counting from zero.
     */
    override fun stopLogging() {
        Log.d("Stop duration logging")
        loggingJob?.cancel()
        loggingJob = null
        currentDuration = 0
        isLoggingPaused = false
    }
}
