/*
 * Declares the suspend-based contract for loading video playback data: metadata-only lists, a
 * cast-ready MediaItem, a reloaded entry within a list, and a PlayerItem. PlaybackItemData ties an
 * optional MediaItem to its DCHItem and VideoMetaData. The cast, reload and player-item methods
 * report failure through Result, while the metadata method returns a plain list.
 */
package com.dalladex.video

import com.dalladex.model.item.CuePoint
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.VideoItem
import androidx.media3.common.MediaItem
import java.util.Date

interface PlaybackDataSource {

    /**
     * Returns a plain list rather than a Result, so failures are not reported through the return
     * type.
     */
    suspend fun loadOnlyVideoMetaDataFor(item: DCHItem, videoItem: VideoItem): List<PlaybackItemData>

    suspend fun loadMediaItemForCasting(videoItem: VideoItem, isLiveMediaItem: Boolean, parentTitle: String?): Result<MediaItem>

    /**
     * Reloads the item at indexToChange of the given items and reports failure through Result
     * rather than throwing.
     */
    suspend fun addMediaItemTo(indexToChange: Int, playbackItems: List<PlaybackItemData>?): Result<List<PlaybackItemData>>

    suspend fun loadPlayerItem(videoItem: VideoItem, shouldOnlyLoadMetaData: Boolean): Result<PlayerItem>

    /**
     * mediaItem is nullable, so an entry can hold an item and its metadata without anything
     * playable.
     */
    data class PlaybackItemData(
        val mediaItem: MediaItem?,
        val dchItem: DCHItem,
        val metaData: VideoMetaData,
    )

    data class VideoMetaData(
        val composer: String?,
        val workTitle: String?,
        val cuePoints: List<CuePoint>,
        val previewType: PlaybackDataRepo.PreviewType?,
        val usesLocalStorage: Boolean?,
        val offlineVersion: Int?,
        val liveStreamType: PlaybackDataRepo.LiveStreamType?,
        val liveStreamStartsDate: Date?,
        val liveStreamPerformanceStartsDate: Date?,
        val liveStreamEndsDate: Date?,
        val audioFormats: List<String>,
        val itemId: String,
        val staticWorkDurationSeconds: Int,
        val streamChannel: String?,
    )
}
