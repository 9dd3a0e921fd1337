/*
 * Shows movies as small tiles in a grid with a "more" label that opens the movies screen. onAttach
 * creates a BrowseMoviesAdapter with the small-item layout and image size, onCreateView finds the
 * views, and onViewCreated binds the adapter to the grid. showConcerts fills the adapter with
 * ConcertListItem entries and sets the label, so it needs the view to exist first.
 */
package com.novoda.dch.fragments.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.novoda.dch.R;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.fragments.concerts.ItemListAdapter;
import com.novoda.dch.fragments.movies.BrowseMoviesAdapter;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.presentation.views.loading.EmptyLoadingView;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.caster.Views;

import java.util.List;

public class DashboardMoviesFragment extends BaseFragment implements View.OnClickListener {

    private GridView itemsView;
    private EmptyLoadingView emptyView;
    private RobotoTextView moreItems;

    /**
     * Held as a raw ItemListAdapter, so addListItem calls on it are unchecked.
     */
    private ItemListAdapter concertsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_movies, null);

        findViews(view);
        initList();

        return view;
    }

    private void findViews(View view) {
        emptyView = Views.findById(view, R.id.fragment_empty_view);
        itemsView = Views.findById(view, R.id.concerts_grid);
        moreItems = Views.findById(view, R.id.fragment_dashboard_movies_more);
    }

    private void initList() {
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    private void setMoreItems(int moreItemsCount) {
        // Shows the count as given, zero included, and arms the click listener the first time a
        // count arrives.
        moreItems.setText(getString(R.string.dashboard_title_more, moreItemsCount));
        moreItems.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(concertsAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // getResources works here because super.onAttach has already attached the fragment. The
        // width and height come from integer resources and are handed to the adapter together with
        // the image loader.
        final int imageWidth = getResources().getInteger(R.integer.movie_small_item_image_width);
        final int imageHeight = getResources().getInteger(R.integer.movie_small_item_image_height);

        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        concertsAdapter = new BrowseMoviesAdapter(R.layout.view_small_movies_list_item,
                activity.getLayoutInflater(),
                imageLoader,
                activity,
                imageWidth,
                imageHeight);
    }

    public void showConcerts(List<ConcertListItem> items, int moreItems) {
        setMoreItems(moreItems);
        // Items are appended, not replaced, so repeated calls add to the grid.
        for (ConcertListItem item : items) {
            concertsAdapter.addListItem(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_dashboard_movies_more) {
            navigate().moreToMovies();
        }
    }
}
