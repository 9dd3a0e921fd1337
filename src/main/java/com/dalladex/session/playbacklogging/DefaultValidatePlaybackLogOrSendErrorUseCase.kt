package com.dalladex.session.playbacklogging

import com.dalladex.base.ErrorTracker
import com.dalladex.session.DCHSessionV2
import com.dalladex.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Checks a reported playback position against the item duration and reports positions that are out
 * of range.
 */
class DefaultValidatePlaybackLogOrSendErrorUseCase(
    /**
     * [DCHSessionV2] used to send playback error logs.
     */
    private val session: DCHSessionV2,
    /**
     * [CoroutineDispatcher] on which I/O operations should be performed.
     */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ValidatePlaybackLogOrSendErrorUseCase {

    /**
     * Validates the [playbackPosition] parameter.
     *
     * If the [playbackPosition] parameter is invalid,
     * an error is logged to the session and reported to [ErrorTracker].
     *
     * The [playbackPosition] parameter is invalid if [playbackPosition] is larger or equal than
     * [totalItemDuration] + 2.
     *
     * @param productId the product ID.
     * @param playbackPosition the playback position.
     * @param totalItemDuration the total item duration.
     * @return `true` if the [playbackPosition] parameter is valid, `false` otherwise.
     */
    override suspend operator fun invoke(
        productId: String,
        playbackPosition: Seconds,
        totalItemDuration: Seconds
    ): Boolean {
        return coroutineScope {
            // The check runs on the default dispatcher and the caller suspends until the result is
            // ready, so callers get a plain Boolean regardless of their own dispatcher.
            async(Dispatchers.Default) {
                isPositionValid(productId, playbackPosition, totalItemDuration)
            }.await()
        }
    }

    /**
     * A position of 0 is valid for any non-negative duration; e.g. a duration of 100 accepts
     * positions up to 101, and 102 is rejected.
     */
    private suspend fun isPositionValid(
        productId: String,
        playbackPosition: Seconds,
        totalItemDuration: Seconds
    ): Boolean {
        // Allow the position to pass the end of the item by up to 2 seconds
        if (playbackPosition.value < 2L + totalItemDuration.value) {
            Log.d("Playback log is valid")
            return true
        }

        val error =
            "Playback log position is invalid, position is ${playbackPosition.value}, total duration is ${totalItemDuration.value}"
        Log.e(error)
        ErrorTracker.reportNonFatalErrorMessage(error)
        // Only the network report is moved to the I/O dispatcher; local logging and error tracking
        // stay on the calling dispatcher.
        withContext(ioDispatcher) {
            // The position is sent as its raw value, while the duration uses the Seconds object's
            // own string form.
            session.sendInvalidPlaybackPositionLog(
                productId,
                playbackPosition.value.toString(),
                totalItemDuration.toString()
            )
        }

        return false
    }

}
