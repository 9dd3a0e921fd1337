/*
 * Turns video items into player items and media items for local playback, casting and
 * metadata-only lists. Every path first re-reads the item through the content reader.
 * loadPlayerItem then prefers a completed offline download, returns an empty remote placeholder
 * when only metadata is wanted, and otherwise asks the session for a stream URL.
 * loadOnlyVideoMetaDataFor builds the playback list, and addMediaItemTo later fills in one entry
 * of it with a fully loaded media item. Most failures come back as Result, but the getOrThrow
 * calls let load failures escape as exceptions.
 */
package com.dalladex.video

import android.content.Context
import android.net.Uri
import com.dalladex.base.ErrorTracker
import com.dalladex.db.DCHContentReader
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkItem
import com.dalladex.offline.OfflineContentManager
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.rx2.await
import androidx.media3.common.MediaItem
import kotlinx.coroutines.ensureActive

class DefaultPlaybackDataSource @Inject constructor(private val contentReader: DCHContentReader, private val offlineContentManager: OfflineContentManager, private val applicationContext: Context, private val dchSession: DCHSessionV2, private val imageSelector: ImageSelector) : PlaybackDataSource {

	@Suppress("FunctionName")
	private suspend fun fromRemoteStream(item: VideoItem, isLive: Boolean): Result<PlayerItem> {
		// The label only feeds the log message.
		val type = if (isLive) "Live stream" else "Online item"
		return try {
			// A null streamAssetUrl throws inside the try, so it ends up as a failure rather than
			// a crash. The same holds for any error from the stream call or its await.
			dchSession.getStream(applicationContext, item.streamAssetUrl!!, isLive, false, true).map {
				Log.i("Fetched $type remote URL ${item.streamAssetUrl} for item: $it")
				// A stream without a URI becomes an empty string URL.
				PlayerItem.remoteUrl(it.uri().orEmpty(), it.channelName)
			}.await().let { Result.success(it) }
		}
		catch (e: Throwable) {
			Result.failure(e)
		}
	}

	override suspend fun addMediaItemTo(
		indexToChange: Int, playbackItems: List<PlaybackDataSource.PlaybackItemData>?
	): Result<List<PlaybackDataSource.PlaybackItemData>> {
		// A null list and an empty list both fail here, before any index is read.
		if (playbackItems.isNullOrEmpty()) return Result.failure(NullPointerException("Playback items are empty"))

		val mutablePlaybackItemDataList = playbackItems.toMutableList()

		// indexToChange must be inside the list; an out-of-range index throws instead of returning
		// a failure.
		val changedPlaybackItem = mutablePlaybackItemDataList[indexToChange]
		val changedDchItem = changedPlaybackItem.dchItem
		// The same index selects the video inside a MultiVideoItem. This assumes list entries line
		// up one to one with nonGeoBlockedVideoItems, as loadOnlyVideoMetaDataFor builds them;
		// index 2 picks the third entry and the third non-geo-blocked video. Any other item must
		// be a VideoItem, or the cast throws.
		val changedVideoItem = (changedDchItem as? MultiVideoItem<*>)?.let {
			it.nonGeoBlockedVideoItems[indexToChange]
		} ?: (changedDchItem as VideoItem)
		val changedPlayerItem = loadPlayerItem(changedVideoItem, shouldOnlyLoadMetaData = false).getOrElse { return Result.failure(it) }
		// If the coroutine was cancelled while the item loaded, this throws before the list is
		// rebuilt.
		coroutineContext.ensureActive()
		// Only the offline flags change; the other metadata fields are kept from the existing
		// entry.
		val changedMetaData = changedPlaybackItem.metaData.copy(
			usesLocalStorage = changedPlayerItem.isOffline, offlineVersion = changedPlayerItem.offlineVersion
		)

		mutablePlaybackItemDataList[indexToChange] = PlaybackDataSource.PlaybackItemData(
			mediaItem = changedPlayerItem.toMediaItem(
				providerId = changedVideoItem.id,
				artistChannel = (changedVideoItem as? WorkItem)?.composersDisplay ?: "",
				title = changedVideoItem.shortTitleOrTitleClean,
				artworkUri = Uri.parse(changedVideoItem.getItemImage(applicationContext, dchSession, imageSelector, minWidthPx = 400, minHeightPx = 400)?.url ?: ""),
				playlistId = changedDchItem.id,
				useDeviceDependantUri = false
			),
			dchItem = changedDchItem,
			metaData = changedMetaData
		)

		// The caller's list is never modified; a new list with one replaced entry is returned.
		return Result.success(mutablePlaybackItemDataList.toList())
	}

	override suspend fun loadMediaItemForCasting(
		videoItem: VideoItem, isLiveMediaItem: Boolean, parentTitle: String?
	): Result<MediaItem> {
		val queriedVideoItem = queryVideoItemFromDb(videoItem).getOrElse { return Result.failure(it) }
		// Casting always uses the remote stream, even when an offline copy exists. A stream
		// failure throws here instead of being returned as a failure.
		val playerItem = fromRemoteStream(queriedVideoItem, isLiveMediaItem).getOrThrow()


		return Result.success(
			playerItem.toMediaItem(
				providerId = videoItem.id,
				artistChannel = (videoItem as? WorkItem)?.composersDisplay ?: "",
				title = videoItem.shortTitleOrTitleClean,
				artworkUri = Uri.parse(videoItem.getItemImage(applicationContext, dchSession, imageSelector, minWidthPx = 900, minHeightPx = 1600)?.url ?: ""),
				playlistId = parentTitle.orEmpty(),
				useDeviceDependantUri = false
			)
		)
	}

	override suspend fun loadOnlyVideoMetaDataFor(
		dchItem: DCHItem, videoItemToPlay: VideoItem
	): List<PlaybackDataSource.PlaybackItemData> {
		return when (dchItem) {
			is MultiVideoItem<*> -> {
				// One entry per non-geo-blocked video, in order, which addMediaItemTo's indexing
				// depends on. videoItemToPlay is not used in this branch, and a single failed load
				// aborts the whole list.
				dchItem.nonGeoBlockedVideoItems.map {
					val mediaItem = loadPlayerItem(it, shouldOnlyLoadMetaData = true).getOrThrow()
					PlaybackDataSource.PlaybackItemData(mediaItem = mediaItem.toMediaItem(
						providerId = it.id,
						artistChannel = (it as? WorkItem)?.composersDisplay ?: "",
						title = it.shortTitleOrTitleClean,
						artworkUri = Uri.parse(it.getItemImage(applicationContext, dchSession, imageSelector, minWidthPx = 400, minHeightPx = 400)?.url ?: ""),
						playlistId = dchItem.id,
						useDeviceDependantUri = false
					),
						dchItem = dchItem,
						metaData = PlaybackDataSource.VideoMetaData(
							composer = (it as? WorkItem)?.composersDisplay, workTitle = it.shortTitleOrTitleAsHtml,
							cuePoints = it.cuePoints, previewType = null, usesLocalStorage = mediaItem.isOffline, offlineVersion = mediaItem.offlineVersion,
							liveStreamType = null, liveStreamStartsDate = null, liveStreamPerformanceStartsDate = null, liveStreamEndsDate = null,
							audioFormats = it.audioFormats, itemId = it.id, staticWorkDurationSeconds = it.durationSeconds,
							streamChannel = mediaItem.streamChannel
						)
					)
				}
			}
			else                -> {
				// Single items get one entry with no media item. Its title and itemId come from
				// dchItem, while the playback details come from videoItemToPlay.
				val playerItem = loadPlayerItem(videoItemToPlay, shouldOnlyLoadMetaData = true).getOrThrow()

				return listOf(
					PlaybackDataSource.PlaybackItemData(
						mediaItem = null, dchItem = dchItem,
						metaData = PlaybackDataSource.VideoMetaData(
							composer = (videoItemToPlay as? WorkItem)?.composersDisplay, workTitle = dchItem.shortTitleOrTitleAsHtml,
							cuePoints = videoItemToPlay.cuePoints, previewType = null, usesLocalStorage = playerItem.isOffline, offlineVersion = playerItem.offlineVersion,
							liveStreamType = null, liveStreamStartsDate = null, liveStreamPerformanceStartsDate = null, liveStreamEndsDate = null,
							audioFormats = videoItemToPlay.audioFormats, itemId = dchItem.id, staticWorkDurationSeconds = videoItemToPlay.durationSeconds,
							streamChannel = playerItem.streamChannel
						)
					)
				)
			}
		}
	}

	override suspend fun loadPlayerItem(videoItem: VideoItem, shouldOnlyLoadMetaData: Boolean): Result<PlayerItem> {
		val queriedVideoItem = queryVideoItemFromDb(videoItem).getOrElse { return Result.failure(it) }
		// The offline lookup uses the id of the passed item, not the re-queried one.
		val offLineContent = offlineContentManager.getCompletedMetaById(videoItem.id)
		val videoPath = offLineContent?.getFilePath(applicationContext)
		val loadingMsg = (if (videoPath == null && shouldOnlyLoadMetaData) "Only loading metadata." else "Loading with URL.")
		val loadingType = if (videoPath != null) "offline" else "online"

		Log.d("Loading $loadingType videoItem for ${queriedVideoItem.itemType} ${queriedVideoItem.id} videoItem ${queriedVideoItem.id}. $loadingMsg")

		// A completed download with a file path wins even when only metadata was requested.
		if (offLineContent != null && videoPath != null) return Result.success(queriedVideoItem.fromLocalStorage(videoPath, offLineContent.version))

		// For metadata only, an empty remote placeholder avoids any network call.
		if (shouldOnlyLoadMetaData) return Result.success(PlayerItem.remoteUrl("", ""))

		// Items loaded here are never treated as live.
		return fromRemoteStream(queriedVideoItem, false)
	}

	@Suppress("UnnecessaryVariable")
	private suspend fun queryVideoItemFromDb(item: VideoItem): Result<VideoItem> {
		val dchItem = contentReader.getContentPlaybackItem(item.itemType, item.id).await()
		// For a MultiVideoItem, getVideoItem may find no match for the id, which leads to the
		// NoSuchElementException failure below. Types other than multi or single video are
		// reported and rejected.
		val queriedVideoItem = (when (dchItem) {
			is MultiVideoItem<*> -> dchItem.getVideoItem(item.id)
			is SingleVideoItem -> dchItem
			else -> {
				ErrorTracker.reportNonFatalErrorMessage("Playback item ${dchItem.id} should be MultiVideoItem or SingleVideoItem")
				return Result.failure(UnsupportedOperationException("Item ${dchItem.id} is not a video item"))
			}
		}) ?: run {
			ErrorTracker.reportNonFatalErrorMessage("Item to be played from ${dchItem.id} is null")
			return Result.failure(NoSuchElementException("Item to be played is null"))
		}

		return Result.success(queriedVideoItem)
	}
}
