/*
 * Wraps a piece together with the concert it belongs to; every overridden property forwards to the
 * wrapped piece, and the piece's short description fills both description arguments.
 */
package com.dalladex.model.item

import java.util.Date

class PieceWithParentConcert(piece: DCHPiece, val parent: ConcertItem) : SinglePieceItem(piece.title, piece.imageUrl, piece, piece.shortDescription, piece.shortDescription) {

    override val itemType: DCHItem.ItemType get() = piece.itemType
    override val isFree: Boolean get() = piece.isFree
    override val id: String get() = piece.id
    override val titleForItemView: String get() = piece.titleForItemView
    override val date: Date get() = piece.date
}
