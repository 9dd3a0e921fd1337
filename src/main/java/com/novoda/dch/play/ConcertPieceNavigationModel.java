package com.novoda.dch.play;

import com.novoda.dch.model.ConcertDetailItem;
import com.novoda.dch.model.ConcertPiece;
import com.novoda.dch.offline.OfflinePieceMeta;
import com.novoda.dch.util.Preconditions;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Tracks the current piece of a concert. In local playback only pieces whose id is a key in
 * offlineMap can be navigated to.
 */
public class ConcertPieceNavigationModel {

    private final List<ConcertPiece> pieces;
    private final boolean localPlayback;
    private final LinkedHashMap<String, OfflinePieceMeta> offlineMap;

    private int currentIndex;

    public ConcertPieceNavigationModel(ConcertDetailItem concertDetailItem, boolean localPlayback, LinkedHashMap<String, OfflinePieceMeta> offlineMap) {
        pieces = concertDetailItem.getPieces();
        this.localPlayback = localPlayback;
        this.offlineMap = Preconditions.checkNotNull(offlineMap);
        // Starts at the first piece whether or not it is available offline.
        currentIndex = 0;
    }

    public ConcertPiece getCurrentPiece() {
        return pieces.get(currentIndex);
    }

    /**
     * In local playback this looks ahead for any later offline piece without moving currentIndex.
     */
    public boolean hasNextPiece() {
        if (localPlayback) {
            int index = currentIndex;
            while (index < pieces.size() - 1) {
                if (offlineMap.containsKey(pieces.get(index + 1).getId())) {
                    return true;
                }
                index++;
            }
            return false;
        }
        return currentIndex < pieces.size() - 1;
    }

    public void setCurrentPiece(ConcertPiece piece) {
        // The index is assigned before the check, so a rejected piece still leaves currentIndex at
        // -1.
        currentIndex = pieces.indexOf(Preconditions.checkNotNull(piece));
        Preconditions.checkArgument(currentIndex != -1, "piece to select is not a part of this concert");
    }

    public ConcertPiece skipBackward() {
        if (localPlayback) {
            ConcertPiece currentlyPlayingItem = getCurrentPiece();
            // Walks back step by step; when nothing earlier is offline, currentIndex ends at 0
            // even though the original piece is returned.
            while (currentIndex > 0) {
                currentIndex--;
                ConcertPiece previousPiece = getCurrentPiece();
                if (offlineMap.containsKey(previousPiece.getId())) {
                    return previousPiece;
                }
            }
            // no earlier offline piece: the piece playing before the call is returned
            return currentlyPlayingItem;
        }

        if (currentIndex == 0) {
            return getCurrentPiece();
        }

        currentIndex--;
        return getCurrentPiece();
    }

    public ConcertPiece skipForward() {
        if (localPlayback) {
            // If no later piece is offline, currentIndex is left on the last piece and null is
            // returned.
            while (currentIndex < pieces.size() - 1) {
                currentIndex++;
                ConcertPiece nextPiece = getCurrentPiece();
                if (offlineMap.containsKey(nextPiece.getId())) {
                    return nextPiece;
                }
            }
            return null;
        }

        // Null at the end of the list tells the caller there is nothing to skip to.
        if (currentIndex == pieces.size() - 1) {
            return null;
        }

        currentIndex++;
        return getCurrentPiece();
    }
}
