/*
 * Fetches playback history from the remote log sender, first requiring an Application and then
 * running the request through the access token source, which supplies the token.
 */
package com.dalladex.session.resumeplayback

import android.app.Application
import com.dalladex.access.AccessTokenDataSource
import com.dalladex.api.log.playbacklogging.HistoryResponse
import com.dalladex.api.log.playbacklogging.PlaybackLogSender
import javax.inject.Inject

open class RemotePlaybackHistoryDataSource @Inject constructor(
    private val playbackLogSender: PlaybackLogSender,
    private val context: Application?,
    private val accessTokenDataSource: AccessTokenDataSource,
) : PlaybackHistoryDataSource {
    override suspend fun load(): Result<HistoryResponse?> {
        // A missing Application returns success(null) rather than a failure, so that case reads as
        // no data instead of an error.
        val application = context ?: return Result.success(null)
        return accessTokenDataSource.withTokenOrLogout(application) {
            playbackLogSender.getPlaybackHistory(it)
        }
    }
}
