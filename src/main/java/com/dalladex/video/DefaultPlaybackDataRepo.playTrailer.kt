/*
 * Loads a trailer for a film, playlist or concert item and publishes it in two stages. First it
 * pushes a preliminary playlist with no media item, so the player UI can show the title, composer
 * and preview type. It then yields so observers can collect that playlist. Unless the Dolby Atmos
 * override sends it to a test stream, it resolves the trailer URL through the session and rebuilds
 * the metadata with the stream channel. It then publishes a playable playlist with
 * ReadyForPlayback, or an Error state if the lookup fails.
 */
package com.dalladex.video

import android.net.Uri
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

/**
 * Runs with repo as receiver so the repo's flows, preferences and session can be used directly;
 * trailer ids are the item id with "trailer" appended, for example id 42 gives "42trailer".
 */
internal suspend fun loadTrailer(
    dchItem: DCHItem, repo: DefaultPlaybackDataRepo
): Unit = with(repo) {
    val desc = dchItem.shortTitleOrTitleAsHtml
    val composerDisplay = (dchItem as? WorkItem)?.composersDisplay
    // Only Film items map to FILM_TRAILER; every other type gets CONCERT_OR_PLAYLIST, including
    // types that are rejected further down.
    val type = if (dchItem.itemType == DCHItem.ItemType.Film) {
        PlaybackDataRepo.PreviewType.FILM_TRAILER
    } else {
        PlaybackDataRepo.PreviewType.CONCERT_OR_PLAYLIST
    }

    // update player ui with preliminary data
    val metaData = PlaybackDataSource.VideoMetaData(
        composerDisplay,
        desc,
        emptyList(),
        type,
        false,
        null,
        null,
        null,
        null,
        null,
        emptyList(),
        "${dchItem.id}trailer",
        dchItem.durationSeconds,
        "")
    _playlistData.value = PlaybackDataRepo.PlaylistData(
        listOf(PlaybackDataSource.PlaybackItemData(null, dchItem, metaData)),
        0,
        null,
        null,
        dchItem.shortTitleOrTitleAsHtml,
        "${dchItem.id}trailer",
        false
    )

    // Suspends once, so the preliminary playlist can be seen before the slower stream lookup; this
    // also lets cancellation take effect.
    yield()

    // The override path requires dchItem to be a VideoItem; for any other item the cast throws.
    if(userPreferences.isDolbyAtmosStreamOverrideActive) {
        // Dolby Atmos test stream override for videos
        playDolbyAtmosTestStream(dchItem, null, (dchItem as VideoItem).audioFormats)
    } else {
        updateSelectedAudioQualityFromPersistence()

        // Item types other than FilmItem, PlaylistItem and ConcertItem throw here, outside
        // runCatching, so the exception reaches the caller; a null trailerUrl becomes an empty
        // path.
        val streamPath = when(dchItem) {
            is FilmItem -> dchItem.trailerUrl
            is PlaylistItem -> dchItem.trailerUrl
            is ConcertItem -> dchItem.trailerUrl
            else -> throw Exception("Invalid item type to play trailer: ${dchItem.itemType} (${dchItem::class.java.simpleName})")
        } ?: ""

        // runCatching turns a failure of the Rx stream call into a Result; a response with no uri
        // gives an empty URL rather than a failure.
        val trailerUrlResult = runCatching<PlayerItem> {
            dchSession.getStream(applicationContext, streamPath, false, false, true)
                .map { apiResponse ->
                    Log.i("about to start playing trailer $streamPath item: $apiResponse")
                    PlayerItem.remoteUrl(apiResponse.uri().orEmpty(), apiResponse.channelName)
                }.await()
        }

        if (trailerUrlResult.isFailure) {
            // The error is published after a 300 ms pause, and the preliminary playlist stays in
            // _playlistData.
            delay(300)
            _state.value = PlaybackDataRepo.State.Error(trailerUrlResult.exceptionOrNull()!!)
            return@with
        }
        val trailerUrl = trailerUrlResult.getOrThrow()

        // overwrite data
        val metaData = PlaybackDataSource.VideoMetaData(
            null,
            dchItem.shortTitleOrTitleAsHtml,
            emptyList(),
            type,
            false,
            null,
            null,
            null,
            null,
            null,
            (dchItem as? VideoItem)?.audioFormats ?: emptyList(),
            "${(dchItem as DCHItem.PlaybackItem).id}trailer",
            dchItem.durationSeconds,
            trailerUrl.streamChannel)
        val original = dchItem
        val image = original.getItemImage(applicationContext, dchSession, imageSelector, 400, 400)

        // A missing image leads to Uri.parse of an empty string.
        val mediaItem = trailerUrl.toMediaItem(
            original.id, "", original.shortTitleOrTitleClean,
            Uri.parse(image?.url.orEmpty()), "${(dchItem as DCHItem.PlaybackItem).id}trailer", false)
        val playbackItems = listOf(PlaybackDataSource.PlaybackItemData(mediaItem, dchItem, metaData))

        val playlistData = PlaybackDataRepo.PlaylistData(
            playbackItems,
            0,
            null,
            null,
            dchItem.shortTitleOrTitleAsHtml,
            "${(dchItem as DCHItem.PlaybackItem).id}trailer",
            false
        )

        // Checks for cancellation before publishing, so a cancelled load leaves only the
        // preliminary playlist in place.
        coroutineContext.ensureActive()
        _playlistData.value = playlistData
        _state.value = PlaybackDataRepo.State.ReadyForPlayback
    }
}
