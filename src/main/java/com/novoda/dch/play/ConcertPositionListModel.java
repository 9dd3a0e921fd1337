/*
 * Turns a concert's pieces into one flat list of positions, with an entry for each piece's
 * beginning followed by one entry per cue point, and tracks which position is current. The
 * constructors build the list once and start at its first entry. setPlayedSeconds maps a playback
 * time within the current piece to a position, and setCurrentPosition notifies the registered
 * Listener only when the current entry changes. Positions are matched to pieces with
 * ConcertPiece.equals.
 */
package com.novoda.dch.play;

import com.novoda.dch.model.db.ConcertPiece;
import com.novoda.dch.model.db.CuePoint;
import com.novoda.dch.model.db.DetailItem;
import com.novoda.dch.util.Collections2;
import com.novoda.dch.util.Preconditions;

import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

public class ConcertPositionListModel {

    private static final Logger LOGGER = Logger.getLogger(ConcertPositionListModel.class.getSimpleName());

    /**
     * Stands in when no listener is set, so notification never needs a null check.
     */
    private static final Listener DEFAULT_LISTENER = new NullListener();
    private final List<ConcertPosition> positions;

    /**
     * Its piece decides which positions findConcertPosition searches.
     */
    private ConcertPosition currentPosition;
    private Listener listener = DEFAULT_LISTENER;

    /**
     * One selectable entry: a piece, the cue point where the entry starts within that piece, and
     * how many seconds it lasts.
     */
    public static final class ConcertPosition {

        private final ConcertPiece piece;
        private final CuePoint cuepoint;
        private final int duration;

        private ConcertPosition(final ConcertPiece piece, final CuePoint cuepoint, final int duration) {
            this.piece = Preconditions.checkNotNull(piece);
            this.cuepoint = Preconditions.checkNotNull(cuepoint);
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public ConcertPiece getPiece() {
            return piece;
        }

        public int getStartInPieceInSeconds() {
            return cuepoint.getStartTimeInSeconds();
        }

        /**
         * An empty cue name marks the synthetic piece-start entry, so the piece title is shown
         * instead.
         */
        public String getTitleAsHtml() {
            return cuepoint.getName().isEmpty() ? piece.getTitleAsHtml() : cuepoint.getNameAsHtml();
        }

        @Override
        public String toString() {
            return cuepoint.getName().isEmpty() ? piece.getTitle() : cuepoint.getName();
        }

        /**
         * True for the piece-start entry, and also for any real cue point at second 0.
         */
        public boolean isPieceStart() {
            return cuepoint.getStartTimeInSeconds() == 0;
        }
    }

    public ConcertPositionListModel(final DetailItem detailItem) {
        this(detailItem.getPieces());
    }

    public ConcertPositionListModel(final List<ConcertPiece> pieces) {
        this.positions = createPositions(pieces);
        // An empty piece list makes this get(0) throw IndexOutOfBoundsException.
        this.currentPosition = positions.get(0);
    }

    private static ConcertPosition createItemForPieceBeginning(ConcertPiece piece) {
        // The piece-start entry spans the whole piece duration, not just the time up to the first
        // cue point.
        return new ConcertPosition(piece, new CuePoint("", 0), piece.getDuration());
    }

    private static List<ConcertPosition> createPositions(List<ConcertPiece> pieces) {
        List<ConcertPosition> items = Collections2.newArrayList();
        for (ConcertPiece piece : pieces) {
            items.add(createItemForPieceBeginning(piece));
            List<CuePoint> listCuepoints = piece.getCuePoints();
            // Each cue lasts until the next cue starts, and the last cue lasts until the piece
            // ends. For example, a 600 s piece with cues at 120 and 400 yields entries (0, 600),
            // (120, 280) and (400, 200).
            for (int i = 0; i < listCuepoints.size(); i++) {
                CuePoint cuepoint = listCuepoints.get(i);
                if (i < listCuepoints.size() - 1) {
                    items.add(new ConcertPosition(piece, cuepoint,
                            listCuepoints.get(i + 1).getStartTimeInSeconds() - cuepoint.getStartTimeInSeconds()));
                } else {
                    items.add(new ConcertPosition(piece, cuepoint,
                            piece.getDuration() - cuepoint.getStartTimeInSeconds()));
                }
            }
        }
        return Collections.unmodifiableList(items);
    }

    /**
     * Returns the last position of the current piece whose start is at or before startedSeconds,
     * relying on a piece's positions being in start order. With the cues above, 300 s gives the
     * 120 s cue. The piece-start entry at 0 matches any non-negative time, while a negative time
     * breaks out at once and returns null.
     */
    private ConcertPosition findConcertPosition(int startedSeconds) {
        ConcertPosition currentPosition = null;
        for (ConcertPosition p : positions) {
            if (p.getPiece().equals(this.currentPosition.getPiece())) {
                if (p.getStartInPieceInSeconds() > startedSeconds) {
                    break;
                }
                currentPosition = p;
            }
        }
        return currentPosition;
    }

    public ConcertPosition findFirstPositionForPiece(ConcertPiece piece) {
        for (ConcertPosition item : positions) {
            if (item.getPiece().equals(piece)) {
                return item;
            }
        }
        // A piece that is not in the list falls back to the very first position.
        return positions.get(0);
    }

    public ConcertPosition getCurrentPosition() {
        return currentPosition;
    }

    public List<ConcertPosition> getPositions() {
        return positions;
    }

    public void setCurrentPosition(ConcertPosition position) {
        ConcertPosition previousPosition = currentPosition;
        currentPosition = Preconditions.checkNotNull(position);
        // This is a reference comparison, so repeated played-seconds updates that land in the same
        // cue send no callback.
        if (previousPosition != currentPosition) {
            listener.onCurrentPositionChange(currentPosition);
        }
    }

    public void setListener(Listener listener) {
        // Passing null restores the no-op listener.
        this.listener = listener == null ? DEFAULT_LISTENER : listener;
    }

    public void setPlayedSeconds(int playedSeconds){
        LOGGER.info("received played seconds: " + playedSeconds);
        setCurrentPosition(findConcertPosition(playedSeconds));
    }

    public interface Listener {

        void onCurrentPositionChange(ConcertPosition newCurrentPosition);

    }

    private static class NullListener implements ConcertPositionListModel.Listener {

        @Override
        public void onCurrentPositionChange(ConcertPosition newCurrentPosition) {
            // no-op
        }
    }

}
