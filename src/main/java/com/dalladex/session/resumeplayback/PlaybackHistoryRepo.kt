/*
 * Declares a source of playback history as a Flow whose nullable Result emissions each carry one
 * item with its resume position, inside the item and within its wider context.
 */
package com.dalladex.session.resumeplayback

import com.dalladex.model.item.DCHItem
import com.dalladex.session.playbacklogging.Seconds
import kotlinx.coroutines.flow.Flow

interface PlaybackHistoryRepo {

    fun load(
        refresh: Boolean
    ): Flow<Result<PlaybackHistoryItem>?>

    /**
     * The internal constructor keeps item creation inside this module, while other modules can
     * still read the fields.
     */
    data class PlaybackHistoryItem internal constructor(
        val item: DCHItem,
        val startAtIndex: Int?,
        val totalWorksAmount: Int?, /* total count of works within this context */
        val watchedPositionInItem: Seconds,
        val watchedPositionWithinContext: Seconds,
        val totalContextDuration: Seconds,
    )
}
