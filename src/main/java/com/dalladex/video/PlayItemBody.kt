/*
 * Starts playback of a video item. It first loads the item's metadata into fresh playlist state.
 * It then either hands off to the Dolby Atmos test stream or resolves the starting item through
 * the data source. On success the state becomes ReadyForPlayback, and a multi-video item loads its
 * neighbouring items in child coroutines.
 */
package com.dalladex.video

import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

internal suspend fun CoroutineScope.playItemBody(
    repo: DefaultPlaybackDataRepo,
    dchItem: DCHItem,
    videoItem: VideoItem,
    startAt: Int,
    skipToPos: Int?,
    playlistType: PlaybackDataRepo.PlaylistType?,
) {
    // get data and pass to playlistData
    val mediaItems = repo.playbackDataSource.loadOnlyVideoMetaDataFor(dchItem, videoItem)
    // Converts seconds to milliseconds, so 90 becomes 90000; null means no seek.
    val startPosMs = skipToPos?.let { it.toLong() * 1000L }
    // works prefer the short title, everything else uses the full title
    val titleAsHtml = if (dchItem.itemType == DCHItem.ItemType.Work) {
        dchItem.shortTitleOrTitleAsHtml.ifEmpty { dchItem.titleAsHtml }
    } else {
        dchItem.titleAsHtml
    }
    // Replaces the whole state rather than copying it, so the new item starts with error recovery
    // cleared.
    repo._playlistData.update {
        PlaybackDataRepo.PlaylistData(
            items = mediaItems,
            currentIndex = startAt,
            skipToPosition = startPosMs,
            playlistType = playlistType,
            concertTitle = titleAsHtml,
            concertId = dchItem.id,
            isRecoveringFromError = false
        )
    }
    // Suspends so collectors can see the new playlist, and a cancelled job stops here.
    yield()

    // When the override is on, the test stream replaces normal loading and nothing below runs.
    if (repo.userPreferences.isDolbyAtmosStreamOverrideActive) {
        repo.playDolbyAtmosTestStream(dchItem, null, videoItem.audioFormats)
        return
    }
    repo.updateSelectedAudioQualityFromPersistence()

    repo.playbackDataSource
        .addMediaItemTo(indexToChange = startAt, playbackItems = mediaItems)
        .onSuccess { items ->
            repo._playlistData.update { oldValue ->
                oldValue?.copy(items = items)
            }
            // Leaves playItemBody without marking the state ready if an error or stop request
            // arrived while the item loaded.
            if ((repo.state.value is PlaybackDataRepo.State.Error) || (repo.state.value == PlaybackDataRepo.State.RequestStop)) {
                return
            }
            repo._state.update {
                PlaybackDataRepo.State.ReadyForPlayback
            }
            yield()
            if (dchItem is MultiVideoItem<*>) {
                // If startAt is 0, prevIndex is -1, so no previous item loads.
                val prevIndex = startAt - 1
                if (prevIndex >= 0) {
                    launch {
                        repo.addPreviousItem(prevIndex)
                    }
                }
                val nextIndex = startAt + 1
                // With startAt 2 and three unblocked items, nextIndex is 3, so no next item loads.
                if (nextIndex < dchItem.nonGeoBlockedVideoItems.size) {
                    launch {
                        repo.addNextItem(nextIndex)
                    }
                }
            }
        }.onFailure {
            // Cancellation is not reported, and an existing error is kept rather than overwritten.
            if (it !is CancellationException && repo.state.value !is PlaybackDataRepo.State.Error) {
                repo._state.update { _ ->
                    PlaybackDataRepo.State.Error(it)
                }
            }
        }
}
