/*
 * Extends the base playback overlay for concerts with previous and next piece buttons and an
 * optional list of cue positions, held on two pages of a ViewSwitcher. setConcert must run before
 * the anchor view is set, because setupCustomControls reads the models it builds.
 * setPiecePlayHandler must be set before any button, list tap or completion asks for a piece. Each
 * playback request goes to the PiecePlayHandler and is mirrored into the navigation model and,
 * when present, the position model, whose current entry the list scrolls to. Each second of
 * progress is forwarded to the position model, and on the buttons page the spinner replaces the
 * pages while buffering.
 */
package com.novoda.dch.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.novoda.dch.R;
import com.novoda.dch.activities.PlayConcertActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.play.ConcertPositionListModel;
import com.novoda.dch.play.PieceNavigationModel;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;

import java.util.List;

/**
 * A media controller for the media view. It listens for changes regarding the playlist that shall be used, and is aware
 * of changes in playback due to user interaction. Provides functionality to navigate through the pieces currently
 * playing via a sliding page like behaviour. This lets the user navigate via simple buttons or view and navigate from a
 * list with more information about the playlist.
 *
 * @see #setConcert(PlayConcertActivity.PlaylistType, DetailItem, java.util.List)
 * @see #setPiecePlayHandler(PiecePlayHandler)
 */
public final class ConcertPlayerController extends BasePlayerController {

    /**
     * interface for communicating with the concert activity regarding the piece currently playing
     */
    public interface PiecePlayHandler {
        /**
         * The position is in milliseconds from the start of the piece; 0 plays the piece from its
         * beginning.
         */
        void playPiece(ConcertPiece piece, long positionInPieceMs);

        /**
         * Called when the first video frame has rendered.
         */
        void onPieceListVisible();
    }

    /**
     * Constant order must match the switcher's child order, Buttons 0 and List 1, because
     * getControlsPage and showLoadingView compare ordinals with getDisplayedChild.
     */
    public enum Page {
        Buttons,
        List;
    }

    private View bottomControlsRoot;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private PieceNavigationModel pieceNavigationModel;
    private ViewSwitcher pageSwitcher;

    /**
     * Present only when a position model existed at inflation time.
     */
    private Optional<ListView> positionsListView = Optional.absent();
    private ConcertPositionListAdapter concertPositionListAdapter;
    private AdapterView.OnItemClickListener itemClickListener;

    private Optional<ConcertPositionListModel> concertPositionListModel = Optional.absent();

    private PiecePlayHandler piecePlayHandler;

    /**
     * True until the first frame renders; the bottom controls stay invisible until then.
     */
    private boolean firstTimeLoading = true;
    private boolean loading;

    /**
     * Starts at -1 so the first update, at second 0, still differs and is forwarded.
     */
    private int lastPlayedSeconds = -1;

    public ConcertPlayerController(Context context) {
        this(context, null);
    }

    public ConcertPlayerController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConcertPlayerController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * sets the playlist that can be iterated through using the buttons (prev and next). Will show the cue point
     * list view as well in case the playlist type asks for it.
     *
     * @param playlistType the type of playlist that this controller shall show / hide relevant controls for
     * @param item currently active detailitem
     * @param pieces the pieces to iterate through
     */
    public void setConcert(PlayConcertActivity.PlaylistType playlistType, DetailItem item, List<ConcertPiece> pieces) {
        // There are three cases. A per-item playlist, or a null piece list, builds both models
        // from the item, which must then be non-null. A mixed playlist with pieces builds both
        // from the list. Any other type with pieces gets navigation only, with no cue list.
        if (!playlistType.showCuePointListForItem() && pieces != null) {

            if (playlistType.showCuePointListForMixedPlayList()) {
                concertPositionListModel = Optional.of(new ConcertPositionListModel(pieces));
                pieceNavigationModel = new PieceNavigationModel(pieces);
            } else {
                // no cue point list for this playlist type
                concertPositionListModel = Optional.absent();
                pieceNavigationModel = new PieceNavigationModel(pieces);
            }
        } else {
            concertPositionListModel = Optional.of(new ConcertPositionListModel(Preconditions.checkNotNull(item)));
            pieceNavigationModel = new PieceNavigationModel(item.getPieces());
        }
    }

    /**
     * sets the handler for playing pieces
     *
     * @param piecePlayHandler the handler, must not be null
     */
    public void setPiecePlayHandler(PiecePlayHandler piecePlayHandler) {
        this.piecePlayHandler = Preconditions.checkNotNull(piecePlayHandler);
    }

    /**
     * marks the piece as currently playing. Does not start playing said piece by using the handler.
     *
     * @param piece the piece currently playing
     */
    public void setPiecePlaying(ConcertPiece piece) {
        // Only updates the models, so the next button and list reflect a piece that playback code
        // has already started.
        pieceNavigationModel.setCurrentPiece(piece);
        if (concertPositionListModel.isPresent()) {
            setPositionPlaying(concertPositionListModel.get().findFirstPositionForPiece(piece));
        }
    }

    private void setNextButtonVisibility() {
        // INVISIBLE keeps the button's space in the layout when there is no next piece.
        if (pieceNavigationModel.hasNextPiece()) {
            nextButton.setVisibility(VISIBLE);
        } else {
            nextButton.setVisibility(INVISIBLE);
        }
    }

    private void setPositionPlaying(ConcertPositionListModel.ConcertPosition concertPosition) {
        // Without a position model, position changes are ignored.
        if (concertPositionListModel.isPresent()) {
            concertPositionListModel.get().setCurrentPosition(concertPosition);
        }
    }

    private void startPlayingPiece(ConcertPiece piece) {
        // The handler is asked first, then the models are moved to the piece's first position.
        piecePlayHandler.playPiece(piece, 0L);
        pieceNavigationModel.setCurrentPiece(piece);
        if (concertPositionListModel.isPresent()) {
            setPositionPlaying(concertPositionListModel.get().findFirstPositionForPiece(piece));
        }
    }

    private void startPlayingPosition(ConcertPositionListModel.ConcertPosition position) {
        // Converts the cue start from seconds to ms: 95 s becomes 95000 ms.
        piecePlayHandler.playPiece(position.getPiece(), position.getStartInPieceInSeconds() * 1000L);
        pieceNavigationModel.setCurrentPiece(position.getPiece());
        setPositionPlaying(position);
    }

    @Override
    protected void ensureCurrentPositionVisibleInPositionsList() {
        if (positionsListView.isPresent() && concertPositionListModel.isPresent()) {
            positionsListView.get().smoothScrollToPosition(
                    concertPositionListModel.get().getPositions().indexOf(concertPositionListModel.get().getCurrentPosition()));
        }
    }

    public Page getControlsPage() {
        // Child 0 is the buttons page; any other child counts as the list.
        return pageSwitcher.getDisplayedChild() == Page.Buttons.ordinal() ? Page.Buttons : Page.List;
    }

    @Override
    protected int getLayout() {
        return R.layout.view_media_controller;
    }

    @Override
    protected void hideLoadingView() {
        hide();
        getLoadingView().setVisibility(GONE);
        pageSwitcher.setVisibility(VISIBLE);

        loading = false;
    }

    public boolean isFirstTimeLoading() {
        return firstTimeLoading;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onCompletion() {
        nextPieceCLickListener.onClick(this);
    }

    @Override
    public void onFirstVideoFrameRendered() {
        bottomControlsRoot.setVisibility(VISIBLE);
        firstTimeLoading = false;
        setNextButtonVisibility();
        piecePlayHandler.onPieceListVisible();
    }

    @Override
    public void setEnabled(boolean enable) {
        if (nextButton != null) {
            nextButton.setEnabled(enable);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enable);
        }
        super.setEnabled(enable);
    }

    @Override
    protected long setProgress() {
        // The base guard is repeated because the base returns 0 here, which would otherwise be
        // forwarded as second 0.
        if (getPlayer() == null || isDragging()) {
            return 0;
        }

        long position = super.setProgress();
        int positionSeconds = (int) (position / 1000L);
        // Only a change of whole second is forwarded: 61000 and 61999 ms both give 61, so the
        // second call forwards nothing.
        if (lastPlayedSeconds != positionSeconds) {
            lastPlayedSeconds = positionSeconds;
            if (concertPositionListModel.isPresent()) {
                concertPositionListModel.get().setPlayedSeconds(positionSeconds);
            }
        }

        return position;
    }

    @Override
    protected void setupCustomControls(View v) {

        nextButton = Views.findById(v, R.id.media_controller_next);
        nextButton.setOnClickListener(nextPieceCLickListener);

        prevButton = Views.findById(v, R.id.media_controller_previous);
        prevButton.setOnClickListener(previousPieceCLickListener);

        setNextButtonVisibility();
        initProgressBar(v);

        pageSwitcher = Views.findById(getRoot(), R.id.media_controller_page_switcher);

        if (concertPositionListModel.isPresent()) {

            // The adapter calls back after data changes so the list scrolls back to the current
            // position.
            concertPositionListAdapter = new ConcertPositionListAdapter(getContext(), concertPositionListModel.get(),
                    new ConcertPositionListAdapter.UpdateListener() {
                        @Override
                        public void afterDatasetChanged() {
                            ensureCurrentPositionVisibleInPositionsList();
                        }
                    });

            itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items of this adapter are ConcertPosition objects, and a tap plays from that
                    // cue's start.
                    ConcertPositionListModel.ConcertPosition concertPosition = (ConcertPositionListModel.ConcertPosition) parent
                            .getAdapter().getItem(position);
                    startPlayingPosition(concertPosition);
                }
            };

            ListView listView = Views.findById(v, R.id.media_controller_position_list);
            listView.setAdapter(concertPositionListAdapter);
            listView.setOnItemClickListener(itemClickListener);

            positionsListView = Optional.of(listView);
        }
        // The controls root is wired so that tapping it hides a visible overlay.
        setupControlsRoot(v);
        bottomControlsRoot = Views.findById(v, R.id.media_controller_bottom_area);
        bottomControlsRoot.setVisibility(INVISIBLE);
    }

    @Override
    protected void showLoadingView() {
        loading = true;
        if (pageSwitcher.getDisplayedChild() == Page.Buttons.ordinal()) {

            getLoadingView().setVisibility(VISIBLE);
            pageSwitcher.setVisibility(GONE);
            show(0);
        }
    }

    public void toggleControlsPage() {
        // Pages flip only while the overlay is visible.
        if (isShowing()) {
            pageSwitcher.showNext();
        }
    }

    @Override
    public void watchResourcesBeforeRelease() {
        super.watchResourcesBeforeRelease();
        DCHApplication.watchReference(positionsListView, "positionsListView in ConcertPlayerController");
        DCHApplication.watchReference(concertPositionListAdapter,
                "ConcertPositionListAdapter in ConcertPlayerController");
        DCHApplication.watchReference(itemClickListener, "itemClickListener in ConcertPlayerController");
        DCHApplication
                .watchReference(pieceNavigationModel, "PieceNavigationModel in ConcertPlayerController");
        DCHApplication.watchReference(concertPositionListModel,
                "ConcertPositionListModel in ConcertPlayerController");
        DCHApplication.watchReference(piecePlayHandler,
                "PiecePlayHandler in ConcertPlayerController");
        DCHApplication.watchReference(bottomControlsRoot,
                "bottomControlsRoot in ConcertPlayerController");
    }

    /**
     * Steps the navigation model back and plays that piece from its start.
     */
    private final OnClickListener previousPieceCLickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            ConcertPiece prevPiece = pieceNavigationModel.skipBackward();
            Log.i("asked to skip back to piece: " + prevPiece.getId());
            startPlayingPiece(prevPiece);
        }
    };

    private final OnClickListener nextPieceCLickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A null result means there is no next piece, so nothing is played.
            ConcertPiece nextPiece = pieceNavigationModel.skipForward();
            if (nextPiece != null) {
                Log.i("asked to skip forward to piece: " + nextPiece.getId());
                startPlayingPiece(nextPiece);
            }
        }
    };
}
