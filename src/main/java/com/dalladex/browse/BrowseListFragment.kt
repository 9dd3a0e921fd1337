/*
 * Builds a grid screen that lists browse filter entries of one kind (artists of a role, periods,
 * categories or seasons) and opens the detail or "all" screen for a tapped entry. onCreate
 * restores the browse type and filter type from the arguments. onViewCreated then builds three
 * reactive sources and concatenates them in order: highlight artist sections ending with a
 * main-section header, a grouped list for period, category or season filters, and the full artist
 * list. runContentAsync feeds the result to the adapter in batches; when it completes for artist
 * filter types, updateCountsAsync fetches per-artist counts and applies them to the adapter.
 * Failures in the highlight and grouped sections are reported and turned into empty sections, so
 * the rest of the list still loads.
 */
package com.dalladex.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R.string.*
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.browse.BrowseListFilterRecycleAdapter.ArtistListItem
import com.dalladex.browse.BrowseListFilterRecycleAdapter.SectionHeader
import com.dalladex.browse.BrowseListFilterRecycleAdapter.VerticalListSection
import com.dalladex.databinding.FragmentBrowseListBinding
import com.dalladex.db.FilterManager
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@AndroidEntryPoint
class BrowseListFragment : Hilt_BrowseListFragment() {

    companion object {
        private const val ARG_BROWSE_TYPE = "browseType"
        private const val ARG_BROWSE_ITEM_TYPE = "browseItemType"

        /**
         * Number of selected artists requested from filterManager for the highlighted section
         * above the main artist list.
         */
        private const val BROWSE_LIST_SELECTED_ARTISTS_COUNT = 6

        /**
         * Both enums are stored by their toString text, and onCreate turns them back with valueOf,
         * which only succeeds while toString returns the constant name.
         */
        fun newInstance(browseType: BrowseType, filterType: BrowseFilterType) = BrowseListFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(ARG_BROWSE_TYPE, browseType.toString())
                    putString(ARG_BROWSE_ITEM_TYPE, filterType.toString())
                }
            }
    }

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var imageSelector: ImageSelector

    @Inject
    lateinit var filterManager: FilterManager

    @Inject
    lateinit var geoBlockingHelper: GeoBlockingHelper

    override fun getKeepViewInstanceOnDestroyView() = false

    private var _binding: FragmentBrowseListBinding? = null
    /**
     * Non-null access is valid only between inflateContent and onDestroyView; reading it outside
     * that window throws a NullPointerException.
     */
    private val binding: FragmentBrowseListBinding get() = _binding!!
    /**
     * Assigned only in onCreate, and only when both arguments are present; reading either lateinit
     * before that, or after the missing-argument branch, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var browseType: BrowseType
    private lateinit var browseFilterType: BrowseFilterType

    /**
     * The title resource depends mainly on the filter type; CATEGORY and SEASON also depend on the
     * browse type, e.g. CATEGORY with Interviews gives the interview categories title, while
     * CATEGORY with any type other than Interviews or FilmsArchive gives the generic categories
     * title.
     */
    override fun appbarTitle(): String {
        val titleRes =
            when (browseFilterType) {
                BrowseFilterType.COMPOSER -> DCH_content_browser_title_composers
                BrowseFilterType.CONDUCTOR -> DCH_content_browser_title_conductors
                BrowseFilterType.SOLOIST -> DCH_content_browser_title_soloists
                BrowseFilterType.ENSEMBLE -> DCH_content_browser_title_ensembles
                BrowseFilterType.PERIOD -> DCH_content_browser_title_periods
                BrowseFilterType.CATEGORY ->
                    when (browseType) {
                        BrowseType.Interviews -> DCH_content_browser_title_interviews_categories
                        BrowseType.FilmsArchive -> DCH_content_browser_title_films_categories
                        else -> DCH_content_browser_title_categories
                    }
                BrowseFilterType.SEASON ->
                    when (browseType) {
                        BrowseType.Interviews -> DCH_content_browser_title_interviews_seasons
                        else -> DCH_content_browser_title_seasons
                    }
                BrowseFilterType.FILM_PARTICIPANT -> DCH_content_browser_title_films_participants
                BrowseFilterType.INTERVIEW_ARTIST -> DCH_content_browser_title_interviews_participants

                else -> {
                    // Filter types not listed above still get a title: the generic error string,
                    // after a non-fatal report.
                    ErrorTracker.reportNonFatalErrorMessage("Unexpected BrowseItemType $browseFilterType in browse list fragment")
                    DCH_error_generic
                }
            }
        return getRailsString(titleRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val browseTypeString = arguments?.getString(ARG_BROWSE_TYPE)
        val browseItemTypeString = arguments?.getString(ARG_BROWSE_ITEM_TYPE)
        // Both arguments are required; if either is missing the fragment reports it and navigates
        // back instead of throwing from valueOf on null.
        if (browseTypeString != null && browseItemTypeString != null) {
            browseType = BrowseType.valueOf(browseTypeString)
            browseFilterType = BrowseFilterType.valueOf(browseItemTypeString)
        } else {
            ErrorTracker.reportNonFatalErrorMessage("BrowseListFragment without browseType or browseItemType")
            navigator.navigateBack()
        }
    }

    override fun inflateContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root view is attached by the fragment
        // machinery, not by this inflate call.
        _binding = FragmentBrowseListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enum values are copied into locals so the context lambda captures fixed values
        // instead of reading the lateinit fields later.
        val type = browseType
        val itemType = browseFilterType
        doWithContext { context ->
            val adapter = BrowseListFilterRecycleAdapter(context, filterItemListener, imageSelector, dchSessionV2)
            val nbColumns = ScreenConfig.nbBrowseArtistListColumns(context)

            val layoutManager = GridLayoutManager(context, nbColumns, RecyclerView.VERTICAL, false)
            // The adapter decides for each position how many of the nbColumns grid columns that
            // row occupies.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return adapter.getSpanSize(position, nbColumns)
                }
            }
            binding.browseFilterItemList.layoutManager = layoutManager
            binding.browseFilterItemList.adapter = adapter
            binding.browseFilterItemList.addItemDecoration(GridItemSpaceDecoration(context))

            // concatWith subscribes to each source only after the previous one completes, so the
            // adapter always receives highlight sections and the main header first, then the
            // grouped list, then the artist list.
            val headerHighlightArtistsContent = createHighlightArtistContent(context, itemType)
            val listContent = createContentGroupContent(type, itemType)
            val bottomListContent = createArtistsListContent(itemType)

            val content = headerHighlightArtistsContent
                .concatWith(listContent)
                .concatWith(bottomListContent)
            runContentAsync(content, itemType, adapter)
        }
    }

    /**
     * Non-artist filter types get an empty stream, so only the grouped section from
     * createContentGroupContent fills their list.
     */
    private fun createArtistsListContent(browseType: BrowseFilterType): Flowable<out ArtistListItem> =
            if (browseType.isArtist())
                filterManager.getArtistsFilterForListType(browseType.artistListType())
            else Flowable.empty()

    /**
     * First obtains the geo-blocked item count for the type, then switches to the per-artist count
     * stream chosen by type. FILM_PARTICIPANT and INTERVIEW_ARTIST are checked before isArtist(),
     * so they use their dedicated queries even if isArtist() is also true for them. Other
     * non-artist types emit nothing.
     */
    private fun queryArtistListCounts(type: BrowseFilterType): Flowable<Pair<String, Long>> {
        val clientCountry = geoBlockingHelper.getClientCountry()
        val logLang = language.logLang
        val geoBlockedItemCounts = filterManager.getGeoBlockedItemCount(type)

        return geoBlockedItemCounts.flatMapPublisher { geoBlockedCount: Long ->
            val counts = when {
                type == BrowseFilterType.FILM_PARTICIPANT ->
                    filterManager.getArtistCountsForFilmParticipants()

                type == BrowseFilterType.INTERVIEW_ARTIST ->
                    filterManager.getArtistCountsForInterviewParticipants()

                type.isArtist() ->
                    filterManager.getConcertArtistCountsForListType(type.artistListType())

                else ->
                    Flowable.empty()
            }
            counts
                .doOnNext { count ->
                    if (count.second == 0L && geoBlockedCount == 0L) {
                        val artistListType = type.artistListType()
                        ErrorTracker.reportNonFatalErrorMessage(
                            "Got invalid $logLang list artist ${count.first} count in API $artistListType list: " +
                            "count=0/geoBlocked:0 in query for $type (c:$clientCountry)"
                        )
                    }
                }
        }
    }

    /**
     * For CONDUCTOR the chief conductors section comes first. For artist types a selected-artists
     * section follows. Every type ends with a main-section header whose title comes from the
     * role's mainListTitleRes.
     */
    private fun createHighlightArtistContent(
        context: BaseActivity,
        browseItemType: BrowseFilterType
    ): Flowable<ArtistListItem> {
        val headerBackgroundContent =
            if (browseItemType == BrowseFilterType.CONDUCTOR) {
                val chiefConductors =
                    createHighlightArtistSectionInternal(
                        context,
                        filterManager.getChiefConductors(),
                        browseItemType.role(),
                        true
                    )
                chiefConductors
            } else Flowable.empty()

        val highlightArtistsContent =
            if (browseItemType.isArtist()) {
                // The includePetrenko flag is true only when browsing interview artists within the
                // Interviews browse type.
                val isBrowseInterviewArtists =
                    browseType == BrowseType.Interviews && browseFilterType == BrowseFilterType.INTERVIEW_ARTIST
                createHighlightArtistSectionInternal(
                    context,
                    filterManager.getSelectedArtists(
                        browseItemType.artistListType(),
                        BROWSE_LIST_SELECTED_ARTISTS_COUNT,
                        includePetrenko = isBrowseInterviewArtists
                    ),
                    browseItemType.role()
                )
            } else Flowable.empty()

        return headerBackgroundContent.concatWith(highlightArtistsContent)
            .concatWith(
                Flowable.just(
                    SectionHeader(
                        header = context.getRailsString(browseItemType.role().mainListTitleRes()),
                        isMainSection = true
                    )
                )
            )
    }

    /**
     * toList waits for the source to complete before emitting anything, so a section appears whole
     * or not at all. An empty result skips both the header and the list. An error is reported and
     * replaced by an empty stream, so the concatenated sources after it still run.
     */
    private fun createHighlightArtistSectionInternal(
        context: BaseActivity,
        selectedArtists: Flowable<out Artist>,
        role: Role,
        isChiefConductorsList: Boolean = false
    ): Flowable<ArtistListItem> {
        val typeLog = if (isChiefConductorsList) "chief conductors" else "selected $role artists"
        return selectedArtists
            .toList()
            .flatMapPublisher { items ->
                val itemsCount = items.size
                // The reordered list is used for display, while itemsCount is taken from the
                // unsorted list; both have the same size because movePetrenkoFirst only moves an
                // element.
                val sortedItems =
                    items.movePetrenkoFirst()
                if (itemsCount > 0) {
                    Log.d("Created section $typeLog with $itemsCount item(s)")
                    val title = context.getRailsString(selectedTitleRes(isChiefConductorsList, role))
                    Flowable.just<ArtistListItem>(
                        SectionHeader(
                            header = title,
                            isMainSection = false
                        ),
                        VerticalListSection(
                            list = sortedItems,
                            isChiefConductors = isChiefConductorsList
                        )
                    )
                } else {
                    Log.d("No items found for section: $typeLog, skipping section")
                    Flowable.empty()
                }
            }
            .doOnError { e ->
                ErrorTracker.reportNonFatalException(
                    Exception("Problem while loading $typeLog for browse list", e)
                )
            }
            .onErrorResumeNext(Flowable.empty())
    }

    /**
     * Only PERIOD, CATEGORY and SEASON produce a section; every other filter type gets an empty
     * Maybe. The !! calls throw NullPointerException while onViewCreated builds the content if
     * filterManager returns null. That happens before the Maybe exists, so its onErrorResumeNext
     * does not catch it.
     */
    private fun createContentGroupContent(
        browseType: BrowseType,
        browseItemType: BrowseFilterType
    ): Maybe<out ArtistListItem> =
        when (browseItemType) {
            BrowseFilterType.PERIOD ->
                createContentGroupSectionInternal(
                    filterManager.observePeriods(),
                    browseItemType
                )

            BrowseFilterType.CATEGORY ->
                createContentGroupSectionInternal(
                    filterManager.observeCategories(browseType)!!,
                    browseItemType
                )

            BrowseFilterType.SEASON ->
                createContentGroupSectionInternal(
                    filterManager.observeSeasons(browseType)!!,
                    browseItemType
                )

            else -> Maybe.empty()
        }

    /**
     * The filter turns an empty collected list into an empty Maybe, so no section is added. A
     * non-empty list becomes a single VerticalListSection holding every item.
     */
    private fun createContentGroupSectionInternal(
        items: Flowable<out BrowseItem>,
        filterType: BrowseFilterType
    ) : Maybe<out ArtistListItem> =
        items
            .toList()
            .filter { items ->
                val itemsCount = items.size
                if (itemsCount > 0) {
                    Log.d("Added section $filterType with $itemsCount item(s)")
                }
                itemsCount > 0
            }
            .map { items ->
                VerticalListSection(
                    list = items,
                    isChiefConductors = false // never a list of chief conductors here
                )
            }
            .doOnError { e ->
                ErrorTracker.reportNonFatalException(
                    Exception("Problem while loading $filterType for browse list", e)
                )
            }
            .onErrorResumeNext(Maybe.empty())

    /**
     * buffer(10) hands the adapter lists of up to ten items, e.g. 23 items arrive as 10, 10 and 3.
     * The third callback runs after every batch has been added. The returned Disposable is not
     * kept by onViewCreated.
     */
    private fun runContentAsync(
        contentFlowable: Flowable<ArtistListItem>,
        filterType: BrowseFilterType,
        adapter: BrowseListFilterRecycleAdapter
    ): Disposable =
        contentFlowable.buffer(10)
            .runAsyncIO(
                { content ->
                    adapter.add(content)
                },
                { e ->
                    ErrorTracker.reportNonFatalException(Exception("Problem while loading filter items for type: $filterType", e))
                },
                {
                    // Counts are requested only after the whole content stream has been added, and
                    // only for artist filter types, matching the types queryArtistListCounts has
                    // count sources for.
                    if (filterType.isArtist()) {
                        Log.d("Completed loading content for browse artist list with ${adapter.itemCount} items, updating counts")
                        updateCountsAsync(filterType, adapter)
                    } else {
                        Log.d("Completed loading content for browse list with ${adapter.itemCount} items")
                    }
                }
            )

    fun updateCountsAsync(
        filterType: BrowseFilterType,
        adapter: BrowseListFilterRecycleAdapter
    ): Disposable {
        // The adapter size is captured before counts are applied and compared on completion. A
        // smaller size means updateArtistCount removed rows, e.g. 120 before and 117 after logs a
        // warning with 3 items removed.
        val itemCountBefore = adapter.itemCount
        return queryArtistListCounts(filterType)
            .runAsyncIO(
                { count ->
                    adapter.updateArtistCount(count)
                },
                { e ->
                    ErrorTracker.reportNonFatalException(Exception("Problem while loading filter items for type: $filterType", e))
                },
                {
                    val itemCountNow = adapter.itemCount
                    if (itemCountNow == itemCountBefore) {
                        Log.d("Updated browse list $filterType counts, item count: $itemCountNow")
                    } else {
                        Log.w("Updated browse list $filterType counts, " +
                                "${itemCountBefore - itemCountNow} items removed, " +
                                "new item count: $itemCountNow (before: $itemCountBefore)")
                    }
                }
            )
    }

    /**
     * Returns the same list when no artist has id "116". Otherwise it returns a copy with that
     * artist moved to index 0, keeping the others in order, e.g. [a, X, b] becomes [X, a, b].
     */
    private fun List<Artist>.movePetrenkoFirst(): List<Artist> {
        val foundArtist = firstOrNull { it.id == "116" }
        return if (foundArtist != null) {
            val mutableResult = toMutableList()
            mutableResult.remove(foundArtist)
            mutableResult.add(0, foundArtist)
            mutableResult.toList()
        } else {
            this
        }
    }

    /** Resource string for main list title based on [role]. */
    @StringRes
    private fun Role.mainListTitleRes(): Int =
        when (this) {
            Role.Soloist -> DCH_content_browser_section_title_all_soloists
            Role.Ensemble -> DCH_content_browser_section_title_all_ensembles
            Role.Composer -> DCH_content_browser_section_title_all_composers
            Role.Conductor -> DCH_content_browser_section_title_all_conductors
            else -> DCH_content_browser_section_title_all_participants
        }

    /** Resource string for selected section title based on [role] and if it is a list of chief conductors. */
    @StringRes
    private fun selectedTitleRes(isChiefConductorsList: Boolean, role: Role): Int =
            if (isChiefConductorsList)
                /**
                 * The chief conductors flag takes precedence over the role, so the conductor role
                 * in that section still gets the chief conductors title.
                 */
                DCH_content_browser_section_title_chief_conductors
            else when (role) {
                Role.Soloist -> DCH_content_browser_section_title_selected_soloists
                Role.Ensemble -> DCH_content_browser_section_title_selected_ensembles
                Role.Composer -> DCH_content_browser_section_title_selected_composers
                Role.Conductor -> DCH_content_browser_section_title_selected_conductors
                else -> DCH_content_browser_section_title_selected_participants
            }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy; any
        // later binding access throws.
        _binding = null
    }

    //
    // Interfaces
    //

    private val filterItemListener: OnListItemListener = object : OnListItemListener {
        // Reads the fragment's current browse type and filter type at tap time and passes them
        // with the tapped item to the navigator, which picks between the details and the "all"
        // screen.
        override fun onListItemSelected(filterItem: BrowseItem) {
            val type = browseType
            val itemType = browseFilterType
            Log.d("browse filter selected -> open browse details/all ($type:$itemType:${itemType.hasBrowseDetailView}) ($filterItem)")
            navigator.openBrowseDetailsOrAll(
                browseType = type,
                filterType = itemType,
                filterItem = filterItem,
                debugString = "browse list filter item: $type:$itemType:${filterItem.logDesc}"
            )
        }
    }

    /**
     * Implemented by filterItemListener, which the fragment passes to
     * BrowseListFilterRecycleAdapter so that taps on entries reach the navigator.
     */
    interface OnListItemListener {
        fun onListItemSelected(filterItem: BrowseItem)
    }
}
