/*
 * Shows the full details of one concert or collection. onAttach reads the item the activity was
 * started with and loads its details asynchronously, refreshing the database first for a live
 * concert that starts soon. DetailsSubscriber stores the result in detailItem, and presentConcert
 * fills the views that findViews collected in onCreateView. Clicks on pieces, the play button, the
 * live play view, the trailer, the booklet and the biography either navigate or show the ticket
 * dialog when playback isn't allowed. Each piece row gets a download receiver, and a future live
 * concert starts a once-per-second ticker; onDestroy undoes both.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.j;
import android.support.v7.app.a_2;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.db.DatabaseUpdateService;
import com.novoda.dch.db.DatabaseUpdater;
import com.novoda.dch.dialogs.TicketDialog;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.fragments.pieces.DownloadBroadcastReceiver;
import com.novoda.dch.fragments.pieces.PieceContextMenuClickListener;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.model.db.CollectionDetailItem;
import com.novoda.dch.model.db.CollectionItem;
import com.novoda.dch.model.db.ConcertDetailItem;
import com.novoda.dch.model.db.ConcertItem;
import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.ConcertStatus;
import com.novoda.dch.model.db.DCHItem;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.preference.UserPreferences;
import com.novoda.dch.services.FileDownloadService;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.CountDownView;
import com.novoda.dch.view.PieceViewCreator;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

/**
 * Displays the details for a concert or a collection.
 */
public class DetailsFragment extends BaseFragment implements View.OnClickListener,
        PieceContextMenuClickListener.RemoveFavoriteListener, CountDownView.Listener {

    /**
     * Child indices within playLiveSwitcher: the CountDownView shown first is child 0, and the
     * play view (the next view at setup, which receives clicks) is child 1.
     */
    private static final int VIEW_LIVE_COUNTER = 0;
    private static final int VIEW_LIVE_PLAY = 1;
    private DchGlideImageLoader imageLoader;
    private OfflinePiecesManager offlinePiecesManager;
    private j localBroadcastManager;
    private DownloadsInProgress downloadsInProgress;
    /**
     * Holds every download receiver made in presentPieces, so that onDestroy can pass each one
     * back to localBroadcastManager and then empty the set.
     */
    private Set<BroadcastReceiver> broadcastReceivers;
    private UserPreferences userPreferences;

    private TextView date;

    private TextView title;

    private TextView shortDescription;

    private TextView playConcertTitle;

    private TextView playTrailerTitle;

    private TextView previewSectionTitle;

    private TextView worksSectionTitle;

    private LinearLayout piecesList;

    private TextView duration;

    private TextView soloist;

    private ImageView imageView;
    private View playConcertView;

    /**
     * Kept so that showErrorDialog can dismiss a still-showing dialog before opening a new one,
     * leaving at most one on screen.
     */
    private AlertDialog errorDialog;

    /**
     * Set by DetailsSubscriber.onSuccess before presenting and cleared in onDetach; click handlers
     * and updateTitle read it, so they assume the details have loaded.
     */
    private DetailItem detailItem;
    private ViewSwitcher playLiveSwitcher;
    private View extraInfoLayout;
    /**
     * Child 1 holds the loaded content and is shown only after presentConcert has filled every
     * section.
     */
    private ViewSwitcher rootSwitcher;

    private View trailerLayout;

    /**
     * Attached only to piece rows of non-live items, whose tag holds their ConcertPiece. A
     * playable piece opens either the collection piece or the concert video at that piece;
     * otherwise the ticket dialog appears.
     */
    private View.OnClickListener pieceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            ConcertPiece piece = (ConcertPiece) v.getTag();
            if (playbackAllowed(piece)) {
                if (detailItem.getItemType() == DCHItem.ItemType.Collection) {
                    navigate().toCollectionPiece((CollectionDetailItem) detailItem, piece);
                } else {
                    navigate().toConcertVideo(detailItem, piece);
                }
            } else {
                showTicketDialog();
            }
        }
    };
    private CountDownView playLiveCounter;
    /**
     * Non-null only after setupCountDown, which happens for FUTURE live concerts; onDestroy checks
     * for null before removing callbacks.
     */
    private Handler tickerHandler;
    private Runnable tickerRunnable;

    /**
     * Whole-item check: the item is free or the session ticket is valid. playbackAllowed widens
     * this per piece by also accepting free pieces.
     */
    private boolean concertPlaybackAllowed() {
        return detailItem.isFree() || getApp().getSession().isTicketValid();
    }

    /**
     * Not cancelable, and its only button goes to the dashboard, so the user can't dismiss it and
     * stay on a screen with no loaded item.
     */
    private AlertDialog createErrorDialog(final BaseActivity activity, int messageId) {
        return new AlertDialog.Builder(activity).setMessage(messageId)
                                                .setPositiveButton(android.R.string.ok, new DialogInterface
                                                        .OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        activity.navigate().toDashboard();
                                                    }
                                                }).setCancelable(false).create();
    }

    /**
     * Must run before any present method, since they all write to these fields. The live
     * switcher's current child is cast to CountDownView and its next child gets the click
     * listener, which matches VIEW_LIVE_COUNTER and VIEW_LIVE_PLAY.
     */
    private void findViews(View view) {
        date = Views.findById(view, R.id.details_date);
        title = Views.findById(view, R.id.details_title);
        shortDescription = Views.findById(view, R.id.details_short_description);
        piecesList = Views.findById(view, R.id.details_pieces_list);
        duration = Views.findById(view, R.id.details_play_duration);
        soloist = Views.findById(view, R.id.details_soloist);
        imageView = Views.findById(view, R.id.details_image);
        playConcertView = Views.findById(view, R.id.details_play_concert);
        playConcertView.setOnClickListener(this);
        playConcertTitle = Views.findById(view, R.id.details_play_concert_title);
        playTrailerTitle = Views.findById(view, R.id.details_watch_trailer_title);
        previewSectionTitle = Views.findById(view, R.id.details_section_preview_title);
        worksSectionTitle = Views.findById(view, R.id.details_section_works_title);
        rootSwitcher = Views.findById(view, R.id.details_switcher);
        playLiveSwitcher = Views.findById(view, R.id.details_play_live_concert);
        playLiveSwitcher.getNextView().setOnClickListener(this);
        playLiveCounter = (CountDownView) playLiveSwitcher.getCurrentView();
        playLiveCounter.setCountDownListener(this);
        extraInfoLayout = Views.findById(view, R.id.details_extra_info_layout);
        trailerLayout = Views.findById(view, R.id.details_preview);
    }

    /**
     * Live concerts pick their play controls by status: PAST hides both controls, FUTURE hides the
     * play button, shows the counter and starts the ticker, and LIVE shows the live play view.
     * Other items show their duration and the plain play button.
     */
    private void handleConcertStatusState(DetailItem detailItem) {
        if (detailItem.isLiveConcert()) {
            ConcertDetailItem concert = (ConcertDetailItem) detailItem;
            switch (concert.getConcertStatus()) {
                case PAST:
                    playLiveSwitcher.setVisibility(View.GONE);
                    playConcertView.setVisibility(View.GONE);
                    break;
                case FUTURE:
                    playConcertView.setVisibility(View.GONE);
                    playLiveSwitcher.setDisplayedChild(VIEW_LIVE_COUNTER);
                    setupCountDown(concert);
                    break;
                case LIVE:
                    playLiveSwitcher.setDisplayedChild(VIEW_LIVE_PLAY);
                    playConcertView.setVisibility(View.GONE);
                    break;
            }
        } else {
            duration.setText(detailItem.getDurationString());
            playLiveSwitcher.setVisibility(View.GONE);
            playConcertView.setVisibility(View.VISIBLE);
        }

        // With neither a booklet nor biographies the whole extra-info block is hidden; otherwise
        // each link is wired or hidden on its own.
        if (detailItem.hasBooklet() || detailItem.hasBiographies()) {
            if (detailItem.hasBooklet()) {
                View booklet = Views.findById(extraInfoLayout, R.id.concert_detail_program_booklet);
                booklet.setOnClickListener(this);
            } else {
                Views.findById(extraInfoLayout, R.id.concert_detail_program_booklet).setVisibility(View.GONE);
            }
            if (detailItem.hasBiographies()) {
                Views.findById(extraInfoLayout, R.id.concert_detail_biography).setOnClickListener(this);
            } else {
                Views.findById(extraInfoLayout, R.id.concert_detail_biography).setVisibility(View.GONE);
            }
        } else {
            extraInfoLayout.setVisibility(View.GONE);
        }

    }

    private void handleTrailer(DetailItem detailItem) {
        if (detailItem.hasTrailer()) {
            trailerLayout.setOnClickListener(this);
        } else {
            trailerLayout.setVisibility(View.GONE);
        }
    }

    private Single<CollectionDetailItem> observeCollectionDetails(Long collectionId) {
        return getApp().getCollectionManager().getCollectionDetails(collectionId);
    }

    private Single<ConcertDetailItem> observeConcertDetails(String concertId) {
        ConcertManager concertManager = getApp().getConcertManager();
        return concertManager.getConcertDetails(concertId);
    }

    /**
     * A free piece may play even inside a paid concert when there is no ticket.
     */
    private boolean playbackAllowed(ConcertPiece piece) {
        return piece.isFreePiece() || concertPlaybackAllowed();
    }

    /**
     * The order matters: updateTitle reads the detailItem field, which DetailsSubscriber assigns
     * before calling this. Without an activity only an error text is set, and the content child is
     * never shown.
     */
    private void presentConcert(DetailItem detailItem) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            updateTitle(activity);
            presentText(detailItem);
            presentConcertImage(detailItem);
            presentPieces(activity, detailItem);
            handleConcertStatusState(detailItem);
            handleTrailer(detailItem);
            rootSwitcher.setDisplayedChild(1);
        } else {
            title.setText(R.string.error_message_no_concert_loaded);
        }
    }

    private void presentConcertImage(DetailItem detailItem) {
        // The teaser URL is requested for the image view's current width and height.
        imageLoader.load(detailItem.getTeaserImageUrl(imageView.getWidth(), imageView.getHeight()), imageView);
    }

    /**
     * Builds one row per piece, in the item's order, from a fresh inflate of view_concert_piece.
     * Offline metadata and favorites are read once before the loop. Rows are appended to
     * piecesList, which is not cleared first.
     */
    private void presentPieces(BaseActivity activity, DetailItem detailItem) {
        LinkedHashMap<String, OfflinePieceMeta> allOfflinePieces = offlinePiecesManager.getAll();
        Set<String> favoriteIds = userPreferences.getFavorites();
        for (ConcertPiece piece : detailItem.getPieces()) {
            // Null when the piece has no offline entry; PieceViewCreator receives that value as it
            // is.
            OfflinePieceMeta offlinePieceMeta = allOfflinePieces.get(piece.getId());
            View pieceView = activity.getLayoutInflater().inflate(R.layout.view_concert_piece, null);
            boolean isFavoritePiece = favoriteIds.contains(piece.getId());
            View concertPieceLayout = PieceViewCreator.createPieceView(activity, pieceView,
                    piece, offlinePieceMeta);
            concertPieceLayout.setTag(piece);
            ImageView buttonContext = Views.findById(concertPieceLayout, R.id.button_context);
            // Live concerts hide each row's context menu button.
            if (detailItem.isLiveConcert()) {
                buttonContext.setVisibility(View.GONE);
            }
            TextView concertPieceFavoriteSymbol = Views.findById(concertPieceLayout, R.id.concert_piece_favorite_symbol);
            if (isFavoritePiece) {
                concertPieceFavoriteSymbol.setVisibility(View.VISIBLE);
            }
            ProgressBar downloadProgressProgressBar =
                    (ProgressBar) Views.findById(concertPieceLayout, R.id.download_progress_bar);
            TextView downloadedProgressTextView = Views.findById(concertPieceLayout, R.id.download_progress_text);
            TextView downloadedTextView = Views.findById(concertPieceLayout, R.id.available_offline_text);
            TextView downloadedQueuedTextView = Views.findById(concertPieceLayout, R.id.download_queued_text);

            // The context menu gets the row's status and favorite views, the shared favorites set,
            // this fragment as remove-favorite listener, a "details" label and whether this piece
            // may play.
            buttonContext.setOnClickListener(new PieceContextMenuClickListener(piece, downloadedQueuedTextView,
                    downloadedTextView, concertPieceFavoriteSymbol, activity, favoriteIds,
                    this, "details", playbackAllowed(piece)));

            ImageView playIcon = Views.findById(concertPieceLayout, R.id.concert_piece_play);
            TextView durationTextView = Views.findById(concertPieceLayout, R.id.concert_piece_duration);
            // Only non-live rows show duration and play icon and respond to clicks; live rows stay
            // inert.
            if (!detailItem.isLiveConcert()) {
                durationTextView.setVisibility(View.VISIBLE);
                durationTextView.setText(piece.getFormattedDuration());
                playIcon.setVisibility(View.VISIBLE);
                concertPieceLayout.setOnClickListener(pieceClickListener);
            } else {
                durationTextView.setVisibility(View.GONE);
                playIcon.setVisibility(View.GONE);
            }

            // Shows the queued label when a download for this piece is already in progress at
            // build time.
            if (downloadsInProgress.contains(piece.getId())) {
                downloadedQueuedTextView.setVisibility(View.VISIBLE);
            }

            // The receiver updates this row's progress bar and status texts. It is passed to
            // localBroadcastManager with a filter on this piece's download action, and it is kept
            // for onDestroy.
            BroadcastReceiver downloadReceiver = DownloadBroadcastReceiver.forConcertDetails(
                    downloadProgressProgressBar,
                    downloadedProgressTextView,
                    downloadedTextView,
                    downloadedQueuedTextView);
            localBroadcastManager.a(
                    downloadReceiver,
                    new IntentFilter(FileDownloadService.intentActionForPiece(piece.getId())));
            broadcastReceivers.add(downloadReceiver);

            piecesList.addView(concertPieceLayout);
        }
    }

    /**
     * Movies hide date, title, soloist and extra info. Other concerts show "live concert over" in
     * place of the date for a past live concert, and show title and soloist lines only when the
     * stars text is non-empty. Collections relabel the play, trailer and section headings. Any
     * other item type throws.
     */
    private void presentText(DetailItem detailItem) {
        switch (detailItem.getItemType()) {
            case Concert:
                ConcertDetailItem concertDetailItem = (ConcertDetailItem) detailItem;
                if (concertDetailItem.getConcertType() == ConcertType.MOVIE) {
                    date.setVisibility(View.GONE);
                    title.setVisibility(View.GONE);
                    soloist.setVisibility(View.GONE);
                    extraInfoLayout.setVisibility(View.GONE);
                } else {
                    if (concertDetailItem.getConcertType() == ConcertType.LIVE && concertDetailItem
                            .getConcertStatus() == ConcertStatus.PAST) {
                        date.setText(R.string.live_concert_over);
                    } else {
                        date.setText(concertDetailItem.getDateDisplay());
                    }
                    String starsDisplay = concertDetailItem.getStarsDisplay();
                    if (!TextUtils.isEmpty(starsDisplay)) {
                        title.setText(starsDisplay);
                    } else {
                        title.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(starsDisplay)) {
                        soloist.setText(concertDetailItem.getArtistsDisplay());
                    } else {
                        soloist.setVisibility(View.GONE);
                    }
                }
                break;
            case Collection:
                date.setVisibility(View.GONE);
                title.setText(detailItem.getTitle());
                soloist.setVisibility(View.GONE);
                playConcertTitle.setText(R.string.collection_detail_title_play);
                playTrailerTitle.setText(R.string.collection_detail_title_watch_trailer);

                worksSectionTitle.setText(R.string.collection_detail_title_section_works);
                previewSectionTitle.setText(R.string.collection_detail_title_section_preview);
                break;
            default:
                throw new IllegalArgumentException(detailItem.getItemType().toString());
        }
        // The description is parsed as HTML for every item type.
        shortDescription.setText(Html.fromHtml(detailItem.getDescription()));
    }

    /**
     * Sets the starting time and posts the first tick one second later; TickerRunnable then
     * reposts itself each second until its callbacks are removed.
     */
    private void setupCountDown(ConcertDetailItem concert) {
        playLiveCounter.setTime(concert.getCountDownTime());
        tickerHandler = new Handler();
        tickerRunnable = new TickerRunnable(new WeakReference<>(this));
        tickerHandler.postDelayed(tickerRunnable, DateUtils.SECOND_IN_MILLIS);
    }

    /**
     * Shown only while the fragment's view has a window token; otherwise the error is dropped
     * without a dialog.
     */
    private void showErrorDialog() {
        if (getView() != null && getView().getWindowToken() != null) {
            if (errorDialog != null && errorDialog.isShowing()) {
                Log.d("Dismissing last error dialog for a new one");
                errorDialog.dismiss();
            }
            errorDialog = createErrorDialog(getBaseActivity(), R.string.error_message_concert_not_available);
            errorDialog.show();
        }
    }

    private void showTicketDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        TicketDialog ticketDialog = new TicketDialog();
        ticketDialog.show(fragmentManager, "TicketDialog");
    }

    private void updateTitle(BaseActivity activity) {
        a_2 actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.a(detailItem.getTitle());
        }
    }

    /**
     * Runs the database update for this concert first, then loads the details from the database.
     * The update result is only logged, and the details are loaded either way.
     */
    public Single<ConcertDetailItem> observeUpdatedDetails(final String concertId) {
        DCHApplication app = getApp();
        Single<DatabaseUpdater.UpdateResult> resultSingle = app.getDatabaseUpdater().updateById(getActivity(),
                concertId);

        return resultSingle.flatMap(new Func1<DatabaseUpdater.UpdateResult, Single<ConcertDetailItem>>() {
            @Override
            public Single<ConcertDetailItem> call(DatabaseUpdater.UpdateResult updateResult) {
                Log.d("Database updated for concert [" + concertId + "]: " + updateResult.databaseChanged() + ". "
                        + "Loading " + "details");
                return observeConcertDetails(concertId);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Loading starts on attach, from the item stored in the activity intent under
     * "cac.KEY_EXTRA_ITEM". A live concert is refreshed first when its start falls before now plus
     * LIVE_CONCERT_START_UPDATES_BEFORE_CONCERT_START. For example, with a window of W ms, a
     * concert starting W/2 from now, or one already started, is refreshed, while one starting 2W
     * away is read as stored. Any non-concert item is treated as a CollectionItem.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Intent intent = activity.getIntent();
        DCHItem extraItem = (DCHItem) intent.getSerializableExtra("cac.KEY_EXTRA_ITEM");
        if (extraItem.getItemType() == DCHItem.ItemType.Concert) {
            ConcertItem concert = (ConcertItem) extraItem;
            boolean conditionsToUpdate = false;
            long time = System.currentTimeMillis();
            long updateInTimeWindow = time + DatabaseUpdateService.LIVE_CONCERT_START_UPDATES_BEFORE_CONCERT_START;
            if (concert.getConcertType() == ConcertType.LIVE && concert.getDate().getTime() < updateInTimeWindow) {
                conditionsToUpdate = true;
            }

            if (conditionsToUpdate) {
                runAsyncIO(observeUpdatedDetails(concert.getId()),
                        new DetailsSubscriber());
            } else {
                runAsyncIO(observeConcertDetails(concert.getId()),
                        new DetailsSubscriber());
            }
        } else {
            runAsyncIO(observeCollectionDetails(((CollectionItem) extraItem).getCollectionId()),
                    new DetailsSubscriber());
        }
    }

    /**
     * For the live play view, a free concert or a live concert whose first piece is free plays
     * without a ticket. For example, with no ticket, a paid concert and a free first piece, the
     * live video opens. For the play button, collections start at their first piece and concerts
     * open the full video.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.concert_play_live_layout:
                ConcertDetailItem concertDetailItem = (ConcertDetailItem) detailItem;
                boolean isFreePiece = false;
                if (concertDetailItem.getConcertType() == ConcertType.LIVE &&
                        concertDetailItem.getPieces() != null &&
                        concertDetailItem.getPieces().size() > 0) {
                    List<ConcertPiece> pieces = concertDetailItem.getPieces();
                    isFreePiece = pieces.get(0).isFreePiece();
                }
                boolean hasTicket = getApp().getSession().isTicketValid();
                boolean isFreeConcert = concertDetailItem.isFree();
                if (!hasTicket && !isFreeConcert && !isFreePiece) {
                    showTicketDialog();
                } else {
                    navigate().toLiveConcertVideo(concertDetailItem);
                }
                break;
            case R.id.details_play_concert:
                if (concertPlaybackAllowed()) {
                    if (detailItem.getItemType() == DCHItem.ItemType.Collection) {
                        navigate().toCollectionPiece((CollectionDetailItem) detailItem, detailItem.getPiece(0));
                    } else {
                        navigate().toConcertVideo(detailItem);
                    }
                } else {
                    showTicketDialog();
                }
                break;
            case R.id.details_preview:
                navigate().toTrailerVideo(detailItem);
                break;
            case R.id.concert_detail_program_booklet:
                navigate().toConcertBooklet(detailItem);
                break;
            case R.id.concert_detail_biography:
                navigate().toConcertBiography(detailItem);
                break;
        }
    }

    /**
     * Once the count down ends, the counter is swapped for the live play view.
     */
    @Override
    public void onCountDownFinished() {
        playLiveSwitcher.setDisplayedChild(VIEW_LIVE_PLAY);
    }

    /**
     * presentPieces needs the fields set here and the views from onCreateView, even though loading
     * was already started in onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastReceivers = new HashSet<>();
        imageLoader = DchGlideImageLoader.create(getActivity());
        localBroadcastManager = j.a(getActivity());

        DCHApplication application = getApp();

        offlinePiecesManager = application.getOfflinePiecesManager();
        downloadsInProgress = application.getDownloadsInProgress();
        userPreferences = application.getUserPreferences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        findViews(view);
        return view;
    }

    /**
     * Each stored receiver is passed back to localBroadcastManager before the set is cleared.
     * Removing the pending tick ends the self-reposting ticker loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        for (BroadcastReceiver receiver : broadcastReceivers) {
            localBroadcastManager.a(receiver);
        }
        broadcastReceivers.clear();

        if (tickerHandler != null) {
            tickerHandler.removeCallbacks(tickerRunnable);
        }
    }

    /**
     * Clears the loaded item so that nothing keeps using it after detaching.
     */
    @Override
    public void onDetach() {
        detailItem = null;
        super.onDetach();
    }

    @Override
    public void removeFavorite(String id) {

    }

    /**
     * Holds the fragment only weakly, so a pending tick doesn't keep it alive. Once the fragment
     * has been collected, run does nothing and stops reposting.
     */
    private static class TickerRunnable implements Runnable {

        private final WeakReference<DetailsFragment> fragmentRef;

        private TickerRunnable(WeakReference<DetailsFragment> detailsFragmentWeakReference) {
            fragmentRef = detailsFragmentWeakReference;
        }

        @Override
        public void run() {
            DetailsFragment detailsFragment = fragmentRef.get();
            if (detailsFragment != null) {
                detailsFragment.playLiveCounter.tick();
                detailsFragment.tickerHandler.postDelayed(this, DateUtils.SECOND_IN_MILLIS);
            }
        }
    }

    /**
     * A failure is reported as a non-fatal problem and shows the error dialog. A success stores
     * the item before presenting, because presentConcert and updateTitle read the field.
     */
    private class DetailsSubscriber extends SingleSubscriber<DetailItem> {

        @Override
        public void onError(Throwable error) {
            DCHApplication.reportNonFatalProblemToCrashlytics(error);
            showErrorDialog();
        }

        @Override
        public void onSuccess(DetailItem detailItem) {
            DetailsFragment.this.detailItem = detailItem;
            presentConcert(detailItem);
        }
    }
}
