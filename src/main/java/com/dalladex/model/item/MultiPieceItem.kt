/*
 * Serves as the base for items made of several pieces. Playback order and navigation use only the
 * non-interview pieces, while pieces also keeps the interviews. Duration sums that playback list,
 * and neighbour lookups find a piece's index in it through DCHPiece equality, so a piece not in
 * the list yields -1.
 */
package com.dalladex.model.item

import com.dalladex.util.HtmlPresenter

abstract class MultiPieceItem(title: String,
                              imageUrl: String,
                              val trailerUrl: String?,
                              val pieces: List<DCHPiece>,
                              val description: String?,
                              shortDescription: String?)
    : DCHItem(title, shortDescription, imageUrl), DCHItem.DetailItem, DCHItem.PlaybackItem {
    override val durationSeconds: Int
        get() = pieceListForConsecutivePlayback.fold(0) { acc, piece -> acc + piece.durationSeconds }
    /**
     * A full description counts only if its HTML-stripped, trimmed text differs from the short
     * description's, so a repeated summary does not count.
     */
    val hasFullDescription: Boolean = !description.isNullOrBlank() && htmlStripped(description) != htmlStripped(shortDescription)
    override val pieceListForConsecutivePlayback: List<DCHPiece> = getPiecesWithoutInterviews()
    val hasTrailer: Boolean = !trailerUrl.isNullOrEmpty()

    private fun htmlStripped(s: String?): String? = s?.run { HtmlPresenter.fromHtml(this).toString().trim() }
    /**
     * Throws when there are no pieces or every piece is an interview.
     */
    fun firstPiece(): DCHPiece = pieceListForConsecutivePlayback[0]

    fun getInterviewPieces() = pieces.filter { it.isInterview }
    /**
     * Searches all pieces, interviews included, and throws if no id matches.
     */
    fun getPiece(pieceId: String): DCHPiece = pieces.find { it.id == pieceId }!!
    fun getPieceAfter(piece: DCHPiece): DCHPiece? {
        val indexOfPiece = indexOfPiece(piece)
        val index = indexOfPiece + 1
        return when {
            // For the piece at index 2 of a three-piece list, index 3 is not below the size, so
            // null is returned.
            index < totalPiecesCount() -> pieceListForConsecutivePlayback[index]
            else -> null
        }
    }

    fun getPieceBefore(piece: DCHPiece): DCHPiece? {
        val indexOfPiece = indexOfPiece(piece)
        val index = indexOfPiece - 1
        return when {
            index >= 0 && index < totalPiecesCount() -> pieceListForConsecutivePlayback[index]
            else -> null
        }
    }

    fun getPiecesWithoutInterviews(): List<DCHPiece> = pieces.filterNot { it.isInterview }
    override fun getTitleForItemView(): String = getTitleAsHtml()
    fun hasPieceAfter(piece: DCHPiece): Boolean {
        val indexOfPiece = indexOfPiece(piece)
        // The last index, size - 1, has nothing after it, and -1 for a missing piece is excluded.
        return indexOfPiece >= 0 && indexOfPiece < totalPiecesCount() - 1
    }
    fun hasPieceBefore(piece: DCHPiece): Boolean = indexOfPiece(piece) > 0 && totalPiecesCount() > 0
    abstract val hasBooklet: Boolean
    abstract val hasBiographies: Boolean

    fun indexOfPiece(piece: DCHPiece): Int {
        return pieceListForConsecutivePlayback.indexOf(piece)
    }

    fun totalPiecesCount(): Int {
        return pieceListForConsecutivePlayback.size
    }

    companion object {
        private const val serialVersionUID: Long = -4136630326549950348
    }
}
