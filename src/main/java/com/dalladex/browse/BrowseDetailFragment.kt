/*
 * Shows the detail page for one browse filter item (an artist, a topic or a season), with a header
 * and a stacked list of content sections loaded from the concert, film and interview managers. The
 * fragment arguments fix the browse type, filter type and item. onCreateView builds the header
 * views and a Compose header from the view model's header data. onViewCreated then starts a loader
 * that fetches each section's total count before merging all item streams into per-section grid
 * adapters. A scroll listener feeds the scroll position to the view model, which the Compose
 * header reads back for its scroll behaviour.
 */
package com.dalladex.browse

import android.animation.AnimatorSet
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Language
import com.dalladex.base.AppBarViewModel
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.browse.viewmodel.BrowseDetailViewModel
import com.dalladex.compose.DchColor
import com.dalladex.compose.DchTheme
import com.dalladex.dashboard.MainActivity
import com.dalladex.db.ConcertManager
import com.dalladex.db.FilmManager
import com.dalladex.db.InterviewManager
import com.dalladex.db.ItemsFlowableWithCount
import com.dalladex.details.DetailIntentHelper
import com.dalladex.details.compose.ArtistDetailHeaderKt
import androidx.compose.runtime.currentComposer
import com.dalladex.details.compose.TopicDetailHeaderKt
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.Season
import com.dalladex.model.item.TopicItem
import com.dalladex.search.SearchSettings
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import javax.inject.Inject
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class BrowseDetailFragment : Hilt_BrowseDetailFragment() {

    @Inject
    lateinit var accessStatus: AccessStatusDataSource

    @Inject
    lateinit var concertManager: ConcertManager

    @Inject
    lateinit var dchDateTimeFormat: DCHDateTimeFormat

    @Inject
    lateinit var filmManager: FilmManager

    @Inject
    lateinit var imageSelector: ImageSelector

    @Inject
    lateinit var interviewManager: InterviewManager

    @Inject
    lateinit var language: Language

    @Inject
    lateinit var userPreferences: UserPreferences

    private val viewModel by viewModels<BrowseDetailViewModel>()

    private val appbarViewModel by activityViewModels<AppBarViewModel>()

    /**
     * The three lateinit fields below are assigned only in onCreate, and only when all arguments
     * are present; every other method reads them without a check.
     */
    private lateinit var browseType: BrowseType
    private lateinit var browseFilterType: BrowseFilterType
    private lateinit var filterItem: BrowseItem

    /**
     * Cleared and ended in onStop, so it never outlives a started state.
     */
    private var hideAppBarAnimatorSet: AnimatorSet? = null

    override fun appbarTitle(): String {
        // Reads the lateinit filterItem, so this must not be called before onCreate has assigned
        // it.
        return filterItem.titleName
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching, so the container parameters only set layout params; the
        // fragment attaches the returned root.
        val rootView = inflater.inflate(R.layout.fragment_browse_detail, container, false)
        // The header layout goes first into this container; addSection later appends the content
        // sections after it, so the header stays on top.
        val sectionContainer = rootView.findViewById<LinearLayout>(R.id.browseDetailSectionContainer)
        when (filterItem) {
            is Artist -> {
                val artist = filterItem as Artist

                // The prominent layout gets a biography section (filled by
                // addProminentArtistDetail); the basic layout only has credit and share views. Any
                // other item type, such as a Season, gets no header layout at all.
                if (artist.isProminentLayout()) {
                    inflater.inflate(R.layout.view_detail_artist_prominent, sectionContainer, true)
                } else {
                    inflater.inflate(R.layout.view_detail_artist_basic, sectionContainer, true)
                }
            }
            is TopicItem -> {
                inflater.inflate(R.layout.view_detail_topic, sectionContainer, true)
            }
        }
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // newInstance stores these enums as strings and the item as a Serializable; they are read
        // back here and parsed with valueOf, which throws if a string matches no constant name.
        val argsBrowseType = arguments?.getString(ARG_BROWSE_TYPE)
        val argsBrowseItemType = arguments?.getString(ARG_BROWSE_ITEM_TYPE)
        val argsBrowseFilterItem: BrowseItem? = arguments?.let {
            // Above TIRAMISU the typed overload is used; otherwise the deprecated untyped call is
            // cast with as?, so an object of the wrong type becomes null and takes the
            // missing-argument branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(ARG_BROWSE_FILTER_ITEM, BrowseItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(ARG_BROWSE_FILTER_ITEM) as? BrowseItem
            }
        }
        // Any missing argument is reported and the fragment navigates back instead of assigning
        // the fields.
        if (argsBrowseType == null || argsBrowseItemType == null || argsBrowseFilterItem == null) {
            ErrorTracker.reportNonFatalErrorMessage("BrowseDetailFragment without browseFilterItem")
            navigator.navigateBack()
        } else {
            browseType = BrowseType.valueOf(argsBrowseType)
            browseFilterType = BrowseFilterType.valueOf(argsBrowseItemType)
            filterItem = argsBrowseFilterItem
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Calls inflateContent directly, so the header layout chosen there and the detail binding
        // below always agree on the filterItem type.
        val view = inflateContent(inflater, container, savedInstanceState)

        // Each branch fills the static detail views first, then installs the Compose header into
        // the same view tree. Items that are neither Artist nor TopicItem get neither.
        when (filterItem) {
            is Artist -> {
                val artist = filterItem as Artist

                if (artist.isProminentLayout()) {
                    addProminentArtistDetail(artist, view)
                    showHeaderComposable(view)
                } else {
                    addBasicArtistDetail(artist, view)
                    showHeaderComposable(view)
                }
            }
            is TopicItem -> {
                addTopicDetail(filterItem as TopicItem, view)
                showHeaderComposable(view)
            }
            else -> {
                /* do nothing */
            }
        }

        return view
    }

    override fun onDestroyView() {
        // Looks the scroll view up through the activity, matching how onViewCreated registered the
        // same listener, so the registration is undone before the view goes away.
        activity?.findViewById<NestedScrollView>(R.id.browseDetailScrollView)?.viewTreeObserver?.removeOnScrollChangedListener(applyParallax)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        animateHideAppbar()
    }

    /**
     * Show the appbar and remove all listeners from the animator.
     */
    override fun onStop() {
        // Listeners are removed before end(), so ending the animation does not run any end
        // callbacks; the field is then nulled so a later start builds a fresh set.
        hideAppBarAnimatorSet?.removeAllListeners()
        hideAppBarAnimatorSet?.end()
        hideAppBarAnimatorSet?.cancel()
        hideAppBarAnimatorSet = null

        (baseActivity as? MainActivity)?.animateShowAppbar()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doWithContext { activity ->
            val limit = limitResults(activity)
            // The browse type picks which manager leads; the load methods put that type's section
            // first and the related types after it.
            when (browseType) {
                BrowseType.ConcertsVod -> loadConcertsContent(activity, filterItem, limit)
                BrowseType.FilmsArchive -> loadFilmsContent(activity, filterItem, limit)
                BrowseType.Interviews -> loadInterviewsContent(activity, filterItem, limit)
                else -> ErrorTracker.reportNonFatalErrorMessage("BrowseDetailFragment unexpected browseType $browseType")
            }
        }

        // Paired with the removal in onDestroyView; the listener pushes scroll offsets into the
        // view model while this view exists.
        requireActivity().findViewById<NestedScrollView>(R.id.browseDetailScrollView).viewTreeObserver.addOnScrollChangedListener(applyParallax)

        val displayMetrics = resources.displayMetrics
        // This is the screen width in dp, not a column count: for example 1080 px at density 2.625
        // gives 411, which is passed on as nbHorizontalColumns.
        val nbHorizontalColumns = (displayMetrics.widthPixels / displayMetrics.density).toInt()

        when (filterItem) {
            is Artist -> {
                // Posted so the width is read after the view has been laid out; read synchronously
                // here it would still be 0.
                view.post {
                    val width = view.width
                    // The second argument is true for the basic (non-prominent) artist layout.
                    viewModel.fetchArtistHeaderData(
                        filterItem as Artist,
                        !(filterItem as Artist).isProminentLayout(),
                        width,
                        nbHorizontalColumns,
                        resources.displayMetrics.density,
                        requireContext()
                    )
                }
            }
            is TopicItem -> {
                view.post {
                    val width = view.width
                    viewModel.fetchTopicHeaderData(
                        filterItem as TopicItem,
                        width,
                        nbHorizontalColumns,
                        resources.displayMetrics.density,
                        requireContext()
                    )
                }
            }
        }
    }

    private fun addBasicArtistDetail(artist: Artist, view: View) {
        doWithContext { activity ->
            val photoCredit = view.findViewById<TextView>(R.id.detailBasicArtistPhotoCredit)
            val shareButton = view.findViewById<Button>(R.id.detailBasicArtistShareButton)
            // The null-safe call skips the listener when the basic layout has no share button.
            shareButton?.setOnClickListener {
                DetailIntentHelper.openShareBrowseItemIntent(activity, language, artist, browseType)
            }
        }
    }

    private fun addProminentArtistDetail(artist: Artist, view: View) {
        doWithContext { activity ->
            val scrollView = view.findViewById<NestedScrollView>(R.id.browseDetailScrollView)
            val photoCredit = view.findViewById<TextView>(R.id.detailProminentArtistPhotoCredit)
            val shareButton = view.findViewById<Button>(R.id.detailProminentArtistShareButton)
            val biographyIntroductionView = view.findViewById<TextView>(R.id.detailProminentArtistBiographyIntroduction)
            val biographyDetailedView = view.findViewById<TextView>(R.id.detailProminentArtistBiographyDetailed)
            val extendButton = view.findViewById<TextView>(R.id.detailProminentArtistExtendButton)

            shareButton?.setOnClickListener {
                DetailIntentHelper.openShareBrowseItemIntent(activity, language, artist, browseType)
            }
            // When an introduction exists, it and the share button become visible; the Compose
            // header then gets no share action (see showHeaderComposable), so share appears in one
            // place only.
            artist.biographyIntroduction?.let { biographyIntroduction ->
                biographyIntroductionView.text = HtmlPresenter.fromHtml(
                    language,
                    BracketsToHtmlConverter.convert(biographyIntroduction)
                )
                biographyIntroductionView.visibility = View.VISIBLE
                shareButton.visibility = View.VISIBLE
            }
            // The detailed biography is set but stays hidden until the extend button is tapped;
            // the button then hides itself, so the expansion happens once and cannot be collapsed.
            artist.biographyDetailed?.let { biographyDetailed ->
                biographyDetailedView.text = HtmlPresenter.fromHtml(
                    language,
                    BracketsToHtmlConverter.convert(biographyDetailed)
                )
                extendButton.visibility = View.VISIBLE
                extendButton.setOnClickListener { clickedView ->
                    clickedView.visibility = View.GONE
                    biographyDetailedView.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun addTopicDetail(topic: TopicItem, view: View) {
        doWithContext { activity ->
            val scrollView = view.findViewById<NestedScrollView>(R.id.browseDetailScrollView)
            val photoCredit = view.findViewById<TextView>(R.id.detailTopicPhotoCredit)
            val descriptionView = view.findViewById<TextView>(R.id.detailTopicDescription)
            val shareButtonAlt = view.findViewById<Button>(R.id.detailTopicShareButtonAlt)
            val shareButton = view.findViewById<Button>(R.id.detailTopicShareButton)

            // With a description, the description is shown and the main share button stays as
            // inflated. Without one on a tablet, the alternate share button replaces it; the
            // header's share action in showHeaderComposable uses the same
            // tablet-without-description condition.
            if (topic.description != null) {
                descriptionView.text = HtmlPresenter.fromHtml(
                    language,
                    BracketsToHtmlConverter.convert(topic.description!!)
                )
                descriptionView.visibility = View.VISIBLE
            } else if (topic.description == null && ScreenConfig.isTabletLayout(activity)) {
                shareButtonAlt?.visibility = View.VISIBLE
                shareButton.visibility = View.GONE
            }
            // Both buttons get the same share action, so whichever one is visible behaves alike.
            shareButton?.setOnClickListener {
                DetailIntentHelper.openShareBrowseItemIntent(activity, language, topic, browseType)
            }
            shareButtonAlt?.setOnClickListener {
                DetailIntentHelper.openShareBrowseItemIntent(activity, language, topic, browseType)
            }
        }
    }

    private fun limitResults(activity: BaseActivity): Int {
        // Tablet layouts may get a different page size; that value becomes the per-section item
        // limit for artist loads.
        return SearchSettings.INSTANCE.pageSize(
            ScreenConfig.isTabletLayout(activity)
        )
    }

    private fun loadConcertsContent(activity: BaseActivity, item: BrowseItem, limit: Int) {
        // Only Artist and Season items have concert details; any other type is reported as a
        // non-fatal error and no section is added.
        when (item) {
            is Artist -> {
                Log.d("artist role: ", item.role)

                loadConcertsArtistContent(activity, item, limit)
            }
            is Season -> {
                Log.d("season: ", item)
                loadConcertsSeasonContent(activity, item)
            }
            else -> ErrorTracker.reportNonFatalErrorMessage("Concerts browse type ${item.javaClass.simpleName} does not have browse details")
        }
    }

    private fun loadConcertsArtistContent(activity: BaseActivity, artist: Artist, limit: Int) {
        // Both values go only to the two concert sections; the film and interview sections use
        // addSection's defaults (false and null).
        val showWorks = artist.showBrowseWorks()
        val displayWorksArtist = artist.displayWorkArtist()

        // Arguments are evaluated left to right, so the section views are appended in this order:
        // archive concerts, upcoming live concerts, films, interviews. That order is also the
        // index used by loadContentAsync.
        loadContentAsync(
            addSection(
                activity,
                concertManager.getArchiveItemsFilteredByArtist(artist, limit),
                BrowseType.ConcertsVod, artist, showWorks, displayWorksArtist
            ),
            addSection(
                activity,
                concertManager.getUpcomingLiveItemsFilteredByArtist(artist, limit),
                BrowseType.ConcertsLive, artist, showWorks, displayWorksArtist
            ),
            addSection(activity, filmManager.getFilmItemsFiltered(artist, limit), BrowseType.FilmsArchive, artist),
            addSection(activity, interviewManager.getInterviewItemsFiltered(artist, limit), BrowseType.Interviews, artist)
        )
    }

    private fun loadConcertsSeasonContent(activity: BaseActivity, season: Season) {
        // Three season sections with no item limit and omitCount set: archive VOD and
        // post-production sorted by ascending date, then live concerts with no sort order.
        loadContentAsync(
            addSection(
                activity,
                concertManager.getConcertsFiltered(
                    ConcertType.Archive,
                    ConcertListType.VOD,
                    season,
                    ConcertManager.ConcertSortOrder.DateAsc,
                    omitCount = true
                ),
                BrowseType.ConcertsVod, season
            ),
            addSection(
                activity,
                concertManager.getConcertsFiltered(
                    ConcertType.Live, // PostProduction is under ConcertType.Live
                    ConcertListType.PostProduction,
                    season,
                    ConcertManager.ConcertSortOrder.DateAsc,
                    omitCount = true
                ),
                BrowseType.ConcertsPP, season
            ),
            addSection(
                activity,
                concertManager.getConcertsFiltered(
                    ConcertType.Live,
                    ConcertListType.Live,
                    season,
                    ConcertManager.ConcertSortOrder.None,
                    omitCount = true
                ),
                BrowseType.ConcertsLive, season
            )
        )
    }

    private fun loadFilmsContent(activity: BaseActivity, item: BrowseItem, limit: Int) {
        when (item) {
            is Artist -> {
                val showWorks = item.showBrowseWorks()
                val displayWorksArtist = item.displayWorkArtist()
                Log.d("Films by artist/role: ${item.role}, showWorks: ${showWorks}, displayWorksArtist: ${displayWorksArtist?.name}")

                // Same four sections as the concert artist case, but with films moved first
                // because films are the browse type here.
                loadContentAsync(
                    addSection(activity, filmManager.getFilmItemsFiltered(item, limit), BrowseType.FilmsArchive, item),
                    addSection(
                        activity,
                        concertManager.getArchiveItemsFilteredByArtist(item, limit),
                        BrowseType.ConcertsVod, item, showWorks, displayWorksArtist
                    ),
                    addSection(
                        activity,
                        concertManager.getUpcomingLiveItemsFilteredByArtist(item, limit),
                        BrowseType.ConcertsLive, item, showWorks, displayWorksArtist
                    ),
                    addSection(activity, interviewManager.getInterviewItemsFiltered(item, limit), BrowseType.Interviews, item)
                )
            }
            else -> ErrorTracker.reportNonFatalErrorMessage("Films browse type ${item.javaClass.simpleName} does not have browse details")
        }
    }

    private fun loadInterviewsContent(activity: BaseActivity, item: BrowseItem, limit: Int) {
        when (item) {
            is Artist -> {
                val showWorks = item.showBrowseWorks()
                val displayWorksArtist = item.displayWorkArtist()
                Log.d("Interviews by artist/role: ${item.role}, showWorks: ${showWorks}, displayWorksArtist: ${displayWorksArtist?.name}")

                // Interviews come first, followed by concerts and then films.
                loadContentAsync(
                    addSection(activity, interviewManager.getInterviewItemsFiltered(item, limit), BrowseType.Interviews, item),
                    addSection(
                        activity,
                        concertManager.getArchiveItemsFilteredByArtist(item, limit),
                        BrowseType.ConcertsVod, item, showWorks, displayWorksArtist
                    ),
                    addSection(
                        activity,
                        concertManager.getUpcomingLiveItemsFilteredByArtist(item, limit),
                        BrowseType.ConcertsLive, item, showWorks, displayWorksArtist
                    ),
                    addSection(activity, filmManager.getFilmItemsFiltered(item, limit), BrowseType.FilmsArchive, item)
                )
            }
            is Season -> {
                Log.d("season: ", item)
                // A season has only an interviews section, and it is requested without a limit.
                loadContentAsync(
                    addSection(activity, interviewManager.getInterviewItemsFiltered(item), BrowseType.Interviews, item)
                )
            }
            else -> ErrorTracker.reportNonFatalErrorMessage("Interviews browse type ${item.javaClass.simpleName} does not have browse details")
        }
    }

    private fun loadContentAsync(vararg sectionHolder: SectionHolder): Disposable {
        // Each section's count Single is tagged with its section, so the section stays paired with
        // its count after concatenation.
        val countSingles = sectionHolder.map { section ->
            section.items.totalCount
                .map { totalCount -> section to totalCount }
        }

        // Single.concat runs the count queries one after another in argument order, and toList
        // waits for all of them. So no items are emitted until every section's total is known, and
        // the index in countItems matches the index in sectionHolder.
        val flowable =
            Single.concat(countSingles).toList().flatMapPublisher { countItems ->
                // count + items from each section
                val sectionFlowables = countItems.mapIndexed { index, (section, sectionTotalCount) ->
                    section.adapter.totalCount = sectionTotalCount // cache total counts on the adapter
                    // Each item is wrapped with its section, that section's total and its index.
                    // Flowable.merge then interleaves the section streams in arrival order, not in
                    // section order.
                    section.items.flowableItems
                        .map { item: DCHItem -> ItemWithSectionAndCount(item, section, sectionTotalCount, index) }
                }

                // combine flowables
                Flowable.merge(sectionFlowables)
            }

        // runAsyncIO receives the stream with three handlers: one per item, one for errors and one
        // for completion.
        return runAsyncIO(
            flowable,
            { itemWithCount: ItemWithSectionAndCount ->
                val firstItemOfSection = itemWithCount.section.adapter.itemCount == 0
                if (firstItemOfSection) {
                    // a section starts receiving items: settle the sections before it
                    sectionHolder.take(itemWithCount.sectionIndex).forEach { section ->
                        setVisibilityAndCounts(section)
                    }
                }
                // The item is added before the placeholder is hidden, so the section never shows
                // an empty, placeholder-less grid.
                itemWithCount.section.adapter.add(itemWithCount.item)
                if (firstItemOfSection) {
                    itemWithCount.section.sectionView.findViewById<View>(R.id.listSectionPlaceHolder).visibility = View.GONE
                    itemWithCount.section.sectionView.visibility = View.VISIBLE
                }
            },
            { error: Throwable ->
                ErrorTracker.reportNonFatalException(Exception("Problem while loading items for section: $browseType", error))
            },
            {
                // On completion every section is settled, so sections that are still empty get
                // hidden and the rest get their counts; sections already settled are skipped.
                sectionHolder.forEach { section ->
                    setVisibilityAndCounts(section)
                }
            })
    }

    private fun addSection(
        activity: BaseActivity,
        itemsFlowable: ItemsFlowableWithCount,
        browseType: BrowseType,
        concertFilter: BrowseItem,
        showWorks: Boolean = false,
        worksArtist: Artist? = null
    ): SectionHolder {
        // Uses requireView, so this must run after onCreateView has returned a view; here it is
        // called from onViewCreated.
        val sectionContainer = requireView().findViewById<LinearLayout>(R.id.browseDetailSectionContainer)
        val sectionView = BrowseDetailSectionView(activity).setTitle(browseType)
        // Each call appends a new section view below the previous ones, so the order of calls sets
        // the order on screen.
        sectionContainer.addView(sectionView)
        val sectionContainerRV: RecyclerView = sectionView.binding.listSectionContainer

        val nbColumns = ScreenConfig.nbVerticalListColumns(activity)
        Log.d("Set grid layout manager with $nbColumns columns")
        // The column count comes from the screen configuration, so the same section can be a
        // single column on a phone and several on a tablet.
        sectionContainerRV.layoutManager = GridLayoutManager(activity, nbColumns, RecyclerView.VERTICAL, false)
        sectionContainerRV.addItemDecoration(GridItemSpaceDecoration(activity))
        val adapter = BrowseDetailItemsRecycleAdapter(
            activity,
            dchDateTimeFormat,
            showWorks,
            worksArtist,
            accessStatus,
            language
        )
        sectionContainerRV.adapter = adapter
        // With nested scrolling off, the grid does not scroll on its own and moves with the outer
        // NestedScrollView.
        sectionContainerRV.isNestedScrollingEnabled = false

        return SectionHolder(itemsFlowable, sectionView, adapter, browseType, concertFilter)
    }

    private fun setVisibilityAndCounts(sectionHolder: SectionHolder) {
        // Runs once per adapter: after the flag is set, later calls leave the section as it is,
        // even if more items arrive.
        if (!sectionHolder.adapter.visibilitySet) {
            if (sectionHolder.adapter.itemCount > 0) {
                Log.d("Added section ${sectionHolder.browseType} with ${sectionHolder.adapter.itemCount} item(s) (total count: ${sectionHolder.adapter.totalCount})")

                // The header counts and their navigation use the adapter, the section's browse
                // type, the filter type and the filter item. The adapter's totalCount was cached
                // by loadContentAsync before any item arrived.
                sectionHolder.sectionView.updateCounts(
                    navigator,
                    sectionHolder.browseType,
                    browseFilterType,
                    sectionHolder.concertFilter,
                    sectionHolder.adapter
                )

                sectionHolder.sectionView.visibility = View.VISIBLE
            } else {
                Log.d("No items found for section: ${sectionHolder.browseType}, hiding section")
                sectionHolder.sectionView.visibility = View.GONE
            }
            sectionHolder.adapter.visibilitySet = true
        }
    }

    private fun showHeaderComposable(view: View) {
        when (filterItem) {
            is Artist -> {
                view.findViewById<ComposeView>(R.id.composeDetailHeader)?.apply {
                    // The composition is disposed when the view tree's lifecycle is destroyed,
                    // which ties it to the fragment's view rather than to the window.
                    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // Header data and scroll position come from the view model;
                        // fetchArtistHeaderData and fetchTopicHeaderData fill the first, and
                        // applyParallax updates the second.
                        val uiData = viewModel.headerData.collectAsStateWithLifecycle().value
                        val heroImageUrl = uiData?.heroImageUrl
                        val scrollPosition = viewModel.scrollPosition.collectAsStateWithLifecycle()
                        // A null action hides the header's share action. This happens exactly when
                        // addProminentArtistDetail made the biography share button visible.
                        val onShare: (() -> Unit)? =
                            if ((filterItem as Artist).biographyIntroduction != null && (filterItem as Artist).isProminentLayout()) {
                                null
                            } else {
                                { doWithContext { activity ->
                                    DetailIntentHelper.openShareBrowseItemIntent(activity, language, filterItem, browseType)
                                }}
                            }

                        DchTheme {
                            ArtistDetailHeaderKt.ArtistDetailHeader_WH_ejsw(
                                (filterItem as Artist).isProminentLayout(),
                                heroImageUrl,
                                filterItem.name,
                                (filterItem as Artist).publicRole,
                                scrollPosition.value.value,
                                onShare,
                                { scroll: Any? -> animateAppBarScrollBehaviour(scroll as Int) },
                                currentComposer, 0
                            )
                        }
                    }
                }
            }
            is TopicItem -> {
                view.findViewById<ComposeView>(R.id.composeTopicHeader)?.apply {
                    this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        val uiData = viewModel.headerData.collectAsStateWithLifecycle().value
                        val heroImageUrl = uiData?.heroImageUrl
                        val scrollPosition = viewModel.scrollPosition.collectAsStateWithLifecycle().value
                        val onShare: (() -> Unit)? =
                            if ((filterItem as TopicItem).description == null && ScreenConfig.isTabletLayout(view.context)) {
                                { doWithContext { activity ->
                                    DetailIntentHelper.openShareBrowseItemIntent(activity, language, filterItem, browseType)
                                }}
                            } else {
                                null
                            }

                        DchTheme {
                            (filterItem as TopicItem).apply {
                                TopicDetailHeaderKt.TopicDetailHeader_jIwJxvA(
                                    getLabel(requireBaseActivity()),
                                    name,
                                    heroImageUrl,
                                    scrollPosition.value,
                                    onShare,
                                    null, currentComposer, 0, 32
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun animateHideAppbar() {
    }

    /**
     * Works out the header height from whichever header ComposeView exists, then publishes the
     * scroll offset in dp only while it lies within that height. For example, with a 600 px
     * header, scrollY 700 sends no update, so the last value published stays in place.
     */
    private val applyParallax = ViewTreeObserver.OnScrollChangedListener {
        baseActivity?.let { activity ->
            val headerView = activity.findViewById<ComposeView>(R.id.composeDetailHeader)
                ?: activity.findViewById<ComposeView>(R.id.composeTopicHeader)
            headerView?.height?.let { height ->
                activity.findViewById<NestedScrollView>(R.id.browseDetailScrollView)?.let { scrollView ->
                    val scrollPosition = scrollView.scrollY
                    if (scrollPosition in 0..height) {
                        viewModel.updateScrollPosition(Views.pxToDp(scrollPosition, requireContext()).dp)
                    }
                }
            }
        }
    }

    private fun animateAppBarScrollBehaviour(i: Int) {
        if (!isRemoving && !isDetached) {
            baseActivity?.findViewById<ComposeView>(R.id.composeAppBar)?.apply {
                // Compares the reported value with the app bar view's own height and picks the
                // opaque colour at or below it, otherwise the transparent one.
                val color = if (i <= height) {
                    DchColor.appBar
                } else {
                    DchColor.appBarTransparent
                }

                // The colour reaches the app bar through the activity's app bar view model rather
                // than by setting it on the view directly.
                baseActivity?.appBarViewModel?.setAppBarColor(color)
            }
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate; changing one side breaks the parsing
         * of the other.
         */
        private const val ARG_BROWSE_TYPE = "browseType"
        private const val ARG_BROWSE_ITEM_TYPE = "browseItemType"
        private const val ARG_BROWSE_FILTER_ITEM = "browseFilterItem"

        fun newInstance(
            browseType: BrowseType,
            browseItemType: BrowseFilterType,
            browseFilterItem: BrowseItem
        ): BrowseDetailFragment {
            val fragment = BrowseDetailFragment()

            fragment.arguments = Bundle().apply {
                // Stored as strings; onCreate turns them back into enums with valueOf.
                putString(ARG_BROWSE_TYPE, browseType.toString())
                putString(ARG_BROWSE_ITEM_TYPE, browseItemType.toString())
                putSerializable(ARG_BROWSE_FILTER_ITEM, browseFilterItem)
            }

            return fragment
        }
    }

    /**
     * Bundles everything one content section needs: its item stream with count, its view, its
     * adapter, and the browse type and filter item used when its counts are shown.
     */
    data class SectionHolder(
        val items: ItemsFlowableWithCount,
        val sectionView: BrowseDetailSectionView,
        val adapter: BrowseDetailItemsRecycleAdapter,
        val browseType: BrowseType,
        val concertFilter: BrowseItem
    )

    /**
     * One emitted item tagged with its section. sectionIndex is the section's position in the
     * loadContentAsync arguments, which decides which earlier sections get settled.
     */
    data class ItemWithSectionAndCount(
        val item: DCHItem,
        val section: SectionHolder,
        val sectionTotalCount: Long,
        val sectionIndex: Int
    )
}
