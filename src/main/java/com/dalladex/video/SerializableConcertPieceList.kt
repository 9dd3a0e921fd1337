/*
 * Wraps a list of pieces in a Serializable class with a fixed serialVersionUID.
 */
package com.dalladex.video

import com.dalladex.model.item.DCHPiece

import java.io.Serializable

class SerializableConcertPieceList(
  val pieces: List<DCHPiece>
) : Serializable {
  companion object {
    private const val serialVersionUID = -8835326614066224229L
  }
}
