/*
 * Hosts the live concerts list and drives its countdowns with a one-second ticker. onAttach builds
 * the adapter and starts a Handler loop that calls tick on the adapter every 1000 ms.
 * onViewCreated binds the adapter to the list found in onCreateView, and onDetach stops the loop.
 */
package com.novoda.dch.fragments.dashboard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.novoda.dch.R;
import com.novoda.dch.activities.DashboardActivity;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.imageloader.DchGlideImageLoader;
import com.novoda.dch.model.db.ConcertListItem;
import com.novoda.dch.util.caster.Views;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class DashboardLiveFragment extends BaseFragment {

    private HListView itemsView;

    private DashboardLiveConcertsAdapter concertsAdapter;
    private Handler tickerHandler;


    private Runnable tickerRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_live, null);

        findViews(view);

        return view;
    }

    private void findViews(View view) {
        itemsView = Views.findById(view, R.id.dashboard_list_concerts);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DchGlideImageLoader imageLoader = DchGlideImageLoader.create(activity);
        concertsAdapter = new DashboardLiveConcertsAdapter(
                activity.getLayoutInflater(),
                imageLoader,
                (DashboardActivity) activity);

        // Created in onAttach on the main thread, so the ticks run on the UI thread and may touch
        // views.
        tickerHandler = new Handler();
        tickerRunnable = new Runnable() {
            @Override
            public void run() {
                concertsAdapter.tick();
                // The runnable reposts itself, so ticking continues until onDetach removes it.
                tickerHandler.postDelayed(this, 1000L);
            }
        };

        tickerHandler.postDelayed(tickerRunnable, 1000L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        itemsView.setAdapter(concertsAdapter);
    }

    public void showConcerts(List<ConcertListItem> items) {
        for (ConcertListItem item : items) {
            concertsAdapter.addListItem(item);
        }
    }

    @Override
    public void onDetach() {
        // Removing the callbacks ends the loop; without this the handler would keep calling into
        // the adapter after the fragment is detached.
        tickerHandler.removeCallbacks(tickerRunnable);
        super.onDetach();
    }
}
