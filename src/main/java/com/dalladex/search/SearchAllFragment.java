/*
 * Shows every search hit from one Algolia index for one term in a grid. newInstance packs the
 * index name, term and result type into arguments; onCreate reads them back and navigates back if
 * any is missing. onViewCreated builds the presenter and adapter, sets up the grid and starts
 * performSearch. Results arrive asynchronously in renderFirstSearchResults, which renders the
 * first page and, above 20 hits, starts performExtraSearch; its callback renderExtraSearchResults
 * replaces the adapter's items with the full list. renderResponse picks a parser for each hit by
 * comparing the index name against the AlgoliaSearchIndex names.
 */
package com.dalladex.search;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.util.ApiTimeHelper;
import com.dalladex.base.BaseActivity;
import com.dalladex.base.ErrorTracker;
import com.dalladex.browse.GridItemSpaceDecoration;
import com.dalladex.databinding.FragmentSearchAllBinding;
import com.dalladex.db.FilterManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.search.data.SearchArtist;
import com.dalladex.search.data.SearchConcert;
import com.dalladex.search.data.SearchContentGroup;
import com.dalladex.search.data.SearchFilm;
import com.dalladex.search.data.SearchInterview;
import com.dalladex.search.data.SearchListItem;
import com.dalladex.search.data.SearchPlaylist;
import com.dalladex.search.data.SearchResponse;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.util.Log;
import com.dalladex.util.ScreenConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONObject;

import com.algolia.search.saas.Client;
import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Query;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;

public final class SearchAllFragment extends Hilt_SearchAllFragment {
    /**
     * Holds newInstance, the way to create this fragment with its arguments.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Argument keys; onCreate and newInstance spell these strings out literally, so renaming a key
     * here also means changing both places.
     */
    private static final String ARG_INDEX_NAME = "indexName";
    private static final String ARG_SEARCH_TERM = "searchTerm";
    private static final String ARG_RESULT_TYPE = "resultType";

    /**
     * The injected fields are read through the getters below, which throw
     * UninitializedPropertyAccessException while a field is still null.
     */
    @Inject public Endpoint endpoint;
    @Inject public Client algoliaClient;
    @Inject public Language language;
    @Inject public ImageSelector imageSelector;
    @Inject public DCHDateTimeFormat dchDateTimeFormat;
    @Inject public FilterManager filterManager;
    @Inject public DatabaseUpdater databaseUpdater;
    @Inject public AccessStatusDataSource accessStatus;

    /**
     * True only for ConcertsLive results; it makes both searches drop hits whose ranking_date lies
     * before now.
     */
    private boolean live;
    private String indexName;
    private String searchTerm;
    private SearchResultType searchResultType;
    private SearchResultPresenter searchResultPresenter;
    private SearchAllItemsRecycleAdapter searchResultAdapter;

    /**
     * Non-null only between inflateContent and onDestroyView; getBinding throws via requireNonNull
     * outside that window.
     */
    private FragmentSearchAllBinding _binding;

    private final FragmentSearchAllBinding getBinding() {
        return Objects.requireNonNull(_binding);
    }

    @Override
    public String appbarTitle() {
        // Needs onCreate to have set searchResultType and searchTerm; if onCreate took its error
        // branch, these lookups throw.
        SearchResultType typeName = searchResultType;
        if (typeName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResultType");
            typeName = null;
        }

        Resources resources = getResources();
        String term = searchTerm;
        if (term == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchTerm");
            term = null;
        }
        return typeName.showAllResultsTitleText(resources, term, getDchSessionV2());
    }

    @Override
    public View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false, so the returned root is not added to container here.
        this._binding = FragmentSearchAllBinding.inflate(inflater, container, false);

        LinearLayout root = this.getBinding().getRoot();
        return (View)root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each argument is read separately; a missing Bundle yields null for all three and leads
        // into the error branch below.
        Bundle arguments = this.getArguments();
        String indexName = arguments != null ? arguments.getString("indexName") : null;
        arguments = this.getArguments();
        String term = arguments != null ? arguments.getString("searchTerm") : null;
        arguments = this.getArguments();
        String type = arguments != null ? arguments.getString("resultType") : null;
        SearchResultType resultType = null;


        // Looks for the SearchResultType whose name equals the stored string; newInstance stores
        // toString(), so this matches as long as toString returns the enum name.
        Iterator iterator = SearchResultType.getEntries().iterator();

        SearchResultType found;
        while(true) {
            if (iterator.hasNext()) {
                Object entry = iterator.next();
                if (!Intrinsics.areEqual(((SearchResultType)entry).name(), type)) {
                    continue;
                }

                found = (SearchResultType)entry;
                break;
            }

            // Reached when no entry matches, for example when type is null, leaving the result
            // type null.
            found = null;
            break;
        }

        resultType = found;
        // Only when all three are present are the fields set; otherwise they stay unset, the
        // received values are reported non-fatally and the navigator goes back.
        if (indexName != null && term != null && resultType != null) {
            this.indexName = indexName;
            this.searchTerm = term;
            this.searchResultType = resultType;
            // Only ConcertsLive turns on the live filter; every other type leaves live false.
            if (resultType == SearchResultType.ConcertsLive) {
                this.live = true;
            }

        } else {
            ErrorTracker.reportNonFatalErrorMessage("SearchAllFragment without search term, index or type (" + indexName + ", " + term + ", " + type + ")");
            this.getNavigator().navigateBack();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view hierarchy; getBinding throws until inflateContent
        // runs again.
        this._binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to be attached to a BaseActivity, which the presenter is built
        // with.
        BaseActivity activity = this.requireBaseActivity$digitalconcerthall_v4_11_15_2023203_googleRelease();

        RecyclerView container = this.getBinding().searchAllContainer;
        // The presenter bundles the injected services for showing results; the adapter below wraps
        // it together with the term and access status.
        this.searchResultPresenter = new SearchResultPresenter(activity, container, this.getLanguage(), this.getEndpoint(), this.getNavigator(), this.getDchDateTimeFormat(), this.getImageSelector(), this.getFilterManager(), this.getDatabaseUpdater(), this.getDchSessionV2(), null, this.getAccessStatus());
        SearchResultPresenter presenter = this.searchResultPresenter;
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResultPresenter");
            presenter = null;
        }

        String term = this.searchTerm;
        if (term == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchTerm");
            term = null;
        }

        AccessStatusDataSource accessStatus = this.getAccessStatus();
        this.searchResultAdapter = new SearchAllItemsRecycleAdapter(presenter, term, accessStatus);
        // Grid setup is handed to doWithContext as a callback that receives the activity and calls
        // configureGridLayout.
        this.doWithContext((v) -> {
            return configureGridLayout(SearchAllFragment.this, (BaseActivity)v);
        });
        container = this.getBinding().searchAllContainer;
        SearchAllItemsRecycleAdapter adapter = this.searchResultAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchResultAdapter");
            adapter = null;
        }

        // The adapter is attached before the search starts, so both result callbacks have a target
        // for setItems.
        container.setAdapter(adapter);
        String index = this.indexName;
        if (index == null) {
            Intrinsics.throwUninitializedPropertyAccessException("indexName");
            index = null;
        }

        String currentTerm = this.searchTerm;
        if (currentTerm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("searchTerm");
            currentTerm = null;
        }

        // Starts the asynchronous first-page search; its result lands in renderFirstSearchResults.
        this.performSearch(index, currentTerm);
    }

    private final void performSearch(final String indexName, final String searchTerm) {
        // queryAllFirstPart builds the first-page query; performExtraSearch uses queryAll instead.
        Query baseQuery = SearchQueryBuilder.INSTANCE.queryAllFirstPart(searchTerm);
        long currentTime = ApiTimeHelper.INSTANCE.currentTimestamp();
        // For live results, keeps only hits whose ranking_date is at or after the current API
        // timestamp; a timestamp of 1000 gives the filter "ranking_date >= 1000".
        Query rawQuery = this.live ? baseQuery.setFilters("ranking_date >= " + currentTime) : baseQuery;
        // Matched text in each hit comes back wrapped in a span with class highlight.
        rawQuery.setHighlightPreTag("<span class=\"highlight\">");
        rawQuery.setHighlightPostTag("</span>");
        // The callback captures indexName and searchTerm so the follow-up search can reuse them.
        this.getAlgoliaClient().getIndex(indexName).searchAsync(rawQuery,
                (result, error) -> renderFirstSearchResults(indexName, this, searchTerm, result, error));
    }

    /**
     * Same live filter and highlight setup as performSearch, but built with queryAll; its callback
     * gets no term because it never starts another search.
     */
    private final void performExtraSearch(String indexName, String searchTerm) {
        Query baseQuery = SearchQueryBuilder.INSTANCE.queryAll(searchTerm);
        long currentTime = ApiTimeHelper.INSTANCE.currentTimestamp();
        Query rawQuery = this.live ? baseQuery.setFilters("ranking_date >= " + currentTime) : baseQuery;
        rawQuery.setHighlightPreTag("<span class=\"highlight\">");
        rawQuery.setHighlightPostTag("</span>");
        this.getAlgoliaClient().getIndex(indexName).searchAsync(rawQuery,
                (result, error) -> renderExtraSearchResults(indexName, this, result, error));
    }

    /**
     * Parses each hit with the parser for this index and hands the whole list to the adapter in
     * one setItems call, replacing what it showed.
     */
    private final void renderResponse(SearchResponse response, final String indexName) {
        Log.d(new Object[]{"Found " + response.getNbHits() + " items in " + response.getIndex() + " for " + response.getQuery()});

        Iterable hits = response.getHits();
        // Sized to the hit count when hits is a Collection, otherwise to 10.
        Collection items = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(hits, 10)));
        Iterator iterator = hits.iterator();

        while(true) {
            if (!iterator.hasNext()) {

                List<SearchListItem> searchResultData = (List)items;
                SearchAllItemsRecycleAdapter adapter = this.searchResultAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("searchResultAdapter");
                    adapter = null;
                }

                adapter.setItems(searchResultData);
                return;
            }

            JSONObject hit = (JSONObject)iterator.next();
            Object item;
            // For each hit, the candidate index names are rebuilt from language and endpoint and
            // compared in this order until one matches.
            if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Artists.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchArtist.Companion.fromJsonObject(hit);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.VodConcerts.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchConcert.Companion.fromJsonObject(hit, SearchConcert.ConcertType.VOD);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.PostProductionConcerts.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchConcert.Companion.fromJsonObject(hit, SearchConcert.ConcertType.POST_PRODUCTION);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.LiveConcerts.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchConcert.Companion.fromJsonObject(hit, SearchConcert.ConcertType.LIVE);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Films.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchFilm.Companion.fromJsonObject(hit);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Interviews.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchInterview.Companion.fromJsonObject(hit);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Playlists.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchPlaylist.Companion.fromJsonObject(hit);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Categories.indexName(this.getLanguage(), this.getEndpoint()))) {
                // Categories, Epochs and Seasons all parse into SearchContentGroup.
                item = SearchContentGroup.Companion.fromJsonObject(hit);
            } else if (Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Epochs.indexName(this.getLanguage(), this.getEndpoint()))) {
                item = SearchContentGroup.Companion.fromJsonObject(hit);
            } else {
                if (!Intrinsics.areEqual(indexName, AlgoliaSearchIndex.Seasons.indexName(this.getLanguage(), this.getEndpoint()))) {
                    // An unknown index throws before setItems, so the adapter keeps its previous
                    // items.
                    throw new IllegalStateException("Invalid index name: " + indexName);
                }

                item = SearchContentGroup.Companion.fromJsonObject(hit);
            }

            items.add(item);
        }
    }

    private final void reportError(AlgoliaException error) {

        // A null error with a null result is reported as no result; an error whose status code is
        // 0 is not reported.
        if (error != null) {
            if (error.getStatusCode() != 0) {
                Exception errFunc = new Exception("Got a search error from Algolia", (Throwable)error);
                ErrorTracker.reportNonFatalException(errFunc);
            }

        } else {
            Exception exception = new Exception("Got no result from Algolia");
            ErrorTracker.reportNonFatalException(exception);
        }
    }

    /**
     * Each getter below returns its injected field or throws UninitializedPropertyAccessException
     * naming it; each setter assigns the field directly.
     */
    public final Endpoint getEndpoint() {
        Endpoint endpoint = this.endpoint;
        if (endpoint != null) {
            return endpoint;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endpoint");
            return null;
        }
    }

    public final void setEndpoint(Endpoint endpoint) {
        this.endpoint = endpoint;
    }

    public final Client getAlgoliaClient() {
        Client algoliaClient = this.algoliaClient;
        if (algoliaClient != null) {
            return algoliaClient;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("algoliaClient");
            return null;
        }
    }

    public final void setAlgoliaClient(Client algoliaClient) {
        this.algoliaClient = algoliaClient;
    }

    public final Language getLanguage() {
        Language language = this.language;
        if (language != null) {
            return language;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("language");
            return null;
        }
    }

    public final void setLanguage(Language language) {
        this.language = language;
    }

    public final ImageSelector getImageSelector() {
        ImageSelector imageSelector = this.imageSelector;
        if (imageSelector != null) {
            return imageSelector;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageSelector");
            return null;
        }
    }

    public final void setImageSelector(ImageSelector imageSelector) {
        this.imageSelector = imageSelector;
    }

    public final DCHDateTimeFormat getDchDateTimeFormat() {
        DCHDateTimeFormat dchDateTimeFormat = this.dchDateTimeFormat;
        if (dchDateTimeFormat != null) {
            return dchDateTimeFormat;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dchDateTimeFormat");
            return null;
        }
    }

    public final void setDchDateTimeFormat(DCHDateTimeFormat dchDateTimeFormat) {
        this.dchDateTimeFormat = dchDateTimeFormat;
    }

    public final FilterManager getFilterManager() {
        FilterManager filterManager = this.filterManager;
        if (filterManager != null) {
            return filterManager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filterManager");
            return null;
        }
    }

    public final void setFilterManager(FilterManager filterManager) {
        this.filterManager = filterManager;
    }

    public final DatabaseUpdater getDatabaseUpdater() {
        DatabaseUpdater databaseUpdater = this.databaseUpdater;
        if (databaseUpdater != null) {
            return databaseUpdater;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("databaseUpdater");
            return null;
        }
    }

    public final void setDatabaseUpdater(DatabaseUpdater databaseUpdater) {
        this.databaseUpdater = databaseUpdater;
    }

    public final AccessStatusDataSource getAccessStatus() {
        AccessStatusDataSource accessStatus = this.accessStatus;
        if (accessStatus != null) {
            return accessStatus;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accessStatus");
            return null;
        }
    }

    public final void setAccessStatus(AccessStatusDataSource accessStatusDataSource) {
        this.accessStatus = accessStatusDataSource;
    }

    /**
     * Handles the first-page callback: a null result goes to reportError, zero hits are reported
     * as unexpected, and any exception from parsing or rendering is reported non-fatally instead
     * of escaping the callback.
     */
    public static void renderFirstSearchResults(String indexName, SearchAllFragment fragment, String searchTerm, JSONObject result, AlgoliaException error) {
        try {
            if (result != null) {
                SearchResponse response = SearchResponse.Companion.fromJsonObject(result);
                if (response.getNbHits() > 0) {
                    // Times renderResponse only, for the debug log.
                    long largeResultMillis = System.currentTimeMillis();
                    fragment.renderResponse(response, indexName);
                    Object[] message = new Object[]{"rendering " + indexName + " (first 20) took " + (System.currentTimeMillis() - largeResultMillis) + "ms"};
                    Log.d(message);
                    // The first query only covers the first page; fetch the rest if there is more
                    if (response.getNbHits() > 20) {
                        fragment.performExtraSearch(indexName, searchTerm);
                    }

                } else {
                    ErrorTracker.reportNonFatalErrorMessage("Unexpected empty Algolia result");
                }
            } else {
                // Only a null result gets here; the error may be null as well, which reportError
                // handles.
                fragment.reportError(error);
            }
        } catch (Exception e) {
            Exception errFunc = new Exception("Failed to parse/present search results. Format changed?", e);
            ErrorTracker.reportNonFatalException(errFunc);
        }
    }

    /**
     * Handles the follow-up callback; with 20 hits or fewer nothing is rendered, so the first page
     * stays in the adapter.
     */
    public static void renderExtraSearchResults(String indexName, SearchAllFragment fragment, JSONObject result, AlgoliaException error) {
        try {
            if (result != null) {
                SearchResponse.Companion companion = SearchResponse.Companion;
                SearchResponse response = companion.fromJsonObject(result);
                if (response.getNbHits() > 20) {
                    // All hits are kept; e.g. 57 total hits leave 57 here, replacing the first
                    // page's items in the adapter.
                    List otherWithHits = CollectionsKt.toList(response.getHits());
                    SearchResponse combinedResponse = companion.fromOtherWithHits(response, otherWithHits);
                    long largeResultMillis = System.currentTimeMillis();
                    fragment.renderResponse(combinedResponse, indexName);
                    Object[] message = new Object[]{"rendering " + indexName + " (-20) took " + (System.currentTimeMillis() - largeResultMillis) + "ms"};
                    Log.d(message);
                }

            } else {
                // Only a null result gets here; the error may be null as well, which reportError
                // handles.
                fragment.reportError(error);
            }
        } catch (Exception e) {
            // Parsing or rendering failures are reported non-fatally and never rethrown, so the
            // callback always returns normally.
            Exception errFunc = new Exception("Failed to parse/present search results. Format changed?", e);
            ErrorTracker.reportNonFatalException(errFunc);
        }
    }

    public static Unit configureGridLayout(SearchAllFragment fragment, BaseActivity baseActivity) {
        // Column count depends on this activity's screen; for example, 3 gives a three-column
        // grid.
        int columns = ScreenConfig.INSTANCE.nbVerticalListColumns(baseActivity);
        Object[] message = new Object[]{"Set grid layout manager with " + columns + " columns"};
        Log.d(message);
        // Orientation 1 is vertical, and reverseLayout is false.
        fragment.getBinding().searchAllContainer.setLayoutManager(new GridLayoutManager(baseActivity, columns, 1, false));
        // addItemDecoration adds rather than replaces, so each call adds one more spacing
        // decoration.
        fragment.getBinding().searchAllContainer.addItemDecoration(new GridItemSpaceDecoration(baseActivity));
        return Unit.INSTANCE;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * resultType is stored via toString and matched back by name in onCreate; a null
         * resultType throws here on toString.
         */
        public static SearchAllFragment newInstance(String indexName, String searchTerm, SearchResultType resultType) {
            SearchAllFragment fragment = new SearchAllFragment();
            Bundle bundle = new Bundle();
            bundle.putString("indexName", indexName);
            bundle.putString("searchTerm", searchTerm);
            bundle.putString("resultType", resultType.toString());
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
