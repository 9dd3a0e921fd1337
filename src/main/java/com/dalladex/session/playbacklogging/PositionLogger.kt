/*
 * Callbacks for the media session's lifetime and for seeks; onSeekEnd receives the position where
 * the seek finished.
 */
package com.dalladex.session.playbacklogging

/** Sends the playback position of the media session's player at intervals and on seeks. */
interface PositionLogger {
    fun onCreateMediaSession()

    fun onDestroyMediaSession()

    fun onSeekEnd(position: Long)

    fun onSeekStart()
}
