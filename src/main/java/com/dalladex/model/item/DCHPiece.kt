/*
 * Represents a single playable piece built from a stored piece entity, with its cue points copied
 * into new CuePoint values. Its item type is derived from the interview and film flags, and its
 * free status combines the piece and concert flags. Equality and hashing use only id and item
 * type, so two pieces with the same id compare unequal when their derived types differ.
 */
package com.dalladex.model.item

import com.novoda.dch.db.PieceEntity
import com.novoda.dch.model.db.CuePoint
import java.util.Date

class DCHPiece(
        override val id: String,
        val concertId: String,
        val favoriteId: String,
        val concertDate: Date,
        title: String,
        override val durationSeconds: Int,
        val cuePoints: List<CuePoint>,
        val isFreePiece: Boolean,
        val isFreeConcert: Boolean,
        val isInterview: Boolean,
        val belongsToFilm: Boolean,
        imageUrl: String,
        val imageCredit: String?,
        shortDescription: String?,
        val composersDisplay: String?,
        val artistsDisplay: String?,
        val concertGroupDisplay: String?,
        val concertConductorDisplay: String?,
        val concertConductorWithRoleDisplay: String?
) : DCHItem(title, shortDescription, imageUrl), DCHItem.DetailItem {

    override val date: Date = concertDate
    override val isLiveConcert = false
    /**
     * Interview takes precedence over film: a piece flagged as both is typed Interview, and only
     * when neither flag is set is it Work.
     */
    override val itemType: ItemType = when {
        isInterview -> ItemType.Interview
        belongsToFilm -> ItemType.Film
        else -> ItemType.Work
    }
    override val isFree: Boolean = isFreePiece || isFreeConcert

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is DCHPiece -> false
        else -> id == other.id && itemType == other.itemType
    }

    /**
     * Combines the same two fields that equals compares, so equal pieces always hash alike.
     */
    override fun hashCode(): Int = 31 * itemType.hashCode() + id.hashCode()

    override fun getTitleForItemView(): String = when {
        // Interviews and pieces without composers show only the HTML title; otherwise the
        // composers are prefixed in bold, for example "<strong>Bach:</strong> " followed by the
        // title.
        isInterview || composersDisplay.isNullOrBlank() -> getTitleAsHtml()
        else -> "<strong>$composersDisplay:</strong> ${getTitleAsHtml()}"
    }

    companion object {
        private const val serialVersionUID: Long = -3047040245447497846

        /**
         * favoriteId defaults to the entity id; MovieItem passes the concert id instead and sets
         * belongsToFilm to true.
         */
        fun from(entity: PieceEntity, favoriteId: String = entity.id, belongsToFilm: Boolean = false): DCHPiece {
            return entity.run {
                DCHPiece(id,
                        concertId,
                        favoriteId,
                        concertDate,
                        title,
                        duration,
                        createCuePoints(entity),
                        free,
                        freeConcert,
                        interview,
                        belongsToFilm,
                        imageUrl,
                        imageCredit,
                        shortDescription,
                        composersDisplay,
                        artistsDisplay,
                        concertGroupDisplay,
                        concertConductorDisplay,
                        concertConductorWithRoleDisplay)
            }
        }

        private fun createCuePoints(entity: PieceEntity): List<CuePoint> = entity.cuePoints.map { CuePoint(it.description, it.time) }
    }
}
