/*
 * Plays a live concert stream. onCreate casts the play detail item to a concert, records a
 * tracking page and binds a LivePlayerController to the video view. startPlayingVideo requests
 * streams for the concert id and starts at offset 0, finishing the activity on error or when the
 * stream is unavailable. For heartbeats the position comes from the wall clock relative to the
 * concert start date, not from the video view.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.video.HlsVideoView;
import com.novoda.dch.video.LivePlayerController;

public final class PlayLiveActivity extends PlayPaidContentBaseActivity {

    public static final String PLAYER_TYPE = "live";

    private LivePlayerController controller;
    /**
     * Set in onCreate and read by the position and product id methods; it stays null when the
     * activity closes from a notification.
     */
    private ConcertDetailItem concert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isCloseFromNotification(getIntent())) {
            return;
        }

        // Assumes the play detail item is a concert; the cast fails for any other item type.
        concert = (ConcertDetailItem) getPlayDetailItem();
        manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_live), concert.getId()));

        setContentView(R.layout.activity_play_live);
        bindViews();
    }

    private void bindViews() {
        initVideoView();
        controller = (LivePlayerController) Views.findById(this, R.id.play_video_controller);
        controller.setActivityCallback(this);
        getVideoView().setPlaybackHeartbeatListener(this);
        getVideoView().setMediaController(controller);
        getVideoView().setPlayStateListener(controller);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.live_player, menu);
        ChromeCastManager.setUpMediaRouteButton(this, menu);
        return true;
    }

    @Override
    protected LivePlayerController getController() {
        return controller;
    }

    @Override
    protected String getPlayerType() {
        return PLAYER_TYPE;
    }

    @Override
    protected void startPlayingVideo() {
        final ConcertDetailItem concert = (ConcertDetailItem) getPlayDetailItem();
        getApp().getSession().getStream(this, concert.getId(), new DCHSession.StreamCallback() {

            @Override
            public void onStreamsReceived(VideoStreamList streamList) {
                addItemValuesToCrashlytics(concert);
                // Records the live schedule with the crash reporter alongside the item values.
                DCHApplication.addCustomValueToCrashlytics("live_start_date", concert.getDate());
                DCHApplication.addCustomValueToCrashlytics("live_end_date", concert.getEndDate());
                DCHApplication.addCustomValueToCrashlytics("live_open_before", concert.getMinutesOpenedBeforeStart());
                String streamUrl = pickUrlFrom(streamList);
                Log.i("about to start live at: " + streamUrl);
                // Live playback always starts at position 0 and has no piece.
                getVideoView().setVideo(streamUrl, 0, HlsVideoView.PlaybackType.Live, concert, Optional.<ConcertPiece>absent(), getApp().getSession().getUserId());
                startAudioService(false);
            }

            @Override
            public void onError() {
                Toast.makeText(PlayLiveActivity.this, "Error retrieving stream", Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onStreamNotAvailable() {
                // A stream that is not available gets its own message before the activity
                // finishes.
                Toast.makeText(PlayLiveActivity.this, getString(R.string.error_live_stream_not_available), Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onTokenExpired() {
                // An expired token leads to the intro screen instead of an error.
                navigate().toIntro();
            }
        });
    }

    @Override
    protected int getPlaybackPositionSeconds() {
        // Elapsed time since the concert start date, for example 90,000 ms after the start gives
        // 90 seconds; before the start the value is negative.
        return millisToSeconds(System.currentTimeMillis() - concert.getDate().getTime());
    }

    @Override
    protected String getProductId() {
        return concert.getId();
    }

    @Override
    protected boolean isPlayingOffline() {
        return false;
    }

}
