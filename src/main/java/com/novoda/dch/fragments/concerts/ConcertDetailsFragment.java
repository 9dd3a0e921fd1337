/*
 * Shows the details of one concert chosen on the previous screen. It loads a ConcertDetailItem in
 * the background, refreshing the database first for live concerts that are about to start or have
 * already started, and then fills in the text, image, piece rows and buttons according to the
 * concert's type and status. Each piece row gets a popup that sends download, cancel or delete
 * intents to FileDownloadService, and a receiver for its own "download_<id>" action that updates
 * that row's progress. The receivers are collected in a set and handed back in onDestroy. The
 * concert field is set by the subscriber before presentConcert runs, and click handlers, playback
 * checks and the count-down all read it, so they depend on a successful load.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.a.n;
import android.support.v7.app.a_2;
import android.support.v7.widget.cs;
import android.support.v7.widget.cu;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.DatabaseUpdateService;
import com.novoda.dch.db.DatabaseUpdater$UpdateResult;
import com.novoda.dch.dialogs.TicketDialog;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.ConcertDetailItem;
import com.novoda.dch.model.ConcertListItem;
import com.novoda.dch.model.ConcertPiece;
import com.novoda.dch.model.ConcertStatus;
import com.novoda.dch.model.ConcertType;
import com.novoda.dch.offline.DownloadDirectory;
import com.novoda.dch.offline.DownloadsInProgress;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.offline.OfflinePiecesManager;
import com.novoda.dch.services.FileDownloadService;
import com.novoda.dch.view.CountDownView;
import com.novoda.dch.view.CountDownView$Listener;
import com.novoda.dch.view.PieceViewCreator;
import com.novoda.dch.util.Log;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

import static com.novoda.notils.caster.Views.findById;

/**
 * Acts as the single click listener for the watch, live play, trailer, booklet and biography
 * views, and as the count-down listener that swaps in the live play button.
 */
public class ConcertDetailsFragment extends BaseFragment implements View.OnClickListener, CountDownView$Listener {

    /**
     * These are child indexes of playLiveSwitcher. Index 0 is the CountDownView, which findViews
     * reads as the switcher's current view, and index 1 is the live play button.
     */
    private static final int VIEW_LIVE_COUNTER = 0;
    private static final int VIEW_LIVE_PLAY = 1;

    /**
     * Set only by ConcertDetailsSubscriber.onSuccess and cleared in onDetach. Clicks, playback
     * checks, updateTitle and setupCountDown dereference it.
     */
    ConcertDetailItem concert;
    CountDownView playLiveCounter;
    /**
     * Created only when a live concert has FUTURE status, so it stays null otherwise, hence the
     * null check in onDestroy.
     */
    Handler tickerHandler;
    DownloadsInProgress downloadsInProgress;
    OfflinePiecesManager offlinePiecesManager;
    private DchGlideImageLoader imageLoader;
    private n localBroadcastManager;
    /**
     * Holds one receiver per presented piece so that onDestroy can hand each one back.
     */
    private Set<BroadcastReceiver> broadcastReceivers;

    private TextView date;
    private TextView title;
    private TextView shortDescription;
    private ImageView imageView;
    private LinearLayout piecesList;
    private TextView duration;
    private TextView soloist;

    private ViewSwitcher rootSwitcher;
    private ViewSwitcher playLiveSwitcher;
    private View playConcertView;

    private View trailerLayout;
    private View extraInfoLayout;

    /**
     * Reads the stored details for the concert id without refreshing anything. It is also the
     * second step of observeUpdatedDetails.
     */
    final Single<ConcertDetailItem> observeConcertDetails(ConcertListItem selectedConcert) {
        return getApp().getConcertManager().getConcertDetails(selectedConcert.getConcertId());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The previous screen must have put a ConcertListItem under this key. If the extra is
        // missing, selectedConcert is null and the next lines throw.
        ConcertListItem selectedConcert = (ConcertListItem) getActivity().getIntent().getSerializableExtra("cac.KEY_EXTRA_CONCERT");
        // A live concert refreshes first when its start is before now plus the update window,
        // which also covers concerts that have already started or ended. For example, with a
        // 30-minute window, a concert starting in 10 minutes refreshes and one starting in 2 hours
        // does not.
        long serviceUpdateThreshold = System.currentTimeMillis() + DatabaseUpdateService.LIVE_CONCERT_START_UPDATES_BEFORE_CONCERT_START;
        if (selectedConcert.getType() == ConcertType.LIVE && selectedConcert.getDate().getTime() < serviceUpdateThreshold) {
            Single<ConcertDetailItem> concertFromUpdatedDbObservable = observeUpdatedDetails(selectedConcert);
            // Both branches hand the result to a ConcertDetailsSubscriber, which stores it in
            // concert and then calls presentConcert.
            runAsyncIO(concertFromUpdatedDbObservable, new ConcertDetailsSubscriber(this));
        } else {
            Single<ConcertDetailItem> concertFromDbObservable = observeConcertDetails(selectedConcert);
            runAsyncIO(concertFromDbObservable, new ConcertDetailsSubscriber(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Cleared on detach. A later successful load sets it again through the subscriber.
        concert = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903094, container, false);
        // Runs before onActivityCreated starts the load, so every view field is set before any
        // result reaches presentConcert.
        findViews(rootView);
        return rootView;
    }

    private void findViews(View rootView) {
        date = (TextView) findById(rootView, R.id.date);
        title = (TextView) findById(rootView, R.id.title);
        shortDescription = (TextView) findById(rootView, R.id.short_description);
        piecesList = (LinearLayout) findById(rootView, R.id.piece_list);
        duration = (TextView) findById(rootView, R.id.duration);
        soloist = (TextView) findById(rootView, R.id.soloist);

        imageView = (ImageView) findById(rootView, R.id.image);
        playConcertView = findById(rootView, R.id.watch);
        playConcertView.setOnClickListener(this);
        rootSwitcher = (ViewSwitcher) findById(rootView, R.id.contentSwitcher);

        playLiveSwitcher = (ViewSwitcher) findById(rootView, R.id.liveButtons);
        // Before any switching, the next view is the play button and the current view is the
        // counter, matching VIEW_LIVE_PLAY and VIEW_LIVE_COUNTER.
        playLiveSwitcher.getNextView().setOnClickListener(this); // play
        playLiveCounter = (CountDownView) playLiveSwitcher.getCurrentView();
        playLiveCounter.setCountDownListener(this);

        extraInfoLayout = findById(rootView, R.id.extra_info);
        trailerLayout = findById(rootView, R.id.trailer_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Passes back every receiver that presentPieces added, then empties the set so no receiver
        // outlives the fragment.
        for (BroadcastReceiver broadcastReceiver: broadcastReceivers) {
            localBroadcastManager.a(broadcastReceiver);
        }
        broadcastReceivers.clear();

        if (tickerHandler != null) {
            // A null token removes every pending callback and message, which ends the
            // self-reposting count-down Runnable.
            tickerHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the load started in onActivityCreated reaches presentPieces, and
        // before onDestroy iterates it.
        broadcastReceivers = new HashSet<>();
        imageLoader = DchGlideImageLoader.create(getActivity());
        localBroadcastManager = n.a(getActivity());

        offlinePiecesManager = getApp().getOfflinePiecesManager();
        downloadsInProgress = getApp().getDownloadsInProgress();
    }

    /**
     * The caller must set concert first, because updateTitle and setupCountDown read the field
     * rather than the item.
     */
    final void presentConcert(ConcertDetailItem item) {
        updateTitle();
        presentText(item);
        presentConcertImage(item);
        presentPieces(item);
        handleConcertStatusState(item);
        handleTrailer(item);

        // Switches rootSwitcher to child 1 only after every part has been filled in. If the load
        // fails, this line never runs.
        rootSwitcher.setDisplayedChild(1);
    }

    /**
     * Appends one row per piece in list order to piecesList and never clears the list first.
     */
    private void presentPieces(ConcertDetailItem item) {
        // The offline map is fetched once per call. A piece with no stored offline entry gets null
        // meta.
        LinkedHashMap<String, OfflinePieceMeta> pieceMeta = offlinePiecesManager.getAll();
        for (ConcertPiece piece : item.getPieces()) {
            OfflinePieceMeta meta = pieceMeta.get(piece.getId());

            View pieceLayout = getActivity().getLayoutInflater().inflate(2130903140, null);
            View pieceView = PieceViewCreator.createPieceView(getActivity(), pieceLayout, piece, meta);
            // The tag carries the piece to pieceClickListener.
            pieceView.setTag(piece);

            ImageView popupMenuButton = (ImageView) findById(pieceView, R.id.popup);
            // Live concerts, and concerts the user may not play, get no download menu. The
            // listener is still attached, but the button is hidden.
            if (item.getType() == ConcertType.LIVE || !concertPlaybackAllowed()) {
                popupMenuButton.setVisibility(View.GONE);
            }

            ProgressBar progressBar = (ProgressBar) findById(pieceView, R.id.progress_bar);
            TextView downloadProgress = (TextView) findById(pieceView, R.id.progress);
            TextView offlineAvailable = (TextView) findById(pieceView, R.id.offline_available);
            TextView downloadQueued = (TextView) findById(pieceView, R.id.download_queued);

            popupMenuButton.setOnClickListener(createPopupOnClickListener(piece, progressBar, downloadQueued, offlineAvailable));

            ImageView offlineIcon = (ImageView) findById(pieceView, R.id.available_offline);
            TextView duration = (TextView) findById(pieceView, R.id.concert_item_duration);

            // Only non-live rows show a duration and offline icon and react to taps. Live rows are
            // display-only.
            if (item.getType() != ConcertType.LIVE) {
                duration.setVisibility(View.VISIBLE);
                duration.setText(piece.getFormattedDuration());
                offlineIcon.setVisibility(View.VISIBLE);
                pieceView.setOnClickListener(pieceClickListener);

            } else {
                duration.setVisibility(View.GONE);
                offlineIcon.setVisibility(View.GONE);
            }

            // Restores the queued label for a download started before this row was built. The
            // receiver hides it once progress arrives.
            if (downloadsInProgress.contains(piece.getId())) {
                downloadQueued.setVisibility(View.VISIBLE);
            }

            BroadcastReceiver broadcastReceiver = createBroadcastReceiver(progressBar, downloadProgress, offlineAvailable, downloadQueued);
            // Each piece listens on its own action, "download_" plus the piece id, so progress for
            // one piece never touches another row.
            localBroadcastManager.a(broadcastReceiver, new IntentFilter("download_" + piece.getId()));
            broadcastReceivers.add(broadcastReceiver);

            piecesList.addView(pieceView);
        }
    }

    /**
     * Turns progress intents into row state in three cases. If either byte count is missing,
     * progress and queued views are hidden. If downloaded equals total, the offline-available text
     * is shown with a quality label and size. Otherwise the progress bar and text are shown and
     * updated.
     */
    private BroadcastReceiver createBroadcastReceiver(final ProgressBar progressBar, final TextView downloadProgress, final TextView offlineAvailable,
                                                      final TextView downloadQueued) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long totalBytes = intent.getLongExtra("total_bytes", -1);
                long downloadedBytes = intent.getLongExtra("downloaded_bytes", -1);
                boolean hdDownload = intent.getBooleanExtra("downloaded_quality", false);
                // -1 is the default for an absent extra. This branch leaves offlineAvailable as it
                // was.
                if(totalBytes == -1 || downloadedBytes == -1) {
                    progressBar.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.GONE);
                    downloadQueued.setVisibility(View.GONE);
                } else if(totalBytes == downloadedBytes) {
                    Resources resources = context.getResources();
                    String size = DownloadDirectory.displayBytes(totalBytes);
                    // Chooses one of two labels by the downloaded_quality flag, which defaults to
                    // false when absent.
                    String version = hdDownload ? resources.getString(2131230894) : resources.getString(2131230895);
                    Spanned availableOfflineText = Html.fromHtml(resources.getString(2131230826, version, size));
                    offlineAvailable.setText(availableOfflineText);
                    offlineAvailable.setVisibility(View.VISIBLE);
                } else {
                    // The max is set only while the bar is hidden, that is, on the first progress
                    // update after it was hidden. Later updates only move the progress.
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setMax((int) totalBytes);
                        progressBar.setVisibility(View.VISIBLE);
                        downloadProgress.setVisibility(View.VISIBLE);
                    }
                    downloadQueued.setVisibility(View.GONE);
                    // For example, 2,500,000 of 10,000,000 bytes puts the bar at a quarter of its
                    // max, and the text shows displayBytes of both values.
                    progressBar.setProgress((int) downloadedBytes);
                    String loaded = DownloadDirectory.displayBytes(downloadedBytes);
                    String total = DownloadDirectory.displayBytes(totalBytes);
                    String progress = context.getResources().getString(2131230847, loaded, total);
                    downloadProgress.setText(progress);
                }
            }
        };
        return broadcastReceiver;
    }

    /**
     * Builds the per-row menu and makes one action visible. Cancel is shown when the piece is in
     * downloadsInProgress, otherwise delete when offline meta exists, otherwise download.
     */
    private View.OnClickListener createPopupOnClickListener(final ConcertPiece piece, final ProgressBar progressBar, final TextView downloadQueued,
                                                            final TextView offlineAvailable) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final cs popupMenu = new cs(getActivity(), v);
                Menu menu = popupMenu.a();
                getActivity().getMenuInflater().inflate(2131755013, menu);

                // Read at click time rather than when the row was built, so the choice reflects
                // downloads finished since then.
                final OfflinePieceMeta meta = offlinePiecesManager.getById(piece.getId());

                if (downloadsInProgress.contains(piece.getId())) {
                    menu.findItem(R.id.popup_cancel_download).setVisible(true);
                } else {
                    if (meta != null) {
                        menu.findItem(R.id.popup_delete_download).setVisible(true);
                    } else {
                        menu.findItem(R.id.popup_download).setVisible(true);
                    }
                }

                popupMenu.a(new cu() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.popup_download:
                                // Shows the queued label at once. The progress receiver hides it
                                // when bytes start arriving.
                                downloadQueued.setVisibility(View.VISIBLE);
                                Intent intent = new Intent(getActivity(), FileDownloadService.class);
                                intent.setAction("download_piece_action");
                                // Download and cancel send the ConcertPiece. Delete sends the
                                // OfflinePieceMeta read above, which is non-null because the
                                // delete item is shown only when meta exists.
                                intent.putExtra("download_piece", piece);
                                getActivity().startService(intent);
                                popupMenu.c();
                                return true;

                            case R.id.popup_cancel_download:
                                Intent cancelIntent = new Intent(getActivity(), FileDownloadService.class);
                                cancelIntent.setAction("cancel_download_action");
                                cancelIntent.putExtra("download_piece", piece);
                                getActivity().startService(cancelIntent);
                                popupMenu.c();
                                return true;

                            case R.id.popup_delete_download:
                                // Hides the offline text immediately rather than waiting for a
                                // broadcast.
                                offlineAvailable.setVisibility(View.GONE);
                                Intent deleteIntent = new Intent(getActivity(), FileDownloadService.class);
                                deleteIntent.setAction("delete_download_action");
                                deleteIntent.putExtra("download_piece", meta);
                                getActivity().startService(deleteIntent);
                                popupMenu.c();
                                return true;
                        }
                        return false;
                    }
                });
                popupMenu.b();
            }
        };
    }

    /**
     * Attached only to non-live rows. A free piece plays on its own even when the concert as a
     * whole needs a ticket.
     */
    private View.OnClickListener pieceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View piece) {
            ConcertPiece concertPiece = (ConcertPiece) piece.getTag();
            if (playbackAllowed(concertPiece)) {
                navigate().toConcertVideo(concert, concertPiece);
            } else {
                showTicketDialog();
            }
        }
    };

    /**
     * Chains the database update for the concert id with a fresh read, so the details come from
     * the updated store. An update error skips the read and reaches the subscriber's onError.
     */
    public Single<ConcertDetailItem> observeUpdatedDetails(final ConcertListItem selectedConcert) {
        return getApp().getDatabaseUpdater().updateById(getActivity(), selectedConcert.getConcertId()).flatMap(new Func1<DatabaseUpdater$UpdateResult, Single<ConcertDetailItem>>() {
            @Override
            public Single<ConcertDetailItem> call(DatabaseUpdater$UpdateResult success) {
                // Logs whether the update changed anything. The read runs either way.
                Log.d("Database updated for concert [" + selectedConcert.getConcertId() + "]: " + success.databaseChanged() + ". Loading details");
                return observeConcertDetails(selectedConcert);
            }
        });
    }


    /**
     * With a trailer, the layout opens it through onClick. Without one, the layout is hidden.
     */
    private void handleTrailer(ConcertDetailItem item) {
        if (item.hasTrailer()) {
            trailerLayout.setOnClickListener(this);
        } else {
            trailerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For live concerts, FUTURE shows the count-down, LIVE shows the play button and PAST shows
     * neither. Every other type shows the regular watch view and the total duration.
     */
    private void handleConcertStatusState(ConcertDetailItem item) {
        switch (item.getType()) {
            case LIVE:
                switch (item.getStatus()) {
                    case FUTURE:
                        playConcertView.setVisibility(View.GONE);
                        playLiveSwitcher.setDisplayedChild(VIEW_LIVE_COUNTER);
                        // Runs only here, which is why tickerHandler exists only for future live
                        // concerts.
                        setupCountDown();
                        break;
                    case LIVE:
                        playLiveSwitcher.setDisplayedChild(VIEW_LIVE_PLAY);
                        playConcertView.setVisibility(View.GONE);
                        break;
                    case PAST:
                        playLiveSwitcher.setVisibility(View.GONE);
                        playConcertView.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                duration.setText(item.getConcertDuration());
                playLiveSwitcher.setVisibility(View.GONE);
                playConcertView.setVisibility(View.VISIBLE);
                break;
        }

        // The extra-info block is hidden as a whole when there is neither a booklet nor
        // biographies. Otherwise each entry is either wired to onClick or hidden on its own.
        if (!item.hasBooklet() && !item.hasBiographies()) {
            extraInfoLayout.setVisibility(View.GONE);
        } else {
            if (item.hasBooklet()) {
                findById(extraInfoLayout, R.id.booklet).setOnClickListener(this);
            } else {
                findById(extraInfoLayout, R.id.booklet).setVisibility(View.GONE);
            }
            if (item.hasBiographies()) {
                findById(extraInfoLayout, R.id.biogs).setOnClickListener(this);
            } else {
                findById(extraInfoLayout, R.id.biogs).setVisibility(View.GONE);
            }
        }
    }

    private void presentConcertImage(ConcertDetailItem item) {
        // Requests an image sized to the view's current width and height, which are 0 if the view
        // has not been laid out yet.
        String url = item.getTeaserImageUrl(imageView.getWidth(), imageView.getHeight());
        imageLoader.load(url, imageView);
    }

    private void setupCountDown() {
        // Seeds the counter with the concert's count-down time and schedules the first tick one
        // second later.
        playLiveCounter.setTime(concert.getCountDownTime());
        tickerHandler = new Handler();
        Runnable countdown = new Runnable() {
            @Override
            public void run() {
                playLiveCounter.tick();
                // Reposts itself every second and keeps ticking until onDestroy drops the
                // handler's queue.
                tickerHandler.postDelayed(this, 1000);
            }
        };
        tickerHandler.postDelayed(countdown, 1000);
    }

    /**
     * Called by CountDownView. It swaps the counter for the play button without reloading the
     * details.
     */
    @Override
    public void onCountDownFinished() {
        playLiveSwitcher.setDisplayedChild(VIEW_LIVE_PLAY);
    }

    /**
     * True when the concert is free or the session holds a valid ticket.
     */
    private boolean concertPlaybackAllowed() {
        return concert.isFree() || (getApp().getSession().isTicketValid());
    }

    /**
     * A free piece plays without a ticket. Otherwise the concert-level rule decides.
     */
    final boolean playbackAllowed(ConcertPiece piece) {
        return piece.isFree() || concertPlaybackAllowed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.watch:
                if (concertPlaybackAllowed()) {
                    getBaseActivity().navigate().toConcertVideo(concert);
                } else {
                    showTicketDialog();
                }
                break;

            case R.id.watch_live: {
                boolean concertPlaybackAllowed;

                // Playback is allowed when the first piece is free or the ticket is valid, or when
                // the concert itself is free. For example, a paid live concert whose first piece
                // is free plays without a ticket. Null or empty pieces fall back to the ticket
                // check.
                if (concert.getType() == ConcertType.LIVE && concert.getPieces() != null && concert.getPieces().size() > 0
                        && concert.getPieces().get(0).isFree()) {
                    concertPlaybackAllowed = true;
                } else {
                    concertPlaybackAllowed = getBaseActivity().getApp().getSession().isTicketValid();
                }
                if (!concertPlaybackAllowed && !concert.isFree()) {
                    showTicketDialog();
                } else {
                    getBaseActivity().navigate().toLiveConcertVideo(concert);
                }
                break;
            }

            // The trailer, booklet and biography views reach onClick only when they were wired
            // because their content exists.
            case R.id.trailer_layout:
                getBaseActivity().navigate().toConcertTrailerVideo(concert);
                break;

            case R.id.booklet:
                getBaseActivity().navigate().toConcertBooklet(concert);
                break;

            case R.id.biogs:
                getBaseActivity().navigate().toConcertBiography(concert);
                break;
        }
    }

    /**
     * Shown when a paid item is tapped without a valid ticket. The tag names the dialog in the
     * fragment manager.
     */
    final void showTicketDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        TicketDialog ticketDialog = new TicketDialog();
        ticketDialog.show(fragmentManager, "TicketDialog");
    }

    private void updateTitle() {
        a_2 supportActionBar = getBaseActivity().getSupportActionBar();
        // Skipped when the activity has no support action bar.
        if (supportActionBar != null) {
            supportActionBar.a(concert.getTitle());
        }
    }


    private void presentText(ConcertDetailItem item) {

        // Movies hide the date, title, soloist and extra info. The description below is still set
        // for every type.
        if (item.getType() == ConcertType.MOVIE) {
            date.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            soloist.setVisibility(View.GONE);
            extraInfoLayout.setVisibility(View.GONE);

        } else {
            // A past live concert shows a fixed string resource instead of its date.
            if (item.getType() == ConcertType.LIVE && item.getStatus() == ConcertStatus.PAST) {
                date.setText(2131230872);
            } else {
                date.setText(item.getDateDisplay());
            }

            // Both the title and the soloist line depend on the stars text being non-empty.
            String stars = item.getStarsDisplay();
            if (!TextUtils.isEmpty(stars)) {
                title.setText(stars);
            } else {
                title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(stars)) {
                soloist.setText(item.getArtistsDisplay());
            } else {
                soloist.setVisibility(View.GONE);
            }
        }
        // The description is parsed as HTML for every concert type.
        shortDescription.setText(Html.fromHtml(item.getDescription()));
    }

    /**
     * A static nested class, so it reaches the fragment only through its field. It writes concert
     * before calling presentConcert, so that the present steps and later clicks can read it.
     */
    static class ConcertDetailsSubscriber extends SingleSubscriber<ConcertDetailItem> {
        final ConcertDetailsFragment fragment;

        ConcertDetailsSubscriber(ConcertDetailsFragment concertDetailsFragment) {
            this.fragment = concertDetailsFragment;
        }

        @Override
        public void onError(Throwable t) {
            Log.e(t, new Object[]{"while loading data"});
            DCHApplication.reportNonFatalProblemToCrashlytics(t);
        }

        @Override
        public void onSuccess(ConcertDetailItem concertDetails) {
            this.fragment.concert = concertDetails;
            this.fragment.presentConcert(concertDetails);
        }
    }
}
