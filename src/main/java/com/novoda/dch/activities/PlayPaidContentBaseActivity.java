/*
 * Base class for players of paid content, which report playback heartbeats. The video view calls
 * onPlaybackHeartbeat, and subclasses supply the position, product id and offline flag through the
 * abstract methods. Heartbeats go either to an offline service or to the session, and every 60
 * seconds of duration the session is asked whether playback may continue; playbackCallback stops
 * playback and finishes with a cancelled result when it may not. Returning false from the
 * heartbeat signals an abort in two cases: a live concert well past its end, and playback stuck at
 * position 0.
 */
package com.novoda.dch.activities;

import android.app.Activity;
import android.content.Intent;

import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.services.OfflineHeartbeatService;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;
import com.novoda.dch.video.ErrorLogger;
import com.novoda.dch.video.PlaybackHeartbeat;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public abstract class PlayPaidContentBaseActivity extends PlayBaseActivity implements PlaybackHeartbeat.Listener {

    /**
     * Set to true in the result intent when the server stops playback.
     */
    public static final String EXTRA_CANCELLED = "pca.CANCELLED";
    private static final int CHECK_FOR_DUPLICATE_USAGE_INTERVAL_SECONDS = 60;

    private final DCHSession.PlaybackCallback playbackCallback = new DCHSession.PlaybackCallback() {

        @Override
        public void continuePlaying(boolean continuePlayback) {
            if (!continuePlayback) {
                Log.i("stopping playback due to server request");

                // The cancelled result with this extra tells the caller that the stop came from
                // the server rather than from the user.
                Intent cancelExtra = new Intent().putExtra(EXTRA_CANCELLED, true);
                setResult(Activity.RESULT_CANCELED, cancelExtra);

                getVideoView().stop();
                finish();
            } else {
                Log.v("Continue playback ok");
            }
        }
    };

    @Override
    public boolean onPlaybackHeartbeat(int durationSeconds, int currentPositionSeconds, long playbackStartTime, long playbackEndTime) {
        int positionSeconds = getPlaybackPositionSeconds();
        String prodid = getProductId();

        Log.d("Heartbeat received. prod=" + prodid + ", pos=" + positionSeconds + " sec, dur=" + durationSeconds + " sec., " + "offline=" + isPlayingOffline());

        // Offline heartbeats are handed to a service via an intent; online heartbeats go straight
        // to the session.
        if (isPlayingOffline()) {
            startService(OfflineHeartbeatService.createIntentRunHeartbeat(this, positionSeconds, durationSeconds, prodid, true));
        } else {
            getApp().getSession().heartBeat(positionSeconds, durationSeconds, prodid, false);
        }

        // For example a duration of 120 seconds triggers the check and 121 does not; a duration of
        // 0 also matches.
        if (elapsedTimeHasReachedDuplicateUsageInterval(durationSeconds)) {
            getApp().getSession().checkContinuePlayback(playbackCallback);
        }

        DetailItem playDetailItem = getPlayDetailItem();

        if (playDetailItem.getItemType() == DCHItem.ItemType.Concert) {
            ConcertDetailItem detailItem = (ConcertDetailItem) playDetailItem;

            if (detailItem.getConcertType() == ConcertType.LIVE) {
                // The end date is an Optional, and get assumes it is present for a live concert.
                Date end = detailItem.getEndDate().get();

                // For an end of 21:00, heartbeats after 21:15 return false.
                if (end.getTime() + TimeUnit.MINUTES.toMillis(15) < System.currentTimeMillis()) {
                    ErrorLogger.reportHeartbeatAborted2(playDetailItem, prodid, positionSeconds, durationSeconds, currentPositionSeconds, playbackStartTime, playbackEndTime, "LIVE_OVER",
                            "live concert 15 minutes beyond concert end");
                    return false;
                }
            }
        }

        // toMinutes truncates, so 1,799 seconds counts as 29 minutes and does not abort; 1,800
        // seconds at position 0 does.
        if (positionSeconds == 0 && TimeUnit.SECONDS.toMinutes(durationSeconds) >= 30) {
            ErrorLogger.reportHeartbeatAborted2(playDetailItem, prodid, positionSeconds, durationSeconds, currentPositionSeconds, playbackStartTime, playbackEndTime, "POS_ZERO",
                    "playback stuck at pos 0 for 30 minutes");
            return false;
        }

        return true;
    }

    private boolean elapsedTimeHasReachedDuplicateUsageInterval(int durationSeconds) {
        return durationSeconds % CHECK_FOR_DUPLICATE_USAGE_INTERVAL_SECONDS == 0;
    }

    /**
     * Truncates toward zero, for example 1,999 ms gives 1 second.
     */
    protected int millisToSeconds(long millis) {
        return (int) TimeUnit.MILLISECONDS.toSeconds(millis);
    }

    protected abstract boolean isPlayingOffline();

    protected abstract int getPlaybackPositionSeconds();

    protected abstract String getProductId();
}
