/*
 * Shows collections in a grid that reuses the archive layout. onAttach builds the adapter and a
 * first subscriber. Each loadItems call resets the screen, replaces the subscriber and subscribes
 * it to the collection stream on the io scheduler. Items are appended one by one. On completion,
 * or after an error, the view switches to the no-data state if nothing arrived. onDetach stops the
 * current subscriber.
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
import com.novoda.dch.model.db.CollectionListItem;
import com.novoda.dch.presentation.views.loading.EmptyNoDataLoadingView;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;
import com.novoda.dch.view.overscroll.EdgeEffectGridView;

import rx.Observable;
import rx.Subscriber;

public final class CollectionsFragment extends BaseFragment {

    private Subscriber<CollectionListItem> subscriber;
    private BaseListItemAdapter<CollectionListItem> collectionAdapter;
    private EmptyNoDataLoadingView emptyView;
    private EdgeEffectGridView itemsView;

    /**
     * Only the zero-item case needs handling; once the adapter has items the grid hides its empty
     * view by itself.
     */
    private void loadingCompleted() {
        Log.d("loading completed, got items: " + collectionAdapter.getCount());
        if (collectionAdapter.getCount() == 0) {
            emptyView.showEmptyData();
        }
    }

    /**
     * The error heading is set before the shared completion step, so an empty result after a
     * failure shows the error heading.
     */
    private void loadingCompletedWithErrors() {
        emptyView.setHeading(R.string.error_message_no_concert_loaded);
        loadingCompleted();
    }

    private Observable<CollectionListItem> observeCollections() {
        return getApp().getCollectionManager().observeCollections();
    }

    /**
     * Must run after both onAttach and onCreateView, because it uses the adapter, the subscriber
     * and the empty view.
     */
    public void loadItems() {
        collectionAdapter.clear();
        emptyView.showLoading();
        emptyView.hideHeading();

        // Each call stops the previous subscriber and uses a fresh one, so a rerun delivers items
        // even after an earlier load finished or was unsubscribed.
        subscriber.unsubscribe();
        subscriber = new CollectionSubscriber(collectionAdapter, this);
        // The Subscription returned is not kept; the subscriber field is what onDetach and the
        // next loadItems use to stop the load.
        runAsyncIO(observeCollections(), subscriber);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        collectionAdapter = new BaseListItemAdapter<>(activity.getLayoutInflater(), imageLoader, activity);
        // Exists so the first loadItems and onDetach can call unsubscribe without checking for
        // null.
        subscriber = new CollectionSubscriber(collectionAdapter, this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = layoutInflater.inflate(R.layout.view_concerts_list_archive, container, false);
        emptyView = Views.findById(fragment, R.id.fragment_empty_view);

        itemsView = Views.findById(fragment, R.id.concerts_grid);
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        return fragment;
    }

    @Override
    public void onDetach() {
        subscriber.unsubscribe();
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(collectionAdapter);
    }

    /**
     * Static, and holds the fragment explicitly. Every callback arrives on the main thread through
     * runAsyncIO, so it can update the adapter and the views.
     */
    private static final class CollectionSubscriber extends Subscriber<CollectionListItem> {

        private final BaseListItemAdapter<CollectionListItem> adapter;
        private final CollectionsFragment fragment;

        private CollectionSubscriber(BaseListItemAdapter<CollectionListItem> adapter, CollectionsFragment fragment) {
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
        public void onNext(CollectionListItem concert) {
            adapter.addListItem(concert);
        }
    }
}
