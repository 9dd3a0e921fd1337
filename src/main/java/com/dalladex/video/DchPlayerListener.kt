package com.dalladex.video

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.ParserException
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.network.NetworkConnectivityHelper
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.UsageLogService
import com.dalladex.session.playbacklogging.DurationLogger
import com.dalladex.util.Log
import com.dalladex.util.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlin.time.Duration.Companion.seconds

class DchPlayerListener(
    val player: ExoPlayer,
    val playbackDataRepo: PlaybackDataRepo,
    private val mediaSessionService: DchMediaSessionService,
    private val sessionV2: DCHSessionV2,
    private val usageLogService: UsageLogService,
    private val userPreferences: UserPreferences,
    private val context: Context,
    private val durationLogger: DurationLogger
) : Player.Listener {

    private var sendStreamLogsJob: Job? = null
    private var reactToStreamUrlUpdates: Job? = null
    private var recoverPlaybackErrorJob: Job? = null
    private var expectRecoveryResolutionJob: Job? = null

    private var isSkippingToNextOfflineItem = false

    fun cancelCoroutines() {
        // disable duration logger
        durationLogger.stopLogging()

        // Reset here so a skip that never produced a transition does not swallow the next one.
        isSkippingToNextOfflineItem = false

        sendStreamLogsJob?.cancel()
        reactToStreamUrlUpdates?.cancel()
        recoverPlaybackErrorJob?.cancel()
        expectRecoveryResolutionJob?.cancel()

        sendStreamLogsJob = null
        reactToStreamUrlUpdates = null
        recoverPlaybackErrorJob = null
        expectRecoveryResolutionJob = null
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (!isPlaying) {
            durationLogger.pauseLogging()

            sendStreamLogsJob?.cancel()
            sendStreamLogsJob = null
        } else {
            // We are playing again, stop awaiting error recovery
            expectRecoveryResolutionJob?.cancel()
            expectRecoveryResolutionJob = null

            durationLogger.startOrResumeLogging()

            // Replaces any earlier job reference; the non-playing branch cancels it, so only the
            // newest playing session sends the log.
            sendStreamLogsJob = CoroutineScope(Dispatchers.Main).launch {
                launch {
                    delay(5.seconds)
                    // Yield after the delay gives the job a cancellation point if playback stopped
                    // in the meantime.
                    yield()

                    // Detect playing audio quality after a delay, as such call is valid only if track selection has happened and stream
                    // is playing, info available only after a delay.
                    sendAudioQualityPlayingLog()
                }
            }
        }
        super.onIsPlayingChanged(isPlaying)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // reset duration counting logger
        durationLogger.resetDuration()

        // Set only by findNextOfflineItemOrStop; the transition it triggers is consumed here once,
        // so the offline skip does not also cancel recovery or re-report the index to the repo.
        if (isSkippingToNextOfflineItem) {
            // Remove the flag and ignore this particular `onMediaItemTransition`
            isSkippingToNextOfflineItem = false
            return
        }

        recoverPlaybackErrorJob?.cancel()
        recoverPlaybackErrorJob = null

        // Update the current index whenever it changes on player itself, unless the playlist is being replaced
        if (reason != Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED && mediaItem != null) {
            // A transition can arrive with an item while the player has no current item; nothing
            // is updated then.
            if (player.currentMediaItem == null) {
                return
            }

            // Reading currentMediaItemIndex needs the timeline command; without it the index is
            // left untouched.
            if (player.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {

                val newCurrentIndex = player.currentMediaItemIndex
                // Items whose local configuration has no URI string are treated as index changes
                // made by the player itself rather than by the app.
                val changesAreFromPlayer = mediaItem.localConfiguration?.uri.toString().isEmpty()

                playbackDataRepo.updateCurrentPlaybackIndex(newCurrentIndex, changesAreFromPlayer, isRecoverFromError = false)
                super.onMediaItemTransition(mediaItem, reason)
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)

        if (playWhenReady) {
            playbackDataRepo.play()
            // Only live streams, those with a liveStreamType, take this extra player call when
            // playback is requested.
            if (playbackDataRepo.playlistData.value?.currentVideoMetaData()?.liveStreamType != null) {
                player.seekToDefaultPosition()
            }
        } else {
            playbackDataRepo.pause()
        }
    }

    private fun isAtEndOfPlaylist(): Boolean {
        val playlistData = playbackDataRepo.playlistData.value ?: return false
        // duration is not known yet
        if (player.duration < 0) return false
        // True only on the last item with position at or past its duration; e.g. 3 items,
        // currentIndex 2.
        return (playlistData.currentIndex + 1) == playlistData.items.size &&
                player.currentPosition >= player.duration
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        // STATE_ENDED alone is not enough; the end-of-playlist check guards against stopping on an
        // ended state that is not the last item.
        if (playbackState == Player.STATE_ENDED && isAtEndOfPlaylist()) {
            // at this point the player has finished playing the playlist
            playbackDataRepo.stop()
            // Clears all jobs and the offline skip flag, since nothing else should run after the
            // playlist finishes.
            cancelCoroutines()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val itemTitle = player.currentMediaItem?.mediaMetadata?.title
        Log.e("Error playing \"${itemTitle}\", cause: ${error.cause}")

        // Handle switching to downloads when going offline
        if (NetworkConnectivityHelper.INSTANCE.isOffline(context) && error.cause is HttpDataSource.HttpDataSourceException) {
            playbackDataRepo.playlistData.value?.let { playlistData ->
                findNextOfflineItemOrStop(playlistData)
            }
            return
        }

        val playbackQuality = playbackDataRepo.audioQualityData.value
        val playingAudioQuality = playbackQuality.currentlyPlaying

        // ParserExceptions stop the playback and are reported
        if (error.cause is ParserException) {
            ErrorTracker.reportNonFatalException(error)

            CoroutineScope(Dispatchers.Main).launch {
                DchMediaSessionService.player?.stop()
                DchMediaSessionService.player?.clearMediaItems()
                DchMediaSessionService.player?.setVideoSurface(null)

                // let the stop be handled before the error is shown
                playbackDataRepo.stop()
                // Yielding lets collectors see the stopped state before the error is published, so
                // the error is not overwritten by the stop.
                yield()
                playbackDataRepo.setError(error)
            }

            return
        }

        // Renderer errors on the audio renderer (index 1) are handled by falling back to a lower audio quality,
        // which can't help when we are already at StereoStandard
        if ((error is ExoPlaybackException)
            && (error.type == ExoPlaybackException.TYPE_RENDERER)
            && (error.rendererIndex == 1)
            && playingAudioQuality != AudioQuality.StereoStandard
        ) {

            // reports on audio renderer for known decoder failure exception types
            val playerErrorName = PlayerErrorReporter.INSTANCE.logExoPlayerAudioDecoderFailed(
                error,
                playingAudioQuality,
                player.currentPosition,
                player.bufferedPercentage,
                DCHVideoPlayer.exoPlayerState(player.playbackState),
                "Recovering",
                DCHVideoPlayer(player)
            )

            val mediaId = player.currentMediaItem?.mediaId
            val streamUrl = player.currentMediaItem?.localConfiguration?.uri.toString()
            val currentPlaybackPosition = player.currentPosition.toString()

            // report the playback error to the backend
            CoroutineScope(Dispatchers.IO).launch {
                val usedStreamChannel = playbackDataRepo.playlistData.value?.currentVideoMetaData()?.streamChannel
                sessionV2.sendPlaybackError(true, mediaId, streamUrl, usedStreamChannel, currentPlaybackPosition, playerErrorName.toJson())
            }

            // Failed to play, turn down audio quality right now and restart
            val audioQualityFallback = playingAudioQuality?.errorFallback
                ?: AudioQuality.StereoStandard
            // Both metered and unmetered preferences are lowered, so the fallback holds on any
            // network type.
            userPreferences.preferredAudioQualityMetered = audioQualityFallback
            userPreferences.preferredAudioQualityUnmetered = audioQualityFallback

            playbackDataRepo.updateSelectedAudioQualityFromPersistence()

            // restart the player
            player.prepare()

            // inform the user that playback in the previous audio quality failed
            val playingAudioQualityNew = playbackDataRepo.audioQualityData.value.currentlyPlaying!!
            val playerErrorMessage = AudioQualitySettings.playbackFailedError(context, playingAudioQualityNew, sessionV2)
            ToastHelper.showToastLong(context, playerErrorMessage)
            return
        }

        // Re-requesting the current index with isRecoverFromError = true is what should make the
        // playlist flow emit the recovering state collected below.
        playbackDataRepo.playlistData.value?.let { playlistData ->
            playbackDataRepo.updateCurrentPlaybackIndex(playlistData.currentIndex, alsoRefetchStreamUrlForCurrent = true, isRecoverFromError = true)
        }

        // We do not handle the error when it occurs, but we schedule it to handle it later:
        // if playback does not resume in time, the error is shown, and meanwhile we wait for refreshed URLs
        val recoveryJob = expectRecoveryResolutionJob
        // Only one grace-period job runs at a time, so repeated errors do not restart the 20
        // second countdown; playing again cancels it in onIsPlayingChanged.
        if (recoveryJob == null) {
            // Launch the error recovery resolution job
            expectRecoveryResolutionJob = CoroutineScope(Dispatchers.Default).launch {
                // If playback resumes before this delay ends, onIsPlayingChanged cancels the job
                // and no error is set.
                delay(20.seconds) // how much time to allow for error recovery to kick in

                durationLogger.stopLogging()

                // if we still haven't started again in our 20 second grace period,
                // then we failed to recover from the error.
                playbackDataRepo.setError(Exception("Failed to recover from error"))

                // clear job as it was completed
                expectRecoveryResolutionJob = null
            }
        }

        val errorRecoveryJob = recoverPlaybackErrorJob
        // Only one recovery collector at a time; a later error while one is waiting reuses it
        // instead of adding a second collector.
        if (errorRecoveryJob == null) {
            recoverPlaybackErrorJob = CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Recovery waits at most 60 seconds for a playlist flagged as recovering; on
                    // timeout the error is set and duration logging stops.
                    withTimeout(60.seconds) {
                        playbackDataRepo.playlistData.filterNotNull()
                            .filter { it.isRecoveringFromError }
                            .collectLatest {
                                Log.w("Recovering from playback error")
                                player.clearMediaItems()
                                player.setMediaItems(it.items.mapNotNull { item -> item.mediaItem })
                                // Playback restarts at the recovering item's skip position, or at
                                // the start when none is given.
                                player.seekTo(it.currentIndex, it.skipToPosition ?: 0L)
                                player.prepare()

                                // clear job as it was completed
                                cancel()
                            }
                    }
                } catch (e: TimeoutCancellationException) {
                    Log.e("Trying to refresh playback URL timed out")
                    playbackDataRepo.setError(e)
                    durationLogger.stopLogging()
                }
            }
        }

    }

    override fun onTracksChanged(tracks: Tracks) {
        handleAvailableAudioQualities(tracks)
        super.onTracksChanged(tracks)
    }

    // ----- here are internal methods -----

    /**
     * Finds the next offline item after the current one in the playlist and plays it.
     * If none is found, the playback is stopped.
     */
    private fun findNextOfflineItemOrStop(playlistData: PlaybackDataRepo.PlaylistData) {
        isSkippingToNextOfflineItem = true

        // Play the first offline item after [currentIndex] in the playlist items
        for ((index, item) in playlistData.items.withIndex()) {
            // Only items after the current one are searched, so an earlier downloaded item is
            // never chosen.
            if (index <= playlistData.currentIndex) continue

            if (item.metaData.usesLocalStorage == true) {
                playbackDataRepo.updateCurrentPlaybackIndex(index, isRecoverFromError = true)
                return // don't go further
            }
        }

        // if here, it means we have no more offline items, so at least stop
        playbackDataRepo.stop()
    }

    private fun handleAvailableAudioQualities(tracks: Tracks) {
        val trackGroups = tracks.groups
        // Empty track lists carry no quality information, so detected qualities are kept as they
        // were.
        if (trackGroups.isEmpty()) {
            return
        }

        val trackSelector = (player.trackSelector as DefaultTrackSelector)
        val parameters = trackSelector.currentMappedTrackInfo

        val playingAudioQuality = AudioQualitySupport.detectPlayingQuality(tracks)
        val streamableAudioQualities = AudioQualitySupport.detectStreamAudioQualities(context, parameters, trackGroups)

        playbackDataRepo.updateDetectedAudioQualities(streamableAudioQualities, playingAudioQuality)

        val playlistItem =  playbackDataRepo.playlistData.value?.currentVideoMetaData()
        val usesLocalStorage = playlistItem?.usesLocalStorage == true
        val audioQualityData = playbackDataRepo.audioQualityData.value
        val requestedAudioQuality = audioQualityData.currentlySelected
        val apiStreamData = playlistItem?.audioFormats ?: emptyList()

        // the requested audio quality should not fall back to a lower one; when the player does so, report it
        if (!usesLocalStorage && apiStreamData.contains(requestedAudioQuality.settingId) && playingAudioQuality != requestedAudioQuality) {
            // If the stream itself lacks the requested quality the mismatch is blamed on the API
            // data; otherwise the player chose to fall back.
            val logMessage = if (!streamableAudioQualities.contains(requestedAudioQuality)) {
                "Incorrect API/Stream audio formats. Stream: $streamableAudioQualities, api formats: $apiStreamData " +
                        "for: ${player.currentMediaItem?.mediaId}  -> Player fallback, requested: $requestedAudioQuality, playing: $playingAudioQuality"
            } else {
                "Unexpected player audio fallback: requested: $requestedAudioQuality, " +
                        "playing: $playingAudioQuality. Stream: $streamableAudioQualities, api formats: $apiStreamData " +
                        "for:${player.currentMediaItem?.mediaId}"
            }
            ErrorTracker.reportNonFatalErrorMessage(logMessage)
        }

        // check if we are playing an audio quality that is missing from the API item's audio formats
        if (!usesLocalStorage && playingAudioQuality != null && !apiStreamData.contains(playingAudioQuality.settingId)) {
            val logMessage = "Incorrect audio_formats in API item, format missing. Stream: $streamableAudioQualities, api formats: " +
                    "$apiStreamData for : ${player.currentMediaItem?.mediaId}  -> requested: $requestedAudioQuality, playing: $playingAudioQuality"
            ErrorTracker.reportNonFatalErrorMessage(logMessage)
        }
    }

    private suspend fun sendAudioQualityPlayingLog(){
        val playbackQuality = playbackDataRepo.audioQualityData.value
        val playingAudioQuality = playbackQuality.currentlyPlaying
        val audioDecoder = mediaSessionService.currentAudioDecoder

        // report that we are starting non standard playback in log
        if (playingAudioQuality != AudioQuality.StereoStandard && playingAudioQuality != null) {
            player.audioFormat
            Log.d("Non-standard audio playback: $playingAudioQuality, $audioDecoder")
            withContext(Dispatchers.IO) {
                usageLogService.sendNonStandardAudioPlaybackLog(playingAudioQuality, audioDecoder)
            }
        }
    }

}
