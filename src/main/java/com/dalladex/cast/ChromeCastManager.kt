/*
 * Wraps the Google Cast framework in one singleton that holds no session state of its own. Each
 * call looks up the shared CastContext, its SessionManager and the current CastSession again.
 * castMedia loads a start item through the session's RemoteMediaClient and starts or stops the
 * heartbeat service. addToQueue then inserts media before the head of the remote queue and appends
 * media after its end. Both build their MediaInfo through createMediaInfo. Exceptions from the
 * framework are caught and sent to ErrorTracker as non-fatal reports, with the status details
 * added as extra values first.
 */
package com.dalladex.cast

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Menu
import androidx.media3.common.MediaItem
import androidx.mediarouter.app.MediaRouteButton
import com.dalladex.R
import com.dalladex.base.ErrorTracker
import com.dalladex.session.ChromeCastHeartbeatService
import com.dalladex.util.Log
import com.dalladex.util.Option
import com.dalladex.util.VideoUtil
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.CastStatusCodes
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.images.WebImage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject

object ChromeCastManager {

    /**
     * Keys under which createMediaInfo stores the media id, context id and context type in each
     * MediaInfo's custom data JSON, next to an assetUrl entry.
     */
    const val KEY_PRODUCT_ID = "key_id"
    const val KEY_CONTEXT_ID = "key_context_id"
    const val KEY_CONTEXT_TYPE = "key_context_type"

    /**
     * Binds the cast button to the menu item with id mediaRouteButton. Any exception goes to
     * logCastFailed with the generic ERROR status instead of reaching the caller.
     */
    fun setUpMediaRouteButton(context: Context, menu: Menu) {
        try {
            CastButtonFactory.setUpMediaRouteButton(context, menu, R.id.mediaRouteButton)
        } catch (e: Exception) {
            logCastFailed("SetupMediaRouteButtonFailed", CommonStatusCodes.ERROR, e)
        }
    }

    /**
     * Same handling as the menu overload, but for a MediaRouteButton view placed directly in a
     * layout.
     */
    fun setUpMediaRouteButton(context: Context, button: MediaRouteButton) {
        Log.d("setting up media route button")
        try {
            CastButtonFactory.setUpMediaRouteButton(context, button)
        } catch (e: Exception) {
            logCastFailed("SetupMediaRouteButtonFailed", CommonStatusCodes.ERROR, e)
        }
    }

    /**
     * Null when getCastContext could not obtain the CastContext, so every caller that uses ?. on
     * it does nothing in that case.
     */
    private fun getCastSessionManager(): SessionManager? {
        return getCastContext()?.sessionManager
    }

    /**
     * Returns true when there is no session or no device, so video counts as supported until a
     * connected device lacks the VIDEO_OUT capability.
     */
    fun supportsVideo(): Boolean {
        return getCurrentCastSession()?.castDevice?.hasCapabilities(intArrayOf(CastDevice.CAPABILITY_VIDEO_OUT)) ?: true
    }

    /**
     * False both when no session exists and when the session is not yet or no longer connected.
     */
    fun isConnected(): Boolean {
        return getCurrentCastSession()?.isConnected ?: false
    }

    fun addSessionManagerListener(listener: SessionManagerListener<CastSession>) {
        getCastSessionManager()?.addSessionManagerListener(listener, CastSession::class.java)
    }

    /**
     * The scheduler posts each task to a main-looper Handler, so this returns at once and the
     * session ends later. Unlike stopCasting, it does not stop the heartbeat service.
     */
    fun endSession() {
        // Ending the session runs on the main thread; errors from it are logged.
        Single.fromCallable { disconnectCastSession() }
                .subscribeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({}, { Log.e(it.toString()) })
    }

    /**
     * Stops the playback heartbeat and ends the current cast session.
     */
    fun stopCasting(context: Context) {
        ChromeCastHeartbeatService.stopHeartbeat(context)
        // Passing true asks the receiver application to stop casting as well, not only to detach
        // this sender.
        getCastSessionManager()?.endCurrentSession(true)
    }

    private fun disconnectCastSession() {
        getCastSessionManager()?.endCurrentSession(true)
    }

    /**
     * Touches the shared CastContext early so that it gets created. A failure is reported but not
     * rethrown, and later lookups through getCastContext then return null.
     */
    fun init() {
        try {
            CastContext.getSharedInstance()
        } catch (e: Exception) {
            logCastFailed("GetSharedInstanceFailed", CommonStatusCodes.ERROR, e)
        }
    }

    /**
     * Unlike init, a failure here is only written to the log, not to ErrorTracker, and yields
     * null.
     */
    fun getCastContext(): CastContext? {
        try {
            return CastContext.getSharedInstance()
        }catch (e: Exception) {
            Log.e(e.toString())
            return null
        }
    }

    /**
     * Any exception from the session manager is reported and turned into null, so a broken cast
     * setup looks to callers just like having no session.
     */
    fun getCurrentCastSession(): CastSession? {
        return try {
            getCastSessionManager()?.currentCastSession
        } catch (e: Exception) {
            logCastFailed("GetCurrentCastSessionFailed", CommonStatusCodes.ERROR, e)
            null
        }
    }

    /**
     * Empty Option when there is no session or the session has no RemoteMediaClient.
     */
    private fun getRemoteMediaClient(): Option<RemoteMediaClient> {
        return Option.fromNullable(getCurrentCastSession())
            .flatMap(::toRemoteMediaClientOption)
    }

    private fun toRemoteMediaClientOption(session: CastSession): Option<RemoteMediaClient> {
        return Option.fromNullable(session.remoteMediaClient)
    }

    /**
     * Casts the start item of the [CastDataRepo.ChromecastData] on the connected cast device
     */
    fun castMedia(
        data: CastDataRepo.ChromecastData,
        context: Context
    ) {
        // An empty URI string is reported as a non-fatal error and nothing is loaded.
        if (data.startAtItem.localConfiguration?.uri.toString().isEmpty()) {
            ErrorTracker.reportNonFatalException(IllegalStateException("Trying to cast a media item with empty URL"))
            return
        }

        // Without a connected device there is nothing to load onto, so this case is only logged.
        if (!isConnected()) {
            Log.e("Not connected to cast device.")
            return
        }

        // The request autoplays from positionMilliS; for example, 30000 starts playback 30 seconds
        // in. Stream type, content type and custom data come from createMediaInfo.
        getCurrentCastSession()?.remoteMediaClient?.also { remoteMediaClient ->
            val currentItem = MediaLoadRequestData.Builder()
                .setAutoplay(true)
                .setCurrentTime(data.positionMilliS)
                .setMediaInfo(
                    createMediaInfo(
                        data.startAtItem,
                        data.isLive,
                        data.startAtContextId,
                        data.startAtContextType
                    )
                )
                .build()

            // load is asynchronous. The heartbeat below is set up right after the request is sent,
            // without waiting for the receiver.
            remoteMediaClient.load(currentItem)

            // The heartbeat runs only when duration logging is allowed. Stopping it otherwise also
            // ends one that an earlier cast left running.
            if (data.isDurationLoggingAllowed) {
                ChromeCastHeartbeatService.startHeartbeat(context)
            } else {
                ChromeCastHeartbeatService.stopHeartbeat(context)
            }

        } ?: run { Log.e("Failed to obtain RemoteMediaClient") }
    }

    /**
     * Will add the [prependMedia] to the beginning and all [appendMedia] items to the end
     * of the existing queue.
     */
    fun addToQueue(
        prependMedia: List<CastDataRepo.EnqueueData>,
        appendMedia: List<CastDataRepo.EnqueueData>
    ) {

        // Every item in both lists is checked before anything is sent. One empty URL reports and
        // throws IllegalStateException, leaving the remote queue unchanged.
        if (prependMedia.isNotEmpty()) {
            prependMedia.forEach {
                if (it.media.localConfiguration?.uri.toString().isEmpty()) {
                    val exception =
                            IllegalStateException("Trying to prepend a cast media queue containing an item with an empty URL")
                    ErrorTracker.reportNonFatalException(exception)
                    throw exception
                }
            }
        }

        if (appendMedia.isNotEmpty()) {
            appendMedia.forEach {
                if (it.media.localConfiguration?.uri.toString().isEmpty()) {
                    val exception =
                            IllegalStateException("Trying to append a cast media queue containing an item with an empty URL")
                    ErrorTracker.reportNonFatalException(exception)
                    throw exception
                }
            }
        }

        // With no session or no client, both lists are dropped and the case is only logged.
        getCurrentCastSession()?.remoteMediaClient?.also {
            val prepend = mapToMediaQueueItem(prependMedia)
            // insert before the item currently at the head of the queue
            val firstItemId = it.mediaQueue.itemIdAtIndex(0)
            // queueInsertItems places the whole array, in order, ahead of firstItemId. For
            // example, prepending [A, B] to the queue [X, Y] gives [A, B, X, Y].
            if (prepend.isNotEmpty()) {
                it.queueInsertItems(
                    prepend,
                    firstItemId,
                    null
                )
            }

            val mediaQueue = it.mediaQueue
            mediaQueue.itemIdAtIndex(mediaQueue.itemCount - 1)

            // Items are appended one call at a time, each to the current end, so list order is
            // kept: appending [C, D] to [X, Y] gives [X, Y, C, D].
            val append = mapToMediaQueueItem(appendMedia)
            append.forEach { mediaQueueItem ->
                it.queueAppendItem(mediaQueueItem, null)
            }
        } ?: run { Log.e("Failed to obtain RemoteMediaClient") }

    }

    /**
     * Maps the provided enqueue data onto [MediaQueueItem]s
     */
    private fun mapToMediaQueueItem(mediaItems: List<CastDataRepo.EnqueueData>): Array<MediaQueueItem> {
        // Queued items are always passed isLive = false, so each gets the BUFFERED stream type
        // whatever its source.
        val result = mediaItems
            .map { item ->
                createMediaInfo(
                    item.media,
                    false,
                    item.contextId,
                    item.contextType.value
                )
            }
            .map {
                // Each queued item starts by itself after the previous one, and the receiver may
                // begin loading it 20 seconds before the previous item ends.
                MediaQueueItem.Builder(it)
                    .setAutoplay(true)
                    .setPreloadTime(20.0)
                    .build()
            }

        return result.toTypedArray()
    }

    /**
     * Adds the stream type name and the status string and code as ErrorTracker extras, then
     * reports a message that includes the content id.
     */
    private fun logMediaLoadFailed(statusCode: Int, mediaInfo: MediaInfo) {
        val streamType = chromeCastStreamType(mediaInfo.streamType)
        val statusString = CastStatusCodes.getStatusCodeString(statusCode)
        // The content id is used as the media reference in the report message.
        val mediaReference = mediaInfo.contentId

        ErrorTracker.addExtraValue("cc_stream_type", streamType)
        ErrorTracker.addExtraValue("cc_status_string", statusString)
        ErrorTracker.addExtraValue("cc_status_code", statusCode)
        ErrorTracker.addExtraValue("cc_content_id", streamType)
        ErrorTracker.reportNonFatalErrorMessage("Failed to load media (streamType=$streamType): status=$statusString ($statusCode) at $mediaReference")
    }

    /**
     * Turns a MediaInfo stream type constant into a readable name for reports. Any value other
     * than the three listed becomes INVALID.
     */
    private fun chromeCastStreamType(streamType: Int): String {
        return when (streamType) {
            MediaInfo.STREAM_TYPE_BUFFERED -> "BUFFERED"
            MediaInfo.STREAM_TYPE_LIVE -> "LIVE"
            MediaInfo.STREAM_TYPE_NONE -> "NONE"
            else -> "INVALID"
        }
    }

    /**
     * Builds the receiver's description of one item. It holds movie-type metadata with title,
     * subtitle and artwork, the media URL as content id, custom data carrying the ids, and stream
     * and content types.
     */
    private fun createMediaInfo(
        media: MediaItem,
        isLive: Boolean,
        contextId: String,
        contextType: String
    ): MediaInfo {
        val imageUri = media.mediaMetadata.artworkUri
        val metadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        val itemId = media.mediaId
        val title = media.mediaMetadata.title.toString()
        val subTitle = media.mediaMetadata.subtitle.toString()
        // When the title is empty, the subtitle moves up into the title slot and the subtitle is
        // blanked, so the receiver still shows a heading.
        if (title.isNotEmpty()) {
            metadata.putString(MediaMetadata.KEY_TITLE, title)
            metadata.putString(MediaMetadata.KEY_SUBTITLE, subTitle)
        } else {
            metadata.putString(MediaMetadata.KEY_TITLE, subTitle)
            metadata.putString(MediaMetadata.KEY_SUBTITLE, "")
        }
        imageUri?.let { metadata.addImage(WebImage(it)) }
        imageUri?.let { metadata.addImage(WebImage(it)) }

        // localConfiguration must be set by this point; !! throws NullPointerException if it is
        // null.
        val mediaUrl = media.localConfiguration!!.uri.toString()
        // takeUnless gives live items STREAM_TYPE_LIVE and all others STREAM_TYPE_BUFFERED. The
        // content type is chosen from the URL by getMediaType.
        val mediaInfo = MediaInfo.Builder(mediaUrl)
            .setCustomData(
                JSONObject(
                    mapOf(
                        "assetUrl" to imageUri.toString(),
                        KEY_PRODUCT_ID to itemId,
                        KEY_CONTEXT_ID to contextId,
                        KEY_CONTEXT_TYPE to contextType
                    )
                )
            )
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED.takeUnless { isLive } ?: MediaInfo.STREAM_TYPE_LIVE)
            .setContentType(getMediaType(mediaUrl))
            .setMetadata(metadata)
            .build()
        return mediaInfo
    }

    /**
     * URLs that VideoUtil.isHlsStream accepts get the HLS MIME type; every other URL is declared
     * as MP4.
     */
    private fun getMediaType(mediaUrl: String): String {
        return if (VideoUtil.isHlsStream(mediaUrl)) {
            "application/x-mpegURL"
        } else {
            "video/mp4"
        }
    }

    /**
     * Counterpart to addSessionManagerListener. Pass the same listener instance to detach it.
     */
    fun removeVideoCastConsumer(listener: SessionManagerListener<CastSession>) {
        getCastSessionManager()?.removeSessionManagerListener(listener, CastSession::class.java)
    }

    /**
     * Adds reason and status as extras, then reports. With an exception, it is wrapped as the
     * cause so its stack trace is kept; without one, only the message is sent.
     */
    fun logCastFailed(reason: String, statusCode: Int, exception: Exception? = null) {
        val statusString = CastStatusCodes.getStatusCodeString(statusCode)
        ErrorTracker.addExtraValue("cc_error_reason", reason)
        ErrorTracker.addExtraValue("cc_status_code", statusCode)
        ErrorTracker.addExtraValue("cc_status_msg", statusString)
        val message = "ChromeCast initialization error: $reason, status code: $statusCode, status: $statusString"
        if (exception != null) {
            ErrorTracker.reportNonFatalException(Exception(message, exception))
        } else {
            ErrorTracker.reportNonFatalErrorMessage(message)
        }
    }
}
