/*
 * Phone version of the movie list. It uses a horizontal list layout with large tiles sized from
 * integer resources, and loads the movie items through runAsyncIO.
 */
package com.novoda.dch.fragments.movies;

import android.app.Activity;
import android.view.LayoutInflater;

import com.novoda.dch.R;
import com.novoda.dch.db.ConcertManager;
import com.novoda.dch.fragments.concerts.ItemListAdapter;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;

import rx.Subscriber;

public final class MoviesPhoneFragment extends BrowseMoviesFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.list_horizontal_movies;
    }

    @Override
    protected ItemListAdapter createConcertsAdapter(LayoutInflater layoutInflater, DchGlideImageLoader imageLoader, Activity hostingActivity) {
        // The poster size comes from integer resources and is passed to the adapter. The adapter
        // uses it for every poster request.
        int imageWidth = getResources().getInteger(R.integer.movie_item_image_width);
        int imageHeight = getResources().getInteger(R.integer.movie_item_image_height);
        return new BrowseMoviesAdapter(R.layout.view_big_movies_list_item, layoutInflater, imageLoader, hostingActivity, imageWidth, imageHeight);
    }

    @Override
    protected void subscribeToConcerts(Subscriber<ConcertListItem> subscriber, ConcertManager manager) {
        // Loads movie items through runAsyncIO, which delivers each item to the base class's
        // subscriber.
        runAsyncIO(manager.getMovieItems(), subscriber);
    }
}
