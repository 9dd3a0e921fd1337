/*
 * Chooses one or two manager streams by the detail item's type and runs them one after the other.
 * It then drops the item itself, geo-blocked items and repeated ids before handing the result out
 * as an Observable. Concerts first load their category ids, and interviews first load the
 * interview with its parent, because the related queries need those.
 */
package com.dalladex.db

import com.dalladex.model.item.ConcertItem
import com.dalladex.model.item.DCHItem
import com.dalladex.model.item.DCHListItem
import com.dalladex.model.item.FilmItem
import com.dalladex.model.item.InterviewItem
import com.dalladex.model.item.WorkItem
import com.dalladex.session.GeoBlockingHelper
import io.reactivex.Flowable
import io.reactivex.Observable

/**
 * The related content a detail screen shows below an item: concerts with the same artists or
 * categories, films with the same artists, works with the same artists or epochs, interviews with
 * the same artists. Other items (playlists, artists and topics) have none.
 */
class RelatedContentReader(
    private val concertManager: ConcertManager,
    private val filmManager: FilmManager,
    private val playlistManager: PlaylistManager,
    private val interviewManager: InterviewManager,
    private val workManager: WorkManager,
    private val geoBlockingHelper: GeoBlockingHelper
) {

    /** Each related item once, without the item itself and without items geo-blocked here. */
    fun getRelatedContentFor(item: DCHItem.DetailItem): Observable<DCHListItem> {
        // Flowable.concat subscribes to its second source only after the first completes, so
        // same-artist results always come before same-category or same-epoch ones; any other item
        // type gives an empty stream.
        val related: Flowable<DCHListItem> = when (item) {
            // The managers take the concert's category ids (they leave the concert itself out).
            is ConcertItem -> concertManager.getCategoryIdsForConcert(item.id).flatMapPublisher { categoryIds ->
                Flowable.concat(
                    concertManager.getRelatedConcertsWithSameArtists(item, null, categoryIds),
                    concertManager.getRelatedConcertsWithSameCategory(item, categoryIds)
                )
            }
            is FilmItem -> filmManager.getRelatedWithSameArtists(item)
            is WorkItem -> Flowable.concat(
                workManager.getRelatedWorksWithSameArtistWithRoleAndFame(item),
                workManager.getRelatedWorksWithSameEpoch(item)
            )
            is InterviewItem -> interviewManager.getByIdWithParent(item.id, false)
                .flatMapPublisher { interviewManager.getRelatedInterviewsWithSameArtistWithRoleAndFame(it) }
            else -> Flowable.empty()
        }
        // Filtering runs before distinct, and distinct keeps the first time an id appears, so an
        // item found by both queries stays at its artist-based place: for item 9, ids 5, 7, 5, 9
        // come out as 5, 7. Items pass only where geoBlockingHelper.filter returns true.
        return related
            .filter { it.id != item.id && geoBlockingHelper.filter(it) }
            .distinct { it.id }
            .toObservable()
    }
}
