/*
 * Turns another in-memory DCHItem, or a concert, film, work, interview or playlist database
 * entity, into one lightweight list-row item with a single constructor shape. The companion's from
 * overloads choose the item type, parent id, date, display titles, free flag and optional live
 * broadcasts for each source. The instance then offers type-specific accessors that throw when
 * called on the wrong item type. Broadcast queries go to the stored LiveBroadcasts and fall back
 * to empty or null when there is none, as for items built from film, work, interview and playlist
 * entities.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.BaseActivity
import com.dalladex.db.ConcertEntity
import com.dalladex.db.FilmEntity
import com.dalladex.db.InterviewEntity
import com.dalladex.db.PlaylistEntity
import com.dalladex.db.WorkEntity
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.BracketsToHtmlConverter
import com.dalladex.util.DBListHelper
import com.dalladex.util.ImageSelector
import java.util.Date

/**
 * Title, shortTitle, shortDescription, image variants and blocked countries go to the DCHItem
 * base; the two display titles arrive precomputed from each factory.
 */
class DCHListItem(
        override val itemType: DCHItem.ItemType,
        override val id: String,
        val parentItemId: String?,
        override val date: Date?,
        override val isFree: Boolean,
        val isPrerecorded: Boolean,
        title: String,
        shortTitle: String?,
        override val titleForItemView: String,
        override val titleForTextOnlyView: String,
        shortDescription: String?,

        private val directorList: String?,
        val yearOfProduction: Int?,

        private val liveBroadcasts : LiveBroadcasts?,

        variants: ImageVariants?,
        blockedCountryCodes: List<String>
) : DCHItem(title, shortTitle, shortDescription, variants, blockedCountryCodes) {


    companion object {
        /**
         * Fixed serialization id; changing it makes previously serialized instances unreadable.
         */
        private const val serialVersionUID = 3176630326549950299L
        /**
         * Custom converter from raw title text/html to display html, also use same to convert to clean text only view of it.
         */
        private fun titleAsHtml(s: String): String = BracketsToHtmlConverter.convert(s)
        private fun titleClean(s: String): String = BracketsToHtmlConverter.clean(s)

        /**
         * Director list and production year are not carried over (both null), so the film
         * accessors get no data from this path.
         */
        fun from(item: DCHItem): DCHListItem {
            // Only a ConcertItemLive or an existing DCHListItem supplies broadcasts; any other
            // source gets null.
            val liveBroadcasts =
                    if (item is ConcertItemLive) item.liveBroadcasts
                    else if (item is DCHListItem) item.liveBroadcasts
                    else null

            // This parent id is what concertId later returns.
            val parentId =
                if (item is VideoItem)
                    item.parentId
                else if (item is DCHListItem)
                    item.parentItemId
                else null

            // True only for a prerecorded ConcertItemLive; a DCHListItem source does not pass its
            // own isPrerecorded through this expression.
            val isLiveAndPrerecorded = (item is ConcertItemLive && item.isPrerecorded)

            return DCHListItem(
                item.itemType, item.id, parentId, item.date, item.isFree, isLiveAndPrerecorded,
                  item.title, item.shortTitle, item.titleAsHtml, item.titleClean, item.shortDescription,
                  null, null,
                  liveBroadcasts, item.imageVariants, item.blockedCountryCodes)
        }

        fun from(entity: ConcertEntity, simulation: DebugDCHStateSimulation): DCHListItem {
            // Order matters: the PostProduction check must come before the plain Live check, or
            // live post-production concerts would map to LiveConcert; every non-live type becomes
            // ArchiveConcert.
            val type = when {
                entity.type == ConcertType.Live && entity.listType == ConcertListType.PostProduction -> DCHItem.ItemType.PostProductionConcert
                entity.type == ConcertType.Live -> DCHItem.ItemType.LiveConcert
                else -> DCHItem.ItemType.ArchiveConcert
            }

            val id = entity.id
            // While the debug simulation is active for this id, the simulated begin date for the
            // current broadcast index replaces the stored one.
            val date = if (simulation.isActiveFor(id)) {
                simulation.broadcastBeginDateSimulated(simulation.state.broadcastIndex)
            } else {
                entity.beginDate
            }

            // Live concerts use simulated broadcasts while the debug simulation is active for them
            val liveBroadcasts = when {
                type == DCHItem.ItemType.LiveConcert && simulation.isActiveFor(id) -> LiveBroadcasts.simulate(simulation, entity)
                // Only LiveConcert gets broadcasts; a PostProductionConcert, though Live in the
                // entity, gets null like an archive concert.
                type == DCHItem.ItemType.LiveConcert -> LiveBroadcasts.create(entity)
                else -> null
            }

            return DCHListItem(type, id, null, date, entity.isFree, entity.isPrerecorded, entity.title,
                    null, titleAsHtml(entity.title), titleClean(entity.title), entity.shortDescription, null, null,
                    liveBroadcasts, entity.imageVariants, entity.blockedCountryCodes)
        }

        /**
         * Films have no parent or date and are never prerecorded, but they keep directorList and
         * yearOfRelease, so directors and aFilmByText work on them.
         */
        fun from(entity: FilmEntity) : DCHListItem =
                DCHListItem(DCHItem.ItemType.Film, entity.id, null, null, entity.isFree, false, entity.title,
                        null, titleAsHtml(entity.title), titleClean(entity.title), entity.shortDescription, entity.directorList,
                        entity.yearOfRelease, null, entity.imageVariants, entity.blockedCountryCodes)

        fun from(entity: WorkEntity) : DCHListItem {
            // If there are composers, the bold-prefixed string ends up as titleForItemView and the
            // plain-prefixed one as titleForTextOnlyView. Neither goes through titleClean, and
            // with no composers both equal the HTML title.
            val composerList: List<String> = DBListHelper.splitStringList(entity.composerList)
            var title = titleAsHtml(entity.title)
            var titleForItemView = titleAsHtml(entity.title)
            if (composerList.isNotEmpty()) {
                title = "<strong>${DBListHelper.joinArtistsDisplayInline(composerList)}:</strong> $title"
                titleForItemView = "${DBListHelper.joinArtistsDisplayInline(composerList)}: $titleForItemView"
            }

            // The parent is the concert id and the date is the concert's begin date. The item
            // counts as free if either the work or its concert is free.
            return DCHListItem(DCHItem.ItemType.Work, entity.id, entity.concertId, entity.concertBeginDate,
                    entity.isFree || entity.isFreeConcert, false, entity.title, entity.shortTitle, title, titleForItemView, null,
                    null, null, null, entity.imageVariants, entity.blockedCountryCodes)
        }

        /**
         * Same parent, date and free rules as a work, but with the unprefixed HTML and clean
         * titles.
         */
        fun from(entity: InterviewEntity) : DCHListItem {
            return DCHListItem(DCHItem.ItemType.Interview, entity.id, entity.concertId, entity.beginDate,
                    entity.isFree || entity.isFreeConcert, false,
                    entity.title, entity.shortTitle, titleAsHtml(entity.title), titleClean(entity.title), entity.shortDescription, null, null,
                    null, entity.imageVariants, entity.blockedCountryCodes)
        }

        /**
         * Playlists have no parent and no date.
         */
        fun from(entity: PlaylistEntity) : DCHListItem {
            return DCHListItem(DCHItem.ItemType.Playlist, entity.id, null, null,
                    entity.isFree, false,
                    entity.title, null, titleAsHtml(entity.title), titleClean(entity.title), entity.shortDescription, null, null,
                    null, entity.imageVariants, entity.blockedCountryCodes)
        }
    }


    /**
     * Valid only for Work and Interview, whose entity factories set parentItemId from concertId;
     * the !! assumes it was set.
     */
    val concertId: String
        get() {
            if (itemType != DCHItem.ItemType.Work &&
                    itemType != DCHItem.ItemType.Interview)  {
                throw Exception("can't get concert Id for $itemType")
            }
            return parentItemId!!
        }


    // Film attributes
    fun aFilmByText(activity: BaseActivity): String {
        // Film-only; the !! on the year needs a non-null yearOfProduction, which the FilmEntity
        // factory supplies.
        if (itemType != DCHItem.ItemType.Film) {
            throw Exception("wrong type: $itemType")
        }
        return FilmItem.formatFilmByText(directors, yearOfProduction!!, activity)
    }
    val directors: List<String>
        get() {
            if (itemType != DCHItem.ItemType.Film) {
                throw Exception("wrong type: $itemType")
            }
            // Splits the stored delimited director string into names.
            return DBListHelper.splitStringList(directorList)
        }
    /**
     * Picks the FilmPromotional image variant for the given size; there is no type guard here.
     */
    fun getFilmposter(activity: BaseActivity, width: Int, height: Int): ImageSelector.SelectedImage? {
        return getItemImage(activity, width, height, ImageVariants.Type.FilmPromotional)
    }

    /**
     * List items carry no duration, so any read throws; callers needing it must load a full item.
     */
    override val durationSeconds: Int
        get() = throw Exception("No duration available for list items!")


    /**
     * All three broadcast queries return empty or null when the item has no broadcasts;
     * notEndedBroadcasts compares against the current time by default.
     */
    fun allBroadcasts() : List<LiveBroadcast> = liveBroadcasts?.all() ?: emptyList()
    fun notEndedBroadcasts(date: Date = Date()) = liveBroadcasts?.notEndedBroadcasts(date) ?: emptyList()
    fun liveConcertStatus() : LiveConcertStatus? = liveBroadcasts?.liveStatus()

}
