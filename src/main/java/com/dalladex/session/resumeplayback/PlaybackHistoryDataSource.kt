/*
 * Result carries success or failure, and a successful load may still hold null.
 */
package com.dalladex.session.resumeplayback

import com.dalladex.api.log.playbacklogging.HistoryResponse

/** The playback history kept by the back end (resume watching). */
interface PlaybackHistoryDataSource {
    suspend fun load(): Result<HistoryResponse?>
}
