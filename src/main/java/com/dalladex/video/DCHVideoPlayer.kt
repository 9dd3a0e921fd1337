/*
 * Pairs the player with a flag and names playback states for reports. exoPlayerState reads the
 * current state, and the companion maps it to a name, for example Player.STATE_READY to "READY".
 */
package com.dalladex.video

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The ExoPlayer of a player screen as the error reports see it: its playback state by name and
 * whether its video output is switched off while the app is in the background.
 */
class DCHVideoPlayer(val exoPlayer: ExoPlayer) {

    /**
     * Only stored here; nothing in this class reads it or touches the video output.
     */
    var videoDisabled: Boolean = false

    fun exoPlayerState(): String = exoPlayerState(exoPlayer.playbackState)

    /**
     * Player listener whose callbacks do nothing unless a subclass overrides them.
     */
    open class ExoPlayerEventListener : Player.Listener

    companion object {
        /**
         * Name of a Player.STATE_* value; any other value is UNKNOWN.
         */
        @JvmStatic
        fun exoPlayerState(state: Int): String = when (state) {
            Player.STATE_IDLE -> "IDLE"
            Player.STATE_BUFFERING -> "BUFFERING"
            Player.STATE_READY -> "READY"
            Player.STATE_ENDED -> "ENDED"
            else -> "UNKNOWN"
        }
    }
}
