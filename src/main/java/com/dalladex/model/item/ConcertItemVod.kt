/*
 * Builds the archive (on-demand) concert item, fixing the concert type to ConcertType.Archive and
 * the item type to ArchiveConcert. The factory reads a stored ConcertEntity and passes its fields
 * to the ConcertItem base constructor. The works and interviews lists are filled only for a
 * full-scale item. The publish date is forwarded as the base class's last argument.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.db.ConcertEntity
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.util.DBListHelper
import java.util.Date
import java.util.Objects

/**
 * The date overrides DCHItem.date and is the concert's begin date when built by from(), while
 * endDate is kept only on this subclass.
 */
class ConcertItemVod(
    id: String,
    listType: ConcertListType,
    title: String,
    override val date: Date,
    val endDate: Date,
    publishedDate: Date,
    trailerStreamUrl: String?,
    works: List<WorkItem>,
    interviews: List<InterviewItem>,
    isFree: Boolean,
    shortDescription: String?,
    eventTitle: String?,
    mainArtists: List<String>,
    starSoloists: List<String>,
    programme: String?,
    worksIntroduction: String?,
    artistBiographies: String?,
    imageVariants: ImageVariants?,
    blockedCountryCodes: List<String>,
    maxResolution: String,
    hdrFormats: List<String>,
    audioFormats: List<String>,
    text: String?
) : ConcertItem(
    id,
    ConcertType.Archive,
    listType,
    title,
    trailerStreamUrl,
    works,
    interviews,
    isFree,
    shortDescription,
    eventTitle,
    mainArtists,
    starSoloists,
    programme,
    worksIntroduction,
    artistBiographies,
    imageVariants,
    blockedCountryCodes,
    maxResolution,
    hdrFormats,
    audioFormats,
    text,
    publishedDate
) {

    /**
     * Makes isVodConcert() true, and gives share links the "concert" path segment through
     * ItemType.linkType.
     */
    override val itemType = ItemType.ArchiveConcert

    companion object {
        private const val serialVersionUID = 2988127396244222408L

        /**
         * When fullScale is false, works and interviews become empty lists without touching the
         * entity's children, and preferStudio and parentDetail go unused. Objects.requireNonNull
         * throws NullPointerException if the entity lacks the id, list type, title, begin, end or
         * published date, blocked countries, max resolution, HDR or audio formats. The artist and
         * soloist columns are split from stored strings by DBListHelper.splitStringList.
         */
        fun from(concert: ConcertEntity, fullScale: Boolean, text: String?, preferStudio: Boolean = true, parentDetail: BrowseItem? = null): ConcertItemVod {
            val works = if (fullScale) createWorks(concert.works, preferStudio, parentDetail) else emptyList()
            val interviews = if (fullScale) createInterviews(concert.interviews, preferStudio) else emptyList()
            return ConcertItemVod(
                Objects.requireNonNull(concert.id),
                Objects.requireNonNull(concert.listType),
                Objects.requireNonNull(concert.title),
                Objects.requireNonNull(concert.beginDate),
                Objects.requireNonNull(concert.endDate),
                Objects.requireNonNull(concert.publishedDate),
                concert.trailerStreamUrl,
                works,
                interviews,
                concert.isFree,
                concert.shortDescription,
                concert.eventTitle,
                DBListHelper.splitStringList(concert.mainArtistsList),
                DBListHelper.splitStringList(concert.starSoloistsList),
                concert.programme,
                concert.worksIntroduction,
                concert.artistBiographies,
                concert.imageVariants,
                Objects.requireNonNull(concert.blockedCountryCodes),
                Objects.requireNonNull(concert.maxResolution),
                Objects.requireNonNull(concert.hdrFormats),
                Objects.requireNonNull(concert.audioFormats),
                text
            )
        }
    }
}
