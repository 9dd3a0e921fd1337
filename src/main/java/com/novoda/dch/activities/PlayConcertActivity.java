/*
 * Plays the pieces of a concert, a collection or a mixed playlist, either from a downloaded file
 * or from a stream fetched through the session. onCreate reads the piece index and playlist type
 * from the intent, records a tracking page, then wires the video view to a
 * ConcertPlayerController, which calls back into playPiece when the user picks a piece. playPiece
 * may first switch the active detail item to the piece's own concert, and playPieceInternal then
 * chooses local or online playback depending on whether offline metadata exists. The playingPiece
 * and playingOffline fields, set once playback starts, feed the heartbeat reporting in the base
 * class.
 */
package com.novoda.dch.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.cast.ChromeCastManager;
import com.novoda.dch.model.api.VideoStreamList;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.presentation.navigation.SerializableConcertPieceList;
import com.novoda.dch.session.DCHSession;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.video.ConcertPlayerController;
import com.novoda.dch.video.HlsVideoView;

import java.util.List;

import rx.Subscriber;

public final class PlayConcertActivity extends PlayPaidContentBaseActivity implements ConcertPlayerController.PiecePlayHandler {

    public static final String PLAYER_TYPE = "concert";
    /**
     * Whether the action bar title is shown; starts true and is flipped by toggleTitle each time
     * the playlist menu item is handled.
     */
    private boolean showingTitle = true;

    private ConcertPlayerController controller;
    /**
     * Index into the play detail item's pieces, first read from the intent and later replaced in
     * playPieceInternal by indexOf, which yields -1 if the piece is not in that list.
     */
    private int pieceIndex = 0;
    /**
     * Null until a playback has started; playOnlinePiece compares against it to choose between
     * seeking and requesting a new stream, and getProductId reads its id.
     */
    private ConcertPiece playingPiece = null;
    /**
     * True after playLocalPiece and false after an online stream starts; the base class reads it
     * to route heartbeats.
     */
    private boolean playingOffline = false;
    OfflinePiecesManager offlinePiecesManager;
    private PlaylistType playlistType;
    /**
     * Only set when the intent carries a serialized piece list; otherwise it stays null and is
     * passed to the controller as null.
     */
    private List<ConcertPiece> playlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity was opened only to close from a notification, all setup is skipped, so
        // the controller and the other fields stay unset.
        if (isCloseFromNotification(getIntent())) {
            return;
        }

        pieceIndex = readPieceIndexFromIntent();
        // fromString returns NONE for a missing or unknown extra, so playlistType is never null
        // after this line and the switch below is safe to run.
        playlistType = PlaylistType.fromString(getIntent().getStringExtra("pca.KEY_PLAYLIST_TYPE"));

        createServiceIntent();

        setContentView(R.layout.activity_play_concert);

        // Must be set before any playPiece call, because playPiece looks up offline metadata
        // through it.
        offlinePiecesManager = getApp().getOfflinePiecesManager();
        if (getIntent().hasExtra("pca.KEY_EXTRA_PLAYLIST_PIECES")) {
            SerializableConcertPieceList pieceList = (SerializableConcertPieceList) getIntent().getSerializableExtra("pca.KEY_EXTRA_PLAYLIST_PIECES");
            playlist = pieceList.getPieces();
        }

        // CONCERT and NONE both fall to the default branch, which formats the page name with the
        // detail item id, as COLLECTION does with its own string.
        switch (playlistType) {
            case OFFLINE:
                manuallyTrackPage(getString(R.string.tracking_activity_play_offline));
                break;
            case INTERVIEWS:
                manuallyTrackPage(getString(R.string.tracking_activity_play_interview));
                break;
            case FAVORITES:
                manuallyTrackPage(getString(R.string.tracking_activity_play_favorite));
                break;
            case COLLECTION:
                manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_collection), getPlayDetailItem().getId()));
                break;
            default:
                manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_concert), getPlayDetailItem().getId()));
                break;
        }

        // Runs after setContentView because bindViews looks up the controller view in the inflated
        // layout.
        bindViews();
    }

    /**
     * Connects the video view and the controller in both directions: the controller becomes the
     * media controller and play state listener, while this activity is the controller's piece
     * handler and the video view's heartbeat listener.
     */
    private void bindViews() {
        initVideoView();
        controller = (ConcertPlayerController) Views.findById(this, R.id.play_video_controller);
        controller.setConcert(playlistType, getPlayDetailItem(), playlist);
        controller.setPiecePlayHandler(this);
        controller.setActivityCallback(this);
        getVideoView().setPlaybackHeartbeatListener(this);
        getVideoView().setMediaController(controller);
        getVideoView().setPlayStateListener(controller);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.concert_player, menu);

        // The playlist button appears only for types whose showCuePointList is true (CONCERT,
        // COLLECTION, OFFLINE, FAVORITES) and not while the controller is loading for the first
        // time.
        boolean showPlaylistButton = playlistType != null && playlistType.showCuePointList();
        menu.findItem(R.id.menu_item_playlist).setVisible(showPlaylistButton && !getController().isFirstTimeLoading());

        ChromeCastManager.setUpMediaRouteButton(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The playlist item is ignored while the controller is loading; super is still called for
        // every item.
        if (item.getItemId() == R.id.menu_item_playlist && !getController().isLoading()) {
            toggleControls();
            toggleTitle();
            // Runs after toggleControls, so the icon reflects the page just switched to.
            toogleOptionsMenuIcon(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPieceListVisible() {
        // Rebuilds the menu so onCreateOptionsMenu re-evaluates the playlist button's visibility.
        invalidateOptionsMenu();
    }

    private int readPieceIndexFromIntent() {
        return getIntent().getIntExtra("pca.KEY_EXTRA_PIECE_INDEX", 0);
    }

    private void toggleControls() {
        getController().toggleControlsPage();
    }

    private void toggleTitle() {
        showingTitle = !showingTitle;
        ActionBar getSupportActionBar = getSupportActionBarOrThrow();
        if (getSupportActionBar != null) {
            getSupportActionBar.setDisplayShowTitleEnabled(showingTitle);
        }

    }

    private void toogleOptionsMenuIcon(MenuItem item) {
        // The Buttons page shows the normal icon; any other page shows the selected icon.
        item.setIcon(
                getController().getControlsPage() == ConcertPlayerController.Page.Buttons
                        ? R.drawable.ic_action_playlist_normal
                        : R.drawable.ic_action_playlist_selected);
    }

    @Override
    protected int getPieceIndex() {
        return pieceIndex;
    }

    @Override
    protected ConcertPlayerController getController() {
        return controller;
    }

    @Override
    protected String getPlayerType() {
        return PLAYER_TYPE;
    }

    @Override
    protected void startPlayingVideo() {
        int pieceIndex = readPieceIndexFromIntent();
        DetailItem playDetailItem = getPlayDetailItem();
        int totalPieces = playDetailItem.getPieces().size();
        if (pieceIndex < totalPieces && pieceIndex >= 0) {
            ConcertPiece concertPiece = playDetailItem.getPiece(pieceIndex);
            playPiece(concertPiece, 0);
            getController().setPiecePlaying(concertPiece);
        } else {
            String msg = "No piece " + pieceIndex + " in " + playDetailItem.getItemType() + " " + playDetailItem.getId() + " with " + totalPieces + " pieces";
            DCHApplication.reportNonFatalProblemToCrashlytics(new Exception(msg));
            Toast.makeText(this, R.string.play_error_message, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void playPiece(final ConcertPiece piece, final long seekPositionInMillis) {
        final OfflinePieceMeta meta = offlinePiecesManager.getById(piece.getId());

        // For a concert item whose piece belongs to a different concert, that concert's details
        // are loaded asynchronously first; on error the problem is only reported and nothing
        // plays.
        if (getPlayDetailItem().getItemType() == DCHItem.ItemType.Concert && !piece.getConcertId().equals(getPlayDetailItem().getId())) {

            runAsyncIO(getApp().getConcertManager().getConcertDetails(piece.getConcertId()), new Subscriber<ConcertDetailItem>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    DCHApplication.reportNonFatalProblemToCrashlytics(e);
                }

                @Override
                public void onNext(ConcertDetailItem concertDetailItem) {
                    // Must come before playPieceInternal, which reads getPlayDetailItem for the
                    // piece index and the title.
                    setActiveItem(concertDetailItem);
                    playPieceInternal(piece, seekPositionInMillis, meta);
                }
            });
        } else {
            playPieceInternal(piece, seekPositionInMillis, meta);
        }
    }

    /**
     * OFFLINE, FAVORITES and INTERVIEWS show the piece title; the other types show the item title.
     * Offline metadata, when present, selects the downloaded file.
     */
    private void playPieceInternal(ConcertPiece piece, long seekPositionInMillis, OfflinePieceMeta meta) {
        Preconditions.checkNotNull(piece);
        DetailItem playDetailItem = getPlayDetailItem();
        pieceIndex = playDetailItem.getPieces().indexOf(piece);
        if (playlistType.showPieceTitleInPlayer()) {
            setActionbarPieceTitle(piece);
        } else {
            setActionbarTitle(playDetailItem);
        }
        if (meta != null) {
            playLocalPiece(piece, meta.getFilePath(this), seekPositionInMillis);
        } else {
            playOnlinePiece(piece, seekPositionInMillis);
        }
    }

    public void playOnlinePiece(final ConcertPiece piece, final long seekPositionInMillis) {
        final DetailItem playItem = getPlayDetailItem();
        // Asking for the piece already playing only seeks; any other piece triggers a new stream
        // request for its id.
        if (!piece.equals(playingPiece)) {
            getApp().getSession().getStream(this, piece.getId(), new DCHSession.StreamCallback() {
                @Override
                public void onStreamsReceived(VideoStreamList streamList) {
                    addItemValuesToCrashlytics(playItem);
                    String streamUrl = pickUrlFrom(streamList);
                    // pickUrlFrom can give null; that is reported together with the received
                    // streams and then handled as onError.
                    if (streamUrl == null) {
                        DCHApplication.reportNonFatalProblemToCrashlytics(new Exception("Backend error: no stream in get_stream_urls for piece " + piece.getId() + ": " + streamList.getStreamsAscendingByBitrate()));
                        onError();
                    } else {
                        Log.i("about to start piece at: " + streamUrl);
                        getVideoView().setVideo(streamUrl, seekPositionInMillis, HlsVideoView.PlaybackType.OnlinePiece, playItem, Optional.of(piece), getApp().getSession().getUserId());
                        startAudioService(true);
                        // playingPiece and playingOffline change only after a stream URL was set,
                        // so a failed request leaves the previous state and a retry of the same
                        // piece requests the stream again.
                        playingPiece = piece;
                        playingOffline = false;

                        // The tracking page name depends on the playlist type; every type other
                        // than INTERVIEWS and FAVORITES uses the generic piece page.
                        if (playlistType == PlaylistType.INTERVIEWS) {
                            manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_interview_piece), piece.getId()));
                        } else if (playlistType == PlaylistType.FAVORITES) {
                            manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_favorite_piece), piece.getId()));
                        } else {
                            manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_piece), piece.getId()));
                        }
                    }
                }

                @Override
                public void onError() {
                    finish();
                    Toast.makeText(PlayConcertActivity.this, "Error retrieving stream", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onStreamNotAvailable() {
                    // A missing stream is treated the same as an error: the activity finishes with
                    // a toast.
                    onError();
                }

                @Override
                public void onTokenExpired() {
                    // An expired token leads to the intro screen instead of an error.
                    navigate().toIntro();
                }
            });
        } else {
            Log.i("about to seek to " + seekPositionInMillis + " millis.");
            getVideoView().seekTo(seekPositionInMillis);
        }
    }

    /**
     * The file path must be non-null. Unlike the online path, this always starts a new video even
     * for the current piece, and it marks playback as offline so heartbeats go through the offline
     * service.
     */
    public void playLocalPiece(ConcertPiece playingPiece, String filePath, long seekPositionInMillis) {
        Preconditions.checkNotNull(filePath);
        DetailItem playDetailItem = getPlayDetailItem();
        addItemValuesToCrashlytics(playDetailItem);
        Log.i("about to start playing OFFLINE piece at: " + filePath);
        getVideoView().setVideo(filePath, seekPositionInMillis, HlsVideoView.PlaybackType.OfflinePiece, playDetailItem, Optional.of(playingPiece), getApp().getSession().getUserId());
        startAudioService(true);
        this.playingPiece = playingPiece;
        playingOffline = true;
        manuallyTrackPage(String.format(getString(R.string.tracking_activity_play_offline_piece), playingPiece.getId()));
    }

    @Override
    protected int getPlaybackPositionSeconds() {
        // The video view reports milliseconds; millisToSeconds truncates them to whole seconds.
        return millisToSeconds(getVideoView().getCurrentPosition());
    }

    @Override
    protected String getProductId() {
        // Relies on playingPiece having been set by a started playback; it is null before then.
        return playingPiece.getId();
    }

    @Override
    protected boolean isPlayingOffline() {
        return playingOffline;
    }

    /**
     * Each type carries three flags: a cue point list for a single item, a cue point list for a
     * mixed playlist, and showing the piece title in the player.
     */
    public static enum PlaylistType {
        CONCERT(true, false, false),
        COLLECTION(true, false, false),
        OFFLINE(false, true, true),
        FAVORITES(false, true, true),
        INTERVIEWS(false, false, true),
        NONE(false, false, false);

        private final boolean showCuePointListForItem;
        private final boolean showCuePointListForMixedPlayList;
        private final boolean showPieceTitleInPlayer;

        PlaylistType(boolean showCuePointListForItem, boolean showCuePointListForMixedPlayList, boolean showPieceTitleInPlayer) {
            // Rejects a type that enables both cue point lists, so each type has at most one of
            // them.
            Preconditions.checkArgument(!(showCuePointListForItem && showCuePointListForMixedPlayList), "Can only show one cuepoint list type");
            this.showCuePointListForItem = showCuePointListForItem;
            this.showCuePointListForMixedPlayList = showCuePointListForMixedPlayList;
            this.showPieceTitleInPlayer = showPieceTitleInPlayer;
        }

        /**
         * Matches names case-insensitively, so "offline" gives OFFLINE; null or any unknown string
         * gives NONE.
         */
        public static PlaylistType fromString(String playlistTypeString) {
            for (PlaylistType playlistType : values()) {
                if (playlistType.name().equalsIgnoreCase(playlistTypeString)) {
                    return playlistType;
                }
            }
            return NONE;
        }

        public boolean showCuePointList() {
            // True when either cue point list applies; onCreateOptionsMenu uses it to show the
            // playlist button.
            return showCuePointListForItem || showCuePointListForMixedPlayList;
        }

        public boolean showCuePointListForItem() {
            return showCuePointListForItem;
        }

        public boolean showCuePointListForMixedPlayList() {
            return showCuePointListForMixedPlayList;
        }

        public boolean showPieceTitleInPlayer() {
            return showPieceTitleInPlayer;
        }
    }

}
