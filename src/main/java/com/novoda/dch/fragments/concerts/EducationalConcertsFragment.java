/*
 * Lists educational concerts by filling the three BrowseConcertsFragment hooks: a plain
 * BaseListItemAdapter, the shared concerts list layout and the ConcertManager's educational items
 * as the source.
 */
package com.novoda.dch.fragments.concerts;

import android.app.Activity;
import android.view.LayoutInflater;

import com.novoda.dch.R;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;

import rx.Subscriber;

public class EducationalConcertsFragment extends BrowseConcertsFragment {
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
     * The subscriber comes from the caller; this override only picks which items feed it.
     */
    @Override
    protected void subscribeToConcerts(Subscriber<ConcertListItem> subscriber, ConcertManager concertManager) {
        runAsyncIO(concertManager.getEducationalItems(), subscriber);
    }
}
