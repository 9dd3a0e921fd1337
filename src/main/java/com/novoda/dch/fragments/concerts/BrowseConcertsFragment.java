/*
 * Abstract base for grids of concerts. Subclasses supply the adapter, the layout id and the query
 * to subscribe to. The subscription starts in onAttach, before any view exists, so the adapter can
 * fill while the layout is inflated. onViewCreated then attaches the adapter to the grid found in
 * onCreateView. The subscriber only appends items and logs errors; it is not kept in a field.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.presentation.views.loading.EmptyLoadingView;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import rx.Subscriber;

public abstract class BrowseConcertsFragment extends BaseFragment {

    private ItemListAdapter<ConcertListItem> concertsAdapter;
    private GridView itemsView;

    /**
     * Called once per attach; the result feeds both the subscriber and the grid.
     */
    protected abstract ItemListAdapter<ConcertListItem> createConcertsAdapter(LayoutInflater layoutInflater,
                                                                              DchGlideImageLoader imageLoader,
                                                                              Activity activity);

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);

        concertsAdapter = createConcertsAdapter(activity.getLayoutInflater(), imageLoader, activity);

        Subscriber<ConcertListItem> subscriber = new ConcertDataSubscriber(concertsAdapter);
        // Casts the activity it was given to BaseActivity, so a host of any other type fails here
        // with ClassCastException.
        ConcertManager concertOperations = ((BaseActivity) activity).getApp().getConcertManager();
        subscribeToConcerts(subscriber, concertOperations);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment = layoutInflater.inflate(getLayoutId(), container, false);
        EmptyLoadingView emptyView = Views.findById(fragment, R.id.fragment_empty_view);

        // The layout from getLayoutId must contain both the grid and the empty view ids, otherwise
        // these lookups find nothing.
        itemsView = Views.findById(fragment, R.id.concerts_grid);
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(concertsAdapter);
    }

    /**
     * The subclass chooses the ConcertManager query and attaches the given subscriber to it; this
     * runs from onAttach, before any view exists.
     */
    protected abstract void subscribeToConcerts(Subscriber<ConcertListItem> subscriber, ConcertManager concertManager);

    /**
     * Completion changes nothing on screen here. An empty result is left to the grid's empty view,
     * and an error is only logged and reported.
     */
    private static final class ConcertDataSubscriber extends Subscriber<ConcertListItem> {

        private final ItemListAdapter<ConcertListItem> adapter;

        private ConcertDataSubscriber(ItemListAdapter<ConcertListItem> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            DCHApplication.reportNonFatalProblemToCrashlytics(e);
            Log.e(e, "while loading data");
        }

        @Override
        public void onNext(ConcertListItem concert) {
            adapter.addListItem(concert);
        }
    }
}
