/*
 * Playback states tracked by the cast manager, which assigns only PLAYING and PAUSED.
 */
package com.novoda.dch.companion;

public enum DCHCastManager$PlaybackState {
    PLAYING,
    PAUSED,
    BUFFERING,
    IDLE
}
