/*
 * Shows the detail screen for one catalogue item (concert, live concert, film, interview, playlist
 * or work), built from a view binding plus a Compose header. The item type and id come from the
 * fragment arguments. DetailViewModel loads the header and item data, and collectors launched in
 * onViewCreated pass the loaded item to presentItem. presentItem sets up buttons, text, quality
 * icons, works lists, cue points, calendar actions and offline widgets for that item. The
 * per-second ticker and the history refresh run between onStart and onStop, and offline widgets
 * and live-ended listening follow handleResume and handlePause. Everything view-bound is released
 * in onDestroyView before the binding is cleared, and playback progress highlights the running
 * work or cue point.
 */
package com.dalladex.details

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.access.UserAccess
import com.dalladex.api.Language
import com.dalladex.api.log.SignInContextLevel0
import com.dalladex.api.log.SignInLoggingStateHolder
import com.dalladex.base.AppBarViewModel
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.browse.BrowseDetailItemViewHolder
import com.dalladex.compose.DchColor
import com.dalladex.compose.DchTheme
import com.dalladex.dashboard.DashboardItemListRecyclerViewAdapter
import com.dalladex.dashboard.MainActivity
import com.dalladex.dashboard.resumewatching.ResumeWatchingViewModel
import com.dalladex.databinding.ViewDetailBinding
import com.dalladex.databinding.ViewItemsWorkCuePointsSectionBinding
import com.dalladex.db.ConcertManager
import com.dalladex.db.LiveConcertHelper
import androidx.compose.runtime.currentComposer
import com.dalladex.details.compose.DetailHeaderKt
import com.dalladex.details.compose.FilmHeaderKt
import com.dalladex.details.compose.InterviewHeaderKt
import com.dalladex.details.compose.LiveConcertHeaderKt
import com.dalladex.details.compose.PlaylistHeaderKt
import com.dalladex.details.compose.VodConcertHeaderKt
import com.dalladex.details.compose.WorkHeaderKt
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewWithParentConcert
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.LiveConcertStatus
import com.dalladex.model.item.MultiVideoItem
import com.dalladex.model.item.MultiWorkItem
import com.dalladex.model.item.PlaylistItem
import com.dalladex.model.item.SingleVideoItem
import com.dalladex.model.item.VideoItem
import com.dalladex.model.item.WorkWithParentConcert
import com.dalladex.offline.OfflineContentManager
import com.dalladex.offline.OfflineContentWidget
import com.dalladex.session.ApiCallRetryHandler
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.session.clientInfo
import com.dalladex.shared.DefaultLiveEndedChecker
import com.dalladex.shared.FavoritesHelper
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.shared.VideoItemsListView
import com.dalladex.shared.VideoPosition
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.DeveloperError
import com.dalladex.util.Drawables
import com.dalladex.util.HtmlPresenter
import com.dalladex.util.Log
import com.dalladex.util.Strings
import com.dalladex.util.ToastHelper
import com.dalladex.util.Views
import com.dalladex.video.AudioQuality
import com.dalladex.video.AudioQualitySupport
import com.dalladex.video.BasePlayerActivity
import com.dalladex.video.DchMediaSessionService
import com.dalladex.video.PlaybackDataRepo
import com.dalladex.video.VideoQualitySupport
import com.github.rubensousa.gravitysnaphelper.GravitySnapRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

/**
 * Implements PlayerProgressListener so the mini player, registered in handleResume, can push
 * playback progress through setPlaybackProgress. Most helpers read binding, which throws once
 * onDestroyView has cleared it. Code that can run late, such as posted runnables, listeners and
 * coroutines, therefore checks _binding or activity first.
 */
@AndroidEntryPoint
class DetailFragment : Hilt_DetailFragment(), BasePlayerActivity.PlayerProgressListener {

    /**
     * Non-null only between inflateContent and onDestroyView. The null checks on this field guard
     * the callbacks that may outlive the view.
     */
    internal var _binding: ViewDetailBinding? = null

    /**
     * Filled by the stub's inflate listener, so it stays null until presentItem inflates the cue
     * points stub for a work item.
     */
    private var _workCuePointsSectionStubBinding: ViewItemsWorkCuePointsSectionBinding? = null

    /**
     * Throws a NullPointerException when read outside the view's lifetime.
     */
    internal val binding get() = _binding!!

    /**
     * Valid only after workCuePointsSectionStub.inflate() has run; it throws before that and after
     * onDestroyView.
     */
    private val workCuePointsSectionStubBinding get() = _workCuePointsSectionStubBinding!!

    @Inject lateinit var dchDateTimeFormat: DCHDateTimeFormat

    @Inject lateinit var language: Language

    @Inject lateinit var sessionManager: SessionManager

    @Inject lateinit var userPreferences: UserPreferences

    @Inject lateinit var geoBlockingHelper: GeoBlockingHelper

    @Inject lateinit var concertManager: ConcertManager

    @Inject lateinit var offlineContentManager: OfflineContentManager

    @Inject lateinit var apiCallRetryHandler: ApiCallRetryHandler

    @Inject lateinit var liveEndedChecker: LiveEndedChecker

    @Inject lateinit var playbackDataRepo: PlaybackDataRepo

    @Inject lateinit var getAccessStatus: AccessStatusDataSource

    /**
     * Maps a broadcast's index in allBroadcasts() to the text view that createCalendarActions
     * created for it. updateLiveCalendarActions looks views up by the same index, so both must see
     * the schedule in the same order.
     */
    private val calendarActionViews: MutableMap<Int, TextView> = mutableMapOf()

    internal val detailViewModel: DetailViewModel by viewModels()

    private val resumeWatchingViewModel: ResumeWatchingViewModel by activityViewModels()

    internal val appbarViewModel: AppBarViewModel by activityViewModels()

    /**
     * Held so onStart can cancel a previous refresh before launching a new one, and onStop can
     * stop it.
     */
    private var periodicallyRefreshPlaybackHistoryJob: Job? = null

    /**
     * Sends the scroll offset to the view model only while it lies within the hero header.
     * Example: with a 600 px header, scrollY 250 is sent and scrollY 700 is ignored. The listener
     * is registered in onViewCreated and removed in onDestroyView.
     */
    private val applyParallax = ViewTreeObserver.OnScrollChangedListener {
        if (activity != null && _binding != null) {
            // The header field in the binding is nullable, so a layout without the header skips
            // the update.
            val heroHeight = binding.composeDetailHeader?.height ?: return@OnScrollChangedListener
            val scrollY = binding.detailsRoot.scrollY
            if (scrollY in 0..heroHeight) {
                // The pixel offset is converted to dp before it is wrapped in Dp for the Compose
                // header.
                detailViewModel.updateScrollPosition(Dp(Views.pxToDp(scrollY, requireContext()).toFloat()))
            }
        }
    }

    /**
     * Offline widgets created by showSingleVideoItemActions. Their updates are started in
     * handleResume and stopped in handlePause, and handleDestroy stops them and clears the list.
     */
    private val offlineWidgets: MutableList<OfflineContentWidget> = mutableListOf()

    /**
     * Assigned in onViewCreated and removed in onDestroyView. Because it is lateinit,
     * onDestroyView relies on onViewCreated having run.
     */
    private lateinit var offlineItemsChangedListener: OfflineContentManager.OfflineItemsChangedListener

    /**
     * Cue point rows of the presented work, in the order of work.cuePoints. The list stays empty
     * for every other item type, so cue point highlighting finds nothing for them.
     */
    private var positions: List<VideoPosition> = emptyList()

    /**
     * Set from the arguments in onCreate and overwritten by presentItem. The header fetches and
     * liveEndedListener read both values.
     */
    lateinit var itemType: DCHItem.ItemType
    lateinit var itemId: String

    private var hideAppBarAnimatorSet: AnimatorSet? = null

    /**
     * Collects the per-second tick flow. startTicking replaces it and onStop cancels it.
     */
    private var countdownTickJob: Job? = null

    /**
     * Empty until the view model has produced migration data, and also when that data has no
     * title.
     */
    override fun appbarTitle(): String = detailViewModel.migrationUiData.value?.appBarTitle.orEmpty()

    /**
     * Uses the opaque app bar color while the scroll offset is within the app bar's height, and
     * the transparent one beyond it. Example: with an app bar 168 px tall, scrollY 100 gives
     * appBar and scrollY 200 gives appBarTransparent. Nothing happens while the fragment is being
     * removed or is detached.
     */
    private fun animateAppBarScrollBehaviour(scrollY: Int) {
        if (isRemoving || isDetached)
            return

        baseActivity?.findViewById<ComposeView>(R.id.composeAppBar)?.let { appbar ->
            val appbarColor = if (scrollY <= appbar.height)
                DchColor.appBar
            else
                DchColor.appBarTransparent
            baseActivity?.appBarViewModel?.setAppBarColor(appbarColor)
        }
    }

    private fun animateHideAppbar() {
    }

    /**
     * Releases per-view resources. It is called from onDestroyView while the binding is still set,
     * since the ticker cancel at the end reads it.
     */
    fun handleDestroy() {
        offlineWidgets.forEach { widget -> widget.stopUpdate() }
        offlineWidgets.clear()
        try {
            // try/catch, since it is not sure if the fragment was
            // initialised before unsetting the progress listener.
            miniPlayerFragment.unsetProgressListener()
        } catch (ex: NullPointerException) {
            // ignore - unsetting not possible
        }
        // Both lists are null when the binding is gone or when their stub was never inflated.
        worksList()?.handleDestroy()
        interviewsList()?.handleDestroy()
        binding.liveTickerView.cancel()
    }

    /**
     * Counterpart of handleResume: stops offline widget updates, pauses both lists and stops
     * live-ended callbacks. The widgets stay in offlineWidgets so handleResume can restart them.
     */
    fun handlePause() {
        offlineWidgets.forEach { widget -> widget.stopUpdate() }
        worksList()?.handlePause()
        interviewsList()?.handlePause()
        liveEndedChecker.removeListener(liveEndedListener)
    }

    /**
     * Called after presentItem shows an item and again when offline items change, not from
     * onResume. It restarts widget updates, registers the progress listener and, for live
     * concerts, refreshes the live view and the countdown.
     */
    fun handleResume(item: DCHItem?) {
        binding.detailsPlayItemButton.isEnabled = true //could have been set to disabled previously by smacking on it before the activity was paused
        offlineWidgets.forEach { widget -> widget.startUpdate() }
        miniPlayerFragment.setProgressListener(this)
        worksList()?.handleResume("Details:Works")
        interviewsList()?.handleResume("Details:Interviews")
        (item as? ConcertItemLive)?.let { liveItem ->
            val status = liveItem.liveConcertStatus()
            // Only an upcoming broadcast is passed to the ticker here. updateLiveView below can
            // also set it, through setupLiveCountdown.
            if (liveItem.liveConcertStatus().status == BroadcastStatus.Upcoming) {
                binding.liveTickerView.setItem(status.broadcast)
            }
            updateLiveView(liveItem)
            binding.liveTickerView.initCountdown()
            binding.liveTickerView.resume()
            // handlePause removes this listener again, so it is active only between resume and
            // pause.
            liveEndedChecker.addListener(liveEndedListener)
        }
    }

    /**
     * Inflates at most once per view lifetime: while a binding exists, its root is returned.
     * Repeated calls therefore rebuild neither the views nor the Compose header.
     */
    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (_binding != null) {
            return binding.root
        }

        _binding = ViewDetailBinding.inflate(inflater, container, false)

        // The stub binding can only be created from the inflated view, which exists only after
        // inflate() is called. This listener captures the view at that moment.
        binding.workCuePointsSectionStub.setOnInflateListener { _, inflated ->
            _workCuePointsSectionStubBinding = ViewItemsWorkCuePointsSectionBinding.bind(inflated)
        }

        // The header composition is disposed with the view tree lifecycle, in step with the
        // binding that onDestroyView drops.
        binding.root.findViewById<ComposeView>(R.id.composeDetailHeader).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                val heroImageUrl = detailViewModel.headerData.collectAsStateWithLifecycle().value?.heroImageUrl
                val scrollPosition = detailViewModel.scrollPosition.collectAsStateWithLifecycle()
                DchTheme {
                    // Picks the header composable by the subtype of the header data, and falls
                    // back to the generic header while no data has loaded. Every branch also
                    // receives the scroll position that applyParallax feeds.
                    when (val headerData = detailViewModel.headerData.collectAsStateWithLifecycle().value) {
                        null -> DetailHeaderKt.DetailHeader_uFdPcIQ(heroImageUrl, scrollPosition.value.value, null, { _: Any?, _: Any? -> }, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.Interview -> InterviewHeaderKt.InterviewHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.Film -> FilmHeaderKt.FilmHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.Playlist -> PlaylistHeaderKt.PlaylistHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.Work -> WorkHeaderKt.WorkHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.VodConcert -> VodConcertHeaderKt.VodConcertHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                        is DetailViewModel.HeaderUiData.LiveConcert -> LiveConcertHeaderKt.LiveConcertHeader_ziNgDLE(headerData, scrollPosition.value.value, currentComposer, 0)
                    }
                }
            }
        }

        return binding.root
    }

    /**
     * Reads the item type and id from the arguments that createInstance sets. If either is
     * missing, the error is reported, a toast is shown and navigation goes back, and the two
     * lateinit properties stay unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typeNameString = arguments?.getString(EXTRA_ITEM_TYPE)
        val argsItemId = arguments?.getString(EXTRA_ITEM_ID)
        if (typeNameString != null && argsItemId != null) {
            // valueOf throws IllegalArgumentException for a name that is not in the enum.
            // createInstance stores ItemType.name, so arguments it built always match.
            itemType = DCHItem.ItemType.valueOf(typeNameString)
            itemId = argsItemId
        } else {
            ErrorTracker.reportNonFatalErrorMessage("Detail activity started without item type/id, aborting")
            doWithContext { activity -> ToastHelper.showToastLong(activity, R.string.DCH_unknown_error_description) }
            navigator.navigateBack()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateContent(inflater, container, savedInstanceState)
    }

    /**
     * Order matters here. The listeners are detached and handleDestroy runs while the binding is
     * still valid, and both bindings are nulled last so that later callbacks see the null and
     * leave the views alone.
     */
    override fun onDestroyView() {
        binding.detailsRoot.viewTreeObserver.removeOnScrollChangedListener(applyParallax)
        offlineContentManager.removeItemUpdateListener(offlineItemsChangedListener)
        handleDestroy()
        super.onDestroyView()
        _workCuePointsSectionStubBinding = null
        _binding = null
    }

    override fun onPause() {
        handlePause()
        super.onPause()
    }

    /**
     * Only re-enables the play button. The rest of the resume work is in handleResume, which runs
     * when an item is presented.
     */
    override fun onResume() {
        super.onResume()
        binding.detailsPlayItemButton.isEnabled = true //could have been set to disabled previously by smacking on it before the activity was paused
    }

    /**
     * Loads resume-watching data and restarts the periodic history refresh in the view lifecycle
     * scope. Any previous job is cancelled first so only one refresh runs, and startTicking
     * restarts the per-second ticks that onStop cancelled.
     */
    override fun onStart() {
        super.onStart()

        animateHideAppbar()

        resumeWatchingViewModel.load(false)
        periodicallyRefreshPlaybackHistoryJob?.cancel()
        periodicallyRefreshPlaybackHistoryJob = resumeWatchingViewModel.startPeriodicHistoryRefresh(viewLifecycleOwner.lifecycleScope)
        startTicking()
    }

    /**
     * Cancels the running tick collection before starting a new one, so the repeated calls from
     * onStart, setupLiveCountdown and liveEndedListener keep a single collector. The job lives in
     * the view lifecycle scope and ends with the view.
     */
    private fun startTicking() {
        countdownTickJob?.cancel()
        countdownTickJob = viewLifecycleOwner.lifecycleScope.launch {
            detailViewModel.emitEverySecond().collect(TickerCollector(this@DetailFragment, this))
        }
    }

    /**
     * Undoes what onStart set up. It stops the per-second ticks and the history refresh, discards
     * any app bar animator and, on MainActivity, shows the app bar again.
     */
    override fun onStop() {
        countdownTickJob?.cancel()

        // Listeners are removed before end() so that ending the animation does not run its end
        // callbacks.
        hideAppBarAnimatorSet?.also { animatorSet ->
            animatorSet.removeAllListeners()
            animatorSet.end()
            animatorSet.cancel()
        }

        periodicallyRefreshPlaybackHistoryJob?.cancel()
        periodicallyRefreshPlaybackHistoryJob = null

        hideAppBarAnimatorSet = null

        (baseActivity as? MainActivity)?.animateShowAppbar()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the removal at the start of onDestroyView.
        binding.detailsRoot.viewTreeObserver.addOnScrollChangedListener(applyParallax)

        viewLifecycleOwner.lifecycleScope.launch {
            // Each non-null error is logged and shown to the user as a generic error toast.
            detailViewModel.error.filterNotNull().collect { error ->
                Log.d("Details error: $error")
                doWithContext { activity -> ToastHelper.showToastLong(activity, R.string.DCH_unknown_error_description) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // RelatedContentCollector receives the fragment and this coroutine scope, and the
            // collection lasts for the life of the view.
            detailViewModel.relatedContent.collect(RelatedContentCollector(this@DetailFragment, this))
        }

        // Presents the item once its data is loaded and picks the play or resume button.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again whenever the loaded item or either resume-watching flow emits.
            // filterNotNull holds everything back until the first item data arrives.
            combine(
                detailViewModel.migrationUiData.filterNotNull(),
                resumeWatchingViewModel.resumeWatchingState,
                resumeWatchingViewModel.resumeWatchingDchItem,
                ::combineMigrationResume,
            ).collect(DetailUiCollector(this@DetailFragment, view))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A second collection of the same three flows that only refreshes the play button
            // label. This keeps the label current when access or resume state changes after
            // presentItem has run.
            combine(
                detailViewModel.migrationUiData.filterNotNull(),
                resumeWatchingViewModel.resumeWatchingState,
                resumeWatchingViewModel.resumeWatchingDchItem
            ) { migrationData, resumeWatchingState, resumeWatchingDchItem ->
                Triple(migrationData, resumeWatchingState, resumeWatchingDchItem)
            }.collect { (migrationData, _, _) ->
                val item = migrationData.item
                if (item != null && _binding != null) {
                    binding.detailsPlayItemButton.text =
                        DetailViewHelper.getPlayButtonText(requireBaseActivity(), item, getAccessStatus.invoke())
                }
            }
        }

        Log.d("Details for $itemType: $itemId")

        // Screen width in dp, truncated. For example, 1080 px at density 2.625 gives 411.4, which
        // is stored as 411.
        val displayMetrics = resources.displayMetrics
        val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
        // Posted so that view.width has been measured before the header fetch uses it. Directly in
        // onViewCreated the width can still be zero.
        view.post {
            detailViewModel.fetchHeaderData(itemType, itemId, view.width, requireContext(), widthDp, resources.displayMetrics.density)
        }
        // Check if we have to change UI in order to reflect a non-present item
        offlineItemsChangedListener =
            object : OfflineContentManager.OfflineItemsChangedListener {
                override fun onItemsChanged(deletedIds: Set<String>) {
                    // Nothing happens before the item has loaded. The UI work for a loaded item is
                    // handed to runAsyncMainThread.
                    detailViewModel.migrationUiData.value?.item?.let { item ->
                        runAsyncMainThread {
                            Log.d("Items changed, trigger update widgets")
                            checkDeletedWidgets(deletedIds)
                            // handleResume runs with the item that LiveConcertHelper passes to
                            // this callback.
                            LiveConcertHelper.getUpdatedIfLiveConcert(concertManager, item, this@DetailFragment) { updatedItem ->
                                handleResume(updatedItem)
                            }
                        }
                    }
                }
            }
        offlineContentManager.addItemUpdateListener(offlineItemsChangedListener)

        // Polls the shared media player about every 500 ms and forwards its position to
        // setPlaybackProgress. The loop ends when the view lifecycle scope is cancelled, and
        // yield() lets other coroutines on the main thread run between rounds.
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                yield()
                val activePlayer = DchMediaSessionService.player
                if (activePlayer != null) {
                    val playlistData = playbackDataRepo.playlistData.value
                    val currentItem = playlistData?.currentDchItem()

                    // Works out which video is playing. A single video item is itself the video, a
                    // multi-video item is looked up by the player's current media id, and any
                    // other item gives null, which clears the playing state in the works list.
                    val videoItem: VideoItem? = when (currentItem) {
                        is SingleVideoItem -> {
                            currentItem
                        }
                        is MultiVideoItem<*> -> {
                            // skip this round while the player has no current media item
                            val mediaId = activePlayer.currentMediaItem?.mediaId ?: continue
                            currentItem.getVideoItem(mediaId)
                        }
                        else -> {
                            null
                        }
                    }

                    // Position in whole seconds, truncated: 61_750 ms becomes 61.
                    val progressInSeconds = (activePlayer.currentPosition / 1000L).toInt()

                    setPlaybackProgress(videoItem, progressInSeconds)
                }
                delay(500)
                yield()
            }
        }
    }

    /**
     * Binds one loaded item to the views. Shared setup for play, preview, share, the programme
     * guide and the description comes first, then one branch per item class fills the
     * type-specific parts. An item class with no branch throws DeveloperError, and the content
     * wrapper is made visible only at the end.
     */
    fun presentItem(activity: BaseActivity, item: DCHItem) {
        itemId = item.id
        itemType = item.itemType

        val isGeoBlocked = geoBlockingHelper.isGeoBlocked(item, true)

        // Geo-blocked items and post-production concerts get neither a play button nor a preview
        // button.
        if (isGeoBlocked || item.itemType == DCHItem.ItemType.PostProductionConcert) {
            binding.detailsPlayItemButton.visibility = View.GONE
            binding.detailsPreviewButton.visibility = View.GONE
        } else {
            binding.detailsPlayItemButton.text = DetailViewHelper.getPlayButtonText(activity, item, getAccessStatus.invoke())
            if (DetailViewHelper.showPurchaseButton(getAccessStatus.invoke(), item) ||
                DetailViewHelper.showRegisterButton(getAccessStatus.invoke().isLoggedIn, item)) {
                //remove drawableStart in purchase & register states
                binding.detailsPlayItemButton.post {
                    binding.detailsPlayItemButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.detailsPlayItemButton.setCompoundDrawables(null, null, null, null)
                }
            }

            // A click disables the button for one second to absorb repeated taps. playItem runs in
            // its own main-thread scope, which is not tied to the view lifecycle, while the
            // re-enable runs in the view lifecycle scope and is dropped if the view goes away.
            binding.detailsPlayItemButton.setOnClickListener {
                binding.detailsPlayItemButton.isEnabled = false
                CoroutineScope(Dispatchers.Main).launch {
                    playItem(activity, item)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(1000)
                    binding.detailsPlayItemButton.isEnabled = true
                }
            }
            binding.detailsPreviewButton.setOnClickListener {
                CoroutineScope(Dispatchers.Main).launch {
                    activity.navigator.playTrailer(item)
                }
            }
        }

        binding.detailsShareButton.setOnClickListener {
            DetailIntentHelper.openShareItemIntent(activity, dchDateTimeFormat, language, item)
        }

        // Set on click listener to open programme guide
        binding.detailsProgrammeGuideAction.setOnClickListener {
            activity.navigator.openProgrammeGuide(item)
        }

        //Item Description
        val interviewItem = item is InterviewWithParentConcert
        // Interviews use their full HTML description and every other type uses the short one. A
        // null or blank result hides the description view.
        val descriptionHTML: String? = if (interviewItem) {
            (item as InterviewWithParentConcert).descriptionAsHtml
        } else {
            item.shortDescriptionAsHtml
        }
        if (descriptionHTML.isNullOrBlank()) {
            binding.detailsDescription.visibility = View.GONE
        } else {
            binding.detailsDescription.text = HtmlPresenter.fromHtml(language, descriptionHTML).trim()
        }

        // ConcertItem is tested before the other classes, so its subtypes, ConcertItemLive
        // included, take this branch.
        if (item is ConcertItem) {
            showTrailerButton(item)

            // Artists
            if (item.mainArtistsDisplay.isBlank()) {
                binding.detailsMainArtistsLabel.visibility = View.GONE
            } else {
                binding.detailsMainArtistsLabel.text = HtmlPresenter.fromHtml(language, item.mainArtistsDisplay)
            }
            if (item.starSoloistsDisplay.isBlank()) {
                binding.detailsStarsLabel.visibility = View.GONE
            } else {
                binding.detailsStarsLabel.text = HtmlPresenter.fromHtmlWithColoredHighlight(activity, language, item.starSoloistsDisplay)
                binding.detailsStarsLabel.visibility = View.VISIBLE
            }
            // Calendar actions must be created before updateLiveView, because updateLiveView calls
            // updateLiveCalendarActions, which looks up the views stored in calendarActionViews.
            if (item is ConcertItemLive && !isGeoBlocked) {
                if (item.itemType != DCHItem.ItemType.PostProductionConcert) {
                    createCalendarActions(activity, item)
                }
                updateLiveView(item)
            }

            // Hide programme guide action if no content in programme, works introduction or biographies
            if (!item.hasProgramme && !item.hasWorksIntroduction && !item.hasBiographies) {
                binding.detailsProgrammeGuideAction.visibility = View.GONE
            }

            if (!item.eventTitle.isNullOrBlank()) {
                binding.metaTitleText.text = item.eventTitle
                binding.metaTitleText.visibility = View.VISIBLE
            }

            // Show quality icons
            showQualityIcons(activity, item.maxResolution, item.hdrFormats, item.audioFormats, item.isLiveConcert())

            // Works: For multi video items (i.e. concert items) present a list with all videos
            showWorks(activity, item, true)

            // Add interview items
            showRelatedInterviews(activity, item)
        } else if (item is FilmItem) {
            showTrailerButton(item)
            binding.detailsDirectorsLabel.visibility = View.VISIBLE
            binding.detailsStarsLabel.visibility = View.GONE
            binding.detailsMainArtistsLabel.visibility = View.GONE
            binding.detailsProgrammeGuideAction.text = activity.getRailsString(R.string.DCH_content_detail_screen_button_film_description)
            // Hide programme guide action if no content in programme
            if (!item.hasProgramme) {
                binding.detailsProgrammeGuideAction.visibility = View.GONE
            }
            val video = item as VideoItem
            showDuration(video)
            showSingleVideoItemActions(activity, video)
            //Director, if available
            if (!item.hasDirectors) {
                binding.detailsDirectorsLabel.visibility = View.GONE
            } else {
                binding.detailsDirectorsLabel.visibility = View.VISIBLE
                binding.detailsDirectorsLabel.text = item.aFilmByText(activity)
            }

            // Show quality icons
            showQualityIcons(activity, item.maxResolution, item.hdrFormats, item.audioFormats, false)
        } else if (interviewItem) {
            // Interviews are matched by the flag computed above rather than by a smart cast, and
            // the explicit casts below rely on that flag.
            binding.detailsPreviewButton.visibility = View.GONE
            binding.detailsMainArtistsLabel.visibility = View.GONE
            binding.detailsStarsLabel.visibility = View.GONE
            binding.detailsItemLength.visibility = View.VISIBLE
            binding.relatedConcertTitle.visibility = View.VISIBLE
            binding.relatedConcertItemHolder.visibility = View.VISIBLE

            binding.detailsProgrammeGuideAction.text = activity.getRailsString(R.string.DCH_content_detail_screen_button_film_description)
            // Hide programme guide action if no content in programme
            val interviewWithParentConcert = item as InterviewWithParentConcert
            if (!interviewWithParentConcert.hasProgramme) {
                binding.detailsProgrammeGuideAction.visibility = View.GONE
            }

            // apply initial item data
            val video = item as VideoItem
            showDuration(video)
            showSingleVideoItemActions(activity, video)

            // Show quality icons
            val parentItem = interviewWithParentConcert.parent
            // The parent concert's live state selects between the live and VOD stream capabilities
            // for the quality icons.
            val parentIsLive = parentItem is ConcertItemLive
            val interview = interviewWithParentConcert.interview
            showQualityIcons(activity, interview.maxResolution, interview.hdrFormats, interview.audioFormats, parentIsLive)

            // show concert link
            showRelatedConcert(activity, interviewWithParentConcert.parent, getAccessStatus.invoke() !is UserAccess)
        } else if (item is PlaylistItem) {
            showTrailerButton(item)

            binding.detailsMainArtistsLabel.visibility = View.GONE
            binding.detailsStarsLabel.visibility = View.GONE
            binding.detailsProgrammeGuideAction.text = activity.getRailsString(R.string.DCH_playlist_detail_screen_button_more_about_this_playlist)
            // Hide programme guide action if no content in programme
            if (!item.hasProgramme) {
                binding.detailsProgrammeGuideAction.visibility = View.GONE
            }
            // Works
            showWorks(activity, item, false)
        } else if (item is WorkWithParentConcert) {
            // A work shows its parent concert and, when the work has cue points, a table of them.
            binding.detailsPreviewButton.visibility = View.GONE
            binding.detailsMainArtistsLabel.visibility = View.GONE
            binding.detailsStarsLabel.visibility = View.GONE
            binding.detailsProgrammeGuideAction.visibility = View.GONE
            binding.detailsItemLength.visibility = View.VISIBLE
            binding.relatedConcertTitle.visibility = View.VISIBLE
            binding.relatedConcertItemHolder.visibility = View.VISIBLE

            binding.relatedConcertTitle.text = activity.getRailsString(R.string.DCH_content_detail_screen_work_related_concert)

            val workItem = item as WorkWithParentConcert
            val workConcert = workItem.work

            val video = item as VideoItem
            showSingleVideoItemActions(activity, video)

            if (workConcert.cuePoints.isEmpty()) {
                this.binding.worksSectionStub.visibility = View.GONE
            } else {
                // stop if the cue points stub was already inflated
                if (this.binding.workCuePointsSectionStub.parent == null) {
                    // Returning here leaves presentItem entirely, so on this call the duration,
                    // the live checks, the related concert and the final visibility change are
                    // skipped.
                    return
                }

                binding.workCuePointsSectionStub.inflate()

                // One row per cue point, in cuePoints order. Each row's title and time views are
                // kept in a VideoPosition so setCuePointPlaying can bold the active row later.
                val positions = mutableListOf<VideoPosition>()
                val workDetailCuePointsTable = this.workCuePointsSectionStubBinding.workDetailCuePointsTable
                for (cuePoint in workConcert.cuePoints) {

                    // add row to cuepoints table
                    val row = inflateCuePointView()
                    val cuePointTitle = Views.findById<TextView>(row, R.id.cuePointTitle)
                    val cuePointDuration = Views.findById<TextView>(row, R.id.cuePointTime)
                    cuePointTitle.text = HtmlPresenter.fromHtml(language, cuePoint.nameAsHtml)
                    cuePointDuration.text = cuePoint.formattedDuration()
                    workDetailCuePointsTable.addView(row)

                    // start playback if a cuepoint row is clicked
                    row.setOnClickListener {
                        CoroutineScope(Dispatchers.Main).launch {
                            playCuePoint(activity, item, workConcert, cuePoint)
                        }
                    }
                    // for later processing: store all create rows
                    positions.add(VideoPosition(workConcert, cuePoint, cuePointTitle, cuePointDuration))
                }
                // Stored as a read-only copy for setCuePointPlaybackProgress.
                this.positions = positions.toList()

                this.binding.workCuePointsSectionStub.visibility = View.VISIBLE
            }

            // Live concert
            val parentItemLive = workItem.parent is ConcertItemLive
            showDuration(video)

            // For a work of a live concert, the play button stays only when a purchase or register
            // prompt is needed, and the favorite and download actions are hidden.
            if (parentItemLive) {
                if (!(DetailViewHelper.showPurchaseButton(getAccessStatus.invoke(), item) || DetailViewHelper.showRegisterButton(getAccessStatus.invoke().isLoggedIn, item))) {
                    binding.detailsPlayItemButton.visibility = View.GONE
                }
                binding.detailsFavoriteAction.visibility = View.GONE
                binding.detailsDownloadWidget.root.visibility = View.GONE
            } else {
                showSingleVideoItemActions(activity, video)
            }
            showQualityIcons(activity, workItem.work.maxResolution, workItem.work.hdrFormats, workItem.work.audioFormats, parentItemLive)
            // show concert link
            showRelatedConcert(activity, workItem.parent, getAccessStatus.invoke() !is UserAccess)
        } else {
            throw DeveloperError("Unexpected item: ${item.javaClass.simpleName} with type ${item.itemType}")
        }
        binding.detailsContentWrapper.visibility = View.VISIBLE
    }

    /**
     * Entry point once the item and related data are loaded. It logs the detail-screen sign-in
     * context, presents the item, resumes the item-bound updates and shows related content when
     * there is any. Layout transitions are switched on last, so the visibility changes made while
     * presenting are not animated but later ones are.
     */
    internal fun presentItem(item: DCHItem, relatedItems: List<DCHListItem>?) {
        SignInLoggingStateHolder.onContextLevel0Event(SignInContextLevel0.DETAIL_SCREEN, itemType.linkType, !item.isFree)
        presentItem(requireBaseActivity(), item)
        handleResume(item)
        if (!relatedItems.isNullOrEmpty()) {
            relatedItems.forEach { relatedItem ->
                Log.d("got related item: ${relatedItem.itemType}: ${relatedItem.id}")
            }
            doWithContext { activity -> presentRelatedContent(activity, relatedItems) }
        }
        enableLayoutTransitions(binding.detailsContentWrapper)
    }

    /**
     * The position whose row is currently bold; null until a cue point first becomes active.
     */
    private var currentPosition: VideoPosition? = null
        set(value) {
            field = value
        }

    /**
     * Picks the last cue point of the current video that starts at or before the position. With
     * cue points at 0, 120 and 300 s and position 150, the rows for 0 and 120 match, and findLast
     * returns 120. The table is restyled only when the choice changes to a non-null position, so a
     * position before the first cue point leaves the previous row bold.
     */
    private fun setCuePointPlaybackProgress(currentVideo: VideoItem?, position: Int) {
        val videoId = currentVideo?.id
        val active = positions.findLast { it.videoItem.id == videoId && it.startInWorkInSeconds <= position }
        val requiresTableUpdate = active != currentPosition && active != null
        Log.d ("Work: got progress: $videoId -> $position -> CP: ${active?.cuepoint?.startTimeInSeconds} (current: ${currentPosition?.cuepoint?.startTimeInSeconds}) -> update active CP: ${requiresTableUpdate}")
        if (requiresTableUpdate) {
            setCuePointPlaying(active!!, currentPosition)
            currentPosition = active
        }
    }

    /**
     * Resets the previous row to normal and bolds the new one; old is null on the first call.
     */
    private fun setCuePointPlaying(new: VideoPosition, old: VideoPosition?) {
        old?.cuePointTitle?.setTypeface(null, Typeface.NORMAL)
        old?.cuePointTime?.setTypeface(null, Typeface.NORMAL)
        new.cuePointTitle?.setTypeface(null, Typeface.BOLD)
        new.cuePointTime?.setTypeface(null, Typeface.BOLD)
    }

    /**
     * Receives progress from the mini player and from the polling loop in onViewCreated. A null
     * video clears the playing state in the works list, and cue point highlighting runs only while
     * the cue point table exists and is visible.
     */
    override fun setPlaybackProgress(currentVideo: VideoItem?, position: Int) {
        if (activity != null && _binding != null) {
            val worksList = worksList()
            when(currentVideo) {
                null -> worksList?.setNoVideoItemPlaying()
                else -> worksList?.setPlaybackProgress(currentVideo, position)
            }
            val cuePointTable = binding.root.findViewById<TableLayout>(R.id.workDetailCuePointsTable)
            if (cuePointTable != null && cuePointTable.visibility == View.VISIBLE) {
                setCuePointPlaybackProgress(currentVideo, position)
            }
        }
    }

    /**
     * Posted so the list is built after layout, when binding.root.width is known for tile sizing.
     * The checks are repeated inside because the view may be destroyed by then. After inflate()
     * the stub has no parent, so the list is inflated only once. The returned Boolean is the
     * result of post().
     */
    private fun presentRelatedContent(activity: BaseActivity, relatedItems: List<DCHListItem>) : Boolean {
        return binding.root.post {
            if (this@DetailFragment.activity != null && _binding != null && binding.relatedContentStub.parent != null) {
                val relatedContentView = binding.relatedContentStub.inflate()
                val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                val adapter = DashboardItemListRecyclerViewAdapter(
                    "DetailsRelatedContent",
                    relatedItems,
                    { relatedItem ->
                        Log.i("Launching related $relatedItem details")
                        activity.navigator.openDetails(relatedItem)
                    },
                    activity,
                    dchDateTimeFormat,
                    binding.root.width,
                    getAccessStatus
                )
                val relatedContentList = Views.findById<GravitySnapRecyclerView>(relatedContentView, R.id.relatedContentList)
                relatedContentList.layoutManager = layoutManager
                relatedContentList.adapter = adapter
                relatedContentList.snapHelper.setGravity(Gravity.START)
                relatedContentList.snapHelper.setSnapToPadding(true)
                relatedContentList.enableSnapping(true)
                // The list height is set to the adapter's tile height so the horizontal list fits
                // its tiles.
                relatedContentList.layoutParams.height = adapter.generalTileSize.height
                relatedContentList.requestLayout()
                val divider = DividerItemDecoration(relatedContentList.context, layoutManager.orientation)
                divider.setDrawable(Drawables.getDrawable(activity, R.drawable.dch_horizontal_list_divider))
                relatedContentList.addItemDecoration(divider)
            }
        }
    }

    /**
     * Writes "label: duration" and shows it only when the item allows a duration. Otherwise the
     * view keeps its current visibility.
     */
    private fun showDuration(video: VideoItem) {
        if (activity != null && _binding != null && video.showDuration) {
            val lengthLabel = Strings.getRailsString(this, R.string.DCH_content_detail_screen_length, dchSessionV2)
            binding.detailsItemLength.text = "$lengthLabel: ${video.durationString(requireContext(), dchSessionV2)}"
            binding.detailsItemLength.visibility = View.VISIBLE
        }
    }

    // Animate size changes when children of the layout are shown or hidden
    private fun enableLayoutTransitions(layout: LinearLayout) {
        layout.layoutTransition = LayoutTransition()
    }

    /**
     * Overload for multi-video items, chosen by the argument's static type. A film uses the
     * FilmItem overload, which also sets the trailer label.
     */
    private fun showTrailerButton(item: MultiVideoItem<*>) {
        if (!item.hasTrailer) binding.detailsPreviewButton.visibility = View.GONE
    }

    /**
     * Inflates the interviews stub at most once, because after inflate() the stub has no parent
     * and later calls skip. A concert without interviews gets no section.
     */
    private fun showRelatedInterviews(activity: BaseActivity, item: ConcertItem) {
        if (item.interviews.isNotEmpty() && binding.interviewsSectionStub.parent != null) {
            binding.interviewsSectionStub.inflate()
            val interviewsList = binding.root.findViewById<VideoItemsListView>(R.id.detailsInterviewsList)
            interviewsList.presentInterviewItems(activity, item.interviews, getAccessStatus.invoke() !is UserAccess)
            val concertWorkInterviewsTitle = binding.root.findViewById<TextView>(R.id.detailsInterviewsTitleLabel)
            concertWorkInterviewsTitle.text = activity.getRailsPluralsString(R.plurals.DCH_content_detail_screen_concert_related_interviews, item.interviews.size)
        }
    }

    /**
     * Fills the works section once, guarded by the stub's parent like the interviews.
     * includeGeoBlocked selects either all video items or only those that are not geo-blocked. A
     * total duration is shown only for VOD concerts with more than one video, so a concert with a
     * single work gets no total.
     */
    private fun showWorks(activity: BaseActivity, item: MultiWorkItem, includeGeoBlocked: Boolean) {
        if (binding.worksSectionStub.parent != null) {
            binding.worksSectionStub.inflate()
            val worksList = binding.root.findViewById<VideoItemsListView>(R.id.detailsWorksList)
            val videoItems = if (includeGeoBlocked) item.videoItems else item.nonGeoBlockedVideoItems
            val totalDuration = if (item.isVodConcert() && videoItems.size > 1) item.durationString(activity, dchSessionV2) else null
            VideoItemsListView.presentPluralsHeader(activity, binding.root.findViewById(R.id.worksSection), R.plurals.DCH_content_detail_screen_works, totalDuration, 10)

            val videoItemCallback = VideoItemCallback(activity)

            // present the work items on the main thread, and only while the view still exists
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // The coroutine runs in the activity's scope and can outlive this view, so it
                // stops when the fragment is detached or the binding is gone.
                if (this@DetailFragment.activity == null || _binding == null)
                    return@launch

                worksList.presentWorkItems(activity, videoItems, item, videoItemCallback)
            }
        }
    }

    /**
     * Finds the list through its section, which exists only after the works stub is inflated.
     * Returns null before that or after the view is destroyed.
     */
    private fun worksList() : VideoItemsListView? {
        if (_binding == null) {
            return null
        }
        return binding.root.findViewById<LinearLayout>(R.id.worksSection)?.findViewById<VideoItemsListView>(R.id.detailsWorksList)
    }

    private fun interviewsList() : VideoItemsListView? {
        if (_binding == null) {
            return null
        }
        return binding.root.findViewById<LinearLayout>(R.id.interviewsSection)?.findViewById<VideoItemsListView>(R.id.detailsInterviewsList)
    }

    /**
     * Makes exactly one of the 4K and HD icons visible per call, based on the live or VOD stream
     * capabilities reported for the client. Icons are only ever made visible here, never hidden.
     * An audio icon appears for each quality that the device supports and that the item lists in
     * audioFormats, matched by settingId. Qualities other than Dolby Atmos and hi-res stereo show
     * no icon.
     */
    private fun showQualityIcons(activity: BaseActivity, screenRes : String?, hdrFormats: List<String>, audioFormats: List<String>, isLiveContent: Boolean) {
        val qualityIconsContainer = binding.viewQualityIcons
        val streamCapa = sessionManager.clientInfo?.streamCapabilities
        val streamCapaMetaInfo = if(isLiveContent) streamCapa?.live else streamCapa?.vod
        // Show 4k icon in case of Ultra HD, else HD
        val isUltraHdVideo = VideoQualitySupport.is4kAvailable(screenRes.orEmpty(), streamCapaMetaInfo)
        if (isUltraHdVideo) {
            qualityIconsContainer.detailsQualityIconVideo4k.visibility = View.VISIBLE
        }
        if (!isUltraHdVideo) {
            qualityIconsContainer.detailsQualityIconVideoHd.visibility = View.VISIBLE
        }

        // Show audio quality icon in case the device supports Atmos or Hires audio
        val showAll = userPreferences.isFeatureAudioQualityShowAllActive()
        val supportedAudioQualities = AudioQualitySupport.detectSupportedAudioQualities(requireContext(), returnAllQualities = showAll)
        Log.d("Supported audio qualities: $supportedAudioQualities, formats in item: $audioFormats")

        for (audio in supportedAudioQualities) {
            if (audioFormats.contains(audio.settingId)) {
                when (audio) {
                    AudioQuality.DolbyAtmos -> qualityIconsContainer.detailsQualityIconAudioAtmos.visibility = View.VISIBLE
                    AudioQuality.StereoHiRes -> qualityIconsContainer.detailsQualityIconAudioHires.visibility = View.VISIBLE
                    else -> {}
                }
            }
        }
    }

    /**
     * Adds a tile for the parent concert, with the free label requested when the user has no
     * UserAccess. Each call adds one more view to the holder.
     */
    private fun showRelatedConcert(activity: BaseActivity, concert: DCHItem, showIcon : Boolean) {
        val relatedConcertItemHolder = BrowseDetailItemViewHolder.create(binding.root, concert, activity, dchDateTimeFormat, language)
        relatedConcertItemHolder.bind(concert, false, true, showFreeLabel = showIcon)
        binding.relatedConcertItemHolder.addView(relatedConcertItemHolder.itemView)
        relatedConcertItemHolder.itemView.setOnClickListener {
            Log.i("Launching parent concert ${concert.id} details")
            activity.navigator.openDetails(concert)
        }
    }

    /**
     * Sets up the favorite and download actions for one video. The favorite toggle prompts for
     * login first, and only then saves the new state and redraws the button. The download widget
     * reports its status through the callback and is kept in offlineWidgets for start, stop and
     * deletion handling.
     */
    private fun showSingleVideoItemActions(activity: BaseActivity, video: VideoItem) {
        // Check if item is a favorite and update favorite button
        DetailViewHelper.presentFavoriteAction(activity, FavoritesHelper.isInFavorites(this.userPreferences, video), binding.detailsFavoriteAction)

        FavoritesHelper.conditionallyShowFavoriteAction(activity, binding.detailsFavoriteAction, video) { _, isFavorite ->
            if (activity.navigator.checkLoggedInOrPrompt(video)) {
                Log.d("click on favorite action for ${video.itemType} ${video.id}. setting favorite:$isFavorite")
                DetailViewHelper.setFavorite(video.id, isFavorite, activity, userPreferences, apiCallRetryHandler)
                DetailViewHelper.presentFavoriteAction(activity, isFavorite, binding.detailsFavoriteAction)
            }
        }

        // init the download widget
        val wrapper = binding.detailsDownloadWidget.root
        val downloadActionButton = Views.findById<TextView>(wrapper, R.id.downloadActionButton)
        val shareUrl = video.shareUrl(language)
        val widget = OfflineContentWidget(activity,
            binding.detailsDownloadWidget.root!!,
            video, shareUrl, false,
            offlineContentManager = offlineContentManager) { status ->
            when (status) {
                // Not-downloaded, deleted and cancelled states show the download action, while an
                // existing or completed download shows the offline state.
                OfflineContentWidget.Status.InitNotOffline,
                OfflineContentWidget.Status.DownloadDeleted,
                OfflineContentWidget.Status.CancelClicked ->
                    DetailViewHelper.presentOfflineAction(activity, video.itemType, false, downloadActionButton)
                OfflineContentWidget.Status.InitOffline,
                OfflineContentWidget.Status.DownloadCompleted ->
                    DetailViewHelper.presentOfflineAction(activity, video.itemType, true, downloadActionButton)
            }
        }
        addWidget(widget)
    }

    /**
     * Refreshes each calendar action for the current time. Upcoming broadcasts get the add icon
     * and a click that opens a calendar intent. A single broadcast that is no longer upcoming
     * hides the whole section. With several broadcasts, a past or running one keeps its row but
     * gets a neutral icon and a click that does nothing, replacing the earlier handler.
     * Post-production concerts are skipped.
     */
    private fun updateLiveCalendarActions(updatedLiveConcert: ConcertItemLive) {
        val now = Date()
        val schedule = updatedLiveConcert.allBroadcasts()

        if (updatedLiveConcert.itemType != DCHItem.ItemType.PostProductionConcert) {
            schedule.forEachIndexed { index, broadcast ->
                val calendarActionView = calendarActionViews[index]
                if (calendarActionView != null) {
                    if (broadcast.liveStatus(now).status == BroadcastStatus.Upcoming) {
                        calendarActionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_calendar_add, 0, 0, 0)
                        calendarActionView.setOnClickListener {
                            DetailIntentHelper.openCalendarIntent(requireContext(), updatedLiveConcert, broadcast, language)
                        }
                    } else if (schedule.size == 1) {
                        binding.detailsAddToCalendarSection.visibility = View.GONE
                    } else {
                        calendarActionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dch_icon_calendar_neutral, 0, 0, 0)
                        calendarActionView.setOnClickListener {
                            // no action
                        }
                    }
                } else {
                    ErrorTracker.reportNonFatalErrorMessage("No broadcast action view for $index (${calendarActionViews.size}) [$broadcast]")
                }
            }
        }
    }

    /**
     * Rebuilds the calendar rows from the broadcast schedule. An empty schedule hides the section
     * and is reported. A single broadcast replaces the section's content with one add-to-calendar
     * row. With several, the first goes into the main section and the rest into repeats, labelled
     * by start date, and updateLiveCalendarActions adds the click handling later.
     */
    private fun createCalendarActions(activity: BaseActivity, liveConcert: ConcertItemLive) {
        val schedule = liveConcert.allBroadcasts()
        val inflater = LayoutInflater.from(activity)
        calendarActionViews.clear()
        // Removes every child except the first and the last, dropping rows from an earlier call.
        // With 5 children, removeViews(1, 3) removes indices 1 to 3.
        binding.detailsAddToCalendarMainBroadcastSection.removeViews(1, binding.detailsAddToCalendarMainBroadcastSection.childCount - 2)
        binding.detailsAddToCalendarRepeatsSection.removeViews(1, binding.detailsAddToCalendarRepeatsSection.childCount - 2)
        if (schedule.isEmpty()) {
            binding.detailsAddToCalendarSection.visibility = View.GONE
            val status = liveConcert.liveConcertStatus()
            ErrorTracker.reportNonFatalErrorMessage("No broadcasts in live concert $liveConcert: $schedule [$status])")
        } else if (schedule.size == 1) {
            val broadcast = schedule.first()
            // Single broadcast without repeats
            binding.detailsAddToCalendarSection.removeAllViews()
            calendarActionViews[0] = createCalendarActionItem(activity, inflater, binding.detailsAddToCalendarSection, broadcast, true)

            binding.detailsAddToCalendarMainBroadcastSection.visibility = View.GONE
            binding.detailsAddToCalendarRepeatsSection.visibility = View.GONE
            binding.detailsAddToCalendarSection.visibility = View.VISIBLE
        } else {
            schedule.forEachIndexed { index, broadcast ->
                val section = if (index == 0) {
                    binding.detailsAddToCalendarMainBroadcastSection
                } else {
                    binding.detailsAddToCalendarRepeatsSection
                }
                calendarActionViews[index] = createCalendarActionItem(activity, inflater, section, broadcast, false)
            }
            // Every broadcast after the first counts as a repeat; with 3 broadcasts it is 2, which
            // selects the plural form of the repeats title.
            val numberOfRepeats = calendarActionViews.size - 1
            binding.detailsAddToCalendarMainBroadcastSection.visibility = View.VISIBLE
            binding.detailsAddToCalendarRepeatsTitle.text = activity.getRailsPluralsString(R.plurals.DCH_content_detail_screen_broadcasts_title_repeats, numberOfRepeats)
            binding.detailsAddToCalendarRepeatsSection.visibility = if (numberOfRepeats > 0) View.VISIBLE else View.GONE
            binding.detailsAddToCalendarSection.visibility = View.VISIBLE
        }
    }

    /**
     * The section is passed to inflate only for layout params, and the row is then added
     * explicitly. A single-broadcast row gets the generic add label, and every other row shows its
     * broadcast's start date.
     */
    private fun createCalendarActionItem(activity: BaseActivity, inflater: LayoutInflater, section: LinearLayout, broadcast: LiveBroadcast, isFirst: Boolean): TextView {
        val calendarActionItem = inflater.inflate(R.layout.view_detail_calendar_item, section, false) as TextView
        // set initial label. SetListener is handled in updateLiveCalendarActions
        calendarActionItem.text = if (isFirst) {
            activity.getRailsString(R.string.DCH_content_detail_screen_button_add_to_calendar)
        } else {
            dchDateTimeFormat.formatBroadcastStartDate(broadcast, false)
        }
        section.addView(calendarActionItem)
        return calendarActionItem
    }

    /**
     * Runs when the broadcast is neither upcoming nor live. It hides the play button, and for
     * post-production concerts also the calendar section.
     */
    private fun setLiveOver(liveConcert: ConcertItemLive) {
        Log.d("live over")
        if (liveConcert.itemType == DCHItem.ItemType.PostProductionConcert || geoBlockingHelper.isGeoBlocked(liveConcert)) {
            if (liveConcert.itemType == DCHItem.ItemType.PostProductionConcert) {
                binding.detailsAddToCalendarSection.visibility = View.GONE
            }
        }
        binding.detailsPlayItemButton.visibility = View.GONE
    }

    /**
     * Prepares the countdown for an upcoming broadcast. The play button is hidden unless a
     * register or purchase prompt is needed. When the countdown finishes, the ticker and the note
     * are hidden, the play button returns with the watch label, calendar actions are refreshed
     * from an updated concert and, after a post, the header is fetched again.
     */
    private fun setupLiveCountdown(liveConcert: ConcertItemLive, status: LiveConcertStatus
    ) {
        val b: ViewDetailBinding = binding
        val liveBroadcast = status.broadcast
        Log.d("Details ticker: setup for ${liveConcert.concertType} concert ${liveConcert.id}: ${liveBroadcast.streamCountDownTimeInSeconds()} [$status]")
        if (!DetailViewHelper.showRegisterButton(getAccessStatus.invoke().isLoggedIn, liveConcert) && !DetailViewHelper.showPurchaseButton(getAccessStatus.invoke(), liveConcert)) {
            b.detailsPlayItemButton.visibility = View.GONE
        }
        b.liveTickerView.setItem(liveBroadcast)
        b.liveTickerView.visibility = View.VISIBLE
        val minutesBefore = liveBroadcast.streamStartsMinutesBeforePerformance()
        // The time placeholder in the note is filled with the number of minutes the stream starts
        // before the performance.
        val text = Strings.getRailsString(requireContext(), R.string.DCH_content_type_label_live_stream_starts, dchSessionV2, "time" to minutesBefore.toString())
        b.streamStartsEarlierNote.text = text
        b.streamStartsEarlierNote.visibility = View.VISIBLE
        b.liveTickerView.setCountdownFinishedListener {
            b.liveTickerView.visibility = View.GONE
            b.streamStartsEarlierNote.visibility = View.GONE
            b.detailsPlayItemButton.visibility = View.VISIBLE
            // context is null once the fragment is detached, and the label is then set to null.
            b.detailsPlayItemButton.text = context?.run {
                Strings.getRailsString(this, R.string.DCH_content_detail_screen_button_watch_concert, dchSessionV2)
            }
            LiveConcertHelper.getUpdatedLiveConcert(
                concertManager,
                liveConcert
            ) { updatedLiveConcert ->
                updateLiveCalendarActions(updatedLiveConcert)
            }
            view?.let { fragmentView ->
                fragmentView.post {
                    val displayMetrics = resources.displayMetrics
                    val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                    detailViewModel.fetchHeaderData(itemType, itemId, fragmentView.width, requireContext(), widthDp, resources.displayMetrics.density)
                }
            }
        }
        // Restarts the per-second tick collection.
        startTicking()
    }

    /**
     * Applies the live state of a concert and does nothing for a geo-blocked one. Upcoming shows
     * the countdown. Live hides the ticker, shows play and asks liveEndedChecker to report the end
     * once. Any other status is treated as over.
     */
    private fun updateLiveView(liveConcert: ConcertItemLive) {
        val b: ViewDetailBinding = binding

        if (geoBlockingHelper.isGeoBlocked(liveConcert)) {
            return
        }

        val status = liveConcert.liveConcertStatus()

        updateLiveCalendarActions(liveConcert)

        if (status.status == BroadcastStatus.Upcoming) {
            setupLiveCountdown(liveConcert, status)
        } else if (status.status.isLiveNow) {
            b.liveTickerView.visibility = View.GONE
            // While live, the preview button is hidden when a logged-in user can watch, that is,
            // when the concert is free or access is UserAccess.
            if (getAccessStatus.invoke().isLoggedIn && (liveConcert.isFree || getAccessStatus.invoke() is UserAccess)) {
                b.detailsPreviewButton.visibility = View.GONE
            }
            b.detailsPlayItemButton.visibility = View.VISIBLE
            liveEndedChecker.checkAndNotifyOnce(liveConcert)
        } else {
            setLiveOver(liveConcert)
        }
    }

    /**
     * Reacts only to the end of this screen's own item, matched by type and id. It reapplies the
     * live state, restarts ticking and, while attached, fetches the header again after a post so
     * the view width is known.
     */
    private val liveEndedListener = object : DefaultLiveEndedChecker.Listener {
        override fun onLiveBroadcastEnded(dchItem: DCHItem, broadcast: LiveBroadcast) {
            if (dchItem.itemType == itemType && dchItem.id == itemId && dchItem is ConcertItemLive) {
                updateLiveView(dchItem)
                startTicking()
                val displayMetrics = resources.displayMetrics
                val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                if (activity != null) {
                    view?.let { fragmentView ->
                        fragmentView.post {
                            detailViewModel.fetchHeaderData(itemType, itemId, fragmentView.width, requireContext(), widthDp, resources.displayMetrics.density)
                        }
                    }
                }
            }
        }
    }

    /**
     * Film overload: sets the trailer label when a trailer exists and hides the preview button
     * otherwise.
     */
    private fun showTrailerButton(item: FilmItem) {
        if (item.hasTrailer) {
            binding.detailsPreviewButton.text = Strings.getRailsString(this, R.string.DCH_content_detail_screen_button_trailer, dchSessionV2)
        } else {
            binding.detailsPreviewButton.visibility = View.GONE
        }
    }

    /**
     * Hides the view for null or blank HTML; otherwise shows it with the converted text.
     */
    private fun setTextOrHide(textView: TextView, html: String?) {
        if (html.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = HtmlPresenter.fromHtml(language, html)
        }
    }

    companion object {
        const val EXTRA_ITEM_TYPE = "ITEM_TYPE"
        const val EXTRA_ITEM_ID = "ITEM_ID"

        /**
         * Stores the type by its enum name and the id as arguments, in the form that onCreate
         * reads back.
         */
        fun createInstance(itemType: DCHItem.ItemType, itemId: String): DetailFragment {
            return DetailFragment().also {
                it.arguments = Bundle().also { args ->
                    args.putString(EXTRA_ITEM_TYPE, itemType.name)
                    args.putString(EXTRA_ITEM_ID, itemId)
                }
            }
        }
    }


    /**
     * Requires the cue points stub to be inflated. The section is passed only for layout params,
     * and the caller adds the row to the table.
     */
    private fun inflateCuePointView(): View {
        return LayoutInflater.from(context).inflate(
            R.layout.view_details_work_cue_point,
            workCuePointsSectionStubBinding.workDetailsCuePointsSection,
            false
        )
    }

    private fun checkDeletedWidgets(deletedIds: Set<String>) {
        Log.d("Offline widgets: ${offlineWidgets.map { it.videoItem.id }}, offline ids: ${deletedIds}")
        offlineWidgets.filter { !deletedIds.contains(it.videoItem.id) }.forEach {
            Log.d("Offline ${it.videoItem}: setting status deleted")
            it.setDownloadStatusDeleted()
        }

        // The works and interview lists check their own widgets against the same deleted ids.
        worksList()?.checkDeletedWidgets(deletedIds)
        interviewsList()?.checkDeletedWidgets(deletedIds)
    }

    private fun addWidget(widget: OfflineContentWidget) {
        offlineWidgets.add(widget)
    }
}
