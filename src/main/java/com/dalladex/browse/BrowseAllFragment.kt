/*
 * Shows a grid of concerts, films, interviews or playlists, chosen by a browse type and a filter
 * type passed as fragment arguments. onCreate reads the arguments. onViewCreated builds the
 * adapter once through loadDetailContent, which picks a manager query and hands its Flowable to
 * loadListAsync. loadListAsync streams the items into the adapter and, when they are all loaded,
 * arms the live timer and an optional scroll to a requested item. For live browse types, onResume
 * registers a live-ended listener, refreshes the items and arms a timer on the view's handler, and
 * onPause removes both. The adapter field is also read by CheckUpdateSingleMapper, so the live
 * checks depend on it being set in onViewCreated before resume.
 */
package com.dalladex.browse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.dalladex.R
import com.dalladex.access.AccessStatusDataSource
import com.dalladex.api.Language
import com.dalladex.base.BaseActivity
import com.dalladex.base.ErrorTracker
import com.dalladex.base.UserPreferences
import com.dalladex.databinding.FragmentBrowseAllBinding
import com.dalladex.db.ConcertManager
import com.dalladex.db.ConcertManager.LiveQueryType
import com.dalladex.db.DCHContentReader
import com.dalladex.db.FilmManager
import com.dalladex.db.InterviewManager
import com.dalladex.db.ItemsFlowableWithCount
import com.dalladex.db.PlaylistManager
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.Category
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.LiveBroadcast
import com.dalladex.model.item.Period
import com.dalladex.model.item.Season
import com.dalladex.model.item.StaticTopicItem
import com.dalladex.model.item.TopicItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.session.SessionManager
import com.dalladex.shared.DefaultLiveEndedChecker
import com.dalladex.shared.LiveEndedChecker
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.ImageSelector
import com.dalladex.util.Log
import com.dalladex.util.ScreenConfig
import com.dalladex.util.Serializable.serializable

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import io.reactivex.Flowable
import kotlin.Pair

/**
 * The fragment's content is built only on the first onViewCreated, guarded by
 * isContentViewInitialized, so the adapter and its loaded items are kept when the view comes back.
 */
@AndroidEntryPoint
class BrowseAllFragment: Hilt_BrowseAllFragment() {

	companion object {
		private const val ARG_BROWSE_TYPE = "browseType"
		private const val ARG_BROWSE_ITEM_TYPE = "browseItemType"
		private const val ARG_BROWSE_FILTER_ITEM = "browseFilterItem"
		private const val ARG_BROWSE_SCROLL_TO_ITEM = "browseScrollToItem"

		/**
		 * Stores all four values as serializables. The filter item and scroll target may be null
		 * and are read back as nullable, while a missing browse or filter type makes onCreate
		 * navigate back.
		 */
		fun newInstance(browseType: BrowseType, browseFilterType: BrowseFilterType, topicFilterItem: BrowseItem?, scrollToItem: String?): BrowseAllFragment {
			return BrowseAllFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_BROWSE_TYPE, browseType)
					putSerializable(ARG_BROWSE_ITEM_TYPE, browseFilterType)
					putSerializable(ARG_BROWSE_FILTER_ITEM, topicFilterItem)
					putSerializable(ARG_BROWSE_SCROLL_TO_ITEM, scrollToItem)
				}
			}
		}
	}

	// inject
	@Inject lateinit var concertManager: ConcertManager
	@Inject lateinit var filmManager: FilmManager
	@Inject lateinit var interviewManager: InterviewManager
	@Inject lateinit var playlistManager: PlaylistManager
	@Inject lateinit var dchDateTimeFormat: DCHDateTimeFormat
	@Inject lateinit var geoBlockingHelper: GeoBlockingHelper
	@Inject lateinit var accessStatus: AccessStatusDataSource
	@Inject lateinit var dchContentReader: DCHContentReader
	@Inject lateinit var userPreferences: UserPreferences
	@Inject lateinit var sessionManager: SessionManager
	@Inject lateinit var imageSelector: ImageSelector
	@Inject lateinit var language: Language
	@Inject lateinit var liveEndedChecker: LiveEndedChecker

	// binding
	private var _binding: FragmentBrowseAllBinding? = null
	/**
	 * Valid only between inflateContent and onDestroyView; reading it outside that window throws a
	 * NullPointerException.
	 */
	private val binding get() = _binding!!

	private lateinit var browseType: BrowseType
	private lateinit var browseFilterType: BrowseFilterType
	private var filterItem: BrowseItem? = null
	private var scrollToItemId: String? = null
	/**
	 * Internal so that CheckUpdateSingleMapper can read its items; lateinit and assigned in
	 * onViewCreated.
	 */
	internal lateinit var adapter: BrowseAllItemsRecycleAdapter
	/**
	 * The pending timer posted to the view's handler, kept so that a reschedule or onPause can
	 * remove it.
	 */
	private var liveCheckRunnable: Runnable? = null

	/**
	 * The adapter index the requested item takes, recorded while loading and cleared after the
	 * first scroll attempt.
	 */
	private var scrollToPos: Int? = null

	override fun getKeepViewInstanceOnDestroyView() = true

	/**
	 * Asks the adapter which live items changed. When tryCheckLiveEnded is true, it then chains a
	 * live-ended check on the first item through CheckUpdateSingleMapper. The success value is
	 * ignored and only errors are reported.
	 */
	private fun checkUpdateLiveItems(tryCheckLiveEnded: Boolean) {
		adapter
			.checkUpdateListItems(concertManager, this)
			.flatMap(CheckUpdateSingleMapper(tryCheckLiveEnded, this))
			.runAsyncIO(::onUpdateSuccess, ::onUpdateError)
	}

	/**
	 * An Artist filter may show the works tagged with that artist, and Period always shows works.
	 * Category and Season use the plain filtered query, and any other or null item lists the
	 * archive by begin date.
	 */
	private fun loadBrowseArchiveConcerts(browseItem: BrowseItem?): BrowseAllItemsRecycleAdapter {

		return when (browseItem) {
			is Artist -> loadListAsync(
				count = concertManager.getArchiveItemsFilteredByArtist(browseItem),
				showBrowseWorks = browseItem.showBrowseWorks(),
				artist = browseItem.displayWorkArtist(),
			)
			is Category -> loadListAsync(
				count = concertManager.getArchiveItemsFiltered(browseItem),
			)
			is Period -> loadListAsync(
				items = concertManager.getArchiveItemsForWorksWithPeriod(browseItem),
				showBrowseWorks = true,
			)
			is Season -> loadListAsync(
				count = concertManager.getArchiveItemsFiltered(browseItem),
			)
			else -> loadListAsync(
				items = concertManager.getArchiveItemsByBeginDate()
			)
		}
	}

	/**
	 * A null filter lists all films by position; otherwise only the item stream of the filtered
	 * query is shown.
	 */
	private fun loadBrowseFilms(filterItem: BrowseItem?): BrowseAllItemsRecycleAdapter {
		return if (filterItem != null) {
			loadListAsync(
				count = filmManager.getFilmItemsFiltered(filterItem),
			)
		} else {
			loadListAsync(
				items = filmManager.getFilmListItemsByPosition(),
			)
		}
	}

	/**
	 * A null filter lists interviews by begin date; otherwise the filtered interview query is
	 * used.
	 */
	private fun loadBrowseInterviews(filterItem: BrowseItem?): BrowseAllItemsRecycleAdapter {
		return if (filterItem != null) {
			loadListAsync(
				count = interviewManager.getInterviewItemsFiltered(filterItem),
			)
		} else {
			loadListAsync(
				items = interviewManager.getInterviewListItemsByBeginDate(),
			)
		}
	}

	/**
	 * Only an Artist filter narrows live concerts. Any other filter item is ignored and the
	 * upcoming list for the given query type is shown.
	 */
	private fun loadBrowseLiveConcerts(filterItem: BrowseItem?, type: LiveQueryType): BrowseAllItemsRecycleAdapter {
		return if (filterItem is Artist) {
			loadListAsync(
				count = concertManager.getUpcomingLiveItemsFilteredByArtist(filterItem),
				showBrowseWorks = filterItem.showBrowseWorks(),
				artist = filterItem.displayWorkArtist(),
			)
		} else {
			loadListAsync(
				items = concertManager.getUpcomingLiveItems(type),
			)
		}
	}

	private fun loadBrowsePlaylists(): BrowseAllItemsRecycleAdapter {
		return loadListAsync(
			items = playlistManager.observePlaylists(),
		)
	}

	private fun loadBrowsePostProductionConcerts(): BrowseAllItemsRecycleAdapter {
		return loadListAsync(
			items = concertManager.getPostProductionItems(),
		)
	}

	/**
	 * SHOW_ALL and SHOW_SELECTED ignore the filter item and run the unfiltered query for each
	 * browse type, dropping geo-blocked items. Every other filter type dispatches to the
	 * filter-item loaders below.
	 */
	private fun loadDetailContent(browseType: BrowseType): BrowseAllItemsRecycleAdapter {

		val filter = browseFilterType

		if (filter == BrowseFilterType.SHOW_ALL || filter == BrowseFilterType.SHOW_SELECTED) {

			// Only the Interviews query takes selectLast; the other browse types ignore it.
			val selectLast = filter == BrowseFilterType.SHOW_SELECTED

			val query = when (browseType) {
				BrowseType.Interviews -> interviewManager.getInterviewListItemsByPublishedDate(selectLast)
				BrowseType.ConcertsPP -> concertManager.getPostProductionItems()
				BrowseType.ConcertsVod -> concertManager.getArchiveItemsByPublishedDate()
				BrowseType.ConcertsLive -> concertManager.getUpcomingLiveItems(LiveQueryType.LiveList)
				BrowseType.ConcertsLiveMusikfest -> concertManager.getUpcomingLiveItems(LiveQueryType.MusikfestList)
				BrowseType.ConcertsChamberMusic -> concertManager.getChamberMusicItems()
				BrowseType.ConcertsEducation -> concertManager.getEducationalItems()
				BrowseType.FilmsArchive -> filmManager.getFilmListItemsByPosition()
				BrowseType.WorkIntroductions -> interviewManager.getWorkIntroductions()
				BrowseType.FilmInstruments -> filmManager.getFilmsForCategory("20")
				BrowseType.FilmHistory -> filmManager.getFilmsForCategory("15")
				BrowseType.Playlists -> playlistManager.observePlaylists()
			}

			// Items for which geoBlockingHelper.filter returns false are dropped; the filter-item
			// path below has no such step.
			val listItems = query.filter { item ->
				geoBlockingHelper.filter(item)
			}
			return loadListAsync(listItems)
		}

		// otherwise filtered by filter item
		return when (browseType) {
			BrowseType.Interviews -> loadBrowseInterviews(filterItem)
			// Post-production ignores filterItem.
			BrowseType.ConcertsPP -> loadBrowsePostProductionConcerts()
			BrowseType.ConcertsVod -> loadBrowseArchiveConcerts(filterItem)
			BrowseType.ConcertsLive -> loadBrowseLiveConcerts(filterItem, LiveQueryType.LiveList)
			BrowseType.ConcertsLiveMusikfest -> loadBrowseLiveConcerts(filterItem, LiveQueryType.MusikfestList)
			// Chamber music and education lists also ignore the filter item.
			BrowseType.ConcertsChamberMusic -> loadListAsync(
				items = concertManager.getChamberMusicItems(),
			)
			BrowseType.ConcertsEducation -> loadListAsync(
				items = concertManager.getEducationalItems(),
			)
			BrowseType.FilmsArchive -> loadBrowseFilms(filterItem)
			// Work introductions share the interview loader, so a filter item goes to the
			// interview filter query and a null one to interviews by begin date, not to
			// getWorkIntroductions.
			BrowseType.WorkIntroductions -> loadBrowseInterviews(filterItem)
			BrowseType.FilmInstruments -> loadBrowseFilms(filterItem)
			BrowseType.FilmHistory -> loadBrowseFilms(filterItem)
			BrowseType.Playlists -> loadBrowsePlaylists()
		}
	}

	/**
	 * Builds a new adapter, starts the subscription and returns the adapter at once, while it is
	 * still empty. Items arrive one by one through addLoadedItem, and onItemsLoaded runs on
	 * completion. A TopicItem filter becomes a header, paired with the browse type, only when the
	 * filter type has no browse detail view.
	 */
	private fun loadListAsync(items: Flowable<out DCHItem>, showBrowseWorks: Boolean = false, artist: Artist? = null): BrowseAllItemsRecycleAdapter {
		val item = filterItem
		val catItem = if (item is TopicItem) {
			if (!browseFilterType.hasBrowseDetailView) {
				Pair(item, browseType)
			} else {
				null
			}
		} else {
			null
		}

		// True only for Interviews with SEASON; for example, ConcertsVod with SEASON gives false
		// and so shows the browse-all details.
		val showYearSeparators = browseType == BrowseType.Interviews && browseFilterType == BrowseFilterType.SEASON

		val adapter = BrowseAllItemsRecycleAdapter(
			name = "Browse all: $browseType : $browseFilterType",
			context = requireBaseActivity(),
			dchDateTimeFormat = dchDateTimeFormat,
			showWorks = showBrowseWorks,
			displayWorkArtist = artist,
			language = language,
			imageSelector = imageSelector,
			hideBrowseAllDetails = showYearSeparators,
			topicHeader = catItem,
			accessStatus = accessStatus,
			dchSessionV2 = dchSessionV2,
		)

		items
			.runAsyncIO(
				{ item -> addLoadedItem(adapter, item) },
				::onLoadError,
				{ onItemsLoaded(adapter) },
			)

		return adapter
	}

	/**
	 * Only the item stream of the counted result is used; its count is discarded here.
	 */
	private fun loadListAsync(count: ItemsFlowableWithCount, showBrowseWorks: Boolean = false, artist: Artist? = null): BrowseAllItemsRecycleAdapter {
		return loadListAsync(count.flowableItems, showBrowseWorks, artist)
	}

	private fun onLoadError(error: Throwable) {
		ErrorTracker.reportNonFatalException(Exception("Problem while loading all items for section", error))
	}

	private fun addLoadedItem(adapter: BrowseAllItemsRecycleAdapter, item: DCHItem) {

		// the position the item gets once it is added
		if (scrollToItemId != null && item.id == scrollToItemId) {
			// itemCount before the add is the index the item will take; for example, with 7 items
			// present the match is stored as 7. If the id appears twice, the later match wins.
			scrollToPos = adapter.itemCount
		}
		adapter.add(item)
	}

	/**
	 * Called on every layout pass after registration. Checking and resetting scrollToPos makes
	 * only the first call scroll. The offset is spacepx - offpx when the item spacing is smaller
	 * than the screen-edge margin: for example, a 16 px margin and 8 px spacing scroll with -8 px,
	 * and otherwise the offset is 0.
	 */
	private fun scrollToRequestedItem(itemId: String?, pos: Int?, nbItems: Int) {
		if (scrollToPos != null) {
			scrollToPos = null // only try once

			val offpx = resources.getDimensionPixelSize(R.dimen.margin_screen_edge)
			val spacepx = resources.getDimensionPixelSize(R.dimen.item_tiles_space)

			val desc = "item $itemId at list position $pos, offset ${if (spacepx >= offpx) 0 else spacepx-offpx} px [p=$offpx, s=$spacepx], items: $nbItems"

			// Failures, such as a layout manager that is not a GridLayoutManager or a null pos,
			// are reported as non-fatal instead of crashing.
			try {
				Log.d("Scrolling to $desc")
				val manager = binding.browseDetailAllContainer.layoutManager as GridLayoutManager
				if (spacepx >= offpx) {
					manager.scrollToPositionWithOffset(pos!!, 0)
				} else {
					manager.scrollToPositionWithOffset(pos!!, spacepx - offpx)
				}
			}
			catch(e: Exception) {
				ErrorTracker.reportNonFatalException(Exception("Failed to scroll to $desc", e))
			}
		}
	}

	/**
	 * The scroll waits for a layout pass so the grid has placed its rows. Position 0 is skipped
	 * because the list already starts there, and the position must be below the item count; for
	 * example, pos 5 with 12 items scrolls, while pos 0 or 12 does not.
	 */
	private fun onItemsLoaded(adapter: BrowseAllItemsRecycleAdapter) {
		scheduleLiveCheck()

		// Local copies fix the values the listener lambda will use, independent of later field
		// changes.
		val scrollToPos = scrollToPos
		val numItems = adapter.itemCount
		if (scrollToPos != null && scrollToPos > 0 && numItems > scrollToPos) {
			val scrollToItemId = scrollToItemId
			Log.d("Register global layout listener to scroll to item $scrollToItemId at position $scrollToPos")
			binding.browseDetailAllContainer.viewTreeObserver
				.addOnGlobalLayoutListener {
					scrollToRequestedItem(scrollToItemId, scrollToPos, numItems)
				}
		}
	}

	/**
	 * The result is ignored; only failures are acted on.
	 */
	private fun onUpdateSuccess(success: Boolean) {
	}

	private fun onUpdateError(error: Throwable) {
		ErrorTracker.reportNonFatalException(Exception("failed to update", error))
	}

	override fun appbarTitle(): String {
		return browseType.getShowAllTitleTextForItem(resources, filterItem, browseFilterType, dchSessionV2)
	}

	override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_binding = FragmentBrowseAllBinding.inflate(inflater, container, false)
		return binding.root
	}

	/**
	 * Without a browse or filter type, the fragment navigates back and returns early, leaving
	 * browseType and browseFilterType uninitialized.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val bt = arguments?.serializable<BrowseType>(ARG_BROWSE_TYPE)
		val bif = arguments?.serializable<BrowseFilterType>(ARG_BROWSE_ITEM_TYPE)

		if (bt == null || bif == null) {
			ErrorTracker.reportNonFatalErrorMessage("BrowseAllFragment without browseType")
			navigator.navigateBack()
			return
		}

		browseType = bt
		browseFilterType = bif

		filterItem = arguments?.serializable(ARG_BROWSE_FILTER_ITEM)
		scrollToItemId = arguments?.serializable(ARG_BROWSE_SCROLL_TO_ITEM)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	/**
	 * Runs for every browse type, including those that never registered the listener or armed the
	 * timer.
	 */
	override fun onPause() {
		liveEndedChecker.removeListener(liveEndedListener)
		stopLiveCheck()
		super.onPause()
	}

	/**
	 * Only live browse types register for live-ended events, refresh their items with a live-ended
	 * check and arm the start timer.
	 */
	override fun onResume() {
		if (browseType.isLive) {
			Log.d("adding listener")
			liveEndedChecker.addListener(liveEndedListener)
			checkUpdateLiveItems(true)
			scheduleLiveCheck()
		} else {
			Log.d("not adding listener")
		}
		super.onResume()
	}

	/**
	 * Content is built only once. When no filter item was passed, a StaticTopicItem for the browse
	 * type is requested first, so the loaders see it. The layout manager is set up before the
	 * adapter is attached and stored in the field.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		if (!isContentViewInitialized()) {
			if (filterItem == null) {
				doWithContext { initFilterItem(it) }
			}
			val adapter = loadDetailContent(browseType)
			doWithContext { setupGridLayout(adapter, it) }
			binding.browseDetailAllContainer.adapter = adapter
			this.adapter = adapter
			setContentViewInitialized()
		}
	}

	private fun initFilterItem(context: BaseActivity) {
		filterItem = StaticTopicItem.of(context, browseType)
	}

	/**
	 * Span sizes are delegated to the adapter, so a position can cover several of the nbColumns
	 * columns.
	 */
	private fun setupGridLayout(adapter: BrowseAllItemsRecycleAdapter, context: BaseActivity) {
		val nbColumns = ScreenConfig.nbVerticalListColumns(context)
		Log.d("Set grid layout manager with $nbColumns columns")
		val glm = GridLayoutManager(context, nbColumns, GridLayoutManager.VERTICAL, false)
		glm.setSpanSizeLookup(GridSpanSizeLookup(adapter, nbColumns))
		binding.browseDetailAllContainer.layoutManager = glm
		binding.browseDetailAllContainer.addItemDecoration(GridItemSpaceDecoration(context))
	}

	/**
	 * Only the first item is examined. If it is upcoming, any pending timer is removed and a new
	 * one is posted for its countdown; for example, 90 seconds posts with a 90000 ms delay.
	 * Nothing is posted when the view or its handler is null.
	 */
	private fun scheduleLiveCheck() {
		val firstItem = adapter.items.firstOrNull()
		val liveStatus = firstItem?.maybeLiveStatus()
		if (liveStatus?.status == BroadcastStatus.Upcoming) {
			// Schedule timer to find out if concert is live
			liveCheckRunnable?.let { view?.handler?.removeCallbacks(it) }
			val runnable = Runnable { onLiveCheckTick() }
			liveCheckRunnable = runnable
			val seconds = liveStatus.broadcast.streamCountDownTimeInSeconds()
			Log.d("Browse all: schedule live started check in $seconds sec for $liveStatus")
			view?.handler?.postDelayed(runnable, seconds * 1000L)
		}
	}

	private fun stopLiveCheck() {
		Log.d("Browse all: clear live check scheduler")
		liveCheckRunnable?.let { view?.handler?.removeCallbacks(it) }
		liveCheckRunnable = null
	}

	/**
	 * Timer ticks refresh the items without the live-ended check.
	 */
	private fun onLiveCheckTick() {
		checkUpdateLiveItems(false)
	}

	/**
	 * Registered only while a live browse type is resumed. On an ended broadcast, it updates that
	 * concert in the adapter with a null status.
	 */
	private val liveEndedListener = object : DefaultLiveEndedChecker.Listener {
		override fun onLiveBroadcastEnded(concert: DCHItem, status: LiveBroadcast) {
			Log.d("Live ended: $concert, updating")
			adapter.updateLiveConcert(concert, null)
		}
	}
}
