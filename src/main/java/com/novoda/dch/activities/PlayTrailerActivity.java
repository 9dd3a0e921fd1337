/*
 * Plays the trailer of a concert or collection without heartbeats or a stream request: the trailer
 * URL from the detail item goes straight to the video view at position 0. Only the tracking page
 * name differs between collections and other items.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.view.Menu;

import com.novoda.dch.R;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.video.HlsVideoView;
import com.novoda.dch.video.TrailerPlayerController;

public final class PlayTrailerActivity extends PlayBaseActivity {

    public static final String PLAYER_TYPE = "trailer";

    private TrailerPlayerController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity was opened only to close from a notification, no layout or controller
        // is set up.
        if (isCloseFromNotification(getIntent())) {
            return;
        }

        setContentView(R.layout.activity_play_trailer);
        DetailItem playDetailItem = getPlayDetailItem();

        if (playDetailItem.getItemType() == DCHItem.ItemType.Collection) {
            manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_collection_trailer), playDetailItem.getId()));
        } else {
            manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_trailer), playDetailItem.getId()));
        }

        bindViews();
    }

    /**
     * Unlike the paid players, no heartbeat listener is registered on the video view.
     */
    private void bindViews() {
        initVideoView();
        controller = (TrailerPlayerController) Views.findById(this, R.id.play_video_controller);
        controller.setActivityCallback(this);
        getVideoView().setMediaController(controller);
        getVideoView().setPlayStateListener(controller);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.trailer_player, menu);
        ChromeCastManager.setUpMediaRouteButton(this, menu);
        return true;
    }

    @Override
    protected TrailerPlayerController getController() {
        return controller;
    }

    @Override
    protected String getPlayerType() {
        return PLAYER_TYPE;
    }

    @Override
    protected void startPlayingVideo() {
        DetailItem playDetailItem = getPlayDetailItem();
        addItemValuesToCrashlytics(playDetailItem);
        // The trailer always starts at position 0 with no piece.
        getVideoView().setVideo(playDetailItem.getTrailerUrl(), 0, HlsVideoView.PlaybackType.Trailer, playDetailItem, Optional.<ConcertPiece>absent(), getApp().getSession().getUserId());
        startAudioService(false);
    }

}
