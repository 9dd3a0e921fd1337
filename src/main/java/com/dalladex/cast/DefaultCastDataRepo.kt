/*
 * Builds the media and queue data needed to start Chromecast playback for a live concert, a
 * trailer or one or more on-demand videos, and publishes it through a single state flow. Each load
 * method first cancels any running playlist job and clears the published value, then resolves a
 * stream or media item and publishes a ChromecastData for it. Playlist loads publish twice: first
 * the starting item alone, then the same value with the items before and after it filled in.
 * Stopping the casting session cancels the job and clears the value.
 */
package com.dalladex.cast

import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import com.dalladex.base.ErrorTracker
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.VirtualPlaylistItem
import com.dalladex.session.DCHSessionV2
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.playbacklogging.PlaybackLogContextType
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.video.PlaybackDataSource
import com.dalladex.video.PlayerItem
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * Every load method and onCastingSessionStopped reset the shared job and state before doing
 * anything else, so a newer request replaces an older one rather than running alongside it.
 */
class DefaultCastDataRepo @Inject constructor(
        private val playbackDataSource: PlaybackDataSource,
        private val geoBlockingHelper: GeoBlockingHelper,
        private val dchSession: DCHSessionV2,
        private val applicationContext: Application,
        private val imageSelector: ImageSelector
) : CastDataRepo {

    /**
     * Only loadPlaylistCastData assigns this; the other methods just cancel it so that a running
     * playlist queue load cannot publish over their newer result.
     */
    private var loadCastDataJob: Job? = null

    /**
     * Null means no cast data is ready, which is the state during loading, after a failed load and
     * after the session stops.
     */
    private val _castData = MutableStateFlow<CastDataRepo.ChromecastData?>(null)
    override val castData: CastDataSource = _castData.asStateFlow()

    private suspend fun ConcertItemLive.fromRemoteStream(): PlayerItem {
        // The non-null assertion throws if liveUrl is null; loadLiveCastData catches this with any
        // other exception from the stream lookup.
        return dchSession.getStream(applicationContext, this.liveUrl!!, true, false, true)
                .map { remote ->
                    Log.i("about to start playing Live stream ${this.liveUrl} item: $remote")
                    PlayerItem.remoteUrl(remote.uri().orEmpty(), streamChannel = remote.channelName)
                }
                .await()
    }

    /**
     * Non-virtual items map their own type to a log context. For a VirtualPlaylistItem, the type
     * of the contained video with mediaId is used instead, and only Film, Interview and Work are
     * accepted. Any other type, or no matching video, throws IllegalStateException through
     * error().
     */
    private fun getPlaybackLogContextType(item: DCHItem, mediaId: String): PlaybackLogContextType {
        return if (item !is VirtualPlaylistItem) {
            when (item.itemType) {
                DCHItem.ItemType.LiveConcert,
                DCHItem.ItemType.ArchiveConcert,
                DCHItem.ItemType.PostProductionConcert -> PlaybackLogContextType.CONCERT
                DCHItem.ItemType.Film -> PlaybackLogContextType.FILM
                DCHItem.ItemType.Interview -> PlaybackLogContextType.INTERVIEW
                DCHItem.ItemType.Work -> PlaybackLogContextType.WORK
                DCHItem.ItemType.Playlist -> PlaybackLogContextType.PLAYLIST
            }
        } else {
            when (item.getVideoItem(mediaId)?.itemType) {
                null -> error("Tried to load impossible context type [null] for a user-generated playlist")
                DCHItem.ItemType.Film -> PlaybackLogContextType.FILM
                DCHItem.ItemType.Interview -> PlaybackLogContextType.INTERVIEW
                DCHItem.ItemType.Work -> PlaybackLogContextType.WORK
                DCHItem.ItemType.Playlist -> error("Tried to load impossible context type \"playlist\" for a user-generated playlist")
                DCHItem.ItemType.ArchiveConcert,
                DCHItem.ItemType.LiveConcert,
                DCHItem.ItemType.PostProductionConcert -> error("Tried to load impossible context type \"concert\" for a user-generated playlist")
            }
        }
    }

    override suspend fun loadLiveCastData(liveItem: ConcertItemLive) {
        loadCastDataJob?.cancel()
        loadCastDataJob = null
        _castData.value = null
        // yield also throws if the caller was cancelled while the previous state was being
        // cleared.
        yield()
        val playerItem = try {
            liveItem.fromRemoteStream()
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(e)
            return
        }

        val id = liveItem.id
        val title = liveItem.titleClean
        // Requests a 900 by 1600 image; when there is no image URL, a parsed empty Uri is used.
        val imageUri = liveItem.getItemImage(applicationContext, dchSession, imageSelector, 900, 1600)?.url?.toUri() ?: Uri.parse("")
        val mediaItem = playerItem.toMediaItem(
            providerId = liveItem.id,
            title = title,
            artistChannel = "",
            artworkUri = imageUri,
            playlistId = id,
            useDeviceDependantUri = false
        )
        // Live streams always start at position 0, with no queue around them.
        _castData.value = CastDataRepo.ChromecastData(
            startAtItem = mediaItem,
            startAtContextId = liveItem.id,
            startAtContextType = PlaybackLogContextType.CONCERT.value,
            positionMilliS = 0,
            isDurationLoggingAllowed = true,
            isLive = true,
            prependMedia = null,
            appendMedia = null
        )
    }

    override suspend fun loadPlaylistCastData(playbackItem: DCHItem, startPosition: Int, lastPosition: Long?) {
        // The reset below runs on Dispatchers.Default too. Because of the coroutineScope further
        // down, this call returns only after the whole queue has been loaded or the job ends.
        withContext(Dispatchers.Default) {

            loadCastDataJob?.cancel()
            loadCastDataJob = null
            _castData.value = null

            yield()

            // startPosition indexes nonGeoBlockedVideoItems, not the full item list, so it must be
            // a valid index into that filtered list.
            val passedInVideoItem = try {
                if (playbackItem is MultiVideoItem<*>) {
                    playbackItem.nonGeoBlockedVideoItems[startPosition]
                } else {
                    playbackItem as SingleVideoItem
                }
            } catch (e: ClassCastException) {
                // If the cast to VideoItem below also fails, that ClassCastException propagates to
                // the caller.
                ErrorTracker.reportNonFatalErrorMessage("Failed to cast ${playbackItem.id}: \"${playbackItem.titleClean}\" to SingleVideoItem, try to cast directly to VideoItem.")
                playbackItem as VideoItem
            }

            if (geoBlockingHelper.isGeoBlocked(passedInVideoItem)) {
                Log.e("Item is geoblocked")
                ErrorTracker.reportNonFatalErrorMessage("Trying to cast geoblocked item")
                // A geo-blocked start item leaves castData null and launches no job.
                return@withContext
            }

            coroutineScope {
                // The job is kept in the field so that a later load or a session stop can cancel
                // it while the queue is still loading.
                loadCastDataJob = launch(Dispatchers.Default) {
                    // On failure, the job ends with castData still null; getOrThrow is reached
                    // only on success.
                    val mediaItem = playbackDataSource.loadMediaItemForCasting(passedInVideoItem, isLiveMediaItem = false, parentTitle = playbackItem.id)
                            .onFailure {
                                Log.e("Failed loading media item for casting")
                                return@launch
                            }
                            .getOrThrow()

                    // Stops here if a newer load or a session stop cancelled this job while the
                    // item was loading, so stale data is never published.
                    ensureActive()

                    // For a VirtualPlaylistItem, the context is the video itself, so its media id
                    // is used; otherwise the parent item's id is used.
                    val startedChromecastData = CastDataRepo.ChromecastData(
                            startAtItem = mediaItem,
                            startAtContextId = if (playbackItem is VirtualPlaylistItem) mediaItem.mediaId else playbackItem.id,
                            startAtContextType = getPlaybackLogContextType(playbackItem, mediaItem.mediaId).value,
                            positionMilliS = lastPosition ?: 0,
                            isDurationLoggingAllowed = true,
                            isLive = false,
                            prependMedia = null,
                            appendMedia = null
                    )

                    // Publishing the starting item before the queue is loaded lets casting begin
                    // without waiting for the other videos.
                    _castData.value = startedChromecastData

                    // A single video has no queue, so its published value is final.
                    if (playbackItem !is MultiVideoItem<*>) return@launch

                    // Items are loaded one after the other
                    val mediaQueue: List<MediaItem?> = async {
                        (playbackItem.nonGeoBlockedVideoItems.indices).map { videoItemPosition ->
                            this@coroutineScope.ensureActive()
                            // getOrNull turns a failed load into a null entry, keeping list
                            // positions aligned with nonGeoBlockedVideoItems. The starting item is
                            // loaded again as part of this list.
                            async {
                                playbackDataSource.loadMediaItemForCasting(
                                        (playbackItem.nonGeoBlockedVideoItems[videoItemPosition]),
                                        parentTitle = playbackItem.id,
                                        isLiveMediaItem = false
                                ).getOrNull()
                            }.await()
                        }
                    }.await()

                    ensureActive()

                    // If any entry failed, no queue is added, and the already published starting
                    // item stays as it is.
                    if (mediaQueue.any { it == null }) {
                        Log.e("Error while loading media queue for casting, failed to load MediaItem")
                        return@launch
                    }
                    // With 5 videos and startPosition 2, take(2) gives indices 0 and 1 to prepend,
                    // and drop(3) gives 3 and 4 to append. Index 2 is the item already playing.
                    // filterNotNull only narrows the type, since nulls were rejected above.
                    val enqueueBeforePlaying = mediaQueue.take(startPosition).filterNotNull().map {
                        // Unlike ChromecastData, EnqueueData takes the context type object itself
                        // rather than its value.
                        CastDataRepo.EnqueueData(
                                media = it,
                                contextType = getPlaybackLogContextType(playbackItem, it.mediaId),
                                contextId = if (playbackItem is VirtualPlaylistItem) it.mediaId else playbackItem.id
                        )
                    }
                    val enqueueAfterPlaying = mediaQueue.drop(startPosition + 1).filterNotNull().map {
                        CastDataRepo.EnqueueData(
                                media = it,
                                contextType = getPlaybackLogContextType(playbackItem, it.mediaId),
                                contextId = if (playbackItem is VirtualPlaylistItem) it.mediaId else playbackItem.id
                        )
                    }

                    // Short pause before the queue is handed over
                    delay(1000)

                    // If the value was cleared in the meantime, it stays null and the queue is
                    // dropped.
                    _castData.update {
                        it?.copy(
                                prependMedia = enqueueBeforePlaying,
                                appendMedia = enqueueAfterPlaying
                        )
                    }
                }
            }
        }
    }

    override suspend fun loadTrailerCastData(trailerItem: DCHItem, atTime: Long?) {
        loadCastDataJob?.cancel()
        loadCastDataJob = null
        _castData.value = null

        yield()

        // Only film, playlist and concert items carry a trailer URL; any other type throws before
        // anything is published. A null trailer URL becomes an empty string.
        val trailerUrl: String = when (trailerItem) {
            is FilmItem -> trailerItem.trailerUrl
            is PlaylistItem -> trailerItem.trailerUrl
            is ConcertItem -> trailerItem.trailerUrl
            else -> throw Exception("Invalid item type to play trailer: ${trailerItem.itemType} (${trailerItem.javaClass.simpleName})")
        } ?: ""
        // runCatching catches every throwable from the stream lookup, including cancellation.
        val playerItem = runCatching {
            dchSession.getStream(applicationContext, trailerUrl, false, false, true)
                    .map { trailer ->
                        Log.i("about to start playing trailer $trailerUrl item: $trailer")
                        PlayerItem.remoteUrl(trailer.uri().orEmpty(), streamChannel = trailer.channelName)
                    }
                    .await()
        }.getOrElse {
            Log.e("Failed to load cast data for trailer")
            // Cancels the Job of the calling coroutine, so the caller fails at its next suspension
            // point; castData stays null.
            coroutineContext.cancel()
            return
        }

        val id = trailerItem.id
        val title = trailerItem.titleClean
        // The suffix keeps the trailer's media id distinct from the item's own id, while
        // playlistId stays the plain item id.
        val trailerId = trailerItem.id + "trailer"
        // Trailers request a 1600 by 1600 image, while live streams request 900 by 1600.
        val imageUri = trailerItem.getItemImage(applicationContext, dchSession, imageSelector, 1600, 1600)?.url?.toUri() ?: Uri.parse("")
        val mediaItem = playerItem.toMediaItem(
            providerId = trailerId,
            title = title,
            artistChannel = "",
            artworkUri = imageUri,
            playlistId = id,
            useDeviceDependantUri = false
        )
        // Trailers carry no context id or type, and no duration is logged for them, unlike
        // concerts and videos.
        _castData.value = CastDataRepo.ChromecastData(
                startAtItem = mediaItem,
                startAtContextId = "",
                startAtContextType = "",
                positionMilliS = atTime ?: 0,
                isDurationLoggingAllowed = false,
                isLive = false,
                prependMedia = null,
                appendMedia = null,
        )


    }

    /**
     * Cancelling first means a queue load still in progress stops at its next ensureActive or
     * suspension point instead of publishing after the clear.
     */
    override fun onCastingSessionStopped() {
        loadCastDataJob?.cancel()
        loadCastDataJob = null
        _castData.value = null
    }
}
