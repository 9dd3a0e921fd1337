/*
 * A one-second tick, driven by an Android Handler, that reports playback statistics to a listener
 * every 60 ticks. startBeating posts the runnable and records the resume time, setting the start
 * time only before the first pause. stopBeating removes pending posts and counts a pause. The
 * runnable reposts itself after each tick until the listener returns false, and then it calls
 * stopBeating. The Handler is created in the constructor, so the object must be built on a thread
 * that has a Looper.
 */
package com.novoda.dch.video;

import android.os.Handler;

import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;

import java.util.concurrent.TimeUnit;

public class PlaybackHeartbeat {

    private static final long HEARTBEAT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1);

    /**
     * The listener is consulted when the elapsed seconds are a multiple of this, for example at
     * 60, 120 and 180.
     */
    private static final int LISTENER_INTERVAL_SECONDS = 60;

    private final Runnable heartbeatRunnable = new Runnable() {
        // Never reset, so the count carries across stop and start. A stop at 59 followed by a
        // resume makes the next tick 60, which calls the listener.
        private int elapsedTimeInSeconds;

        @Override
        public void run() {
            elapsedTimeInSeconds++;

            // Defaults to true so that ticks between intervals reschedule without consulting the
            // listener.
            boolean listenerWantsUpdates = true;
            if (isIntervalReached(elapsedTimeInSeconds, LISTENER_INTERVAL_SECONDS)) {
                listenerWantsUpdates = listener
                        .onPlaybackHeartbeat(elapsedTimeInSeconds, pauseCounter, startTime, lastResumeTime);
            }

            if (listenerWantsUpdates) {
                handler.postDelayed(this, HEARTBEAT_INTERVAL_MILLIS);
            } else {
                // Ending here also increments pauseCounter, so a heartbeat stopped by the listener
                // is counted as a pause.
                stopBeating();
            }
        }

        private boolean isIntervalReached(int time, int interval) {
            return time % interval == 0;
        }
    };

    private final Listener listener;
    private final Handler handler;

    private boolean isBeating;

    private int pauseCounter;
    private long startTime;
    private long lastResumeTime;

    {
        pauseCounter = 0;
        startTime = System.currentTimeMillis();
        lastResumeTime = System.currentTimeMillis();
    }

    public PlaybackHeartbeat(Listener listener) {
        this.listener = Preconditions.checkNotNull(listener);
        handler = new Handler();
    }

    void startBeating() {
        Log.v("startBeating");
        // The guard stops repeated calls from posting a second runnable, which would double the
        // tick rate.
        if (!isBeating) {
            handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MILLIS);
            isBeating = true;
            long resumeTime = System.currentTimeMillis();
            // The start time is taken only before any stop; after a pause only lastResumeTime
            // moves.
            if (pauseCounter == 0) {
                startTime = resumeTime;
            }
            lastResumeTime = resumeTime;
        }
    }

    void stopBeating() {
        Log.v("stopBeating");
        handler.removeCallbacks(heartbeatRunnable);
        isBeating = false;
        // Incremented on every call, even when not beating, so two stopBeating calls in a row
        // count two pauses.
        pauseCounter++;
    }

    void watchResourcesBeforeRelease() {
        DCHApplication.watchReference(listener, "Listener in PlaybackHeartbeat");
        DCHApplication.watchReference(handler, "Handler in PlaybackHeartbeat");
        DCHApplication.watchReference(heartbeatRunnable, "HeartbeatRunnable in PlaybackHeartbeat");
    }

    public interface Listener {
        /**
         * Used for updating any listeners of playback progress.
         *
         * @param totalPlaybackTimeInSeconds the current playback progress
         * @param pauseCount                 the number of times playback has been paused+resumed
         * @param lastStartTime              last start time
         * @param lastResumeTime             last resume time
         * @return true if still beating, false otherwise
         */
        boolean onPlaybackHeartbeat(int totalPlaybackTimeInSeconds, int pauseCount, long lastStartTime,
                long lastResumeTime);
    }
}
