/*
 * Resolves the single item a user can resume, from remote playback history and from the locally
 * persisted position log. Remote items are narrowed to the one with the newest client timestamp.
 * When compareTimestamps is set, the local log can win if it is newer, or can stand in when the
 * remote list is empty. Either source is turned into a DCHItem, plus a video index for concerts
 * and playlists, through the content managers. That item becomes a PlaybackHistoryItem with
 * position, watched and total durations. load wraps the result in Result; a failed remote fetch
 * falls back to the local log.
 */
package com.dalladex.session.resumeplayback

import com.dalladex.api.log.playbacklogging.Item
import com.dalladex.base.ErrorTracker
import com.dalladex.db.ConcertManager
import com.dalladex.db.FilmManager
import com.dalladex.db.InterviewManager
import com.dalladex.db.PlaylistManager
import com.dalladex.db.WorkManager
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource
import com.dalladex.session.playbacklogging.PlaybackLogContextType
import com.dalladex.session.playbacklogging.Seconds
import com.dalladex.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.await
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.days
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * All collaborators are read-only vals, so each collection of load repeats both the remote and the
 * local reads from scratch; ioDispatcher defaults to Dispatchers.IO.
 */
class DefaultPlaybackHistoryRepo(
    internal val remotePlaybackHistoryDataSource: RemotePlaybackHistoryDataSource,
    private val persistedPositionLogDataSource: PersistedPositionLogDataSource,
    private val concertManager: ConcertManager,
    private val workManager: WorkManager,
    private val filmManager: FilmManager,
    private val interviewManager: InterviewManager,
    private val playListManager: PlaylistManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PlaybackHistoryRepo {

    /**
     * Concert and playlist entries are looked up as containers by contextId, and productId is then
     * located inside them. Work, film and interview entries are looked up directly by productId
     * with a null index. The result is null for a missing productId or type, a missing contextId
     * on container types, either audio type, or any failed lookup.
     */
    private suspend fun getDCHItemAndIndex(productId:String?, type: PlaybackLogContextType?, contextId: String?): Pair<DCHItem, Int?>? {
        if (productId == null || type == null) return null
        return try {
            when (type) {
                PlaybackLogContextType.CONCERT -> {
                    if (contextId == null) return null
                    (concertManager.getConcertItem(contextId).await()).indexedResult(productId)
                }
                PlaybackLogContextType.WORK -> {
                    Pair(
                        workManager.getByIdWithParent(productId).await().work, null
                    )
                }
                PlaybackLogContextType.FILM -> Pair(
                    filmManager.getFilmItem(productId).await(),
                    null
                )
                PlaybackLogContextType.INTERVIEW -> {
                    Pair(
                        interviewManager.getByIdWithParent(productId).await().interview, null
                    )
                }
                PlaybackLogContextType.PLAYLIST -> {
                    if (contextId == null) return null
                    (playListManager.getPlaylistItem(contextId).await()).indexedResult(productId)
                }
                PlaybackLogContextType.AUDIO_EDITION, PlaybackLogContextType.AUDIO_WORK -> null
            }
        } catch (e: CancellationException) {
            // Rethrown so the generic catch below does not swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Any other lookup failure is logged and treated as nothing to resume, so callers only
            // ever see null.
            Log.e(e)
            return null
        }
    }

    private fun MultiVideoItem<*>.indexedResult(productId: String?): Pair<DCHItem, Int?> {
        // The index counts only non-geo-blocked videos. If productId is not among them, resuming
        // starts at index 0, the first video.
        val itemIndex = nonGeoBlockedVideoItems.indexOfFirst { it.id == productId }.takeIf { it != -1 } ?: 0
        return Pair(this, itemIndex)
    }

    /**
     * Returns the item paired with the log's timestamp. The timestamp is kept even when the item
     * is dropped as finished, so timestamp comparisons still see a newer local entry; Pair(null,
     * null) means no log or an unresolvable one.
     */
    private suspend fun getLocalHistoryItem(): Pair<PlaybackHistoryRepo.PlaybackHistoryItem?, Seconds?> {
        Log.d("Loading persisted history item from local storage")

        val localPositionLog = persistedPositionLogDataSource.getLocalPlaybackHistoryItem()
            ?: return Pair(null, null)
        val item = getDCHItemAndIndex(
            localPositionLog.productId,
            localPositionLog.context.type,
            localPositionLog.context.id
        )?: return Pair(null, null)
        // The position is checked against the current video's duration for multi-video items,
        // otherwise against the item's own duration. For a 300 s track, position 298 counts as
        // finished (298 >= 298), while 297 is still resumable.
        if (localPositionLog.position.value >= ((item.first as? MultiVideoItem<*>)?.nonGeoBlockedVideoItems?.get(item.second ?: 0)?.durationSeconds ?: item.first.durationSeconds) - 2) {
            // disregard as history checkpoint if >= track length or within the last two secs
            return Pair(null, localPositionLog.unixTimestampSeconds)
        }

        return Pair(
            historyItem(
                itemToResume = item.first,
                idx = item.second,
                totalNumberOfItems = getTotalNumberOfWorks(item.first),
                positionOfCurrentWorkInSeconds = localPositionLog.position,
                watchedDurationWithinContext = getWatchedDurationWithinContext(
                    item.first,
                    item.second,
                    localPositionLog.position,
                ),
                totalContextDuration = getTotalContextDuration(item.first)
            ),
            localPositionLog.unixTimestampSeconds
        )
    }

    /**
     * For multi-video items this sums the playable videos, for example 600 s + 900 s = 1500 s.
     */
    private fun getTotalContextDuration(item: DCHItem): Seconds {
        return when (item) {
            is MultiVideoItem<*> -> Seconds(item.nonGeoBlockedVideoItems.sumOf { it.durationSeconds.toLong() })
            else -> Seconds(item.durationSeconds.toLong())
        }
    }

    /**
     * Null for single items; otherwise the number of non-geo-blocked videos, matching the list the
     * index refers to.
     */
    private fun getTotalNumberOfWorks(item: DCHItem): Int? {
        return (item as? MultiVideoItem<*>)?.nonGeoBlockedVideoItems?.count()
    }

    /**
     * A null index means a directly looked-up item, so the position alone is the watched time.
     */
    private fun getWatchedDurationWithinContext(
        item: DCHItem,
        idx: Int?,
        positionOfCurrentWorkInSeconds: Seconds,
    ): Seconds {
         if (idx == null) {
            return positionOfCurrentWorkInSeconds
        } else {
            return when (item) {
                is SingleVideoItem -> positionOfCurrentWorkInSeconds
                else -> {
                    // Non-null indexes only come from indexedResult on a MultiVideoItem, which
                    // keeps the cast valid. With idx 2, durations 600 and 900, and position 120,
                    // the sum is 600 + 900 + 120 = 1620 s.
                    Seconds(
                        (0..idx).sumOf { i ->
                            if (i < idx) {
                                (item as MultiVideoItem<*>).nonGeoBlockedVideoItems[i].durationSeconds.toLong()
                            } else {
                                positionOfCurrentWorkInSeconds.value
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Checks run in order and the first failure decides. An unknown item type is only logged,
     * while the other failures are reported to ErrorTracker as non-fatal. Zero timestamps and
     * positions pass; only null or negative values are rejected.
     */
    private fun Item.responseIsValidOrLog(): Boolean {
        return when {
            type !in KNOWN_TYPES -> {
                Log.e("Received history response with unknown type $type")
                false
            }
            productId.isNullOrEmpty() -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with empty ID")
                false
            }
            timestampSeconds == null || timestampSeconds!! < 0 -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with invalid client timestamp $timestampSeconds")
                false
            }
            logTimeStampSeconds == null || logTimeStampSeconds!! < 0 -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with invalid log timestamp $logTimeStampSeconds")
                false
            }
            positionSeconds == null || positionSeconds!! < 0 -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with invalid position $positionSeconds")
                false
            }
            context == null -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response without context")
                false
            }
            context?.id.isNullOrEmpty() -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with empty context ID")
                false
            }
            context?.type !in KNOWN_CONTEXT_TYPES -> {
                ErrorTracker.reportNonFatalErrorMessage("Received history response with unknown context type ${context?.type}")
                false
            }
            else -> true
        }
    }

    /**
     * A null emission passes through as null, meaning no history. Because catch sits downstream of
     * flowOn, an exception thrown on the IO dispatcher becomes one Result.failure emission.
     */
    override fun load(compareTimestamps: Boolean): Flow<Result<PlaybackHistoryRepo.PlaybackHistoryItem>?> =
        loadHistoryItem(compareTimestamps).map { item -> item?.let { Result.success(it) } }
            .catch { emit(Result.failure(it)) }

    /**
     * Emits exactly one value per collection, either an item or null.
     */
    private fun loadHistoryItem(compareTimestamps: Boolean): Flow<PlaybackHistoryRepo.PlaybackHistoryItem?> = flow {
        Log.d("Refreshing playback history, latest timestamp wins: $compareTimestamps")

        remotePlaybackHistoryDataSource.load().let { responseResult ->
            if (responseResult.isSuccess) {
                val response = responseResult.getOrNull()
                // Entries without a client timestamp rank as 0, so they only win when no entry has
                // one; an empty or missing list gives null.
                val responseItem = response?.items?.maxByOrNull { it.timestampSeconds ?: 0L }

                // The local log is resolved on every successful remote response, even on paths
                // that ignore it.
                val localHistoryItem = getLocalHistoryItem()
                if (responseItem == null) {
                    Log.d("Remote playback history is empty")
                    if (compareTimestamps) {
                        // The local timestamp is in seconds and compared as a Duration against now
                        // minus three days. A log from four days ago, or one with no timestamp
                        // (0), is discarded.
                        val localItemTimeStamp = localHistoryItem.second?.value ?: 0L
                        val latestValidTimestamp = System.currentTimeMillis().toDuration(DurationUnit.MILLISECONDS) - 3.days
                        if (localItemTimeStamp.toDuration(DurationUnit.SECONDS) > latestValidTimestamp) {
                            emit(localHistoryItem.first)
                        } else {
                            Log.d("Local history item is too old, disregarding")
                            emit(null)
                        }
                    } else {
                        emit(null)
                    }
                } else {
                    // Only a strictly newer local timestamp wins; on a tie, the remote entry is
                    // used. If the newer local entry was dropped as finished, null is emitted here
                    // rather than the remote entry.
                    if (compareTimestamps && (localHistoryItem.second?.value ?: 0L) > (responseItem.timestampSeconds
                            ?: 0L)) {
                        emit(localHistoryItem.first)
                    } else {
                        if (responseItem.responseIsValidOrLog()) {
                            // The strings mirror KNOWN_CONTEXT_TYPES, which validation has already
                            // enforced. Any other value maps to null, which getDCHItemAndIndex
                            // turns into null.
                            val idx = responseItem.context?.type?.let {
                                when (it) {
                                    "audio_edition" -> PlaybackLogContextType.AUDIO_EDITION
                                    "film" -> PlaybackLogContextType.FILM
                                    "work" -> PlaybackLogContextType.WORK
                                    "interview" -> PlaybackLogContextType.INTERVIEW
                                    "concert" -> PlaybackLogContextType.CONCERT
                                    "audio_work" -> PlaybackLogContextType.AUDIO_WORK
                                    "playlist" -> PlaybackLogContextType.PLAYLIST
                                    else -> null
                                }
                            }
                            val responseItemId = responseItem.productId

                            val item = getDCHItemAndIndex(
                                responseItemId,
                                idx,
                                responseItem.context?.id
                            ) ?: run {
                                // Emits null and returns from the flow builder, ending the flow
                                // without building an item.
                                emit(null)
                                return@flow
                            }
                            val positionSeconds = Seconds(responseItem.positionSeconds ?: 0L)
                            emit(
                                historyItem(
                                    itemToResume = item.first,
                                    idx = item.second,
                                    totalNumberOfItems = getTotalNumberOfWorks(item.first),
                                    positionOfCurrentWorkInSeconds = positionSeconds,
                                    watchedDurationWithinContext = getWatchedDurationWithinContext(
                                        item.first,
                                        item.second,
                                        positionSeconds
                                    ),
                                    totalContextDuration = getTotalContextDuration(item.first)
                                )
                            )
                        } else {
                            emit(null)
                        }
                    }
                }
            } else {
                Log.d("Fetching playback history item from remote failed, loading from persistence")
                // When the remote fetch fails, the local item is used with neither the timestamp
                // comparison nor the three-day age check.
                emit(getLocalHistoryItem().first)
            }
        }
    }.flowOn(ioDispatcher)

    private fun historyItem(
        itemToResume: DCHItem,
        idx: Int?,
        totalNumberOfItems: Int?,
        positionOfCurrentWorkInSeconds: Seconds,
        watchedDurationWithinContext: Seconds,
        totalContextDuration: Seconds,
    ) = PlaybackHistoryRepo.PlaybackHistoryItem(
        itemToResume, idx, totalNumberOfItems, positionOfCurrentWorkInSeconds, watchedDurationWithinContext, totalContextDuration
    )

    companion object {
        // KNOWN_TYPES gates the item's own type. KNOWN_CONTEXT_TYPES gates the context type and
        // must stay in step with the string mapping in loadHistoryItem.
        private val KNOWN_TYPES = listOf("work", "film", "interview", "audio_movement")
        private val KNOWN_CONTEXT_TYPES = listOf("concert", "work", "film", "interview", "playlist", "audio_edition", "audio_work")
    }
}
