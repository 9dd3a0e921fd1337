/*
 * Builds a playlist item from a stored playlist entity, optionally with its works converted to
 * work items. The shared multi-work data goes to the parent class, while id, position and free
 * flag stay here. Whether there is a programme comes from the description.
 */
package com.dalladex.model.item

import com.dalladex.api.concert.responses.ImageVariants
import com.dalladex.base.ErrorTracker
import com.dalladex.db.PlaylistEntity
import com.dalladex.db.PlaylistWorkEntity
import java.util.Date

class PlaylistItem(override val id: String, val position: Int, title: String, trailerStreamUrl: String?, works: List<WorkItem>, description: String?,
                   shortDescription: String?, override val isFree: Boolean, imageVariants: ImageVariants?,
                   blockedCountryCodes: List<String>, countryCode: String?)
    : MultiWorkItem(title, trailerStreamUrl, works, description, shortDescription, imageVariants, blockedCountryCodes, countryCode) {

    /**
     * Starts null and can only be set inside this class.
     */
    override var date: Date? = null
        private set

    override val itemType: DCHItem.ItemType = DCHItem.ItemType.Playlist

    /**
     * True only when the description has visible text; a blank or null description means no
     * programme.
     */
    override val hasProgramme: Boolean = !description.isNullOrBlank()

    /**
     * Both flags start false and only this class can change them.
     */
    override var hasBiographies = false
        private set
    override var hasWorksIntroduction = false
        private set

    companion object {

        private const val serialVersionUID = -2071468809370277484L

        /**
         * Works whose linked entity is missing are reported and dropped, so the result can be
         * shorter than the input list.
         */
        private fun createWorkItems(playlistId: String, works: List<PlaylistWorkEntity>): List<WorkItem> = works
                .mapNotNull {
                    val workEntity = it.work
                    if (workEntity == null) {
                        ErrorTracker.reportNonFatalErrorMessage("Playlist $playlistId has null work ${it.workId}")
                    }
                    workEntity
                }.map { WorkItem.from(it) }

        /**
         * With withWorks false, the works list is left empty; a null id, title or blocked country
         * list throws.
         */
        fun from(entity: PlaylistEntity, withWorks: Boolean = true, countryCode: String?): PlaylistItem {
            val works = if (withWorks) createWorkItems(entity.id, entity.works) else emptyList()

            return PlaylistItem(entity.id!!, entity.position, entity.title!!, entity.trailerStreamUrl, works, entity.description,
                    entity.shortDescription, entity.isFree, entity.imageVariants, entity.blockedCountryCodes!!,
                    countryCode)
        }
    }
}
