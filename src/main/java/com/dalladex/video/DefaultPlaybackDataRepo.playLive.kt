/*
 * Builds a one-item playlist for a live concert and publishes it through the repo's state flows.
 * The work runs in a child coroutine launched inside coroutineScope, so the suspend call returns
 * only once that child finishes. State moves from LoadingMediaItem to ReadyForPlayback, or to the
 * error set by setError if resolving the remote stream throws. A debug preference can send
 * playback to a Dolby Atmos test stream instead.
 */
package com.dalladex.video

import android.net.Uri
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.shared.DebugDCHStateSimulation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * Plays a live stream item.
 */
internal suspend fun DefaultPlaybackDataRepo.playLiveItem(liveItem: ConcertItemLive) = coroutineScope {
    launch {
        // Set before either branch, so observers see the loading state while the stream is being
        // resolved.
        _state.value = PlaybackDataRepo.State.LoadingMediaItem

        if (userPreferences.isDolbyAtmosStreamOverrideActive) {
            // Dolby Atmos test stream override for live concerts
            val canTestPremiere = dchSession.canTestLiveStream()
            val showPremiere = userPreferences.debugDCHStateSimulation.state != DebugDCHStateSimulation.DebugDCHState.Off

            // PREMIERE is chosen only when the session allows live test streams and the debug
            // simulation is not Off; in every other case the test stream gets null as its type.
            val type = if (canTestPremiere && showPremiere) {
                PlaybackDataRepo.LiveStreamType.PREMIERE
            } else {
                null
            }

            playDolbyAtmosTestStream(liveItem, type, liveItem.audioFormats)
        } else {
            updateSelectedAudioQualityFromPersistence()
            _isPlaying.value = true
            // If the stream lookup fails, the error is reported as non-fatal and becomes the error
            // state, and returning from the launch skips building the playlist; _isPlaying stays
            // true as set above.
            val item = try {
                fromRemoteStream(liveItem)
            } catch (ex: Exception) {
                ErrorTracker.reportNonFatalException(ex)
                setError(ex)
                return@launch
            }
            val isPremiere = liveItem.maybeLiveStatus()?.broadcast?.isPremiere == true
            val desc = liveItem.shortTitleOrTitleAsHtml
            // A missing live status or broadcast counts as not a premiere, so such items are
            // treated as REPEAT.
            val liveStreamType = if (isPremiere) PlaybackDataRepo.LiveStreamType.PREMIERE else PlaybackDataRepo.LiveStreamType.REPEAT

            val metaData = PlaybackDataSource.VideoMetaData(
                null,
                desc,
                emptyList(),
                null,
                false,
                null,
                liveStreamType,
                liveItem.maybeLiveStatus()?.broadcast?.streamStartsDate,
                liveItem.maybeLiveStatus()?.broadcast?.startDate,
                liveItem.maybeLiveStatus()?.broadcast?.endDate,
                liveItem.audioFormats,
                liveItem.id,
                liveItem.durationSeconds,
                item.streamChannel)
            val image = liveItem.getItemImage(applicationContext, dchSession, imageSelector, 400, 400)

            // The image may be null, in which case an empty uri is used.
            val artUri = image?.url?.let { Uri.parse(it) } ?: Uri.EMPTY
            val mediaItem = item.toMediaItem(liveItem.id, "", liveItem.titleClean, artUri, liveItem.id, true)
            val playbackItems = listOf(PlaybackDataSource.PlaybackItemData(mediaItem, liveItem, metaData))

            val playlistData = PlaybackDataRepo.PlaylistData(
                playbackItems,
                0,
                0L,
                null,
                liveItem.titleClean,
                liveItem.id,
                false)

            // Throws CancellationException if the scope was cancelled while the stream and image
            // were loading, so a cancelled load does not publish its playlist or ready state.
            ensureActive()
            _playlistData.value = playlistData
            _state.value = PlaybackDataRepo.State.ReadyForPlayback
        }
    }
}
