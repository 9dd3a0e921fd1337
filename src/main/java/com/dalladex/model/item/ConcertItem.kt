/*
 * Abstract base for concert items, built on MultiWorkItem. At construction it derives flags for
 * whether programme, works introduction and biography text are present, and joins the main artist
 * and star soloist lists into display strings. The companion's from() picks the concrete subclass
 * from the entity type. The subclasses use createWorks and createInterviews to turn database rows
 * into items, and createWorks also filters works by the browse source.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.db.ConcertEntity
import com.dalladex.db.InterviewEntity
import com.dalladex.db.WorkEntity
import com.dalladex.model.common.ConcertListType
import com.dalladex.model.common.ConcertType
import com.dalladex.model.common.Role
import com.dalladex.shared.DebugDCHStateSimulation
import com.dalladex.util.DBListHelper
import com.dalladex.util.Log
import java.util.Date

abstract class ConcertItem constructor(
    override val id: String,
    val concertType: ConcertType,
    internal val listType: ConcertListType,
    title: String,
    trailerStreamUrl: String?,
    works: List<WorkItem>,
    val interviews: List<InterviewItem>,
    override val isFree: Boolean,
    shortDescription: String?,
    val eventTitle: String?,
    mainArtists: List<String>,
    starSoloists: List<String>,
    val programme: String?,
    val worksIntroduction: String?,
    val artistBiographies: String?,
    variants: ImageVariants?,
    blockedCountryCodes: List<String>,
    val maxResolution: String,
    val hdrFormats: List<String>,
    val audioFormats: List<String>,
    logDesc: String?,
    val publishedDate: Date
) : MultiWorkItem(title, trailerStreamUrl, works, null, shortDescription, variants, blockedCountryCodes, logDesc) {

    /**
     * A null or whitespace-only text counts as absent, so a programme of just spaces gives false.
     */
    override val hasProgramme: Boolean = !programme.isNullOrBlank()
    override val hasWorksIntroduction: Boolean = !worksIntroduction.isNullOrBlank()
    override val hasBiographies: Boolean = !artistBiographies.isNullOrBlank()
    /**
     * Only the joined strings are kept; the raw artist lists are plain constructor parameters and
     * are not stored.
     */
    val mainArtistsDisplay: String = DBListHelper.joinArtistsDisplayLines(mainArtists)
    val starSoloistsDisplay: String = DBListHelper.joinArtistsDisplayLines(starSoloists)


    companion object {
        private const val serialVersionUID = 2988127396244222408L

        // Keeps only the works matching the browsed period or artist, if any
        internal fun createWorks(workEntities: List<WorkEntity>, isAvailable: Boolean, source: BrowseItem?): List<WorkItem> {
            val entities = mutableListOf<WorkEntity>()
            for (entity in workEntities) {
                val id = entity.id
                Log.v("Work $id by ${source?.logDesc}: epochs: ${entity.epochs?.map { it.id }}, comp: ${entity.composerList}, art: ${entity.artistWithRoleList}")
                // With no source, or a source that is neither a Period nor an Artist, every work
                // is kept.
                val show = when(source) {
                    is Period -> {
                        // A period matches when its id equals the epochId of any of the work's
                        // epochs.
                        source.id in entity.epochs.map { it.epochId }
                    }
                    is Artist -> {
                        // Artist filtering applies only when showBrowseWorks() is true. The role
                        // decides which lists are searched: All checks composers and performing
                        // artists, Composer checks only composers, and Ensemble, Soloist or
                        // Conductor check only performing artists.
                        when {
                            (source.showBrowseWorks() && source.role == Role.All) -> {
                                source.name in entity.composerList || source.name in entity.artistWithRoleList
                            }
                            (source.showBrowseWorks() && source.role == Role.Composer) -> {
                                source.name in entity.composerList
                            }
                            (source.showBrowseWorks() && (source.role == Role.Ensemble || source.role == Role.Soloist || source.role == Role.Conductor)) -> {
                                source.name in entity.artistWithRoleList
                            }
                            else -> {
                                // Any other role, or showBrowseWorks() returning false, drops the
                                // work, so such an artist source yields an empty list.
                                false
                            }
                        }
                    }
                    else -> true
                }

                if (show) {
                    entities.add(entity)
                }
            }

            // Kept works stay in input order and all share the caller's isAvailable flag.
            return entities.map { WorkItem.from(it, isAvailable) }
        }

        internal fun createInterviews(interviewEntities: List<InterviewEntity>, isAvailable: Boolean): List<InterviewItem> =
            interviewEntities.map { InterviewItem.from(it, isAvailable) }

        // Only ConcertType.Archive becomes a VOD item. Every other type goes to the live builder,
        // which is the only path that receives the debug state.
        fun from(
            concertEntity: ConcertEntity,
            state: DebugDCHStateSimulation = DebugDCHStateSimulation.Off,
            logDesc: String?,
            includeContent: Boolean,
            isAvailable: Boolean = true,
            source: BrowseItem? = null
        ): ConcertItem = if (concertEntity.type == ConcertType.Archive) {
            ConcertItemVod.from(concertEntity, includeContent, logDesc, isAvailable, source)
        } else {
            ConcertItemLive.from(concertEntity, state, includeContent, logDesc, isAvailable, source)
        }

    }
}
