/*
 * Turns playback of the current item into position logs and hands each one to
 * sendOrPersistPositionLog. onCreateMediaSession combines the playlist, isPlaying and state flows
 * from PlaybackDataRepo. On ReadyForPlayback it starts three coroutines: a one-shot poll that
 * sends an initial log, a 1-second loop that copies position, duration, product and context into
 * the lastKnown fields, and a 10-second interval logger. An item change or a RequestStop sends a
 * log built from those copied fields, and a pause sends one current log. Seek callbacks hold back
 * interval logs and schedule one log 2 seconds after the seek ends, and logs are skipped for live
 * concerts and previews.
 */
package com.dalladex.session.playbacklogging

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import com.dalladex.video.DchMediaSessionService
import com.dalladex.video.PlaybackDataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Responsible for creating position logs under var conditions
 */
internal class DefaultPositionLogger(
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val sendOrPersistPositionLog: SendOrPersistPositionLogUseCase,
    private val playbackDataRepo: PlaybackDataRepo,
    private val session: DCHSessionV2,
    private val isPositionLogValid: ValidatePlaybackLogOrSendErrorUseCase,
    private val isUnderUnitTest: Boolean = false
) : PositionLogger {

    /**
     * Handles of the coroutines this logger starts. stopLoggingCoroutines cancels and nulls all of
     * them except collectPlaybackStateJob, which only onDestroyMediaSession clears. loggingJob and
     * collectPlaybackStateJob must be null before their start functions run, or those functions
     * throw.
     */
    private var collectPlaybackStateJob: Job? = null
    private var loggingJob: Job? = null
    private var createPlaybackPositionSnapshotsJob: Job? = null
    private var waitForSeekCompletedJob: Job? = null
    private var waitForPlayerAndSendInitialLogJob: Job? = null

    /**
     * Snapshot written once per second by the position loop on the main dispatcher and read by
     * createLastKnownPositionLog, so a log can still be built after the player has moved on or
     * stopped. Values are whole seconds: a player position of 65_900 ms is stored as 65.
     */
    private var lastKnownPosition: Seconds? = null
    private var lastKnownTotalItemDuration: Seconds? = null
    private var lastKnownProductId: String? = null
    private var lastKnownContextType: PlaybackLogContextType? = null
    private var lastKnownContextId: String? = null

    /**
     * isSeeking is true between onSeekStart and onSeekEnd and blocks interval logs. The two item
     * flags mirror what the snapshot loop last saw, and make createLastKnownPositionLog return
     * null for live or preview items.
     */
    private var isSeeking: Boolean = false
    private var isLastKnownItemLive: Boolean = false
    private var isLastKnownItemPreview: Boolean = false
    /**
     * Follows !isPlaying: pauseLogging sets it and the combine handler clears it on resume. It
     * blocks interval logs and also lets the combine handler recognise a repeated emission.
     */
    private var isLoggingPaused: Boolean = false
    /**
     * Last state and item id acted on by the combine handler. stopLoggingCoroutines resets both to
     * null, so the next ReadyForPlayback counts as a fresh start.
     */
    private var priorPlaybackState: PlaybackDataRepo.State? = null
    private var priorItemId: String? = null

    companion object {
        /**
         * Milliseconds to wait after a seek ends before logging, so several seeks in quick
         * succession produce a single log.
         */
        private const val SEEK_STABILIZATION_PERIOD = 2000L
    }

    /**
     * Sends one current-position log only on the transition into the paused state; a second call
     * while already paused just sets the flag again. The flag is set at once, while the log is
     * built in a separate coroutine.
     */
    private fun pauseLogging() {
        Log.d("Position logging paused")
        if(!isLoggingPaused)
            scope.launch {
                val dchItem = playbackDataRepo.playlistData.value?.currentDchItem()
                val positionLog = createCurrentPositionLog(dchItem)
                positionLog?.let {
                    sendOrPersistPositionLog(it)
                }
            }
        isLoggingPaused = true
    }

    /**
     * Runs until cancelled and sends a current-position log every 10 seconds, the first one 10
     * seconds after start. It throws if a previous job is still referenced, so callers cancel and
     * null loggingJob first, as the item-change branch does.
     */
    private fun startLoggingJob() {
        loggingJob?.let {
            error("Leaked logging job")
        } ?: let {
            loggingJob = scope.launch {
                //timer to send an update every 10 seconds
                delay(10_000)

                while (isActive) {
                    val playlistData = playbackDataRepo.playlistData.value
                    val videoMetaData = playlistData?.currentVideoMetaData()
                    // Missing metadata leaves both types null, so canLog is true and
                    // createCurrentPositionLog makes the decision instead.
                    val canLog = videoMetaData?.previewType == null && videoMetaData?.liveStreamType == null
                    // A tick that falls during a pause or a seek is skipped, not postponed; the
                    // next chance is the following 10-second tick.
                    if (canLog && !isLoggingPaused && !isSeeking) {
                        Log.d("Position log update interval reached")
                        val item = playlistData?.currentDchItem()
                        val positionLog = createCurrentPositionLog(item)
                        positionLog?.let {
                            sendOrPersistPositionLog(it)
                        }
                    }
                    delay(10_000)
                }
            }
        }
    }

    /**
     * Launch coroutine and start a loop that reads last known position back information from the player
     */
    private fun startLoopingForLastKnownPosition() {
        // Cancels any previous loop first, so only one loop writes the snapshot fields.
        createPlaybackPositionSnapshotsJob?.cancel()
        createPlaybackPositionSnapshotsJob = null

        // Runs on the main dispatcher because it reads the player directly.
        createPlaybackPositionSnapshotsJob = scope.launch(Dispatchers.Main) {
            while (isActive) {
                delay(1_000)

                // Tests get fixed snapshot values and never touch the player.
                if(isUnderUnitTest){
                    lastKnownPosition = Seconds(0L)
                    lastKnownTotalItemDuration = Seconds(0L)
                    lastKnownContextType = PlaybackLogContextType.CONCERT
                    lastKnownContextId = "unit test context ID"
                    lastKnownProductId = "unit test product ID"
                    continue
                }

                // With no player yet, the loop tries again on the next tick. A missing playlist or
                // current item ends the loop instead, and only another call to
                // startLoopingForLastKnownPosition starts it again.
                val player = DchMediaSessionService.player ?: continue
                val playlistData = playbackDataRepo.playlistData.value ?: break
                val dchItem = playlistData.currentDchItem() ?: break
                val isPlaylist = playlistData.playlistType != null
                val currentProductId = player.currentMediaItem?.mediaId

                // For live concerts and previews only the flag is updated. The extra 20-second
                // delay makes the loop check again about every 21 seconds, and the older position
                // values stay as they were.
                if (dchItem is ConcertItemLive) {
                    isLastKnownItemLive = true
                    delay(20_000)
                    continue
                } else {
                    isLastKnownItemLive = false
                }

                isLastKnownItemPreview = playlistData.currentVideoMetaData()?.previewType != null
                if (isLastKnownItemPreview) {
                    delay(20_000)
                    continue
                }

                // Integer division truncates, so 9_999 ms becomes 9 seconds.
                lastKnownPosition = Seconds(player.currentPosition / 1000L)

                lastKnownTotalItemDuration = Seconds(player.duration / 1000L)
                // If the context type can't be resolved, the tick ends here. Position and duration
                // have already been updated, but context id and product id keep their values from
                // an earlier tick.
                lastKnownContextType = try {
                    getPlaybackLogContextType(dchItem)
                } catch (e: IllegalStateException) {
                    // lastKnownContext stays the one it was before
                    continue
                }

                // In a playlist the player's media id identifies the context; otherwise the item's
                // own id does. createCurrentPositionLog uses the same rule.
                lastKnownContextId = if (isPlaylist) currentProductId else dchItem.id
                lastKnownProductId = currentProductId
            }
        }
    }

    /**
     * Cancels every logging coroutine except the flow collector and resets the flags and prior
     * values. A later ReadyForPlayback then finds no logging job and starts over.
     */
    private fun stopLoggingCoroutines() {
        loggingJob?.cancel()
        loggingJob = null

        priorPlaybackState = null
        priorItemId = null

        waitForSeekCompletedJob?.cancel()
        waitForSeekCompletedJob = null

        createPlaybackPositionSnapshotsJob?.cancel()
        createPlaybackPositionSnapshotsJob = null

        waitForPlayerAndSendInitialLogJob?.cancel()
        waitForPlayerAndSendInitialLogJob = null

        isSeeking = false
        isLoggingPaused = false
        Log.d("Position logging stopped")
    }

    /**
     * waits for the player to provide its initial set of data, then sends an initial log
     */
    private suspend fun waitForPlayerAndCreateInitialPositionLog() {
        // The withContext block only checks for a preview and launches the polling job. It returns
        // without waiting for the initial log, so callers go straight on to start the other loops.
        withContext(Dispatchers.Main) {
            val playlistData = playbackDataRepo.playlistData.value
            playlistData?.currentVideoMetaData()?.previewType?.let {
                Log.d("Playing preview or trailer, not sending initial position log.")
                return@withContext
            }

            // Cancels a poll still pending from an earlier item, so two initial logs are not sent.
            waitForPlayerAndSendInitialLogJob?.cancel()
            waitForPlayerAndSendInitialLogJob = scope.launch(Dispatchers.Main) {
                // In unit tests there is no player instance
                val player: ExoPlayer? = DchMediaSessionService.player ?: if (isUnderUnitTest) {
                    null
                } else {
                    return@launch
                }

                while (isActive) {
                    val firstPlaylistData = playbackDataRepo.playlistData.value
                    val dchItem = firstPlaylistData?.currentDchItem()
                    // A live item cancels this job, which then ends at its next suspension point.
                    // In the meantime createCurrentPositionLog returns null for such items.
                    if (dchItem is ConcertItemLive) {
                        cancel()
                    }

                    val position: Long? = player?.currentPosition
                    val currentProductId: String? = player?.currentMediaItem?.mediaId
                    val dchItemId = dchItem?.id
                    // A missing player maps the duration to C.TIME_UNSET, which keeps the
                    // readiness check false.
                    val duration: Long? = player?.duration ?: C.TIME_UNSET

                    // Polls every 500 ms until the player reports a position, a media id and a
                    // known duration for a current item. The job ends once a log has been sent; a
                    // null log, for example from failed validation, keeps it polling.
                    if ((dchItem != null && position != null && currentProductId != null && dchItemId != null && duration != C.TIME_UNSET) || isUnderUnitTest) {
                        Log.d("Player available, create initial log")
                        val positionLog = createCurrentPositionLog(dchItem)
                        positionLog?.let {
                            sendOrPersistPositionLog(it)
                            return@launch
                        }

                        delay( 500 )
                    } else {
                        delay( 500 )
                    }
                }
            }
        }
    }

    /**
     * Starts the single collector that drives all logging. It may run only once per media session;
     * a second call before onDestroyMediaSession throws.
     */
    override fun onCreateMediaSession() {
        collectPlaybackStateJob?.let {
            error("Leaked collect playback state job")
        } ?: let {
            collectPlaybackStateJob = scope.launch {
                /**
                 * Action List:
                 * start log job and create position log with pause state
                 */
                isLoggingPaused = false
                // combine runs the handler again whenever any of the three flows emits, so the
                // same state often arrives many times. priorPlaybackState and isLoggingPaused
                // filter out those repeats.
                combine(
                    playbackDataRepo.playlistData,
                    playbackDataRepo.isPlaying,
                    playbackDataRepo.state
                ) { playlistData, isPlaying, state ->
                    when (state) {
                        // The first RequestStop after a reset only records the state. A
                        // RequestStop that follows another state sends the last-known log, yields
                        // once, and then stops all logging. Because that stop clears
                        // priorPlaybackState, later repeats only record the state again and send
                        // nothing.
                        PlaybackDataRepo.State.RequestStop -> {
                            priorPlaybackState?.let {
                                if (it != PlaybackDataRepo.State.RequestStop) {
                                    Log.d("Stopping position logging")
                                    priorPlaybackState = state
                                    createLastKnownPositionLog()?.let {
                                        sendOrPersistPositionLog(it)
                                    }
                                    yield()
                                    stopLoggingCoroutines()
                                }
                            }?: let {
                                priorPlaybackState = state
                            }
                        }
                        // An item id that differs from the recorded one means playback moved to
                        // another item. The log built from the snapshot fields is sent before the
                        // loops restart and overwrite those fields for the new item.
                        PlaybackDataRepo.State.ReadyForPlayback -> {
                            val playableItemId = playlistData?.currentVideoMetaData()?.itemId
                            priorItemId?.let { priorItemId ->
                                if (priorItemId != playableItemId) {
                                    Log.d("Item change, create position log")
                                    createLastKnownPositionLog()?.let { positionLog ->
                                        sendOrPersistPositionLog(positionLog)
                                    }

                                    this@DefaultPositionLogger.priorItemId = playableItemId
                                    // loggingJob must be null before startLoggingJob runs, because
                                    // that function throws on a leftover job.
                                    loggingJob?.cancel()
                                    yield()
                                    loggingJob = null
                                    yield()
                                    this@DefaultPositionLogger.priorItemId = playableItemId
                                    waitForPlayerAndCreateInitialPositionLog()
                                    startLoopingForLastKnownPosition()
                                    startLoggingJob()
                                    return@combine
                                }
                            }

                            //ignore if prior state is same as current, and current playing state is same with logging pause state
                            if (priorPlaybackState == state && isLoggingPaused == !isPlaying) {
                                return@combine
                            }

                            priorPlaybackState = state
                            // Logging starts only when no interval job exists, that is, at the
                            // first ready state or after a stop.
                            loggingJob ?: let {
                                Log.d("Starting position logging")
                                priorItemId = playableItemId
                                waitForPlayerAndCreateInitialPositionLog()
                                startLoopingForLastKnownPosition()
                                startLoggingJob()
                            }

                            // Pausing sends one log; resuming only clears the flag and lets the
                            // interval job go on.
                            if(!isPlaying) {
                                pauseLogging()
                            } else {
                                isLoggingPaused = false
                            }
                        }
                        else -> { }
                    }
                }.collect()
            }
        }
    }

    /**
     * Cancels the collector before the other coroutines, so no new emission can restart them;
     * afterwards onCreateMediaSession may be called again.
     */
    override fun onDestroyMediaSession() {
        collectPlaybackStateJob?.cancel()
        collectPlaybackStateJob = null
        stopLoggingCoroutines()
        Log.d("Position logging stopped and cleared")
    }

    /**
     * Each seek end restarts the 2-second timer, so seeks ending at 0 s and 1.5 s produce a single
     * log at 3.5 s. No log is sent if playback is paused when the timer fires.
     */
    override fun onSeekEnd(position: Long) {
        isSeeking = false
        waitForSeekCompletedJob?.cancel()
        waitForSeekCompletedJob = null

        waitForSeekCompletedJob = scope.launch {
            delay(SEEK_STABILIZATION_PERIOD)
            // Stops a job that a later seek has cancelled before it reads any state.
            ensureActive()

            if (!playbackDataRepo.isPlaying.value) {
                Log.d("Seek finished, but playback is not running. Skip positon log")
                return@launch
            }

            Log.d("User finished seeking to new playback position, creating position log")
            val dchItem = playbackDataRepo.playlistData.value?.currentDchItem()
            val positionLog = createCurrentPositionLog(dchItem)
            positionLog?.let {
                sendOrPersistPositionLog(it)
            }
        }
    }

    /**
     * Only sets the flag; interval logs stay held back until onSeekEnd clears it.
     */
    override fun onSeekStart() {
        isSeeking = true
    }

    /**
     * Creates a PositionLog from the Items currently playing end position
     * returns null if pre conditions are not met to transmit a log
     */
    private suspend fun createCurrentPositionLog(dchItem: DCHItem?): PositionLog? = coroutineScope {
        // A null item is reported as a non-fatal error and produces no log.
        if(dchItem == null) {
            Log.e("Trying to send current position log with dchItem null")
            ErrorTracker.reportNonFatalErrorMessage("Trying to send current position log with dchItem null")
            return@coroutineScope null
        }

        when (dchItem) {
            is ConcertItemLive -> {
                // skip sending position logs for live concerts
                Log.d("Item is live, not sending position log")
                null
            }
            else -> {
                //Do not send logs when playing a trailer.
                val playlistData = playbackDataRepo.playlistData.value
                playlistData?.currentVideoMetaData()?.previewType?.let {
                    Log.d("Playing trailer or preview, not sending position log")
                    return@coroutineScope null
                }

                //never init player instance in unit tests
                if(isUnderUnitTest) {
                    // This test log is returned without going through isPositionLogValid.
                    return@coroutineScope PositionLog(
                        unixTimestampSeconds = Seconds(System.currentTimeMillis() / 1000L),
                        position = Seconds(0L),
                        productId = "unit test product ID",
                        institutionId = null,
                        offline = false,
                        context = PlaybackLogContext(getPlaybackLogContextType(dchItem), "unit test context ID")
                    )
                }

                // The player is read on the main thread, one value after the other
                val position: Seconds? = async(Dispatchers.Main) {
                    // Each async is awaited at once, so the three reads run one after another, not
                    // in parallel. Any of them is null when no player exists, and then no log is
                    // built.
                    DchMediaSessionService.player?.currentPosition?.let {
                        Seconds(it / 1000L)
                    }
                }.await()
                val productId: String? = async(Dispatchers.Main) {
                    DchMediaSessionService.player?.currentMediaItem?.mediaId
                }.await()
                val totalItemDuration: Seconds? = async(Dispatchers.Main) {
                    DchMediaSessionService.player?.duration?.let {
                        Seconds(it / 1000L)
                    }
                }.await()

                if (position != null && productId != null && totalItemDuration != null) {
                    Log.d("Create current position log")

                    //context can be either for playlist or single dchitem.
                    val isPlaylist = playbackDataRepo.playlistData.value?.playlistType != null
                    val timestamp = Seconds(System.currentTimeMillis() / 1000L)
                    // The session's institution id is converted to Int; a null id stays null.
                    val institutionId = session.getInstitutionId()?.toInt()
                    // getPlaybackLogContextType throws IllegalStateException for item types that
                    // are impossible in a playlist; in that case no log is returned.
                    val logContext: PlaybackLogContextType = try {
                        getPlaybackLogContextType(dchItem)
                    } catch (e: IllegalStateException) {
                        return@coroutineScope null
                    }
                    // Outside playlists, a null item id becomes an empty context id.
                    val logContextId = if (isPlaylist) productId else dchItem.id ?: ""
                    val logContextWithId = PlaybackLogContext(logContext, logContextId)

                    val positionLog = PositionLog(
                        unixTimestampSeconds = timestamp,
                        position = position,
                        productId = productId,
                        institutionId = institutionId,
                        offline = false,
                        context = logContextWithId
                    )

                    // The position goes to the validator as limit, together with the total
                    // duration; a log the validator rejects is dropped, not sent.
                    val logIsValid = isPositionLogValid(
                        productId = positionLog.productId,
                        limit = positionLog.position.value,
                        duration = totalItemDuration.value
                    )

                    if (logIsValid) positionLog else null
                } else {
                    null
                }
            }
        }
    }

    /**
     * Builds a log from the snapshot fields instead of the player, for moments when the player may
     * already show another item or be stopped. Returns null for live or preview items, when any
     * snapshot field is still unset, or when validation fails.
     */
    private suspend fun createLastKnownPositionLog(): PositionLog? {
        if (isLastKnownItemLive) {
            Log.d("Last known item was a live item, skip sending last known position log")
            return null
        }

        if (isLastKnownItemPreview) {
            Log.d("Last known item was a trailer, skip sending last known position log")
            return null
        }

        val position = lastKnownPosition ?: return null
        val totalTime = lastKnownTotalItemDuration
        val productId = lastKnownProductId
        val context = lastKnownContextType
        val contextId = lastKnownContextId

        if (context == null || contextId == null) {
            return null
        }

        if(productId == null || totalTime == null){
            return null
        }

        Log.d("Create last known position log")
        val position_log = PositionLog(
                unixTimestampSeconds = Seconds(System.currentTimeMillis() / 1000L),
                position = position,
                productId = productId,
                institutionId = session.getInstitutionId()?.toInt(),
                offline = false,
                context = PlaybackLogContext(context, contextId)
        )

        val logIsValid = isPositionLogValid(
            productId = position_log.productId,
            limit = position_log.position.value,
            duration = totalTime.value
        )

        return if(logIsValid) position_log else null
    }

    /**
     * Maps the current item to a log context type. Outside playlists every item type maps, and
     * types not listed map to CONCERT. In a playlist, only film, interview and work entries are
     * accepted; any other type, a missing entry or an item that is not a MultiVideoItem throws
     * IllegalStateException, which both callers catch.
     */
    private fun getPlaybackLogContextType(dchItem: DCHItem): PlaybackLogContextType {
        val playlistData = playbackDataRepo.playlistData.value
        val isPlaylist = playlistData?.playlistType != null

        if (isPlaylist) {
            // This media id comes from the playlist data, not from the player.
            val mediaId = playlistData.currentMediaItem()?.mediaId

            if (mediaId == null) {
                // Without a media id, fall back to the item's own type
                return when (dchItem.itemType) {
                    DCHItem.ItemType.Film -> PlaybackLogContextType.FILM
                    DCHItem.ItemType.Interview -> PlaybackLogContextType.INTERVIEW
                    DCHItem.ItemType.Work -> PlaybackLogContextType.WORK
                    DCHItem.ItemType.Playlist -> PlaybackLogContextType.PLAYLIST
                    else -> PlaybackLogContextType.CONCERT
                }
            }

            // Items that are not a MultiVideoItem give a null videoItem and end in the null branch
            // below.
            val videoItem = (dchItem as? MultiVideoItem<*>)?.getVideoItem(mediaId)

            return when(videoItem?.itemType) {
                DCHItem.ItemType.Film -> PlaybackLogContextType.FILM
                DCHItem.ItemType.Interview -> PlaybackLogContextType.INTERVIEW
                DCHItem.ItemType.Work -> PlaybackLogContextType.WORK
                DCHItem.ItemType.Playlist -> error("Tried to load impossible context type \"playlist\" for a user-generated playlist")
                DCHItem.ItemType.ArchiveConcert -> error("Tried to load impossible context type \"concert\" for a user-generated playlist")
                DCHItem.ItemType.LiveConcert -> error("Tried to load impossible context type \"concert\" for a user-generated playlist")
                DCHItem.ItemType.PostProductionConcert -> error("Tried to load impossible context type \"concert\" for a user-generated playlist")
                // This occurs when the fullscreen player is minimized
                null -> {
                    Log.e("Unable to create playback log context type, videoItem itemType is null (This can happen when the fullscreen player is minimising)")
                    error("Tried to load impossible context type [null] for a user-generated playlist")
                }
            }
        } else {
            return when (dchItem.itemType) {
                DCHItem.ItemType.Film -> PlaybackLogContextType.FILM
                DCHItem.ItemType.Interview -> PlaybackLogContextType.INTERVIEW
                DCHItem.ItemType.Work -> PlaybackLogContextType.WORK
                DCHItem.ItemType.Playlist ->  PlaybackLogContextType.PLAYLIST
                else -> PlaybackLogContextType.CONCERT
            }
        }
    }
}
