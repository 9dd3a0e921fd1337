/*
 * Declares how cast data is prepared before casting. Loaders for a playlist entry, a trailer or a
 * live concert fill castData. ChromecastData holds the item to start with, its start position in
 * milliseconds, and optional lists of EnqueueData to queue before and after it, each with its own
 * logging context.
 */
package com.dalladex.cast

import androidx.media3.common.MediaItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.session.playbacklogging.PlaybackLogContextType

interface CastDataRepo {

    data class ChromecastData(
        val startAtItem: MediaItem,
        val startAtContextId: String,
        val startAtContextType: String,
        val positionMilliS: Long,
        val isDurationLoggingAllowed: Boolean,
        val isLive: Boolean,
        val prependMedia: List<EnqueueData>?,
        val appendMedia: List<EnqueueData>?,
    )

    data class EnqueueData(
        val media: MediaItem,
        val contextType: PlaybackLogContextType,
        val contextId: String
    )

    fun onCastingSessionStopped()

    val castData: CastDataSource

    suspend fun loadPlaylistCastData(item: DCHItem, index: Int, position: Long?)
    suspend fun loadTrailerCastData(item: DCHItem, position: Long?)
    suspend fun loadLiveCastData(item: ConcertItemLive)
}
