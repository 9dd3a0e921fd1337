/*
 * Declares the concert queries as RxJava streams. Single gives one concert, count or id list.
 * Maybe gives the featured live item, which may be absent. Flowable streams list items.
 * ItemsFlowableWithCount is used by the filtered-list queries.
 */
package com.dalladex.db

import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Role
import com.dalladex.model.item.Artist
import com.dalladex.model.item.BrowseItem
import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.ConcertItemLive
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.Period
import io.reactivex.Maybe
import io.reactivex.Flowable
import io.reactivex.Single

interface ConcertManager {
    /**
     * Picks which set of upcoming live concerts getUpcomingLiveItems and getCountForLiveConcerts
     * cover.
     */
    enum class LiveQueryType {
        All, LiveList, MusikfestList
    }

    /**
     * Ordering requested from getConcertsFiltered.
     */
    enum class ConcertSortOrder {
        DateDesc,
        DateAsc,
        ListPosition,
        PublishedDesc,
        None
    }

    fun getRelatedConcertsWithSameArtists(concertItem: ConcertItem, role: Role? = null): Flowable<DCHListItem>
    /**
     * Same as the overload above, but also takes concert ids to leave out of the results.
     */
    fun getRelatedConcertsWithSameArtists(concertItem: ConcertItem, role: Role? = null, excludeConcertIds: List<String>): Flowable<DCHListItem>
    fun getRelatedConcertsWithSameCategory(concertItem: ConcertItem, excludeConcertIds: List<String>): Flowable<DCHListItem>

    /**
     * pageSize defaults to 0 and omitCount to false, so a plain call asks for the count.
     */
    fun getConcertsFiltered(type: ConcertType, concertListType: ConcertListType, artist: BrowseItem, order: ConcertSortOrder, pageSize: Int = 0, omitCount: Boolean = false): ItemsFlowableWithCount

    /**
     * By default this includes metadata but not download data.
     */
    fun getConcertItemsByIds(ids: Collection<String>, includeDownloadData: Boolean = false, includeMetaData: Boolean = true): Flowable<ConcertItem>
    fun getListItemsByIds(ids: Collection<String>, include_concert_data: Boolean = false): Flowable<DCHListItem>

    fun getConcertItem(concertId: String, resolveArtistIds: Boolean = true): Single<ConcertItem>

    fun getArchiveItemsByBeginDate(pageSize: Int = 0): Flowable<DCHListItem>
    fun getArchiveItemsByPublishedDate(pageSize: Int = 0): Flowable<DCHListItem>
    fun getUpcomingLiveItems(liveQueryType: LiveQueryType, pageSize: Int = 0): Flowable<DCHListItem>
    fun getEducationalItems(pageSize: Int = 0): Flowable<DCHListItem>
    fun getChamberMusicItems(pageSize: Int = 0): Flowable<DCHListItem>

    fun getArchiveItemsForWorksWithPeriod(period: Period, pageSize: Int = 0): Flowable<ConcertItem>
    fun getPostProductionItems(): Flowable<DCHListItem>

    fun getCountForVodConcerts(includeTeaser: Boolean = false): Single<Long>
    fun getCountForPostProductionConcerts(): Single<Long>
    fun getCountForLiveConcerts(liveQueryType: LiveQueryType): Single<Long>

    /**
     * pageSize here is nullable and defaults to null, unlike the Int defaults of 0 on the list
     * queries above.
     */
    fun getArchiveItemsFilteredByArtist(artist: Artist, pageSize: Int? = null): ItemsFlowableWithCount

    fun getUpcomingLiveItemsFilteredByArtist(artist: Artist, pageSize: Int? = null): ItemsFlowableWithCount

    fun getConcertsForType(type: ConcertType): Flowable<DCHListItem>
    fun getArchiveItemsFiltered(browseItem: BrowseItem, pageSize: Int = 0): ItemsFlowableWithCount

    fun getFeaturedArchiveItem(): Single<ConcertItem>
    /**
     * Maybe rather than Single, so completing with no item is an expected outcome.
     */
    fun getFeaturedLiveItem(): Maybe<ConcertItemLive>

    fun getCategoryIdsForConcert(concertId: String): Single<List<String>>
    /**
     * isArchive picks which kind of content list the count is for, alongside beginDate.
     */
    fun getCategoryCountForContentList(beginDate: String, isArchive: Boolean): Single<Long>
}
