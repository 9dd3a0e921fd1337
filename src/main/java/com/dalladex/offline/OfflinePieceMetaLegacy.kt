/*
 * Serializable record of one downloaded piece: its concert, file name, size and HD flag.
 */
package com.dalladex.offline

import java.io.Serializable

class OfflinePieceMetaLegacy(
        val pieceId: String,
        val concertId: String,
        val fileName: String,
        val fileSize: Long,
        val isHd: Boolean
) : Serializable {
    val id: String
        get() = pieceId

    companion object {
        /**
         * Fixed so that objects serialized earlier still match this class on deserialization, not
         * an ID computed from the class shape.
         */
        private const val serialVersionUID = -7150924905715145364L
    }
}
