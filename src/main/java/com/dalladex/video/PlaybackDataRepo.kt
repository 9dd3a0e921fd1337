/*
 * Declares the contract for a playback repository: callers observe player state, the playlist,
 * audio quality and whether playback is running through read-only StateFlows, and drive playback
 * with suspend start calls and plain control and update calls. The nested types model those
 * observed values.
 */
package com.dalladex.video

import androidx.media3.common.MediaItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import kotlinx.coroutines.flow.StateFlow

interface PlaybackDataRepo {

    val state: StateFlow<State>
    val playlistData: StateFlow<PlaylistData?>
    val audioQualityData: StateFlow<AudioQualityData>
    val isPlaying: StateFlow<Boolean>

    suspend fun playItem(
        currentDchItem: DCHItem,
        selectedVideo: VideoItem,
        skipToPosition: Int?,
        playlistType: PlaylistType?
    )

    suspend fun playLive(concert: ConcertItemLive)

    suspend fun playTrailer(item: DCHItem)

    fun isSameItem(mediaItem: MediaItem): Boolean

    fun play()
    fun pause()
    fun stop()

    /**
     * The two flags default to false, so a bare call only moves the current index.
     */
    fun updateCurrentPlaybackIndex(
        index: Int,
        alsoRefetchStreamUrlForCurrent: Boolean = false,
        isRecoverFromError: Boolean = false
    )

    fun clearError()

    fun updateDetectedAudioQualities(orderedAudioQualities: List<AudioQuality>, currentStreamQuality: AudioQuality?)

    fun updateSelectedAudioQualityFromPersistence()

    fun onPositionSkipConsumed()

    fun setError(error:Throwable)

    enum class LiveStreamType {
        PREMIERE,
        REPEAT;
    }

    enum class PlaylistType {
        FAVOURITES,
        DOWNLOADS
    }

    enum class PreviewType {
        CONCERT_OR_PLAYLIST,
        FILM_TRAILER,
    }

    /**
     * Because the class is sealed, a when over State can be exhaustive. Only Error carries data;
     * the other states are single objects.
     */
    sealed class State {

        /**
         * Error is a plain class, so two instances are equal only if they are the same object; a
         * StateFlow therefore still emits a new Error even when it wraps the same throwable.
         */
        class Error(val e: Throwable) : State()

        data object LoadingMediaItem : State()

        data object Waiting : State()

        data object ReadyForPlayback : State()

        data object RequestStop : State()
    }

    data class PlaylistData(
        val items: List<PlaybackDataSource.PlaybackItemData>,
        val currentIndex: Int,
        val skipToPosition: Long?, // should be consumed by relevant collectors
        val playlistType: PlaylistType?,
        val concertTitle: String?,
        val concertId: String,
        val isRecoveringFromError: Boolean,
    ) {

        /**
         * These helpers index items with currentIndex directly, so they throw
         * IndexOutOfBoundsException when the list is empty or the index is out of range.
         */
        fun currentVideoMetaData(): PlaybackDataSource.VideoMetaData {
            return items[currentIndex].metaData
        }

        fun currentDchItem(): DCHItem {
            return items[currentIndex].dchItem
        }

        fun currentMediaItem(): MediaItem? {
            return items[currentIndex].mediaItem
        }
    }

    /**
     * currentlySelected is never null, while currentlyPlaying may be.
     */
    data class AudioQualityData(
        /** The currently playing playbackItem's audio quality, if available */
        val currentlyPlaying: AudioQuality?,
        /** All available audio qualities in the current stream */
        val currentStreamAudioQualities: List<AudioQuality>,
        /** The currently selected quality of the current stream */
        val currentlySelected: AudioQuality,
    )

    class GeoBlockedError() : Exception()
}
