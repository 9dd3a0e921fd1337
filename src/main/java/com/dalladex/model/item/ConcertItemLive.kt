/*
 * Builds and represents a concert whose type is fixed to ConcertType.Live, adding a start date, a
 * live stream URL, a prerecorded flag and a set of live broadcasts. Listing broadcasts and
 * computing the live status and its label are delegated to that broadcasts object. The factory
 * from() converts a ConcertEntity, with works and interviews only when asked. It uses simulated
 * broadcasts when the debug state is active for the concert id, and otherwise uses broadcasts
 * derived from the entity.
 */
package com.dalladex.model.item

import android.content.Context
import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.db.ConcertEntity
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.session.DCHSessionV2
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.DBListHelper
import java.util.Date
import java.util.Objects

class ConcertItemLive(id: String,
                      listType: ConcertListType,
                      title: String,
                      override val date: Date,
                      val liveUrl: String?,
                      trailerStreamUrl: String?,
                      works: List<WorkItem>,
                      interviews: List<InterviewItem>,
                      internal val liveBroadcasts: LiveBroadcasts,
                      isFree: Boolean,
                      val isPrerecorded: Boolean,
                      shortDescription: String?,
                      eventTitle: String?,
                      mainArtists: List<String>,
                      starSoloists: List<String>,
                      programme: String?,
                      worksIntroduction: String?,
                      artistBiographies: String?,
                      variants: ImageVariants?,
                      blockedCountryCodes: List<String>,
                      maxResolution: String,
                      hdrFormats: List<String>,
                      audioFormats: List<String>,
                      logDesc: String?,
                      publishedDate: Date) : ConcertItem(id, ConcertType.Live, listType, title, trailerStreamUrl, works, interviews,
        isFree, shortDescription, eventTitle, mainArtists, starSoloists, programme, worksIntroduction, artistBiographies,
        variants, blockedCountryCodes, maxResolution, hdrFormats, audioFormats, logDesc, publishedDate) {

    /**
     * Both the broadcast list and the status come from liveBroadcasts, so a simulated set changes
     * what they report.
     */
    fun allBroadcasts(): List<LiveBroadcast> = liveBroadcasts.all()

    fun liveConcertStatus() : LiveConcertStatus = liveBroadcasts.liveStatus()

    /**
     * The label text is produced by the status itself, using the given context and session.
     */
    fun liveConcertStatusLabel(context: Context, session: DCHSessionV2): String = liveConcertStatus().getLabel(context, session)

    /**
     * Post-production list entries get their own item type; every other list type reports
     * LiveConcert.
     */
    override val itemType: DCHItem.ItemType
        get() = when(listType) {
            ConcertListType.PostProduction -> DCHItem.ItemType.PostProductionConcert
            else -> DCHItem.ItemType.LiveConcert
        }

    companion object {
        private const val serialVersionUID = 2988127396244222408L
        fun from(concertEntity: ConcertEntity, state: DebugDCHStateSimulation = DebugDCHStateSimulation.Off, includeContent: Boolean, logDesc: String?, isAvailable: Boolean = true, source: BrowseItem? = null): ConcertItemLive {
            // When includeContent is false, works and interviews stay empty, and no source
            // filtering or entity conversion is done.
            val works = if (includeContent) {
                createWorks(concertEntity.works, isAvailable, source)
            } else {
                emptyList()
            }

            val interviews = if (includeContent) {
                createInterviews(concertEntity.interviews, isAvailable)
            } else {
                emptyList()
            }

            // The entity stores artists as single strings; they are split here and joined again in
            // the base class to produce the display lines.
            val mainArtists = DBListHelper.splitStringList(concertEntity.mainArtistsList)
            val starSoloists = DBListHelper.splitStringList(concertEntity.starSoloistsList)

            // The debug simulation replaces the real broadcasts only for the concert id it is
            // active for; all other concerts use the entity's data.
            val broadcasts = if (state.isActiveFor(concertEntity.id)) {
                LiveBroadcasts.simulate(state, concertEntity)
            } else {
                LiveBroadcasts.create(concertEntity)
            }

            // Required fields go through requireNonNull, which throws NullPointerException when
            // any of them is null. The entity's beginDate becomes date, and the URLs, descriptions
            // and text fields pass through as possibly null.
            return ConcertItemLive(
                Objects.requireNonNull(concertEntity.id),
                Objects.requireNonNull(concertEntity.listType),
                Objects.requireNonNull(concertEntity.title),
                Objects.requireNonNull(concertEntity.beginDate),
                concertEntity.liveStreamUrl,
                concertEntity.trailerStreamUrl,
                works,
                interviews,
                broadcasts,
                concertEntity.isFree,
                concertEntity.isPrerecorded,
                concertEntity.shortDescription,
                concertEntity.eventTitle,
                mainArtists,
                starSoloists,
                concertEntity.programme,
                concertEntity.worksIntroduction,
                concertEntity.artistBiographies,
                concertEntity.imageVariants,
                Objects.requireNonNull(concertEntity.blockedCountryCodes),
                Objects.requireNonNull(concertEntity.maxResolution),
                Objects.requireNonNull(concertEntity.hdrFormats),
                Objects.requireNonNull(concertEntity.audioFormats),
                logDesc,
                Objects.requireNonNull(concertEntity.publishedDate)
            )
        }


    }
}
