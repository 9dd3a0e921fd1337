package com.dalladex.api.log.playbacklogging

interface PlaybackLogSender {
    /**
     * The access token is passed on each call rather than being stored by the sender, which
     * sends it as a bearer token.
     */
    suspend fun getPlaybackHistory(token: String): Result<HistoryResponse>

    suspend fun sendBatchedDurationLog(token: String, json: String): Result<DurationLogResponse>

    suspend fun sendDurationLog(token: String, json: String): Result<DurationLogResponse>

    suspend fun sendPositionLog(token: String, json: String): Result<PositionLogErrorResponse?>
}
