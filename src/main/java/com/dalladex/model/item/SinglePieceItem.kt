/*
 * Base for items backed by one piece: duration comes from the piece, the item-view title is the
 * HTML title, and s is passed on as DCHItem's second constructor argument.
 */
package com.dalladex.model.item

//
// Single Piece
//

abstract class SinglePieceItem(title: String, imageUrl: String, val piece: DCHPiece, val description: String, s: String) : DCHItem(title, s, imageUrl), DCHItem.DetailItem, DCHItem.PlaybackItem {

    /**
     * Starts false, and isLiveConcert reports it.
     */
    private var isLiveConcert: Boolean = false

    override val durationSeconds: Int get() = piece.durationSeconds
    override val titleForItemView: String get() = titleAsHtml

    override fun isLiveConcert(): Boolean = isLiveConcert

    companion object {
        private const val serialVersionUID = -4136630326549950348L
    }
}
