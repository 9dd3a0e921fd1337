/*
 * Shows the concert archive in a grid. With no filter it loads the first 50 items and offers a
 * "show more" footer that appends the rest; any other filter replaces the list with the results of
 * a matching ConcertManager query. A single subscriber field is shared by all loads: each new load
 * unsubscribes it and installs a fresh ConcertDataSubscriber, because an unsubscribed Subscriber
 * gets no more items. Items flow from onNext into the adapter, and completion decides between the
 * empty view and the footer. onAttach must run before any load, and onCreateView before
 * filterList, because both touch the fields they set up.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.novoda.dch.R;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.common.Artist;
import com.novoda.dch.model.db.AllSeasonsFilter;
import com.novoda.dch.model.db.Category;
import com.novoda.dch.model.db.ConcertFilter;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.model.db.Epoch;
import com.novoda.dch.model.db.Genre;
import com.novoda.dch.model.db.Season;
import com.novoda.dch.presentation.views.loading.EmptyNoDataLoadingView;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.overscroll.EdgeEffectGridView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public final class ArchiveFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Size of the first unfiltered page; loadingCompleted also compares the adapter count against
     * it. With exactly 50 items the footer can appear; with 37 items the footer stays hidden.
     */
    public static final int MAX_ARCHIVE_ITEMS_LOADED_INITIALLY = 50;

    private Subscriber<ConcertListItem> subscriber;
    private BaseListItemAdapter<ConcertListItem> concertsAdapter;
    private EmptyNoDataLoadingView emptyView;
    private EdgeEffectGridView itemsView;
    private View showMoreView;

    /**
     * True only while the unfiltered first page is the current load. Filtered loads and load-more
     * set it false, so loadingCompleted keeps the footer hidden and onClick ignores clicks.
     */
    private boolean mayShowMoreItems = false;

    /**
     * Sets the flag before subscribing, so the flag is already true when the subscriber's
     * onCompleted calls loadingCompleted.
     */
    private Subscription loadArchive() {
        mayShowMoreItems = true;
        return runAsyncIO(observeArchive(), subscriber);
    }

    /**
     * Filtered results are not paged, so the flag is cleared and the footer never appears for
     * them.
     */
    private Subscription loadArchiveFilteredByArtist(Artist artist) {
        mayShowMoreItems = false;
        return runAsyncIO(getApp().getConcertManager().getArchiveItemsFilteredByArtist(artist), subscriber);
    }

    private Subscription loadArchiveFilteredByCategory(Category category) {
        mayShowMoreItems = false;
        return runAsyncIO(getApp().getConcertManager().getArchiveItemsFilteredByCategory(category), subscriber);
    }

    private Subscription loadArchiveFilteredByEpoch(Epoch epoch) {
        mayShowMoreItems = false;
        return runAsyncIO(getApp().getConcertManager().getArchiveItemsForPiecesWithEpoch(epoch), subscriber);
    }

    private Subscription loadArchiveFilteredByGenre(Genre genre) {
        mayShowMoreItems = false;
        return runAsyncIO(getApp().getConcertManager().getArchiveItemsForPiecesWithGenre(genre), subscriber);
    }

    private Subscription loadArchiveFilteredBySeason(Season season) {
        mayShowMoreItems = false;
        return runAsyncIO(getApp().getConcertManager().getArchiveItemsForSeason(season), subscriber);
    }

    /**
     * Leaves the adapter untouched, so items from offset 50 onward are appended after the first
     * page instead of replacing it.
     */
    private Subscription loadArchiveMore() {
        mayShowMoreItems = false;
        subscriber.unsubscribe();
        // since subscriber is unsubscribed, we'll create a new empty one
        subscriber = new ConcertDataSubscriber(concertsAdapter, this);
        return runAsyncIO(observeArchiveLoadMore(), subscriber);
    }

    /**
     * Called on completion, and again after an error. With 0 items the view shows the no-data
     * state. With exactly 50 items and the flag set, the footer is shown and gets its click
     * listener. In every other case the footer is hidden, for example with 50 items from a filter
     * or 120 items after load-more.
     */
    private void loadingCompleted() {
        Log.d("loading completed, got items: " + concertsAdapter.getCount() + ", may show more: " + mayShowMoreItems);
        if (concertsAdapter.getCount() == 0) {
            emptyView.showEmptyData();
        } else if (concertsAdapter.getCount() == MAX_ARCHIVE_ITEMS_LOADED_INITIALLY && mayShowMoreItems) {
            showMoreView.setVisibility(View.VISIBLE);
            showMoreView.setOnClickListener(this);
        } else {
            showMoreView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the error heading first, then runs the normal completion logic so the empty state and
     * footer are still resolved.
     */
    private void loadingCompletedWithErrors() {
        emptyView.setHeading(R.string.error_message_no_concert_loaded);
        loadingCompleted();
    }

    private Observable<ConcertListItem> observeArchive() {
        return getApp().getConcertManager().getArchiveItems(0, MAX_ARCHIVE_ITEMS_LOADED_INITIALLY);
    }

    private Observable<ConcertListItem> observeArchiveLoadMore() {
        return getApp().getConcertManager().getArchiveItems(MAX_ARCHIVE_ITEMS_LOADED_INITIALLY, -1);
    }

    /**
     * Resets the screen before dispatching: stops the current load, empties the adapter, shows the
     * loading state and hides the footer. The runtime type of the filter then picks the query,
     * with AllSeasonsFilter checked first. An unknown type throws only after the list has already
     * been cleared and the subscriber replaced.
     */
    public void filterList(ConcertFilter concertsFilter) {
        Preconditions.checkNotNull(concertsFilter);
        subscriber.unsubscribe();
        concertsAdapter.clear();
        emptyView.showLoading();
        emptyView.hideHeading();
        showMoreView.setVisibility(View.GONE);
        // since subscriber is unsubscribed, we'll create a new one
        subscriber = new ConcertDataSubscriber(concertsAdapter, this);

        if (concertsFilter instanceof AllSeasonsFilter) {
            loadArchive();
        } else if (concertsFilter instanceof Artist) {
            loadArchiveFilteredByArtist((Artist) concertsFilter);
        } else if (concertsFilter instanceof Category) {
            loadArchiveFilteredByCategory((Category) concertsFilter);
        } else if (concertsFilter instanceof Epoch) {
            loadArchiveFilteredByEpoch((Epoch) concertsFilter);
        } else if (concertsFilter instanceof Genre) {
            loadArchiveFilteredByGenre((Genre) concertsFilter);
        } else if (concertsFilter instanceof Season) {
            loadArchiveFilteredBySeason((Season) concertsFilter);
        } else {
            throw new IllegalArgumentException("Unknown filter type: " + concertsFilter.getClass().getName());
        }
    }

    /**
     * Creates the adapter and the first subscriber here, so filterList, loadArchiveMore and
     * onDetach can always call unsubscribe on an existing subscriber.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        concertsAdapter = new BaseListItemAdapter<>(activity.getLayoutInflater(), imageLoader, activity);
        subscriber = new ConcertDataSubscriber(concertsAdapter, this);
    }

    /**
     * The flag check, together with loadArchiveMore clearing the flag, makes a second click on the
     * footer do nothing.
     */
    @Override
    public void onClick(View v) {
        if (mayShowMoreItems && v.getId() == R.id.archive_show_all_button) {
            loadArchiveMore();
            showMoreView.setVisibility(View.GONE);
            getBaseActivity().manuallyTrackPage(getString(R.string.tracking_activity_archive_show_all));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = layoutInflater.inflate(R.layout.view_concerts_list_archive, container, false);
        emptyView = Views.findById(fragment, R.id.fragment_empty_view);

        itemsView = Views.findById(fragment, R.id.concerts_grid);
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // The footer is inflated against the container but not attached to it, because the grid
        // owns it as a footer. It starts hidden until loadingCompleted decides otherwise.
        showMoreView = layoutInflater.inflate(R.layout.view_concerts_list_archive_footer, container, false);
        showMoreView.setVisibility(View.GONE);
        itemsView.addFooterView(showMoreView);

        return fragment;
    }

    @Override
    public void onDetach() {
        // Stops delivery, so no callback updates the adapter or views after the fragment leaves
        // its activity.
        subscriber.unsubscribe();
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(concertsAdapter);
    }

    /**
     * Static, so it keeps only the explicit fragment reference it is given. Its callbacks arrive
     * on the main thread through runAsyncIO, so onNext can change the adapter directly.
     */
    private static final class ConcertDataSubscriber extends Subscriber<ConcertListItem> {

        private final BaseListItemAdapter<ConcertListItem> adapter;
        private final ArchiveFragment fragment;

        private ConcertDataSubscriber(BaseListItemAdapter<ConcertListItem> adapter, ArchiveFragment fragment) {
            this.adapter = adapter;
            this.fragment = fragment;
        }

        @Override
        public void onCompleted() {
            fragment.loadingCompleted();
        }

        @Override
        public void onError(Throwable e) {
            Log.e(e, "while loading data");
            DCHApplication.reportNonFatalProblemToCrashlytics(e);
            fragment.loadingCompletedWithErrors();
        }

        @Override
        public void onNext(ConcertListItem concert) {
            adapter.addListItem(concert);
        }
    }
}
