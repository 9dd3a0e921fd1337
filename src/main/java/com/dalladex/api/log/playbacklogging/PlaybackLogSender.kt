/*
 * Declares the calls that read playback history and send duration and position logs. Each one
 * suspends and wraps its outcome in a Result, so failures come back as values.
 */
package com.dalladex.api.log.playbacklogging

interface PlaybackLogSender {
    /**
     * The authorization header is passed in full on each call rather than being stored by the
     * sender.
     */
    suspend fun getPlaybackHistory(token: String): Result<HistoryResponse>

    suspend fun sendBatchedDurationLog(token: String, json: String): Result<DurationLogResponse>

    suspend fun sendDurationLog(token: String, json: String): Result<DurationLogResponse>

    /**
     * A successful position log may carry null.
     */
    suspend fun sendPositionLog(token: String, json: String): Result<PositionLogErrorResponse?>
}
