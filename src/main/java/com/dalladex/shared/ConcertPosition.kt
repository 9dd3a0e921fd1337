/*
 * Pairs a concert piece with a cue point to mark a position in it; the optional title and time
 * views travel along but play no part in equality, hashing or the string form.
 */
package com.dalladex.shared

import android.widget.TextView

import com.dalladex.model.item.DCHPiece
import com.novoda.dch.model.db.CuePoint

class ConcertPosition(val piece: DCHPiece, val cuepoint: CuePoint, val cuePointTitle: TextView?, val cuePointTime: TextView?) {
    /**
     * True only for a cue point starting at second 0, the very start of the piece.
     */
    val isPieceStart: Boolean
        get() = cuepoint.startTimeInSeconds == 0

    val startInPieceInSeconds: Int
        get() = cuepoint.startTimeInSeconds

    override fun hashCode(): Int {
        return piece.hashCode() * 31 + cuepoint.startTimeInSeconds
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ConcertPosition) return false

        @Suppress("USELESS_CAST")
        return piece.id == (other as ConcertPosition).piece.id &&
                piece.itemType == other.piece.itemType &&
                cuepoint.startTimeInSeconds == other.cuepoint.startTimeInSeconds
    }

    override fun toString(): String {
        return "CPos[${piece.id}]-${startInPieceInSeconds}[${isPieceStart}]"
    }
}
