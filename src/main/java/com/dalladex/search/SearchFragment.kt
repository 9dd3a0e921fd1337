/*
 * Connects the search bar to the Algolia client. A search action trims the text and sends one
 * query per result type in a single multi-query request, with the indexes in enum order. The
 * response is saved in SearchViewModel and rendered by matching each entry of the results array to
 * the result type at the same position. This builds one grid section per type that has hits. A
 * SearchResultPresenter created with each view serves the item adapters, and showStatus switches
 * between the empty state, the error messages and the no-results hint.
 */
package com.dalladex.search

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.algolia.search.saas.Client
import com.algolia.search.saas.IndexQuery
import com.algolia.search.saas.Query
import com.dalladex.R
import com.dalladex.api.Endpoint
import com.dalladex.api.Language
import com.dalladex.api.util.ApiTimeHelper
import com.dalladex.base.ErrorTracker
import com.dalladex.browse.GridItemSpaceDecoration
import com.dalladex.databinding.FragmentSearchBinding
import com.dalladex.databinding.ViewSectionBinding
import com.dalladex.db.FilterManager
import com.dalladex.db.update.DatabaseUpdater
import com.dalladex.search.data.SearchArtist
import com.dalladex.search.data.SearchConcert
import com.dalladex.search.data.SearchContentGroup
import com.dalladex.search.data.SearchFilm
import com.dalladex.search.data.SearchInterview
import com.dalladex.search.data.SearchListItem
import com.dalladex.search.data.SearchPlaylist
import com.dalladex.search.data.SearchResponse
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject

/**
 * The search tab (bottom navigation section 3). A term is searched in every index at once; each
 * kind of result gets a section with its first page and a button that opens all results of that
 * kind. The last term and response are kept in the view model, so they are shown again when the
 * tab comes back.
 */
@AndroidEntryPoint
class SearchFragment : Hilt_SearchFragment() {

    @Inject lateinit var language: Language
    @Inject lateinit var endpoint: Endpoint
    @Inject lateinit var dchDateTimeFormat: DCHDateTimeFormat
    @Inject lateinit var algoliaClient: Client
    @Inject lateinit var imageSelector: ImageSelector
    @Inject lateinit var filterManager: FilterManager
    @Inject lateinit var databaseUpdater: DatabaseUpdater

    /**
     * Scoped to the fragment, so the last term and response outlive the view but not the fragment.
     */
    private val searchViewModel: SearchViewModel by viewModels()

    private var _binding: FragmentSearchBinding? = null
    /**
     * Valid only between inflateContent and onDestroyView. The async search callback checks
     * _binding first, because it can arrive after the view is gone.
     */
    private val binding get() = _binding!!

    private lateinit var presenter: SearchResultPresenter

    /** The index of each kind of result, in the order of the sections. */
    private fun indexFor(type: SearchResultType): AlgoliaSearchIndex = when (type) {
        SearchResultType.ConcertsVod -> AlgoliaSearchIndex.VodConcerts
        SearchResultType.ConcertsLive -> AlgoliaSearchIndex.LiveConcerts
        SearchResultType.ConcertsPostProduction -> AlgoliaSearchIndex.PostProductionConcerts
        SearchResultType.Films -> AlgoliaSearchIndex.Films
        SearchResultType.Interviews -> AlgoliaSearchIndex.Interviews
        SearchResultType.Playlists -> AlgoliaSearchIndex.Playlists
        SearchResultType.Artists -> AlgoliaSearchIndex.Artists
        SearchResultType.Categories -> AlgoliaSearchIndex.Categories
        SearchResultType.Seasons -> AlgoliaSearchIndex.Seasons
        SearchResultType.Periods -> AlgoliaSearchIndex.Epochs
    }

    override fun getNavigationSection(): Int = 3

    override fun scrollToTop() {
        // Null-safe, since the tab can be asked to scroll while it has no view.
        _binding?.searchResultScrollRoot?.smoothScrollTo(0, 0)
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created again with each view, because it holds that view's sections container.
        presenter = SearchResultPresenter(
            requireBaseActivity(), binding.searchResultSectionsContainer, language, endpoint, navigator,
            dchDateTimeFormat, imageSelector, filterManager, databaseUpdater, dchSessionV2,
            { hideKeyboard() }, accessStatus
        )
        binding.searchInput.hint = getRailsString(R.string.DCH_search_box_placeholder)
        binding.searchInput.setOnEditorActionListener { input, actionId, event ->
            val enter = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            // Handles both the keyboard's search action and a hardware Enter key. Only the
            // key-down event counts, so one press searches once, and returning true consumes it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                hideKeyboard()
                search(input.text.toString().trim())
                true
            } else {
                false
            }
        }
        binding.searchBarClearIcon.setOnClickListener {
            // Clearing removes the sections but leaves the view model's last term and response, so
            // they come back when the view is recreated.
            binding.searchInput.setText("")
            binding.searchResultSectionsContainer.removeAllViews()
            showStatus(null)
        }

        // Restoring needs both values; a term without a response shows the empty state instead.
        val lastTerm = searchViewModel.lastSearchTerm.value as String?
        val lastResponse = searchViewModel.lastSearchResponse.value as JSONObject?
        if (lastTerm != null && lastResponse != null) {
            binding.searchInput.setText(lastTerm)
            renderResults(lastTerm, lastResponse)
        } else {
            showStatus(null)
        }
    }

    /** Shows a status line, or the empty-state message when there is none. */
    private fun showStatus(statusRes: Int?) {
        binding.searchEmptyMessage.text = getRailsString(R.string.DCH_search_empty_state_message)
        // The empty message needs both no status and no sections. After clearing, both hold and it
        // appears; after a search with results, the sections hide it.
        binding.searchEmptyMessage.visibility = if (statusRes == null && binding.searchResultSectionsContainer.childCount == 0) View.VISIBLE else View.GONE
        binding.searchStatus.visibility = if (statusRes == null) View.GONE else View.VISIBLE
        statusRes?.let { binding.searchStatus.text = getRailsString(it) }
        // The extra language hint shows only together with the no-results status.
        binding.searchStatus2.visibility = if (statusRes == R.string.DCH_search_no_results) View.VISIBLE else View.GONE
        binding.searchStatus2.text = getRailsString(R.string.DCH_search_box_additional_search_term_language_info)
    }

    private fun queryFor(type: SearchResultType, term: String): Query {
        // Paged types ask for a first page whose parameters depend on whether the tablet layout is
        // used; the other types go through queryAll.
        val query = if (type.isPagedQuery) {
            SearchQueryBuilder.INSTANCE.queryPage(term, ScreenConfig.isTabletLayout(requireBaseActivity()))
        } else {
            SearchQueryBuilder.INSTANCE.queryAll(term)
        }
        // As on the all-results screen, live concerts that are over are left out.
        if (type == SearchResultType.ConcertsLive) {
            query.setFilters("ranking_date >= " + ApiTimeHelper.currentTimestamp())
        }
        query.setHighlightPreTag("<span class=\"highlight\">")
        query.setHighlightPostTag("</span>")
        return query
    }

    private fun search(term: String) {
        // Empty input does nothing. The caller has already trimmed it, so whitespace alone also
        // leaves the old results in place.
        if (term.isEmpty()) return
        Log.d("Searching for '$term'")
        binding.searchResultSectionsContainer.removeAllViews()
        binding.searchEmptyMessage.visibility = View.GONE
        binding.searchStatus.visibility = View.GONE
        // One query per result type, in enum order; renderResults relies on the results array
        // coming back in that same order.
        val queries = SearchResultType.entries.map { type ->
            IndexQuery(indexFor(type).indexName(language, endpoint), queryFor(type, term))
        }
        // The NONE strategy runs every query rather than stopping once enough hits are found, so
        // each position gets its own result.
        algoliaClient.multipleQueriesAsync(queries, Client.MultipleQueriesStrategy.NONE) { result, error ->
            if (_binding == null) return@multipleQueriesAsync
            // Only successful responses reach the view model, so a failed search keeps the
            // previous term and response for the next restore.
            if (result != null) {
                searchViewModel.onSearchResponse(term, result)
                renderResults(term, result)
            } else {
                // Status code 0 means the service could not be reached at all.
                if (error != null && error.statusCode != 0) {
                    ErrorTracker.reportNonFatalException(Exception("Got a search error from Algolia", error))
                }
                // When both result and error are null, the error has no status code of 0, so the
                // generic retry message is shown.
                showStatus(if (error?.statusCode == 0) R.string.DCH_search_no_network_message else R.string.DCH_search_please_try_again)
            }
        }
    }

    private fun parseHit(type: SearchResultType, hit: JSONObject): SearchListItem = when (type) {
        SearchResultType.ConcertsVod -> SearchConcert.fromJsonObject(hit, SearchConcert.ConcertType.VOD)
        SearchResultType.ConcertsLive -> SearchConcert.fromJsonObject(hit, SearchConcert.ConcertType.LIVE)
        SearchResultType.ConcertsPostProduction -> SearchConcert.fromJsonObject(hit, SearchConcert.ConcertType.POST_PRODUCTION)
        SearchResultType.Films -> SearchFilm.fromJsonObject(hit)
        SearchResultType.Interviews -> SearchInterview.fromJsonObject(hit)
        SearchResultType.Playlists -> SearchPlaylist.fromJsonObject(hit)
        SearchResultType.Artists -> SearchArtist.fromJsonObject(hit)
        // Categories, seasons and periods all parse into one model type.
        SearchResultType.Categories, SearchResultType.Seasons, SearchResultType.Periods -> SearchContentGroup.fromJsonObject(hit)
    }

    /** One section per kind of result with hits, in the order of the result types. */
    private fun renderResults(term: String, result: JSONObject) {
        binding.searchResultSectionsContainer.removeAllViews()
        val results = result.getJSONArray("results")
        var total = 0
        try {
            // The position matches the order in which search sent the queries; for example, the
            // third entry parses as ConcertsPostProduction. If the array is shorter, getJSONObject
            // throws, and the catch keeps the sections added so far.
            SearchResultType.entries.forEachIndexed { position, type ->
                val response = SearchResponse.fromJsonObject(results.getJSONObject(position))
                // Types with no hits get no section at all.
                if (response.nbHits > 0) {
                    total += response.nbHits
                    addSection(term, type, response, response.hits.map { parseHit(type, it) })
                }
            }
        } catch (e: Exception) {
            ErrorTracker.reportNonFatalException(Exception("Failed to parse/present search results. Format changed?", e))
        }
        // total sums nbHits, not the items shown. For example, 3 concert hits and none elsewhere
        // give 3 and clear the status. If parsing fails before any hit is counted, the no-results
        // status shows.
        showStatus(if (total == 0) R.string.DCH_search_no_results else null)
    }

    private fun addSection(term: String, type: SearchResultType, response: SearchResponse, items: List<SearchListItem>) {
        val activity = requireBaseActivity()
        val section = ViewSectionBinding.inflate(layoutInflater, binding.searchResultSectionsContainer, false)
        section.listSectionLabel.text = getRailsString(type.headlineRes)
        section.listSectionContainer.layoutManager = GridLayoutManager(activity, ScreenConfig.nbVerticalListColumns(activity), GridLayoutManager.VERTICAL, false)
        section.listSectionContainer.addItemDecoration(GridItemSpaceDecoration(activity))
        // Nested scrolling is off, so the grid moves with the outer scroll root instead of
        // scrolling on its own.
        section.listSectionContainer.isNestedScrollingEnabled = false
        section.listSectionContainer.adapter = SearchItemsRecycleAdapter(presenter, items, term, accessStatus)
        // The show-all button appears only when the index reports more hits than this section
        // holds: nbHits 25 with 12 items shows it, while 12 with 12 hides it.
        val more = response.nbHits > items.size
        section.listSectionShowAllButton.visibility = if (more) View.VISIBLE else View.GONE
        section.listSectionShowAllButton.text = type.showAllButtonText(resources, response.nbHits, dchSessionV2)
        section.listSectionShowAllButton.setOnClickListener {
            // Opens the all-results screen with the same term and the same index, so it lists the
            // full results for this section's type.
            navigator.openSearchAll(term, indexFor(type).indexName(language, endpoint), type)
        }
        binding.searchResultSectionsContainer.addView(section.root)
    }
}
