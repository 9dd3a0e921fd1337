/*
 * Keeps the player's shared playback state in four state flows (lifecycle state, playlist, audio
 * quality and playing flag) and changes it in response to play, stop, error and index-change
 * calls. The play entry points cancel any running load and index-refresh jobs, clear the old
 * playlist and start a new load. The new load's job is kept so the next play call, stop,
 * clearError or setError can cancel it. After the player moves to a new index,
 * updateCurrentPlaybackIndex refreshes the stream URLs of neighbouring entries in the background
 * and writes each updated item list back into the playlist flow. Audio quality data combines the
 * qualities detected in the stream with the user's stored preference for the current network type.
 */
package com.dalladex.video

import android.content.Context
import android.net.Uri
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.base.dagger.IoDispatcher
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.network.NetworkConnectivityHelper
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import androidx.media3.common.MediaItem
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class DefaultPlaybackDataRepo @Inject constructor(
    internal val applicationContext: Context,
    internal val dchSession: DCHSessionV2,
    internal val imageSelector: ImageSelector,
    internal val userPreferences: UserPreferences,
    @IoDispatcher private val ioDispatcher: CoroutineContext,
    internal val playbackDataSource: PlaybackDataSource
) : PlaybackDataRepo {
    /**
     * Background job started by updateCurrentPlaybackIndex. It is held so that a newer index
     * change, a play call, stop or clearError can cancel it before it writes a stale item list.
     */
    private var updateCurrentPlaybackIndexJob: Job? = null
    /**
     * Job of the current playlist load. Each play call replaces it, and stop, clearError and
     * setError cancel it so an abandoned load cannot overwrite newer state.
     */
    private var loadItemsJob: Job? = null

    /**
     * The mutable backing flows are internal, so code in the same module can write them directly,
     * while other callers only see the read-only views.
     */
    internal val _state = MutableStateFlow<PlaybackDataRepo.State>(PlaybackDataRepo.State.Waiting)
    override val state: StateFlow<PlaybackDataRepo.State> = _state.asStateFlow()

    internal val _playlistData = MutableStateFlow<PlaybackDataRepo.PlaylistData?>(null)
    override val playlistData: StateFlow<PlaybackDataRepo.PlaylistData?> = _playlistData.asStateFlow()

    /**
     * Starts with no detected stream qualities and the preference for a metered connection.
     * updateSelectedAudioQualityFromPersistence replaces the selection once the real network type
     * is checked.
     */
    private val _audioQualityData = MutableStateFlow(
        PlaybackDataRepo.AudioQualityData(
            currentlyPlaying = null,
            currentStreamAudioQualities = listOf(),
            currentlySelected = userPreferences.getPreferredAudioQuality(isConnectionUnmetered = false)
        )
    )
    override val audioQualityData: StateFlow<PlaybackDataRepo.AudioQualityData> = _audioQualityData.asStateFlow()

    internal val _isPlaying = MutableStateFlow(false)
    override val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()

    override suspend fun playItem(dchItem: DCHItem, videoItem: VideoItem, skipToPos: Int?, playlistType: PlaybackDataRepo.PlaylistType?) {
        runWithTimeout {
            updateCurrentPlaybackIndexJob?.cancel()
            loadItemsJob?.cancel()

            _state.update { PlaybackDataRepo.State.LoadingMediaItem }
            _isPlaying.update { true }

            // Only multi-video items are searched, and any other item's single video is index 0. A
            // result of -1 means the video is not among the item's playable entries, which is
            // reported as geoblocking.
            val itemIndex = if (dchItem is MultiVideoItem<*>) dchItem.indexOfItem(videoItem) else 0

            if (itemIndex == -1) {
                Log.e("Non-geoblocked items do not contain this work")

                ErrorTracker.reportNonFatalErrorMessage("User tried to play ${videoItem.id}, but it's not contained in the list of non-geoblocked items")

                setError(PlaybackDataRepo.GeoBlockedError())
                return@runWithTimeout
            }

            // Skips reloading when the requested entry is already the current one and no seek
            // position was given, so the existing playlist is kept.
            if (isSameItem(dchItem.id, videoItem.id, itemIndex, skipToPos)) {
                return@runWithTimeout
            }

            // create new playlist
            _playlistData.update { null }
            // Clears the previous playlist and the stream's detected qualities before loading so
            // observers stop showing the old entries. The user's selected quality is kept.
            _audioQualityData.update { audioQualityData -> audioQualityData.copy(currentlyPlaying = null, currentStreamAudioQualities = listOf()) }
            // Lets other coroutines run, such as collectors of the cleared flows, before the new
            // load begins.
            yield()
            // The returned job is stored so the next play call, stop or setError can cancel this
            // load.
            loadItemsJob = coroutineScope {
                playItemLaunch(this@DefaultPlaybackDataRepo, dchItem, videoItem, itemIndex, skipToPos, playlistType)
            }
        }
    }

    /**
     * Unlike the other play calls, this neither clears the playlist nor sets state or isPlaying
     * here. It only cancels the running jobs and keeps the job returned for the live load.
     */
    override suspend fun playLive(liveItem: ConcertItemLive) {
        runWithTimeout {
            updateCurrentPlaybackIndexJob?.cancel()
            loadItemsJob?.cancel()

            loadItemsJob = playLiveItem(liveItem)
        }
    }

    override suspend fun playTrailer(dchItem: DCHItem) {
        runWithTimeout {
            updateCurrentPlaybackIndexJob?.cancel()
            loadItemsJob?.cancel()

            _state.update { PlaybackDataRepo.State.LoadingMediaItem }
            _isPlaying.update { true }

            // A trailer is identified by the item id with TRAILER_SUFFIX appended, so id 123 gives
            // 123trailer. Replaying the same trailer at index 0 is therefore skipped, but
            // switching from the full item to its trailer is not.
            if (isSameItem(dchItem.id, dchItem.id + TRAILER_SUFFIX, 0, null)) {
                return@runWithTimeout
            }

            // create new playlist
            _playlistData.update { null }
            _audioQualityData.update { audioQualityData -> audioQualityData.copy(currentlyPlaying = null, currentStreamAudioQualities = listOf()) }
            yield()
            loadItemsJob = coroutineScope {
                playTrailer(dchItem, this@DefaultPlaybackDataRepo)
            }
        }
    }

    internal suspend fun fromRemoteStream(liveItem: ConcertItemLive): PlayerItem {
        val streamTitle = "Live stream"
        // Requests the stream for the live URL and awaits the Rx result mapped to a PlayerItem
        // titled Live stream. liveUrl must be non-null, or the !! throws before any request is
        // made.
        val playerItem = dchSession.getStream(applicationContext, liveItem.liveUrl!!, true, false, true)
            .map(PlayerItemMapper(streamTitle, liveItem))
            .await()
        return playerItem
    }

    /**
     * Builds a one-entry playlist for the built-in test stream synchronously, with no network
     * request, and moves the state from LoadingMediaItem straight to ReadyForPlayback.
     */
    internal fun playDolbyAtmosTestStream(item: DCHItem, playlistType: PlaybackDataRepo.LiveStreamType?, packageUsers: List<String>) {
        _state.update { PlaybackDataRepo.State.LoadingMediaItem }

        val streamItem = PlayerItem.atmosDebugTestStream()

        // Refreshes the selection first so the stored preference for the current network type
        // applies to the test stream.
        updateSelectedAudioQualityFromPersistence()

        _isPlaying.update { true }

        val metadata = PlaybackDataSource.VideoMetaData(
            null,
            item.shortTitleOrTitleAsHtml,
            listOf(),
            null,
            false,
            null,
            playlistType,
            null,
            null,
            null,
            packageUsers,
            item.id,
            item.durationSeconds,
            streamItem.streamChannel
        )

        // Artwork is requested at 400 by 400. When no image exists, the URL falls back to an empty
        // string instead of null, and non-work items get an empty composer line.
        val mediaItem = streamItem.toMediaItem(
            item.id,
            (item as? WorkItem)?.composersDisplay ?: "",
            item.shortTitleOrTitleClean,
            Uri.parse(
                item.getItemImage(
                    applicationContext,
                    dchSession,
                    imageSelector,
                    400,
                    400
                )?.url.orEmpty()
            ),
            item.id,
            false
        )

        val items: List<PlaybackDataSource.PlaybackItemData> =
            listOf(
                PlaybackDataSource.PlaybackItemData(
                    mediaItem = mediaItem,
                    dchItem = item,
                    metaData = metadata
                )
            )

        // For works, the short title is preferred, and the full title is used only when the short
        // one is empty. Every other item type uses the full title.
        val concertTitle = when (item.itemType) {
            DCHItem.ItemType.Work -> item.shortTitleOrTitleAsHtml.ifEmpty { item.titleAsHtml }
            else -> item.titleAsHtml
        }

        // A single entry at index 0, keyed by the item id, so both isSameItem checks can match
        // this item later.
        _playlistData.update {
            PlaybackDataRepo.PlaylistData(
                items,
                0,
                0L,
                null,
                concertTitle,
                item.id,
                false
            )
        }

        _state.update { PlaybackDataRepo.State.ReadyForPlayback }
    }

    /**
     * Called after the player has applied the requested seek, so a later emission of the same
     * playlist does not seek again.
     */
    override fun onPositionSkipConsumed() {
        _playlistData.update { playlistData -> playlistData?.copy(skipToPosition = null) }
    }

    /**
     * Unlike clearError, this emits RequestStop and also resets the stream's detected audio
     * qualities. The selected quality survives.
     */
    override fun stop() {
        _state.update { PlaybackDataRepo.State.RequestStop }
        _isPlaying.update { false }

        _playlistData.update { null }
        _audioQualityData.update { audioQualityData -> audioQualityData.copy(currentlyPlaying = null, currentStreamAudioQualities = listOf()) }

        updateCurrentPlaybackIndexJob?.cancel()
        updateCurrentPlaybackIndexJob = null

        loadItemsJob?.cancel()
        loadItemsJob = null
    }

    /**
     * Returns to Waiting without the RequestStop signal and leaves the audio quality data
     * untouched.
     */
    override fun clearError() {
        updateCurrentPlaybackIndexJob?.cancel()
        updateCurrentPlaybackIndexJob = null

        loadItemsJob?.cancel()
        loadItemsJob = null

        _playlistData.update { null }
        _isPlaying.update { false }

        _state.update { PlaybackDataRepo.State.Waiting }
    }

    /**
     * The first error wins: while the state is already Error, later errors are dropped so the
     * original cause stays visible. Only the load job is cancelled here, not a running index
     * refresh.
     */
    override fun setError(error: Throwable) {
        loadItemsJob?.cancel()
        loadItemsJob = null

        if (state.value !is PlaybackDataRepo.State.Error) {
            _state.update { PlaybackDataRepo.State.Error(error) }
        }
    }

    override fun pause() {
        _isPlaying.update { false }
    }

    override fun play() {
        _isPlaying.update { true }
    }

    /**
     * The new index is written synchronously so observers see it at once. Refreshing stream URLs
     * happens afterwards in a job on the IO dispatcher that replaces any earlier refresh.
     */
    override fun updateCurrentPlaybackIndex(newPlaybackIndex: Int, alsoRefetchStreamUrlForCurrent: Boolean, isRecoveringError: Boolean) {
        updateCurrentPlaybackIndexJob?.cancel()
        updateCurrentPlaybackIndexJob = null

        Log.d("Updating to index $newPlaybackIndex and refreshing stream URLs. Recovering from error: $isRecoveringError")

        _playlistData.update { playlistData ->
            playlistData?.copy(
                currentIndex = newPlaybackIndex,
                isRecoveringFromError = isRecoveringError
            )
        }

        updateCurrentPlaybackIndexJob = CoroutineScope(ioDispatcher).launch {
            // The size is read once at launch, and with zero or one entry there are no neighbours
            // to refresh. If such a playlist is being recovered from an error, the state becomes
            // an offline error instead.
            val size = playlistData.value?.items?.size ?: 0
            if (size == 0 || size == 1) {
                if (isRecoveringError) {
                    _state.update { PlaybackDataRepo.State.Error(UnknownHostException("Empty playlist, device is offline")) }
                }
                Log.d("Currently not playing multiple items, no need to fetch stream URL for prior / next item")
                cancel()
                return@launch
            }
            // Each yield is a cancellation point, so a newer index update stops this job between
            // network calls.
            yield()

            // refresh the stream URL of the previous item
            val previousIndex = newPlaybackIndex - 1
            if (previousIndex >= 0) {
                // addMediaItemTo returns a Result, and on failure the playlist keeps its previous
                // items. The list is re-read from the flow for each step, so each request builds
                // on the previous step's update.
                playbackDataSource.addMediaItemTo(previousIndex, playlistData.value?.items).getOrNull()?.let { items ->
                    _playlistData.update { playlistData ->
                        playlistData?.copy(items = items, isRecoveringFromError = isRecoveringError)
                    }
                }
            }
            yield()

            // The current entry's URL is fetched again only when the caller asks for it. Otherwise
            // the playing item is left alone.
            if (alsoRefetchStreamUrlForCurrent) {
                playbackDataSource.addMediaItemTo(newPlaybackIndex, playlistData.value?.items).getOrNull()?.let { items ->
                    val currentTitle = playlistData.value?.items?.get(newPlaybackIndex)?.mediaItem?.mediaMetadata?.title
                    Log.d("Updating stream URL for current item $currentTitle")
                    _playlistData.update { playlistData ->
                        playlistData?.copy(items = items, isRecoveringFromError = isRecoveringError)
                    }
                }
            }
            yield()

            // refresh the stream URL of the next item
            val nextIndex = newPlaybackIndex + 1
            // With 5 entries at index 4, nextIndex 5 is out of range and the job ends. At index 0,
            // the previous step was skipped because -1 is below 0, so only index 1 is refreshed,
            // plus index 0 if requested.
            if (nextIndex >= size) {
                return@launch
            }
            playbackDataSource.addMediaItemTo(nextIndex, playlistData.value?.items).getOrNull()?.let { items ->
                _playlistData.update { playlistData ->
                    playlistData?.copy(items = items, isRecoveringFromError = isRecoveringError)
                }
            }
        }
    }

    /**
     * An empty detection list is ignored, keeping the earlier qualities and currently playing
     * value even when detectedAudioQuality is given.
     */
    override fun updateDetectedAudioQualities(detectedAudioQualities: List<AudioQuality>, detectedAudioQuality: AudioQuality?) {
        if (detectedAudioQualities.isNotEmpty()) {
            _audioQualityData.update { audioQualityData ->
                audioQualityData.copy(
                    currentStreamAudioQualities = detectedAudioQualities,
                    currentlyPlaying = detectedAudioQuality
                )
            }
        }
    }

    /**
     * The preference depends on whether the connection is unmetered. The flow is written only when
     * that preference differs from the current selection, and otherwise the unchanged value is
     * just logged.
     */
    override fun updateSelectedAudioQualityFromPersistence() {
        val isUnmetered = NetworkConnectivityHelper.INSTANCE.isConnectionUnmetered(applicationContext)
        val preferred = userPreferences.getPreferredAudioQuality(isUnmetered)

        val networkType = if (isUnmetered) {
            "Unmetered connection"
        } else {
            "Metered connection"
        }

        if (preferred != audioQualityData.value.currentlySelected) {
            Log.d("$networkType: update selected audio quality = $preferred")
            _audioQualityData.update { audioQualityData ->
                audioQualityData.copy(
                    currentlySelected = preferred
                )
            }
        } else {
            Log.d("$networkType: Audio quality unchanged: $preferred")
        }
    }

    /**
     * Matches only when a playlist exists, the media item's playlist id extra equals the concert
     * id, and its mediaId equals the mediaId of the current playlist entry. Any missing value yields
     * false.
     */
    override fun isSameItem(mediaItem: MediaItem): Boolean {
        val mediaConcertId = mediaItem.mediaMetadata.extras?.getString(
            "media.extras.playlist.id"
        )

        val workId: String = mediaItem.mediaId

        return playlistData.value?.concertId?.let { concertId ->
            playlistData.value?.let { playlist ->
                playlist.items[playlist.currentIndex].mediaItem?.mediaId?.let { playlistId ->
                    mediaConcertId == concertId && workId == playlistId
                } ?: false
            } ?: false
        } ?: false
    }

    /**
     * Any requested seek position forces a reload, even for the same entry. Otherwise concert id,
     * index and the current entry's mediaId must all match, and a missing mediaId gives false. For
     * example, a playlist for concert A at index 2 with mediaId w matches (A, w, 2, null) but not
     * (A, w, 1, null).
     */
    private fun isSameItem(concertId: String, workId: String, itemIndex: Int, skipToPos: Int?): Boolean {
        if (skipToPos != null) {
            return false
        }
        val playlist = playlistData.value ?: return false
        if (concertId != playlist.concertId) {
            return false
        }
        if (itemIndex != playlist.currentIndex) {
            return false
        }
        return playlistData.value?.let { currentPlaylist ->
            currentPlaylist.items[currentPlaylist.currentIndex].mediaItem?.mediaId?.let { playlistId ->
                playlistId == workId
            }
        } ?: false
    }

    /**
     * Runs the block on the IO dispatcher and turns a TimeoutCancellationException escaping it
     * into an error state. Any other exception propagates to the caller. The result is the block's
     * value, or Unit from setError.
     */
    private suspend fun <T> runWithTimeout(block: suspend CoroutineScope.() -> T): Any? = coroutineScope {
        try {
            withContext(ioDispatcher) {
                block()
            }
        } catch (e: TimeoutCancellationException) {
            setError(e)
        }
    }

    companion object {
        /**
         * Appended to an item id to form the mediaId against which its trailer is compared.
         */
        const val TRAILER_SUFFIX = "trailer"
    }
}
