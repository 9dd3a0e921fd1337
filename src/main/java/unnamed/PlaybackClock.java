/*
 * Declares a clock that reports position, duration and play state, seeks, checks formats and
 * notifies listeners of changes.
 */
package unnamed;

public interface PlaybackClock {
    boolean supportsFormat(androidx.media3.exoplayer.k format);

    long getPosition();

    boolean isPlaying();

    long getDuration();

    void seekTo(long positionMs);

    interface Listener {
        void onClockChanged(PlaybackClock clock);
    }
}
