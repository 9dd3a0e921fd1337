/*
 * Builds one dashboard tab from several parts: a browse grid of filter buttons, Compose-hosted
 * featured and top-banner areas, a resume-watching card on the concerts tab, and up to seven
 * content lists inflated on demand from view stubs. inflateContent builds the view, and
 * onViewCreated then starts a collector on ContentListsViewModel. That collector passes each
 * emitted list through getOrInflate, presentItems and presentItemsInternal, which wait for a
 * measured width and then attach a horizontal or grid adapter. The adapters are kept in a map
 * keyed by list index, which the live-broadcast-ended listener later walks to refresh live lists.
 * The lifecycle callbacks work in pairs: onResume and onPause add and remove that listener,
 * restore and save horizontal scroll positions, and show or hide the banner, while onStart and
 * onStop start and cancel the periodic playback-history refresh.
 */
package com.dalladex.dashboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalladex.R
import com.dalladex.access.U1
import com.dalladex.access.U2
import com.dalladex.access.U3
import com.dalladex.api.Language
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.browse.BrowseAllItemsRecycleAdapter
import com.dalladex.browse.BrowseFilterType
import com.dalladex.browse.BrowseType
import com.dalladex.browse.GridItemSpaceDecoration
import com.dalladex.compose.BreakPoint
import com.dalladex.compose.Breakpoints
import com.dalladex.compose.DchTheme
import com.dalladex.compose.LocalDchSpacing
import com.dalladex.dashboard.fca.FcaComposablesKt
import com.dalladex.dashboard.fca.FcaHeroImageViewModel
import com.dalladex.dashboard.fca.FcaViewModel
import com.dalladex.dashboard.resumewatching.ResumeWatchingComposablesKt
import com.dalladex.dashboard.resumewatching.ResumeWatchingMultiItem
import com.dalladex.dashboard.resumewatching.ResumeWatchingUiData
import com.dalladex.dashboard.resumewatching.ResumeWatchingViewModel
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.session.SessionManager
import com.dalladex.shared.DefaultLiveEndedChecker
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.shared.UpdatableListItemAdapter
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Drawables
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Views
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Subclasses supply only the section type and navigation index. Everything else is derived from
 * getSectionToDisplay, from which browse filters appear to which content lists load.
 */
abstract class DashboardSectionFragment : Hilt_DashboardSectionFragment() {

    /**
     * Scoped to this fragment, so each section tab keeps its own featured item and reloads it
     * independently.
     */
    val fcaViewModel: FcaViewModel by viewModels()

    /**
     * Activity-scoped, so the resume-watching state is shared with anything else in the activity
     * that requests this view model.
     */
    private val resumeWatchingViewModel: ResumeWatchingViewModel by activityViewModels()

    /**
     * Fragment-scoped. It holds the loaded content lists and the saved scroll positions, so a
     * recreated view reuses them instead of loading again (see loadContentLists).
     */
    private val contentListsViewModel by viewModels<ContentListsViewModel>()

    /**
     * Activity-scoped and shared across tabs. FeaturedCardContent picks this section's hero image
     * by the section's position in DashboardSectionType.entries.
     */
    val fcaHeroImageViewModel: FcaHeroImageViewModel by activityViewModels()

    @Inject
    lateinit var dchDateTimeFormat: DCHDateTimeFormat

    @Inject
    lateinit var liveEndedChecker: LiveEndedChecker

    /**
     * Kept so onStart can cancel a running refresh before starting another and onStop can cancel
     * it; this field holds at most one refresh loop.
     */
    private var periodicallyRefreshPlaybackHistoryJob: Job? = null

    /**
     * Drives the browse filters, the content list types, the featured content request and the hero
     * image index, so it must return the same value for the fragment's whole life.
     */
    abstract fun getSectionToDisplay(): DashboardSectionType

    /**
     * Only the parts that work on the freshly inflated view run here. Content lists are loaded in
     * onViewCreated, because stub inflation goes through requireView(), which fails until this
     * method has returned the view.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view =
            inflater.inflate(R.layout.fragment_dashboard_section, container, false) as ViewGroup

        initBrowseList(view, inflater)

        loadFeatureContentAreaAndComposables(view)

        loadResumeWatching(view)
        return view
    }

    /**
     * Maps a content list index to the adapter shown for it. presentItemsInternal replaces the
     * entry each time a list is presented, and doWithLiveItemLists reads it.
     */
    private val adapters: MutableMap<Int, UpdatableListItemAdapter<*>> = mutableMapOf()

    /**
     * Reuses an already inflated list view, since a ViewStub can inflate only once and is gone
     * from the hierarchy afterwards. The stub is inflated only when no view with the list's id
     * exists yet, and the second lookup runs only if inflation returns null.
     */
    fun getOrInflate(index: Int, type: DashboardContentListType): View? {
        val contentListView = contentListView(index)
        if (contentListView != null) {
            return contentListView
        } else {
            return inflateContentList(index, type) ?: contentListView(index)
        }
    }

    /**
     * Index 0 through 6 selects stubs 1 through 7. The display type picks the horizontal or
     * vertical item list layout, which must be set on the stub before inflate() replaces the stub
     * with it.
     */
    private fun inflateContentList(index: Int, type: DashboardContentListType): View? {
        val layout = if (type.displayType == DisplayType.Horizontal) {
            R.layout.fragment_dashboard_item_list
        } else {
            R.layout.fragment_dashboard_item_list_vertical
        }
        val stub = when (index) {
            0 -> requireView().findViewById<ViewStub>(R.id.contentListStub1)
            1 -> requireView().findViewById<ViewStub>(R.id.contentListStub2)
            2 -> requireView().findViewById<ViewStub>(R.id.contentListStub3)
            3 -> requireView().findViewById<ViewStub>(R.id.contentListStub4)
            4 -> requireView().findViewById<ViewStub>(R.id.contentListStub5)
            5 -> requireView().findViewById<ViewStub>(R.id.contentListStub6)
            6 -> requireView().findViewById<ViewStub>(R.id.contentListStub7)
            else -> TODO("need more content list stubs")
        }
        stub.setLayoutResource(layout)
        return stub.inflate()
    }


    /**
     * Returns null while the list at this index is not inflated yet or its layout has no itemList
     * view, so callers skip such lists.
     */
    private fun contentListRecyclerView(index: Int): GravitySnapRecyclerView? {
        return contentListView(index)?.findViewById(R.id.itemList)
    }

    /**
     * Maps index 0 through 6 to contentList1 through contentList7 and throws
     * IllegalArgumentException for any other index. The lookup itself returns null until that
     * list's stub has been inflated.
     */
    private fun contentListView(index: Int) : ViewGroup? {
        val contentListResource = when (index) {
            0 -> R.id.contentList1
            1 -> R.id.contentList2
            2 -> R.id.contentList3
            3 -> R.id.contentList4
            4 -> R.id.contentList5
            5 -> R.id.contentList6
            6 -> R.id.contentList7
            else -> throw IllegalArgumentException("Invalid list view index $index")
        }
        return requireView().findViewById(contentListResource)
    }

    @Inject
    lateinit var language: Language

    /**
     * Splits the section's browse filters over up to three columns. It then pads one-line labels
     * to two lines where the neighbouring column's label wraps, so the rows stay aligned.
     */
    private fun initBrowseList(view: ViewGroup,inflater: LayoutInflater) {
        // Runs only when the inflated layout contains a browse section; otherwise nothing is
        // built.
        view.findViewById<LinearLayout>(R.id.browseSection)?.let { browseSection ->
            val browseSectionType = getSectionToDisplay().browseSectionType()
            val listItems = BrowseFilterType.getListItemsForBrowseType(browseSectionType)
            Log.d("Section: ${getSectionToDisplay()}, BrowseType: $browseSectionType, Items: $listItems")

            // These are the width limits for the one-column fallback: French falls back at 410 dp
            // or narrower, German only at 355 dp or narrower. A German screen of 360 dp keeps the
            // ScreenConfig count, while a French screen of 400 dp gets one column.
            val tooSmallForThreeColumns =
                resources.configuration.screenWidthDp <= 410
            val germanWithThreeColumns =
                resources.configuration.screenWidthDp <= 355
            val useSingleColumn: Boolean = (language == Language.French && tooSmallForThreeColumns)
                    || language == Language.German && germanWithThreeColumns
            // Every other language always uses the ScreenConfig column count.
            val columnCount: Int = if (useSingleColumn) 1 else ScreenConfig.browsingEntryColumns(requireContext())

            // Worked split for 8 items over 3 columns: itemsPerColumn is 2 and remainingItems is
            // 2, so the columns get 3, 3 and 2 items; 7 items give 3, 2 and 2. With one column,
            // itemsPerColumn is the whole list and remainingItems is 0, so the second and third
            // lists come out empty.
            val itemsPerColumn = listItems.size / columnCount
            val remainingItems = listItems.size % columnCount

            val columnOne = browseSection.findViewById<LinearLayout>(R.id.browseListColumnOne)
            val columnTwo = browseSection.findViewById<LinearLayout>(R.id.browseListColumnTwo)
            val columnThree = browseSection.findViewById<LinearLayout>(R.id.browseListColumnThree)
            // All columns start hidden. moveItemsIntoColumnAndMakeVisible shows only the columns
            // that receive items, so with two columns the third stays hidden.
            columnOne.isVisible = false
            columnTwo.isVisible = false
            columnThree.isVisible = false

            // The first column takes the single extra item whenever there is any remainder, so it
            // is never shorter than the second.
            val firstRangeEnd = if (remainingItems > 0) itemsPerColumn + 1 else itemsPerColumn
            // The second column takes one more item if there are at least two remaining items
            val secondColumnSize = if (remainingItems > 1) itemsPerColumn + 1 else itemsPerColumn

            // The three lists are consecutive slices, so filters keep their order reading down
            // column one, then column two, then column three.
            val firstList = listItems.take(firstRangeEnd)
            val secondList = listItems.drop(firstRangeEnd).take(secondColumnSize)
            val thirdList = listItems.drop(firstRangeEnd + secondColumnSize)

            moveItemsIntoColumnAndMakeVisible(columnOne, firstList, inflater)
            moveItemsIntoColumnAndMakeVisible(columnTwo, secondList, inflater)
            moveItemsIntoColumnAndMakeVisible(columnThree, thirdList, inflater)

            // The main problem here is that different languages have different lengths of translations which display
            // in either 2 lines or 1 line causing the baseline to be different, even though the rest of the columns are
            // aligned with columns of different lengths
            // 1. Get the difference in # lines for the columns
            // 2. Set the text so it reads 2 lines even though that may be wasted space
            columnTwo.children.forEachIndexed { index, indexedValue ->
                fun initBrowseListLambda(
                    columnItemTextView: TextView,
                    textViewOne: TextView) {
                    // Raises only the later column's label to two lines, and only when the
                    // reference label wraps to two and this one does not. Labels are never lowered
                    // back to one line here.
                    if (columnItemTextView.lineCount == 2 && textViewOne.lineCount == 1) {
                        textViewOne.minLines = 2
                    }
                    textViewOne.invalidate()

                }
                // Pairs child i of column two with child i of column one. With one to three
                // columns, the split keeps column one at least as long as column two, so
                // getChildAt(index) always has a partner row.
                val view = indexedValue as View

                val columnOneTypeItemText =
                    columnOne.getChildAt(index).findViewById<TextView>(R.id.browseItemType)
                val columnTwoTypeItemText =
                    view.findViewById<TextView>(R.id.browseItemType)

                // Posted so the check runs after layout; before layout, TextView.lineCount is 0
                // and the comparison would never match.
                columnOneTypeItemText.post {
                    initBrowseListLambda(columnOneTypeItemText, columnTwoTypeItemText)
                 }
            }

            // Applies the same alignment to column three, using column two's labels as the
            // reference. Column two is at least as long as column three, so every row again has a
            // partner.
            columnThree.children.forEachIndexed { index, indexedValue ->
                fun initBrowseListLambda(
                    columnItemTextView: TextView,
                    textViewOne: TextView) {
                    if (columnItemTextView.lineCount == 2 && textViewOne.lineCount == 1) {
                        textViewOne.minLines = 2
                    }
                    textViewOne.invalidate()

                }

                val view = indexedValue as View
                // Despite its name, this holds column two's label, which is the reference for this
                // pass.
                val columnOneTypeItemText =
                    columnTwo.getChildAt(index).findViewById<TextView>(R.id.browseItemType)
                val columnTwoTypeItemText = view.findViewById<TextView>(R.id.browseItemType)

                    columnOneTypeItemText.post {
                        initBrowseListLambda(columnOneTypeItemText, columnTwoTypeItemText)
                }
            }

            // The title is set and the section shown only after all columns are filled.
            browseSection.findViewById<TextView>(R.id.browseListTitle).text =
                getRailsString(getSectionToDisplay().browseTitleRes())
            browseSection.isVisible = true
        }
    }

    /**
     * Appends views to the column without clearing it. An empty list leaves the column untouched,
     * still hidden by the caller.
     */
    private fun moveItemsIntoColumnAndMakeVisible(
        columnOne: LinearLayout,
        items: List<BrowseFilterType>,
        inflater: LayoutInflater
    ) {
        if (items.isNotEmpty()) {
            val browseSectionType =
                getSectionToDisplay().browseSectionType()

            columnOne.isVisible = true
            items.forEach {
                val item = createBrowseItemView(
                    inflater,
                    columnOne,
                    it,
                    browseSectionType
                )
                columnOne.addView(item)
            }
        }
    }

    /**
     * Inflated with attachToRoot false so the caller can add it. A click opens the filter's browse
     * list when it has one, and otherwise the full details listing for that filter.
     */
    private fun createBrowseItemView(
        inflater: LayoutInflater,
        container: ViewGroup,
        filterType: BrowseFilterType,
        browseButtonType: BrowseType
    ): View {
        val item = inflater.inflate(R.layout.view_browse_item_type, container, false) as LinearLayout
        // title for button
        val title = item.findViewById<TextView>(R.id.browseItemType)
        title.text = getRailsString(filterType.browseStartTitleRes)
        // click listener
        item.setOnClickListener {
            Log.d("browse item selected: $browseButtonType $filterType")
            if (filterType.hasBrowseList) {
                navigator.openBrowseList(browseButtonType, filterType)
            } else {
                navigator.openBrowseDetailsAll(browseButtonType, filterType)
            }
        }

        return item
    }

    private fun launchDetails(item: DCHItem) {
        // take(20) copes with titles shorter than 20 characters. Only the log summary is
        // shortened; the full item goes to the navigator.
        val itemSummary = item.titleClean.take(20)
        Log.i("$item ($itemSummary) selected, going to details!!")
        navigator.openDetails(item = item)
    }

    /**
     * The collector is tied to the view lifecycle and stops with the view. Each emission
     * re-presents every list, matching list i to the section's content list type i, and the last
     * list also marks the content as loaded.
     */
    private fun loadContentLists() {
        val sectionLists = getSectionToDisplay().contentListTypes
        viewLifecycleOwner.lifecycleScope.launch {
            contentListsViewModel.contentLists.collect { contentLists ->
                contentLists.forEachIndexed { index, contentList ->
                    val listView = getOrInflate(index, sectionLists[index]) ?: return@forEachIndexed
                    presentItems(index, contentList, listView, index == contentLists.lastIndex)
                }
            }
        }
        // Loads only when the view model holds no lists yet, so a recreated view is fed from the
        // kept lists through the collector above.
        if (contentListsViewModel.contentLists.value.isEmpty()) {
            contentListsViewModel.loadContentLists(sectionLists)
        }
    }

    private fun loadFeatureContentAreaAndComposables(view: ViewGroup) {
        // The banner lives in the activity layout, not in this fragment's view. It and its padding
        // view are therefore looked up as nullable, and every use is null-guarded.
        val bannerView = requireBaseActivity().findViewById<ComposeView?>(R.id.topMarketingBanner)
        val bannerPadding = view.findViewById<View>(R.id.paddingForTopBanner)

        // A U3 status hides the banner and its padding, and every other status shows them here;
        // onResume later applies its own rules.
        val status = accessStatus.invoke()
        if (status is U3) {
            bannerView?.isVisible = false
            bannerPadding?.isVisible = false
        } else {
            bannerView?.isVisible = true
            bannerPadding?.isVisible = true
        }

        val featureContentView = view.findViewById<ComposeView>(R.id.featuredContentArea)

        // DisposeOnDetachedFromWindow disposes each composition when its view leaves the window,
        // so the content is rebuilt on reattach.
        bannerView?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindow
        )

        bannerView?.setContent { TopBannerContent() }

        featureContentView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindow
            )

            setContent { FeaturedContentArea() }
        }

        // Read before the view has been laid out, so this is 0 for a freshly inflated view. The
        // listener receives it along with the featured view, the root and this fragment.
        val featureBannerWidth = featureContentView.width

        view.viewTreeObserver.addOnGlobalLayoutListener(
            FeatureContentAreaLayoutListener(
                featureContentView,
                featureBannerWidth,
                view,
                this
            )
        )


    }

    /**
     * Added in onResume and removed in onPause, so ended broadcasts are handled only while the
     * section is resumed.
     */
    private val liveEndedListener = object : DefaultLiveEndedChecker.Listener {
        override fun onLiveBroadcastEnded(item: DCHItem, broadcast: LiveBroadcast) {
            val featuredUiItem = fcaViewModel.featuredUiItems.value?.featuredDCHItem
            // The feature area reloads only when the ended broadcast is the one being featured,
            // matched by both item type and id; the live lists are updated in either case.
            if (item.itemType == featuredUiItem?.itemType && item.id == featuredUiItem?.id) {
                val view = requireView().findViewById<ComposeView>(R.id.featuredContentArea)
                fcaViewModel.loadFeatureContentItems(getSectionToDisplay(), requireBaseActivity())
            }
            // Runs for every live list that has an adapter, whether or not the featured item
            // matched.
            doWithLiveItemLists { adapter, view -> updateLiveConcertInAdapter(item, adapter, view) }
        }

        private fun updateLiveConcertInAdapter(item: DCHItem, it: UpdatableListItemAdapter<*>, view: ViewGroup?) {
            it.updateLiveConcert(item, view)
        }
    }

    /**
     * Runs action for each content list index that has an adapter and a live list type, while the
     * fragment is not detached, and returns the non-null results. For types [live, normal, live]
     * with adapters at indexes 0 and 1, only index 0 is passed, together with its list view.
     */
    private fun<T> doWithLiveItemLists(action: (UpdatableListItemAdapter<*>, ViewGroup?) -> T) : List<T> {
        return getSectionToDisplay().contentListTypes.withIndex().map { (index, contentListType) ->
            adapters[index]?.let { adapter ->
                if (contentListType.isLive && !detached()) {
                    action(adapter, contentListView(index))
                } else {
                    null
                }
            }
        }.filterNotNull()
    }

    @Composable
    private fun TopBannerContent() {
        DchTheme {
            FeaturedBannerBody()

        }
    }
    /**
     * Shows a one-line banner message with a call-to-action button and, for statuses other than
     * U1, a close icon. The message starts as the long text on one line and switches to the short
     * text with unlimited lines once the long text overflows.
     */
    @Composable
    private fun FeaturedBannerBody() {
        val configuration = LocalConfiguration.current
        val screenWidthDp = configuration.screenWidthDp

        // Remembers the width from the previous composition. It starts at 0, so the first
        // composition always counts as a width change.
        val previousScreenWidthDp = remember { mutableIntStateOf(0) }
        val widthChanged = screenWidthDp != previousScreenWidthDp.intValue
        previousScreenWidthDp.intValue = screenWidthDp

        Row(
            modifier = Modifier
                .background(colorResource(id = com.dalladex.base.R.color.dch_color_golden))
                .padding(horizontal = LocalDchSpacing.current.screenEdge),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val breakpoint = Breakpoints.getBreakpoint(LocalConfiguration.current.screenWidthDp)
            if (breakpoint != BreakPoint.X_SMALL) Spacer(Modifier.width(16.dp))

            Row(verticalAlignment = Alignment.CenterVertically) {
                var textToggle by remember { mutableStateOf(false) }
                // A Chinese screen at 425 dp or narrower skips the long text and starts directly
                // with the short one.
                val narrowChinese = if (language == Language.Chinese) {
                    LocalConfiguration.current.screenWidthDp <= 425
                } else {
                    false
                }

                // Long text only while textToggle is false and the screen is not narrow Chinese.
                // U1 picks the registration strings; every other status picks the offer strings.
                val text =
                    if (!textToggle && !narrowChinese) {
                        if (accessStatus.invoke() is U1) {
                            stringResource(R.string.DCH_registration_banner_long)
                        } else {
                            stringResource(R.string.DCH_offer_u2_access_banner_description_full)
                        }
                    } else {
                        if (accessStatus.invoke() is U1) {
                            stringResource(R.string.DCH_registration_banner_short)
                        } else {
                            stringResource(R.string.DCH_offer_u2_access_banner_description_short)
                        }
                    }
                // Caps the text at 40, 60 or 70 percent of the screen width, depending on the
                // breakpoint. At the SMALL breakpoint, a 400 dp screen gives 400 × 0.60 = 240 dp.
                val textMaxWidth = when (Breakpoints.getBreakpoint(screenWidthDp)) {
                    BreakPoint.X_SMALL -> {
                        screenWidthDp.times(0.40)
                    }

                    BreakPoint.SMALL -> {
                        screenWidthDp.times(0.60)
                    }

                    else -> screenWidthDp.times(0.70)
                }
                Text(
                    text = text,
                    modifier = Modifier.widthIn(max = textMaxWidth.dp),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Start,
                    maxLines = if (textToggle) Int.MAX_VALUE else 1,
                    onTextLayout = { result ->
                        if (result.hasVisualOverflow) {
                            // A visual overflow switches to the short text without a line limit.
                            // When the width later changes and the text fits, the toggle resets so
                            // the long one-line text is tried again, for example after rotating to
                            // a wider screen.
                            textToggle = true
                        } else if (widthChanged) {
                            textToggle = false
                        }
                    },
                    style = MaterialTheme.typography.bodyMedium
                )
                if (Breakpoints.getBreakpoint(screenWidthDp) == BreakPoint.X_SMALL) {
                    Spacer(Modifier.width(8.dp))
                } else {
                    Spacer(Modifier.width(16.dp))
                }
                // The same interaction source is passed to the Button, so buttonPressed follows
                // its press state and swaps the container colour from chalk to twilight while the
                // button is held.
                val interactionSource = remember { MutableInteractionSource() }
                val buttonPressed by interactionSource.collectIsPressedAsState()

                val buttonColor = if (!buttonPressed) {
                    colorResource(id = com.dalladex.base.R.color.dch_color_chalk)
                } else {
                    colorResource(id = com.dalladex.base.R.color.dch_color_twilight)
                }
                // The button's horizontal padding shrinks from 18 dp to 12 dp at 380 dp or
                // narrower.
                val padding = if (screenWidthDp <= 380) 12.dp else 18.dp
                Button(
                    onClick = {
                        if (!isDetached) {
                            // Acts only while the fragment is attached. U1 logs the section banner
                            // as the sign-in context and opens sign-up; every other status calls
                            // openIAPOrWebTickets with section_banner as both arguments.
                            if (accessStatus.invoke() is U1) {
                                SignInLoggingStateHolder.onContextLevel0Event(SignInContextLevel0.SECTION_BANNER)
                                navigator.openSignUp(false, null, "login.return.home")
                            } else {
                                navigator.openIAPOrWebTickets("section_banner", "section_banner")
                            }
                        }
                    },
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = buttonColor),
                    contentPadding = PaddingValues(horizontal = padding),
                    interactionSource = interactionSource
                ) {
                    BannerButtonText()
                }
            }
            // The close icon appears only for statuses other than U1. Tapping it hides the banner
            // and records the dismissal, which onResume checks for U2 statuses; U1 gets a spacer
            // instead and no way to dismiss.
            if (accessStatus.invoke() !is U1) {
                IconButton(
                    onClick = {
                        setTopPromoBannerVisibility(View.GONE)
                        sessionManager.setU1TopPromoBannerDismissed()
                    },
                    modifier = Modifier.padding(start = 16.dp).size(16.dp)
                ) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            } else {
                Spacer(Modifier.width(16.dp))
            }
        }
    }

    /**
     * For U1, both branches give the register label. For other statuses, the full button label
     * switches to the short one after its first overflow and never switches back while remembered.
     */
    @Composable
    private fun BannerButtonText() {
        var textToggle by remember { mutableStateOf(false) }
        val text = if (textToggle) {
            if (accessStatus.invoke() is U1) {
                stringResource(R.string.DCH_button_register)
            } else {
                stringResource(R.string.DCH_offer_u2_access_banner_button_short)
            }
        } else {
            if (accessStatus.invoke() is U1) {
                stringResource(R.string.DCH_button_register)
            } else {
                stringResource(R.string.DCH_offer_u2_access_banner_button_full)
            }
        }
        Text(
            text = text.uppercase(),
            color = colorResource(id = com.dalladex.base.R.color.dch_color_soft_black),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1,
            onTextLayout = { result ->
                if (result.hasVisualOverflow) {
                    textToggle = true
                }
            },
            style = MaterialTheme.typography.bodyMedium
        )
    }

    @Composable
    private fun FeaturedContentArea() {
        DchTheme {
            FeaturedCardContent()
        }
    }

    @Composable
    private fun FeaturedCardContent() {
        // Collected with lifecycle awareness, so the featured card stops receiving updates while
        // the lifecycle is below started.
        val featuredUiItem = fcaViewModel.featuredUiItems.collectAsStateWithLifecycle().value
        val imageState = fcaHeroImageViewModel.featuredHeroImages.collectAsStateWithLifecycle()
        // Hero images are indexed by this section's position in DashboardSectionType.entries, so
        // the image list must follow the enum's order.
        val featuredHeroImage = imageState.value[DashboardSectionType.entries.indexOf(getSectionToDisplay())]
        // The first callback opens details for the featured item when one is loaded. The second
        // reloads the featured items for this section.
        FcaComposablesKt.FcaCard(
            featuredUiItem,
            featuredHeroImage,
            { featuredUiItem?.featuredDCHItem?.let { item -> launchDetails(item) } },
            { fcaViewModel.loadFeatureContentItems(getSectionToDisplay(), requireBaseActivity()) },
            currentComposer,
            0
        )
    }

    @Composable
    private fun ResumeWatchingContent() {
        DchTheme {
            ResumeWatchingBody()
        }
    }

    @Composable
    private fun ResumeWatchingBody() {
        // Nothing is composed while the state is null, including the null initial value before the
        // first emission.
        val resumeWatchingState =
            resumeWatchingViewModel.resumeWatchingState.collectAsStateWithLifecycle(initialValue = null)
        resumeWatchingState.value?.let { resumeWatchingItem ->
            Column(Modifier.padding(top = dimensionResource(R.dimen.sp3))) {
                Text(
                    text = stringResource(R.string.DCH_resume_play_title),
                    modifier = Modifier
                        .padding(bottom = dimensionResource(R.dimen.margin_list_items_top))
                        .padding(bottom = 4.dp),
                    color = Color.White,
                    fontSize = dimensionResource(R.dimen.text_section_title_size).value.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
                // Tapping the item resumes playback from the current state; the second callback
                // opens the item's details.
                ResumeWatchingComposablesKt.ResumeWatchingItem(
                    resumeWatchingItem,
                    { resumeFromState(resumeWatchingState.value) },
                    { openResumeDetails() },
                    currentComposer,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Picks the video to resume. For a multi-video item, this is the entry at workIndex among its
     * non-geo-blocked videos, where workIndex comes from a ResumeWatchingMultiItem or defaults to
     * 0. Any other item is used as a VideoItem itself, and nothing happens when the view model
     * holds no item.
     */
    private fun resumeFromState(resumeWatchingItem: ResumeWatchingUiData?) {
        // The playback history is read from the view model at click time, not taken from the
        // argument.
        val playbackHistoryItem = resumeWatchingViewModel.resumeWatchingState.value
        val workIndex = (resumeWatchingItem as? ResumeWatchingMultiItem)?.workIndex ?: 0
        val dchItem = resumeWatchingViewModel.resumeWatchingDchItem.value
        if (dchItem != null) {
            val videoItem =
                if (dchItem is MultiVideoItem<*>) {
                    dchItem.nonGeoBlockedVideoItems[workIndex]
                } else {
                    dchItem as VideoItem
                }
            // Launched in the fragment's lifecycleScope rather than the view's.
            lifecycleScope.launch {
                playResumeWatching(
                    item = dchItem,
                    videoItem,
                    playbackHistoryItem
                )
            }

        }
    }

    private fun openResumeDetails() {
        val dchItem = resumeWatchingViewModel.resumeWatchingDchItem.value
        // Does nothing when the view model holds no item.
        dchItem?.let { navigator.openDetails(dchItem) }
    }

    /**
     * Presents a list only once the section scroll view has a width, since that width sizes the
     * horizontal tiles. While the width is 0, a one-shot layout change listener retries after the
     * next layout, and it may register again if the width is still 0.
     */
    private fun presentItems(index: Int, contentList: DashboardContentList, listView: View, isLastSectionList: Boolean) {
        if (!detached()) {
            var recyclerViewWidth = 0
            val scrollView = requireView().findViewById<NestedScrollView>(R.id.sectionScrollView)
            recyclerViewWidth = scrollView.width
            if (recyclerViewWidth > 0) {
                Log.d("Available width for content list (calculate): $recyclerViewWidth, presenting items")
                presentItemsInternal(index, listView, contentList, recyclerViewWidth)
                // Only the last list of an emission marks the section content as loaded.
                if (isLastSectionList) {
                    setContentLoaded()
                }
            } else {
                Log.d("Available width for content list (calculate): $recyclerViewWidth, try again on next layout")

                scrollView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed before retrying, so each registration fires once and listeners
                        // do not pile up across layouts.
                        view.removeOnLayoutChangeListener(this)

                        presentItems(index, contentList, listView, isLastSectionList)
                    }
                })
            }
        }
    }

    /**
     * Builds the adapter for one list and stores it in adapters under its index. Horizontal lists
     * get a snapping LinearLayoutManager, a divider and a show-all header; vertical lists get a
     * grid with ScreenConfig's column count.
     */
    private fun presentItemsInternal(
        index: Int,
        listView: View,
        contentList: DashboardContentList,
        columnWidth: Int
    ) {
        doWithContext<Unit> { activity ->
            val listType = contentList.listType
            // The tracking name combines the display type and list type and is passed to whichever
            // adapter is built.
            val trackingName = "Dashboard ${listType.displayType} list $listType"
            if (listType.displayType == DisplayType.Horizontal) {
                val browseType = BrowseType.forListType(listType)
                (Views.findById(listView, R.id.itemListTitle) as TextView).text =
                    getRailsString(listType.listTitleResource)
                val recycler = Views.findById(listView, R.id.itemList) as GravitySnapRecyclerView
                val showAllHeader = Views.findById(listView, R.id.itemListShowAllHeader) as TextView
                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                val adapter = DashboardItemListRecyclerViewAdapter(
                    trackingName,
                    contentList.items,
                    { item -> launchDetails(item) },
                    activity,
                    dchDateTimeFormat,
                    columnWidth,
                    accessStatus
                )
                recycler.layoutManager = layoutManager
                recycler.adapter = adapter
                // Snaps items to the start edge, taking the recycler's padding into account.
                recycler.snapHelper.setGravity(Gravity.START)
                recycler.snapHelper.setSnapToPadding(true)
                recycler.enableSnapping(true)
                // The recycler height is the tile height plus 8 dp converted to pixels. If a tile
                // is 300 px and the conversion gives 16 px, the height is 316 px; requestLayout
                // then applies it.
                recycler.layoutParams.height = adapter.generalTileSize.height + Views.dpToPx(8, activity)
                recycler.requestLayout()
                val divider = DividerItemDecoration(recycler.context, layoutManager.orientation)
                divider.setDrawable(Drawables.getDrawable(activity, R.drawable.dch_horizontal_list_divider))
                recycler.addItemDecoration(divider)
                // The header text comes from the list type, the total item count and dchSessionV2.
                // Clicking the header opens all details for the matching browse type and filter.
                showAllHeader.text = listType.getShowAllButtonText(resources, contentList.totalItems, dchSessionV2)
                Views.setTextViewDrawableColor(activity, showAllHeader, com.dalladex.base.R.color.color_white_75)
                showAllHeader.setOnClickListener {
                    navigator.openBrowseDetailsAll(browseType, BrowseFilterType.forListType(listType))
                }
                adapters[index] = adapter
            } else if (listType.displayType == DisplayType.Vertical) {
                (Views.findById(listView, R.id.itemListTitleVertical) as TextView).text =
                    getRailsString(listType.listTitleResource)
                val recycler = Views.findById(listView, R.id.itemListVertical) as RecyclerView
                val columnCount = ScreenConfig.nbVerticalListColumns(activity)
                Log.d("Set grid layout manager with $columnCount columns")
                recycler.layoutManager = GridLayoutManager(activity, columnCount, GridLayoutManager.VERTICAL, false)
                recycler.addItemDecoration(GridItemSpaceDecoration(activity))
                val adapter = BrowseAllItemsRecycleAdapter(
                    trackingName,
                    requireBaseActivity(),
                    dchDateTimeFormat,
                    false,
                    null,
                    language,
                    accessStatus = accessStatus,
                    dchSessionV2 = dchSessionV2
                )
                // Items are added to the adapter before it is attached to the recycler.
                contentList.items.forEach { adapter.add(it) }
                recycler.adapter = adapter
                // Nested scrolling is off so the outer NestedScrollView does the vertical
                // scrolling for this grid.
                recycler.isNestedScrollingEnabled = false
                adapters[index] = adapter
            }
        }
    }

    /**
     * Called by presentItems after the last list of an emission has been presented.
     */
    fun setContentLoaded() {
        Log.d("Done loading content")
        setContentViewInitialized()
    }

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Only View.VISIBLE shows the banner and its padding; any other value, GONE or INVISIBLE
     * alike, sets isVisible to false. Both views are looked up in the activity and skipped when
     * absent.
     */
    private fun setTopPromoBannerVisibility(visibility: Int) {
        requireBaseActivity().run {
            findViewById<ComposeView>(R.id.topMarketingBanner)?.run {
                isVisible = visibility == View.VISIBLE
            }
            findViewById<View>(R.id.paddingForTopBanner)?.run {
                isVisible = visibility == View.VISIBLE
            }
        }
    }

    override fun onPause() {
        // The listener is removed first, then scroll positions are saved and the banner is hidden,
        // all before super.onPause.
        liveEndedChecker.removeListener(liveEndedListener)

        // Saves the first visible position of each inflated list into the view model, so onResume
        // can scroll back to it, even on a recreated view.
        ContentListsViewModel.LIST_SECTION_INDICES.forEach { index ->
            val manager = contentListRecyclerView(index)?.layoutManager as LinearLayoutManager?
            if (manager != null) {
                val firstVisiblePosition = manager.findFirstVisibleItemPosition()
                contentListsViewModel.persistScrollPositionAt(
                    sectionIndex = index, toPos = firstVisiblePosition
                )
            }
        }
        setTopPromoBannerVisibility(View.GONE)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // setup top promo banner
        val status = accessStatus.invoke()
        // Banner rules: it is shown for a logged-in U2 status that is not PausedSubscription and
        // whose close button was never tapped, shown for U1 always, and hidden for every other
        // status.
        if (status.isLoggedIn && status is U2 && !sessionManager.wasU1TopPromoBannerDismissed() && status !is U2.PausedSubscription && status !is U3.LockedSubscription) {
            setTopPromoBannerVisibility(View.VISIBLE)
        } else if (status is U1) {
            setTopPromoBannerVisibility(View.VISIBLE)
        } else {
            setTopPromoBannerVisibility(View.GONE)
        }

        // Registered after super.onResume and the banner decision; onPause removes it again.
        liveEndedChecker.addListener(liveEndedListener)

        // Restoration is posted so scrollToPosition runs after pending layout. Lists that are not
        // inflated yet are skipped.
        ContentListsViewModel.LIST_SECTION_INDICES.forEach { index ->
            val scrollState = contentListsViewModel.horizontalScrollPositions.value!![index]!!
            contentListRecyclerView(index)?.run {
                post { scrollToPosition(scrollState) }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the concerts tab loads resume-watching data and refreshes the history periodically.
        // The previous job is cancelled first, so restarting never leaves two loops running.
        if (getSectionToDisplay() == DashboardSectionType.HomeConcerts) {
            resumeWatchingViewModel.load(compareTimestamps = false)
            periodicallyRefreshPlaybackHistoryJob?.cancel()
            // The job runs in the view lifecycle scope, so it also ends with the view, not only in
            // onStop.
            periodicallyRefreshPlaybackHistoryJob =
                resumeWatchingViewModel.startPeriodicHistoryRefresh(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onStop() {
        // Cancels and clears the job so the next onStart begins a fresh refresh loop.
        periodicallyRefreshPlaybackHistoryJob?.cancel()
        periodicallyRefreshPlaybackHistoryJob = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadContentLists()

        // Each access status emission reloads the featured items for this section; collectLatest
        // cancels a still-running block when a new status arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            accessStatus.accessStatus.collectLatest {
                fcaViewModel.loadFeatureContentItems(getSectionToDisplay(), requireBaseActivity())
            }
        }
    }

    fun loadResumeWatching(view: View) {
        // Only the concerts tab hosts the resume card. A layout without that section view leaves
        // the card out.
        if (getSectionToDisplay() == DashboardSectionType.HomeConcerts) {
            val featuredResumeComposable = view.findViewById<ComposeView?>(R.id.homeResumeWatchingSection)
            featuredResumeComposable?.run {
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnDetachedFromWindow
                )
                setContent {
                    ResumeWatchingContent()
                }
            }
        }
    }

    override fun scrollToTop() {
        // Jumps to the top with scrollTo, which moves immediately without animation.
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.sectionScrollView)
        scrollView?.run {
            scrollTo(0, 0)
        }
    }

    /**
     * Tab for HomeConcerts at navigation index 0, the only section that shows resume watching and
     * refreshes playback history.
     */
    class ConcertsSection : DashboardSectionFragment() {

        override fun getSectionToDisplay() = DashboardSectionType.HomeConcerts

        override fun getNavigationSection() = 0
    }

    /**
     * Tab for Films at navigation index 1.
     */
    class FilmsSection : DashboardSectionFragment() {

        override fun getSectionToDisplay() = DashboardSectionType.Films

        override fun getNavigationSection() = 1
    }

    /**
     * Tab for Interviews at navigation index 2.
     */
    class InterviewsSection : DashboardSectionFragment() {

        override fun getSectionToDisplay() = DashboardSectionType.Interviews

        override fun getNavigationSection() = 2
    }
}
