/*
 * Live-concerts list: it fills the BrowseConcertsFragment hooks with the same adapter type and
 * list layout as the educational list, and takes the ConcertManager's upcoming live items as its
 * source.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.view.LayoutInflater;

import com.novoda.dch.R;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;

import rx.Subscriber;

/**
 * Fragment for browsing through the upcoming live concerts.
 */
public final class LiveConcertsFragment extends BrowseConcertsFragment {

    @Override
    protected BaseListItemAdapter<ConcertListItem> createConcertsAdapter(LayoutInflater inflater,
                                                                         DchGlideImageLoader imageLoader,
                                                                         Activity activity) {
        return new BaseListItemAdapter<>(inflater, imageLoader, activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_concerts_list;
    }

    /**
     * Only the source differs from EducationalConcertsFragment: upcoming live items are run
     * through runAsyncIO into the subscriber the caller supplies.
     */
    @Override
    protected void subscribeToConcerts(Subscriber<ConcertListItem> concertListSubscriber,
                                       ConcertManager concertManager) {
        runAsyncIO(concertManager.getUpcomingLiveItems(), concertListSubscriber);
    }

}
