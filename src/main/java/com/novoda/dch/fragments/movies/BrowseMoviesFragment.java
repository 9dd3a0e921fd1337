/*
 * Base screen that fills a horizontal list from a stream of concert items. Subclasses choose the
 * layout, the adapter and the data source. When the fragment attaches, it builds the adapter and
 * subscribes, so items can arrive before the view exists. onCreateView then finds the list and its
 * empty view, and onViewCreated attaches the adapter. Each emitted item is appended to the
 * adapter, and errors are reported and logged.
 */
package com.novoda.dch.fragments.movies;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.fragments.concerts.ItemListAdapter;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.presentation.views.loading.EmptyLoadingView;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import it.sephiroth.android.library.widget.HListView;

import rx.Subscriber;

public abstract class BrowseMoviesFragment extends BaseFragment {

    private HListView itemsView;
    private EmptyLoadingView emptyView;
    private ItemListAdapter concertsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        View contentView = inflater.inflate(layoutId, container, false);
        findViews(contentView);
        initList();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter was already built in onAttach, which runs before onCreateView, so it is
        // non-null here.
        itemsView.setAdapter(concertsAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);

        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Created on every attach, together with a new subscription, so data loaded for an earlier
        // attach is not reused.
        concertsAdapter = createConcertsAdapter(layoutInflater, imageLoader, activity);

        ConcertManager concertManager = ((BaseActivity) activity).getApp().getConcertManager();

        ConcertDataSubscriber concertDataSubscriber = new ConcertDataSubscriber(concertsAdapter);

        subscribeToConcerts(concertDataSubscriber, concertManager);
    }

    /**
     * Subclasses start the load here and deliver each item to the given subscriber.
     */
    protected abstract void subscribeToConcerts(Subscriber<ConcertListItem> subscriber, ConcertManager manager);

    private void findViews(View theView) {
        emptyView = Views.findById(theView, R.id.fragment_empty_view);
        itemsView = Views.findById(theView, R.id.concerts_grid);
    }

    private void initList() {
        // The list shows emptyView while the adapter has no items.
        itemsView.setEmptyView(emptyView);
    }

    protected abstract int getLayoutId();

    protected abstract ItemListAdapter createConcertsAdapter(LayoutInflater layoutInflater, DchGlideImageLoader imageLoader, Activity hostingActivity);

    /**
     * Forwards each emitted item to the adapter one at a time. On error, the items already added
     * stay in the list.
     */
    private static final class ConcertDataSubscriber extends Subscriber<ConcertListItem> {

        private final ItemListAdapter adapter;

        private ConcertDataSubscriber(ItemListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCompleted() {
            // Do nothing
        }

        @Override
        public void onError(Throwable e) {
            // Reports the failure and logs it. Nothing else is shown to the user.
            DCHApplication.reportNonFatalProblemToCrashlytics(e);
            Log.e(e, "while loading data");
        }

        @Override
        public void onNext(ConcertListItem concertListItem) {
            adapter.addListItem(concertListItem);
        }
    }

}
