/*
 * Drives the archive filter drawer in two stages. Before a type is chosen, the list has no items,
 * and its empty view shows one clickable title per FilterDrawerItemType. Choosing one records it
 * as currentFilter, points the adapter header at it, and has the activity load that type's values
 * asynchronously. A FilterSubscriber adds each value to the shared adapter as it arrives. After
 * that, a row click hands the chosen value and its type to the activity. The adapter's header
 * click clears the items, so the empty view with the titles shows again.
 */
package com.novoda.dch.presentation.filter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.novoda.dch.R;
import com.novoda.dch.activities.ArchiveActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.db.FilterManager;
import com.novoda.dch.model.db.ConcertFilter;
import com.novoda.dch.model.db.Role;
import com.novoda.dch.presentation.views.textview.RobotoTextView;
import com.novoda.dch.util.Preconditions;
import com.novoda.dch.util.caster.Views;

import java.util.Arrays;

import rx.Subscriber;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ArchiveFilter implements AdapterView.OnItemClickListener {

    /**
     * Null until a type is first chosen; onItemClick uses it to decide whether a position means a
     * type or a loaded value. Nothing in this class resets it to null, including when the header
     * clears the list.
     */
    private FilterDrawerItemType currentFilter;

    private final StickyListHeadersListView filterList;

    private final FilterDrawerAdapter filterAdapter;

    private final ArchiveActivity activity;

    public ArchiveFilter(final StickyListHeadersListView filterList,
                         final ArchiveActivity activity) {
        this.filterList = filterList;
        // One adapter is shared by the list and every FilterSubscriber created later, which fill
        // it.
        this.filterAdapter = new FilterDrawerAdapter(activity.getLayoutInflater());
        this.activity = activity;
        initList();
    }

    /**
     * Fills the container from the activity layout with one title per enum constant, in
     * declaration order; each title's click starts loading that type. Returns the container
     * itself, which initList installs as the list's empty view.
     */
    private View createFilterEmptyView() {
        LinearLayout view = Views.findById(activity, R.id.view_filter_empty_view_root);
        for (final FilterDrawerItemType filter : Arrays.asList(FilterDrawerItemType.values())) {
            // Inflated without a parent, so the title's root layout params are not resolved
            // against the container.
            View filterTitleView = activity.getLayoutInflater().inflate(R.layout.view_drawer_filter_title, null);
            RobotoTextView filterTitle = Views.findById(filterTitleView, R.id.navigation_drawer_filter_title);
            filterTitle.setText(filter.getStringId());
            filterTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startReadingFilterItems(filter);
                    currentFilter = filter;
                }
            });
            view.addView(filterTitleView);
        }
        return view;
    }

    private void initList() {
        filterList.setAdapter(filterAdapter);
        filterList.setOnItemClickListener(this);
        // The empty view is shown while the adapter has no items, which is the state before any
        // type has loaded.
        filterList.setEmptyView(createFilterEmptyView());
    }

    private void resetHeader(final FilterDrawerItemType currentFilter) {
        this.currentFilter = currentFilter;
    }

    /**
     * The type is stored first so the subscriber constructors below read it. Then the query for
     * that type starts: for example, SEASON subscribes to observeSeasons(), and each emitted
     * season becomes a row. Values are appended to whatever the adapter holds; only the header
     * click empties it. The tracking string is formatted with the enum name, e.g. "SEASON".
     */
    private void startReadingFilterItems(final FilterDrawerItemType filter) {
        resetHeader(filter);
        FilterManager filterManager = activity.getApp().getFilterManager();
        switch (filter) {
            case COMPOSER:
                activity.runAsyncIO(filterManager.getArtistsFilterForRole(Role.Composer), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case CONDUCTOR:
                activity.runAsyncIO(filterManager.getArtistsFilterForRole(Role.Conductor), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case SOLOIST:
                activity.runAsyncIO(filterManager.getArtistsFilterForRole(Role.Soloist), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case CATEGORY:
                activity.runAsyncIO(filterManager.observeCategories(), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case GENRE:
                activity.runAsyncIO(filterManager.observeGenres(), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case EPOCH:
                activity.runAsyncIO(filterManager.observeEpochs(), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            case SEASON:
                activity.runAsyncIO(filterManager.observeSeasons(), new FilterSubscriber(filterAdapter, currentFilter));
                break;
            default:
                break;
        }
        activity.manuallyTrackPage(String.format(activity.getString(R.string.tracking_activity_archive_show_filter), filter.name()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no type chosen, the position is read as an enum ordinal: position 2 is SOLOIST.
        // Otherwise it indexes the values loaded into the adapter.
        if (currentFilter == null) {
            startReadingFilterItems(FilterDrawerItemType.values()[position]);
        } else {
            activity.onFilterSelected(filterAdapter.getItem(position), currentFilter);
        }
    }

    /**
     * Handles one load. Construction sets the adapter header to the type, onNext appends each
     * emitted value, and completion or error ends the subscription. An error is reported as a
     * non-fatal problem that names the type.
     */
    private static class FilterSubscriber<T extends ConcertFilter> extends Subscriber<T> {

        private final FilterDrawerItemType currentFilter;
        private final FilterDrawerAdapter adapter;

        private FilterSubscriber(final FilterDrawerAdapter adapter, final FilterDrawerItemType currentFilter) {
            this.currentFilter = currentFilter;
            this.adapter = Preconditions.checkNotNull(adapter);
            // Setting the header here, before any value arrives, means getHeaderId has a type by
            // the time the first row is shown.
            this.adapter.setHeader(currentFilter);
        }

        @Override
        public void onCompleted() {
            unsubscribe();
        }

        @Override
        public void onError(Throwable error) {
            Exception exception = new Exception("Problem while loading filter items for type: " + currentFilter, error);
            DCHApplication.reportNonFatalProblemToCrashlytics(exception);
            unsubscribe();
        }

        @Override
        public void onNext(T filter) {
            adapter.addItem(filter);
        }
    }
}
