/*
 * Shows archived concerts in a grid with a "more" label that opens the full archive. Android calls
 * onAttach, which builds the adapter, before onCreateView finds the views and onViewCreated binds
 * the adapter to the grid. showConcerts writes to both the label and the adapter, so callers must
 * wait until the view exists. The fragment also serves as the label's click listener.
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
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.presentation.views.loading.EmptyLoadingView;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.caster.Views;

import java.util.List;

public final class DashboardArchiveFragment extends BaseFragment implements View.OnClickListener {

    private GridView itemsView;
    private EmptyLoadingView emptyView;
    private RobotoTextView moreItems;

    private BaseListItemAdapter<ConcertListItem> concertsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the root's XML layout parameters are dropped and the framework
        // adds the returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_dashboard_archive, null);

        findViews(view);
        initList();

        return view;
    }

    private void findViews(View view) {
        emptyView = Views.findById(view, R.id.fragment_empty_view);
        itemsView = Views.findById(view, R.id.concerts_grid);
        moreItems = Views.findById(view, R.id.fragment_dashboard_archive_more);
    }

    private void initList() {
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    private void setMoreItems(int moreItemsCount) {
        // The count goes into the string as given, zero included, and the click listener is only
        // set here, so the label ignores taps until showConcerts runs.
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
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        concertsAdapter = new BaseListItemAdapter<ConcertListItem>(
                activity.getLayoutInflater(),
                imageLoader,
                activity);
    }

    public void showConcerts(List<ConcertListItem> items, int moreItems) {
        setMoreItems(moreItems);
        // Items are appended without clearing, so a second call adds to those already in the grid.
        for (ConcertListItem item : items) {
            concertsAdapter.addListItem(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_dashboard_archive_more) {
            navigate().moreToArchive();
        }
    }
}
