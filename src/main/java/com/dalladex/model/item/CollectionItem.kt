/*
 * Builds a playlist-type multi-piece item from a stored collection entity, converting each linked
 * piece through DCHPiece.from. Pieces whose entity link is null are reported as a non-fatal
 * problem and dropped, so the resulting list may be shorter than the collection's piece rows. The
 * item is never dated, free or live, and has no booklet or biographies.
 */
package com.dalladex.model.item

import com.dalladex.base.CrashlyticsTracker
import com.novoda.dch.db.CollectionEntity
import com.novoda.dch.db.CollectionPieceEntity
import java.util.Date

class CollectionItem(collectionId: Long,
                     val position: Int,
                     title: String,
                     imageUrl: String,
                     trailerUrl: String?,
                     pieces: List<DCHPiece>,
                     description: String?,
                     shortDescription: String?)
    : MultiPieceItem(title, imageUrl, trailerUrl, pieces, description, shortDescription) {

    /**
     * The numeric collection id becomes the string id, so 42 gives "42".
     */
    override val id: String = collectionId.toString()
    override val date: Date? = null
    override val itemType = DCHItem.ItemType.Playlist
    override val isFree = false
    override val isLiveConcert = false
    override val hasBooklet: Boolean = false
    override val hasBiographies: Boolean = false

    companion object {
        private const val serialVersionUID: Long = -2071468809370277484

        fun from(collection: CollectionEntity): CollectionItem = collection.run {
            CollectionItem(
                    id,
                    position,
                    title,
                    imageUrl,
                    trailerUrl,
                    createPieces(id, collectionPieces),
                    description,
                    shortDescription)
        }

        private fun createPieces(collectionId: Long, collectionPieces: List<CollectionPieceEntity>): List<DCHPiece> {
            return collectionPieces.map { cp ->
                    cp.piece.also {
                        // The report happens before filterNotNull removes the entry, so every
                        // missing piece is logged with both the collection id and the piece id.
                        if (it == null) CrashlyticsTracker.reportNonFatalProblemToCrashlytics(Exception("Collection $collectionId has null piece ${cp.pieceId}"))
                    }
                }
                .filterNotNull()
                .map { DCHPiece.from(it) }
        }
    }
}
