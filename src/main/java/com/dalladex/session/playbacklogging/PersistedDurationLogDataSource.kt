package com.dalladex.session.playbacklogging

import java.util.UUID

/**
 * Defines operations needed to be implemented by the app to allow for persisting duration logs
 * over app restarts.
 */
interface PersistedDurationLogDataSource {
    /**
     * Deletes duration logs associated with provided UUIDs.
     *
     * @param uuids List of UUIDs to use in filtering duration logs for deletion.
     * @param anonymousUser Whether the current user is an anonymous user.
     *
     * @return Whether deletion was successful.
     */
    suspend fun deleteLogsWithUuids(uuids: List<UUID>, anonymousUser: Boolean = false): Result<Int>

    /**
     * Obtains logs from persistence, to be batched and uploaded.
     *
     * @return A `BatchedLogData` instance containing maps of key-value args, where keys are
     * access token strings, and values are lists of DurationLog objects, and for each batch the
     * UUIDs of its logs, for deleting a batch's logs once it is uploaded.
     */
    suspend fun obtainBatchedLogsFromPersistence(): BatchedLogData

    /**
     * Persists a log.
     *
     * @param accessToken the access token corresponding to the user for whom the log is for.
     * @param log a `DurationLog` instance to persist.
     */
    suspend fun persistLog(accessToken: String, log: DurationLog)

    /**
     * Data class to contain tracking log batches, and corresponding UUIDs.
     *
     * @property accessTokensWithBatchedLogs maps of access tokens mapped to Duration Log batch.
     * @property uuids uuids of each batch's logs, in the order of [accessTokensWithBatchedLogs].
     */
    data class BatchedLogData(
        val accessTokensWithBatchedLogs: List<Pair<String, BatchDurationLog>>,
        val uuids: List<List<UUID>>
    )
}
