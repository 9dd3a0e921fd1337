/*
 * Wraps a list of concert pieces in a Serializable holder, so a whole player playlist travels as
 * one intent extra.
 */
package com.novoda.dch.presentation.navigation;

import com.novoda.dch.model.db.ConcertPiece;

import java.io.Serializable;
import java.util.ArrayList;

public class SerializableConcertPieceList implements Serializable {

    private static final long serialVersionUID = -8835326614066224229L;

    private final ArrayList<ConcertPiece> pieces;

    public SerializableConcertPieceList(ArrayList<ConcertPiece> pieces) {
        // Keeps the caller's list itself, not a copy.
        this.pieces = pieces;
    }

    public ArrayList<ConcertPiece> getPieces() {
        return pieces;
    }

}
