/*
 * Shows free concerts in a grid with a "more" label that opens the educational listing, and hides
 * that label when there is nothing more. onAttach builds the adapter before onCreateView looks up
 * the views, and onViewCreated then gives the adapter to the grid. showConcerts needs both the
 * views and the adapter, so it can only run after the view is created.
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

public final class DashboardFreeConcertFragment extends BaseFragment implements View.OnClickListener {

    private GridView itemsView;
    private EmptyLoadingView emptyView;
    private RobotoTextView moreItems;

    private BaseListItemAdapter<ConcertListItem> concertsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_free_concert, null);

        findViews(view);
        initList();

        return view;
    }

    private void findViews(View view) {
        emptyView = Views.findById(view, R.id.fragment_empty_view);
        itemsView = Views.findById(view, R.id.concerts_grid);
        moreItems = Views.findById(view, R.id.fragment_dashboard_free_concert_more);
    }

    private void initList() {
        // The empty view is shown in the grid's place while the adapter has no items.
        itemsView.setEmptyView(emptyView);
        itemsView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
    }

    private void setMoreItems(int moreItemsCount) {
        // Any count above zero shows the label: 4, for example, gives the formatted text with 4
        // and a click listener. A count of 0 or less sets the label GONE with no listener. Nothing
        // here makes it visible again, so a later positive count only changes its text.
        if (moreItemsCount > 0) {
            moreItems.setText(getString(R.string.dashboard_title_more, moreItemsCount));
            moreItems.setOnClickListener(this);
        } else {
            moreItems.setVisibility(View.GONE);
        }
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
        // Appends to the adapter without clearing it first.
        for (ConcertListItem item : items) {
            concertsAdapter.addListItem(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fragment_dashboard_free_concert_more) {
            navigate().moreToEducational();
        }
    }
}
