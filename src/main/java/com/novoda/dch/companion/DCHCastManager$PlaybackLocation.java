/*
 * Where playback happens: locally, or remotely on the connected cast application.
 */
package com.novoda.dch.companion;

public enum DCHCastManager$PlaybackLocation {
    LOCAL,
    REMOTE
}
