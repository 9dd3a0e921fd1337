/*
 * Pairs a position in milliseconds with a duration in seconds.
 */
package com.dalladex.video

internal data class PlaybackPositionData(val currentPlaybackPositionMilliS: Long, val playbackDurationSeconds: Int)
