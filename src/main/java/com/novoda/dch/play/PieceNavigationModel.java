/*
 * Keeps an index into a fixed list of concert pieces so callers can step backward and forward
 * through them or jump to a given piece. The index starts at the first piece, and every getter
 * reads the piece at the current index.
 */
package com.novoda.dch.play;

import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.util.Preconditions;

import java.util.List;

public class PieceNavigationModel {

    private final List<ConcertPiece> pieces;

    private int currentIndex;

    public PieceNavigationModel(List<ConcertPiece> pieces) {
        this.pieces = Preconditions.checkNotNull(pieces);
        currentIndex = 0;
    }

    public ConcertPiece getCurrentPiece() {
        return pieces.get(currentIndex);
    }

    public boolean hasNextPiece() {
        // False for a single-piece or empty list.
        return currentIndex < (pieces.size() - 1);
    }

    public void setCurrentPiece(final ConcertPiece piece) {
        // Pieces are matched with equals, and the first equal entry wins.
        currentIndex = pieces.indexOf(Preconditions.checkNotNull(piece));
        Preconditions.checkArgument(currentIndex != -1, "piece to select is not a part of this concert");
    }

    /**
     * At the first piece the index stays put and that same piece is returned again.
     */
    public ConcertPiece skipBackward() {
        ConcertPiece currentPiece;
        if (currentIndex == 0) {
            currentPiece = getCurrentPiece();
        } else {
            currentIndex--;
            currentPiece = getCurrentPiece();
        }
        return currentPiece;
    }

    /**
     * At the last piece the index is unchanged and null is returned, so a null result means there
     * is no further piece.
     */
    public ConcertPiece skipForward() {
        ConcertPiece currentPiece;
        if (currentIndex == (pieces.size() - 1)) {
            currentPiece = null;
        } else {
            currentIndex++;
            currentPiece = getCurrentPiece();
        }
        return currentPiece;
    }

}
