/*
 * Tablet version of the movie list, built on BrowseConcertsFragment rather than
 * BrowseMoviesFragment. It implements the same three hooks: a layout, a BrowseMoviesAdapter with
 * small tiles, and a subscription to the movie items. The poster size comes from the same integer
 * resources as the phone version, so only the layouts differ.
 */
package com.novoda.dch.fragments.movies;

import android.app.Activity;
import android.view.LayoutInflater;

import com.novoda.dch.R;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.fragments.concerts.BrowseConcertsFragment;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;

import rx.Subscriber;

public final class MoviesTabletFragment extends BrowseConcertsFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.view_movies_list;
    }

    /**
     * The return type narrows to BrowseMoviesAdapter. Tiles use the small item layout, and poster
     * dimensions come from the same resources as on phones.
     */
    @Override
    protected BrowseMoviesAdapter createConcertsAdapter(LayoutInflater layoutInflater,
                                                        DchGlideImageLoader imageLoader,
                                                        Activity hostingActivity) {
        int imageWidth = getResources().getInteger(R.integer.movie_item_image_width);
        int imageHeight = getResources().getInteger(R.integer.movie_item_image_height);
        return new BrowseMoviesAdapter(R.layout.view_small_movies_list_item,
                layoutInflater,
                imageLoader,
                hostingActivity,
                imageWidth,
                imageHeight);
    }

    @Override
    protected void subscribeToConcerts(Subscriber<ConcertListItem> subscriber, ConcertManager manager) {
        // Movie items load through runAsyncIO into the subscriber supplied by the base class.
        runAsyncIO(manager.getMovieItems(), subscriber);
    }
}
