/*
 * Supplies home screen, widget and detail content by fetching it from the concert, film, playlist,
 * work, interview and featured-content managers as RxJava streams. For the home section,
 * getDCHState turns the featured live concert's broadcast status into a DCHState. If that state
 * puts live on home, the concert itself is returned. Otherwise getFeaturedContentItemOrArchive
 * walks the configured featured items, skips geo-blocked ones, and falls back to the featured
 * archive concert. Dashboard lists are geo-filtered and paired with a separately queried total
 * count, and the large widget adds two panels whose sources depend on the main item's type.
 */
package com.dalladex.db

import com.dalladex.base.ErrorTracker
import com.dalladex.dashboard.DashboardContentList
import com.dalladex.dashboard.DashboardContentListType
import com.dalladex.dashboard.DashboardSectionType
import com.dalladex.model.common.FeaturedContentItemType
import com.dalladex.model.item.BroadcastStatus
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.VideoItem
import com.dalladex.session.GeoBlockingHelper
import com.dalladex.util.DCHDateTimeFormat
import com.dalladex.util.Log
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

// Front-end (home screen, widget, etc) content management, in particular managing
// live concerts and featured content (for sections, and what's shown on the home screen)

class DCHContentReader(
    private val concertManager: ConcertManager,
    private val filmManager: FilmManager,
    private val playlistManager: PlaylistManager,
    private val workManager: WorkManager,
    private val interviewManager: InterviewManager,
    private val featuredContentManager: FeaturedContentManager,
    private val dchDateTimeFormat: DCHDateTimeFormat,
    private val geoBlockingHelper: GeoBlockingHelper) {
    /**
     * Only D1 keeps a live concert off the home section; every other state features it (see
     * featureLiveConcertOnHomeSection).
     */
    enum class DCHState {
        D1_NoLiveConcert2d, D2_UpcomingLiveConcert2d, D3a_LiveConcertRunningNotStarted, D3b_LiveConcertRunningStarted,
        D3c_LiveConcertRunningEnded
    }
    /**
     * A StateWithoutConcert is produced only when there is no featured live item at all; a concert
     * whose state maps to D1 still travels as StateWithConcert.
     */
    sealed class DCHStateItem
    data class StateWithConcert(val concert: ConcertItem, val state: DCHState) : DCHStateItem()
    data class StateWithoutConcert(val state: DCHState) : DCHStateItem()

    companion object {
        /**
         * Passed as a limit to most list queries but not to post-production, film category or work
         * introduction lists. The count query is never limited, so a list may show 30 items with a
         * count such as 120.
         */
        const val MAX_DASHBOARD_LIST_ITEMS = 30
    }

    /**
     * The list and the count come from two separate queries, so the count is not the size of the
     * geo-filtered list that was passed in. The count query is subscribed only after the list has
     * been collected.
     */
    private fun createContentListWithCount(type: DashboardContentListType, rd: Flowable<out DCHListItem>): Single<DashboardContentList> {
        return rd.toList()
            .flatMap {
                val listCountFun: Single<Long> = when (type) {
                    DashboardContentListType.ConcertsVod -> concertManager.getCountForVodConcerts(false)
                    DashboardContentListType.ConcertsLive -> concertManager.getCountForLiveConcerts(ConcertManager.LiveQueryType.LiveList)
                    DashboardContentListType.ConcertsLiveMusikfest -> concertManager.getCountForLiveConcerts(ConcertManager.LiveQueryType.MusikfestList)
                    DashboardContentListType.ConcertsPostProduction -> concertManager.getCountForPostProductionConcerts()
                    DashboardContentListType.ConcertsChamberMusic -> concertManager.getCategoryCountForContentList("19", false)
                    DashboardContentListType.ConcertsEducation -> concertManager.getCategoryCountForContentList("6", false)
                    DashboardContentListType.Playlists -> playlistManager.getCountForContentList()
                    DashboardContentListType.FilmsArchive -> filmManager.getCountForFilmArchiveList(false)
                    DashboardContentListType.FilmsInstruments -> filmManager.getCountForInstrumentFilmList()
                    DashboardContentListType.FilmsHistory -> filmManager.getCountForHistoryFilmList()
                    DashboardContentListType.Interviews -> interviewManager.getCountForContentList(false)
                    DashboardContentListType.SelectedInterviews -> interviewManager.getCountForContentList(true)
                    DashboardContentListType.WorkIntroductions -> interviewManager.getWorkIntroductionsCount()
                }
                listCountFun.map { count ->
                    Log.d("Got count $count for type $type list with ${it.size} items")
                    DashboardContentList(type, it, count)
                }
            }
    }

    /* Return whether or not a currently live (or upcoming) item should be
     * shown in front and center on the home screen (main section on dashboard)
     */
    private fun featureLiveConcertOnHomeSection(state: DCHState): Boolean {
        // The when is exhaustive without an else, so adding a DCHState value forces a decision
        // here at compile time.
        return when (state) {
            DCHState.D1_NoLiveConcert2d -> false
            // Anything upcoming in 2 days or live, show featured live item
            DCHState.D2_UpcomingLiveConcert2d, DCHState.D3a_LiveConcertRunningNotStarted, DCHState.D3b_LiveConcertRunningStarted,
            DCHState.D3c_LiveConcertRunningEnded->true
        }
    }

    /**
     * The three concert types share one lookup. For Playlist, the id is parsed with toLong while
     * this method runs, so a non-numeric id throws NumberFormatException to the caller instead of
     * being emitted as an error.
     */
    private fun getContentItemInternal(type: DCHItem.ItemType, id: String): Single<out DCHItem> {
        return when(type) {
            DCHItem.ItemType.LiveConcert,
            DCHItem.ItemType.ArchiveConcert,
            DCHItem.ItemType.PostProductionConcert -> concertManager.getConcertItem(id)
            DCHItem.ItemType.Work -> workManager.getByIdWithParent(id)
            DCHItem.ItemType.Film -> filmManager.getFilmItem(id)
            DCHItem.ItemType.Interview -> interviewManager.getByIdWithParent(id)
            DCHItem.ItemType.Playlist -> playlistManager.getPlaylistDetails(id.toLong())
        }
    }

    private fun getDCHState(): Single<DCHStateItem> {
        // The featured live item is a possibly empty source; toSingle below supplies
        // StateWithoutConcert(D1) when it is empty.
        return concertManager.getFeaturedLiveItem()
            .map { concert ->
                val item = concert.liveConcertStatus()
                val dateStr = dchDateTimeFormat.formatDate(item.broadcast.startDate)
                val endDateStr = dchDateTimeFormat.formatDate(item.broadcast.endDate)
                // Used only in log output; the state decision relies on the broadcast status, not
                // on this countdown.
                val startInSec = item.broadcast.streamCountDownTimeInSeconds()
                Log.d("Next live broadcast: ${concert.id} (${concert.title}) on ${concert.logDateTime} (ctdown ${startInSec} sec, date for dashboard $dateStr)")
                val state = when (item.status) {
                    BroadcastStatus.Upcoming -> {
                        // Live concert upcoming within 2 days or later
                        val in2Days = item.broadcast.startsWithin48Hours()
                        if (in2Days) {
                            Log.d("Live broadcast starting within 2 days")
                            DCHState.D2_UpcomingLiveConcert2d
                        } else {
                            Log.d("Live broadcast starting later than 2 days")
                            DCHState.D1_NoLiveConcert2d
                        }
                    }
                    BroadcastStatus.PerformanceStarted -> {
                        Log.d("Broadcast live and running")
                        DCHState.D3b_LiveConcertRunningStarted
                    }
                    BroadcastStatus.StreamStarted -> {
                        Log.d("Broadcast live, starting in ${startInSec} seconds")
                        DCHState.D3a_LiveConcertRunningNotStarted
                    }
                    // Ended or post-production statuses degrade to D1, so the home section falls
                    // back to featured content rather than showing a finished broadcast.
                    BroadcastStatus.PerformanceEnded,
                    BroadcastStatus.PerformancesEnded,
                    BroadcastStatus.PostProduction -> {
                        // Shouldn't happen, the next live broadcast is expected to be upcoming
                        Log.w("Unexpected status $item: " +
                                "Next live broadcast is in past: ${concert.id} on ${concert.logDateTime} " +
                                "(ending $endDateStr), current time: ${Log.currentDateTime()}")
                        DCHState.D1_NoLiveConcert2d
                    }
                }
                // The cast widens the map result to the sealed type so that toSingle can supply a
                // StateWithoutConcert of the same type.
                StateWithConcert(concert, state) as DCHStateItem
            }.toSingle(StateWithoutConcert(DCHState.D1_NoLiveConcert2d))
    }

    /**
     * Recursive: the first item is looked up. If the geo filter rejects it, the Maybe completes
     * empty and switchIfEmpty tries the rest of the list. For example, with [A blocked, B
     * allowed], A filters out, the chain for [B] runs, and B is emitted. An empty list ends the
     * recursion with Maybe.empty.
     */
    private fun getDetailItemForFeaturedContentItem(featuredContentItems: List<FeaturedContentItem>): Maybe<DCHItem.DetailItem> {
        if (featuredContentItems.isEmpty()) {
            Log.d("No feature content items (or no more), return empty")
            return Maybe.empty()

        } else {
            val first = featuredContentItems.first()
            Log.d("Get details for $first")
            // Feature types other than Live, Archive, Playlist and Film resolve to the featured
            // archive concert and still pass through the geo filter below.
            return when (first.itemType) {
                FeaturedContentItemType.Live -> {
                    concertManager.getConcertItem(first.contentId)
                }
                FeaturedContentItemType.Archive -> {
                    concertManager.getConcertItem(first.contentId)
                }
                FeaturedContentItemType.Playlist -> {
                    playlistManager.getPlaylistDetails(first.contentId.toLong())
                }
                FeaturedContentItemType.Film -> {
                    filmManager.getFilmItem(first.contentId)
                }
                else -> {
                    concertManager.getFeaturedArchiveItem()
                }
            }.doOnError {
                // doOnError only reports the error and does not recover from it. The error
                // propagates, and the fallback to the archive concert is done by onErrorResumeNext
                // in getFeaturedContentItemOrArchive.
                ErrorTracker.reportNonFatalException(Exception("Failed to get $first from DB, falling back to featured archive concert", it))
            }.toMaybe()
                .filter({
                    val result = geoBlockingHelper.filter(it)
                    if (!result) {
                        Log.d("Item $first is geo-blocked, attempting next ${featuredContentItems.size - 1} items")
                    }
                    result
                })
                .map {it as DCHItem.DetailItem}
                .switchIfEmpty(getDetailItemForFeaturedContentItem(featuredContentItems.drop(1)))
        }
    }

    /**
     * There are three outcomes: a geo-allowed featured item, the featured archive concert when no
     * item qualifies (empty list or all blocked), or the archive concert again on any error. Both
     * fallbacks call getFeaturedArchiveItem at assembly, even when neither is subscribed.
     */
    private fun getFeaturedContentItemOrArchive(): Single<out DCHItem.DetailItem> {
        return featuredContentManager.getMainFeaturedContentItems()
            .toList()
            .flatMapMaybe {
                Log.d("got ${it.size} featuredContentItems, retrieving details [${it}]")
                getDetailItemForFeaturedContentItem(it)
            }
            .switchIfEmpty(concertManager.getFeaturedArchiveItem().doOnSuccess {
                Log.d("no FeaturedContentItem found, falling back to archive concert ${it.id}")
            })
            .onErrorResumeNext(concertManager.getFeaturedArchiveItem().doOnSuccess {
                Log.w("failed to get FeaturedContentItem, falling back to archive concert ${it.id}")
            })
    }

    /**
     * Picks the live concert when its state features it, and otherwise the featured content chain.
     * A missing live item follows the same path as a non-featured state.
     */
    private fun getMainFeaturedContentItem(): Single<out DCHItem.DetailItem> {
        return getDCHState()
            .flatMap {
                when (it) {
                    is StateWithConcert -> {
                        val showLiveOnHome = featureLiveConcertOnHomeSection(it.state)
                        Log.d("got DCH state: ${it.state}, looking up featured main item (show live on home: $showLiveOnHome)")
                        if (showLiveOnHome) {
                            Single.just(it.concert)
                        } else {
                            getFeaturedContentItemOrArchive()
                        }
                    }
                    is StateWithoutConcert -> getFeaturedContentItemOrArchive()
                }
            }

    }

    // Geo-blocked items are not filtered here
    fun getMixedDetailItem(type: DCHItem.ItemType, id: String, loadTracks: Boolean = true): Single<out DCHItem.DetailItem> {
        return when(type) {
            DCHItem.ItemType.Film -> filmManager.getFilmItem(id, loadTracks)
            DCHItem.ItemType.Interview -> interviewManager.getByIdWithParent(id, loadTracks)
            DCHItem.ItemType.Work -> workManager.getByIdWithParent(id, loadTracks)
            DCHItem.ItemType.Playlist -> playlistManager.getPlaylistDetails(id.toLong(), loadTracks)

            // Type is Concert, any of the live/archive/postprod concert types
            else -> concertManager.getConcertItem(id, loadTracks)
        }
    }

    fun getContentDetailItem(type: DCHItem.ItemType, id: String): Single<out DCHItem.DetailItem> {
        // The cast runs inside map, so an item that is not a DetailItem arrives as a
        // ClassCastException error in the Single instead of being thrown here.
        return getContentItemInternal(type, id).map{it as DCHItem.DetailItem}
    }

    fun getContentList(type: DashboardContentListType): Single<DashboardContentList> {

        val rd: Flowable<out DCHListItem> = when(type) {
            DashboardContentListType.ConcertsLiveMusikfest -> concertManager.getUpcomingLiveItems(ConcertManager.LiveQueryType.MusikfestList, MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.ConcertsLive -> concertManager.getUpcomingLiveItems(ConcertManager.LiveQueryType.LiveList, MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.ConcertsVod -> concertManager.getArchiveItemsByPublishedDate(MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.ConcertsChamberMusic -> concertManager.getChamberMusicItems(MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.ConcertsEducation -> concertManager.getEducationalItems(MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.ConcertsPostProduction -> concertManager.getPostProductionItems()
            DashboardContentListType.FilmsArchive -> filmManager.getFilmListItemsByPosition(MAX_DASHBOARD_LIST_ITEMS)
            // Film category lists receive no item limit, unlike the film archive list.
            DashboardContentListType.FilmsInstruments -> filmManager.getFilmsForCategory("20")
            DashboardContentListType.FilmsHistory -> filmManager.getFilmsForCategory("15")
            DashboardContentListType.Playlists -> playlistManager.observePlaylists(MAX_DASHBOARD_LIST_ITEMS)

            DashboardContentListType.Interviews -> interviewManager.getInterviewListItemsByPublishedDate(false, MAX_DASHBOARD_LIST_ITEMS)
            DashboardContentListType.SelectedInterviews -> interviewManager.getInterviewListItemsByPublishedDate(true, MAX_DASHBOARD_LIST_ITEMS)

            DashboardContentListType.WorkIntroductions -> interviewManager.getWorkIntroductions()
        }

        // Geo filtering happens before the list is collected, so blocked items are absent from
        // DashboardContentList while the count still comes from the manager.
        return createContentListWithCount(type, rd.filter{geoBlockingHelper.filter(it)})
    }

    fun getContentPlaybackItem(type: DCHItem.ItemType, id: String): Single<DCHItem.PlaybackItem> {
        // Same lookup as getContentDetailItem; a type whose item is not a PlaybackItem fails with
        // a ClassCastException error.
        return getContentItemInternal(type, id).map{it as DCHItem.PlaybackItem }
    }

    /**
     * The three sources are merged and the result is reordered to follow ids, so the final order
     * is the request order whatever shuffle makes the managers return. For example, ids [a, b, c]
     * with sources yielding c and a give [a, null, c]; this is reported and emits a, c. A
     * duplicated id in the request is emitted twice.
     */
    fun getFavoriteOrOfflineVideoItemsByIds(ids: List<String>, shuffle: Boolean): Flowable<out VideoItem> {
        val sortedItems = Flowable.merge(workManager.getVideoItemsByIds(ids, shuffle, true), filmManager.getVideoItemsByIds(ids, shuffle, true), interviewManager.getVideoItemsByIds(ids, shuffle, true))
            .toList().map { items ->
                // Restore the order of the requested ids
                val temp = items.associateBy { it.id }
                val result = ids.map { temp[it]}
                if (result.contains(null)) {
                    ErrorTracker.reportNonFatalErrorMessage("Got null detail item from $ids " +
                            "in ${result.map{it?.id}} with map keys ${temp.keys} ")
                }
                result.filterNotNull()
            }
        return sortedItems.flattenAsFlowable { items -> items }
    }

    fun getFeaturedItemForDashboardSection(sectionType: DashboardSectionType): Single<out DCHItem.DetailItem> {
        // Only HomeConcerts uses the live state logic; films and interviews ask their managers
        // directly.
        return when(sectionType) {
            DashboardSectionType.HomeConcerts -> {
                getMainFeaturedContentItem()
            }
            DashboardSectionType.Films -> filmManager.getFeaturedFilmItem()
            DashboardSectionType.Interviews -> interviewManager.getFeaturedInterviewItem()
        }
    }

    /**
     * The two panels are chosen so neither repeats the main item's type. For example, a Film main
     * item gets the archive concert and a playlist, and a LiveConcert gets the archive concert and
     * a film. The panels are typed Any, so callers must check their types.
     */
    fun getLargeWidgetContent(): Single<Triple<DCHItem.DetailItem, Any, Any>> {
        return getMainFeaturedContentItem().flatMap { mainItem ->
            val archive = concertManager.getFeaturedArchiveItem()
            val film = filmManager.getFeaturedFilmItem()
            val playlist = playlistManager.getFeaturedPlaylistItem()
            val panelItems = when (mainItem.itemType) {
                DCHItem.ItemType.LiveConcert -> Pair(archive, film)
                DCHItem.ItemType.ArchiveConcert -> Pair(film, playlist)
                DCHItem.ItemType.Playlist -> Pair(archive, film)
                DCHItem.ItemType.Film -> Pair(archive, playlist)
                // default case, shouldn't happen
                else -> {
                    ErrorTracker.reportNonFatalErrorMessage("Unexpected main featured item type ${mainItem.itemType}")
                    Pair(archive, film)
                }
            }
            // zipWith subscribes both panels, and an error in either one fails the whole widget
            // result.
            panelItems.first.zipWith(panelItems.second) { panel1, panel2 ->
                Triple(mainItem, panel1, panel2)
            }
        }
    }
    /**
     * Only Film, Work and Interview have video lookups. firstOrError fails with
     * NoSuchElementException when the manager returns no item for the id.
     */
    fun getMixedVideoItem(type: DCHItem.ItemType, id: String): Single<out VideoItem> {
        val ids = listOf(id)
        return when (type) {
            DCHItem.ItemType.Film -> filmManager.getVideoItemsByIds(ids, false)
            DCHItem.ItemType.Work -> workManager.getVideoItemsByIds(ids, false)
            DCHItem.ItemType.Interview -> interviewManager.getVideoItemsByIds(ids, false)
            else -> Flowable.error(Exception("No video item for item type $type"))
        }.firstOrError()
    }
    /**
     * Returns the same main item as the HomeConcerts dashboard section, so the widget and the home
     * screen agree.
     */
    fun getWidgetMainContent(): Single<out DCHItem.DetailItem> {
        return getMainFeaturedContentItem()
    }
}
