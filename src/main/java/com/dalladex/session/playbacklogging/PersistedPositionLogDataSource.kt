/*
 * Suspend contract for locally kept position logs; getAccessTokenWithPersistedPositionLog returns
 * the pending log paired with its token, and the nullable results allow for nothing being stored.
 */
package com.dalladex.session.playbacklogging

/**
 * Keeps the last position log that could not be sent (with the access token it was made under),
 * and the last position log of all, for the local playback history.
 */
interface PersistedPositionLogDataSource {
    suspend fun clearPersistedPositionLog()

    suspend fun getAccessTokenWithPersistedPositionLog(): Pair<String, PositionLog>?

    suspend fun getLocalPlaybackHistoryItem(): PositionLog?

    suspend fun replacePersistedPositionLog(accessToken: String, positionLog: PositionLog)

    suspend fun storeLogForLocalPlaybackHistory(positionLog: PositionLog)
}
