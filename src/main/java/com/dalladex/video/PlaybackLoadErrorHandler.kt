/*
 * Handles a failed playback load. It reports the error wrapped with the given message, then stops
 * the player.
 */
package com.dalladex.video

import com.dalladex.base.ErrorTracker
import com.dalladex.base.PlayerStoppedLocalBroadcastReceiver

import kotlin.Unit

/**
 * Error handler for playback item loading failures.
 */
private class PlaybackLoadErrorHandler(
    val msg: String,
    val service: VideoPlayerService
) : (Throwable) -> Unit {
    
    override fun invoke(err: Throwable) {
        ErrorTracker.reportNonFatalException(Exception(msg, err))
        // Every failure, whatever its type, releases the player first and is then broadcast as
        // VideoNotAvailable.
        service.stopAndReleasePlayer()
        service.broadcastPlayerStoppedReason(PlayerStoppedLocalBroadcastReceiver.PlayerStoppedReason.VideoNotAvailable)
    }
}
