/*
 * Models a film as a single-piece item built from a concert entity, whose first piece becomes the
 * film piece. It also formats the "film by" credit line. Directors stored as one pipe-separated
 * string are split into a list and joined with commas and a localized "and". The result is
 * prefixed with a localized label and followed by the production year when that year is positive.
 */
package com.dalladex.model.item

import android.content.Context
import com.dalladex.util.ImageUrlBuilder
import com.novoda.dch.R
import com.novoda.dch.db.ConcertEntity
import java.util.Date

class MovieItem(concertId: String,
                title: String,
                val position: Int,
                val trailerUrl: String?,
                imageUrl: String,
                piece: DCHPiece,
                val filmposterUrl: String?,
                val yearOfProduction: Int,
                override val isFree: Boolean,
                description: String?,
                shortDescription: String?,
                val imageCredit: String?,
                private val directors: String?,
                val participantsDisplay: String?)
    : SinglePieceItem(title, imageUrl, piece, description, shortDescription) {
    override val id: String = concertId
    override val date: Date? = null
    override val itemType = DCHItem.ItemType.Film

    fun aFilmByText(context: Context): String = formatFilmByText(getDirectorsList(), yearOfProduction, context)

    /**
     * A null or blank value gives no directors; otherwise "A|B" gives ["A", "B"].
     */
    fun getDirectorsList(): List<String> = if (directors.isNullOrBlank()) emptyList() else directors!!.split("|")

    fun getFilmposter(width: Int, height: Int): String? = filmposterUrl?.run { ImageUrlBuilder.getImageUrl(this, width, height) }

    override fun getTitleForItemView(): String = getTitleAsHtml()

    companion object {
        private const val serialVersionUID: Long = 2988127396244222408

        fun from(concert: ConcertEntity): MovieItem = concert.run {
            // pieces[0] requires a non-empty piece list, and the film piece uses the concert id as
            // its favorite id.
            MovieItem(
                    id,
                    title,
                    position,
                    trailerUrl,
                    teaserImageUrl,
                    DCHPiece.from(pieces[0], id, belongsToFilm = true),
                    filmposterUrl,
                    yearOfProduction,
                    free,
                    description,
                    shortDescription,
                    imageCredit,
                    directorsList,
                    participantsDisplay)
        }

        fun formatFilmByText(directorsList: List<String>, year: Int, context: Context): String {
            val filmByTitle = context.getString(R.string.DCH_content_detail_screen_film_by)
            val fromString = joinAnd(directorsList, context)?.let { "$filmByTitle $it" } ?: ""

            return when {
                // With no directors, fromString is empty, so year 1998 gives "(1998)" after trim;
                // a year of zero or less leaves out the parenthesis.
                year > 0 -> "$fromString ($year)".trim()
                else -> fromString
            }
        }

        // Three names A, B and C give "A, B and C" with the localized word; a single name is
        // returned alone, and an empty list gives null.
        fun joinAnd(directorsList: List<String>, context: Context): String? = if (directorsList.size > 1) {
            val and = context.getString(R.string.DCH_content_detail_screen_film_by_and)
            "${directorsList.dropLast(1).joinToString(", ")} $and ${directorsList.last()}"
        } else {
            directorsList.firstOrNull()
        }
    }
}
