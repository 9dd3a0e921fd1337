package com.dalladex.session.playbacklogging

import com.dalladex.util.Log
import com.google.gson.JsonObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Keeps duration logs that could not be sent (Room table PersistedDurationLog) and hands them back
 * as batches, one per access token and chunk of at most [MAX_BATCH_SIZE] logs.
 */
class DefaultPersistedDurationLogDataSource(
    private val durationLogDao: DurationLogDao,
    private val deviceVendor: String
) : PersistedDurationLogDataSource {

    private val isObtainingBatchedLogs = AtomicBoolean(false)

    override suspend fun persistLog(accessToken: String, log: DurationLog) {
        Log.d("Persisting duration log $log to storage.")
        // Each log gets a fresh random UUID, which later lets exactly the logs that were read be
        // deleted by id.
        durationLogDao.persist(toPersistedLog(log, accessToken))
    }

    /**
     * Only one caller can obtain batched logs at a time; a call while reading is in progress
     * throws IllegalStateException. [deleteLogsWithUuids] ignores the in-progress flag when called
     * with `anonymousUser = true`.
     */
    override suspend fun obtainBatchedLogsFromPersistence(): PersistedDurationLogDataSource.BatchedLogData {
        if (isObtainingBatchedLogs.getAndSet(true)) error("Already obtaining batched duration logs")
        try {
            val persistedLogs = durationLogDao.getAllDurationLogs()
            val uuids = mutableListOf<List<UUID>>() // each batch's, in the batches' order
            val batches = persistedLogs.chunked(MAX_BATCH_SIZE).flatMap { logs ->
                // Each chunk computes its own defaults: the most frequent institution and product. A
                // left-out institution id means the default, so a chunk with a log without one has none.
                val mostCommonInstitution = if (logs.any { it.institutionId == null }) null else logs.maxOccurringValueOf { it.institutionId }
                val mostCommonProduct = logs.maxOccurringValueOf { it.productId }
                logs.groupBy { it.accessToken }.map { (accessToken, tokenLogs) ->
                    uuids += tokenLogs.map { it.uuid }
                    accessToken to BatchDurationLog(deviceVendor, mostCommonInstitution, mostCommonProduct, true,
                        tokenLogs.map { toJsonObject(it, mostCommonProduct, mostCommonInstitution) })
                }
            }
            return PersistedDurationLogDataSource.BatchedLogData(batches, uuids)
        } finally {
            isObtainingBatchedLogs.set(false)
        }
    }

    override suspend fun deleteLogsWithUuids(uuids: List<UUID>, anonymousUser: Boolean): Result<Int> {
        // Without the flag, a delete during a read fails, so logs still being batched are not removed.
        if (!anonymousUser && isObtainingBatchedLogs.get()) {
            return Result.failure(IllegalAccessError("Reading logs is in progress"))
        }
        return Result.success(durationLogDao.deleteLogs(uuids))
    }

    private fun toJsonObject(log: PersistedDurationLog, defaultProductId: String?, defaultInstitutionId: Int?) =
        JsonObject().apply {
            addProperty("timestamp", log.unixTimestampSeconds)
            addProperty("position", log.position)
            addProperty("duration", log.duration)
            // Values equal to the batch's defaults are left out.
            if (log.productId != defaultProductId) addProperty("product_id", log.productId)
            if (log.institutionId != null && log.institutionId != defaultInstitutionId) addProperty("institution_id", log.institutionId)
            add("context", JsonObject().apply {
                addProperty("type", log.contextType)
                addProperty("id", log.contextId)
            })
        }

    // Every persisted log is marked offline, the same flag BatchDurationLog receives.
    private fun toPersistedLog(log: DurationLog, accessToken: String) = PersistedDurationLog(
        UUID.randomUUID(), accessToken, log.unixTimestampSeconds.value, log.deviceVendor, log.position.value,
        log.duration.value, log.productId, log.institutionId, true, log.context.type.value, log.context.id
    )

    /** The key that occurs most often; on a tie the first one met; null for no elements. */
    private fun <T, K> Iterable<T>.maxOccurringValueOf(keySelector: (T) -> K): K? =
        groupingBy(keySelector).eachCount().maxByOrNull { it.value }?.key

    companion object {
        private const val MAX_BATCH_SIZE = 999
    }
}
