/*
 * Shows collection list items in a grid with a "more" label leading to the full collections
 * screen. The adapter is created in onAttach, which runs before onCreateView collects the views,
 * and onViewCreated then binds the adapter to the grid. showCollections writes to the label and
 * the adapter, so it depends on both lifecycle steps having run.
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
import com.novoda.dch.fragments.concerts.BaseListItemAdapter;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.CollectionListItem;
import com.novoda.dch.presentation.views.loading.EmptyLoadingView;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.caster.Views;

import java.util.List;

public final class DashboardCollectionFragment extends BaseFragment implements View.OnClickListener {

    private GridView itemsView;
    private EmptyLoadingView emptyView;
    private RobotoTextView moreItems;

    private BaseListItemAdapter<CollectionListItem> itemAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_collection, null);

        findViews(view);
        initList();

        return view;
    }

    private void findViews(View view) {
        emptyView = Views.findById(view, R.id.fragment_empty_view);
        itemsView = Views.findById(view, R.id.concerts_grid);
        moreItems = Views.findById(view, R.id.fragment_dashboard_collection_more);
    }

    private void initList() {
        // Until showCollections adds items the adapter is empty, so the grid shows the empty view
        // in its place.
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    private void setMoreItems(int moreItemsCount) {
        // The label is wired for clicks only once a count arrives; with a count of 0 it still
        // shows the formatted text and stays clickable.
        moreItems.setText(getString(R.string.dashboard_title_more, moreItemsCount));
        moreItems.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(itemAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        itemAdapter = new BaseListItemAdapter<CollectionListItem>(
                activity.getLayoutInflater(),
                imageLoader,
                activity);
    }

    public void showCollections(List<CollectionListItem> items, int moreItems) {
        setMoreItems(moreItems);
        // Each item is appended and earlier items are not cleared, so repeated calls grow the
        // grid.
        for (CollectionListItem item : items) {
            itemAdapter.addListItem(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the more label has this fragment as its listener, and the id check keeps any other
        // view from triggering navigation.
        if (v.getId() == R.id.fragment_dashboard_collection_more) {
            navigate().moreToCollections();
        }
    }
}
