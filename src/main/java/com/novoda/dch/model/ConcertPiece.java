/*
 * Holds one piece of a concert with its cue points and display texts, built from a stored piece
 * entity whose cue point entities are copied into CuePoint values in order. Equality and hashing
 * use only the piece id, which lets idMatcher produce a lookup key carrying nothing but an id. The
 * formatted duration turns the stored seconds into hours, minutes and seconds.
 */
package com.novoda.dch.model;

import com.novoda.dch.db.CuePointEntity;
import com.novoda.dch.db.PieceEntity;
import com.novoda.dch.util.BracketsToHtmlConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConcertPiece implements Serializable {

    private static final long serialVersionUID = -3047040245447497846L;
    private final String id;
    private final String concertId;
    private final String title;
    /**
     * Boxed, so it can be null, as in idMatcher instances.
     */
    private final Integer duration;
    private final List<CuePoint> cuePoints;
    private final boolean isFree;
    private final boolean isInterview;
    private final String composersDisplay;
    private final String soloistsDisplay;

    public ConcertPiece(final String id, final String concertId, final String title, final Integer duration, final List<CuePoint> cuePoints,
            final boolean isFree, final boolean isInterview, final String composersDisplay, final String soloistsDisplay) {
        this.id = id;
        this.concertId = concertId;
        this.title = title;
        this.duration = duration;
        this.cuePoints = cuePoints;
        this.isFree = isFree;
        this.isInterview = isInterview;
        this.composersDisplay = composersDisplay;
        this.soloistsDisplay = soloistsDisplay;
    }

    private static List<CuePoint> createCuePoints(final PieceEntity pieceEntity) {
        final List<CuePoint> cuePoints = new ArrayList<CuePoint>();
        for (final CuePointEntity cuePointEntity : pieceEntity.getCuePoints()) {
            // Each entry keeps its description as the name and its time as the start second.
            cuePoints.add(new CuePoint(cuePointEntity.getDescription(), cuePointEntity.getTime()));
        }
        return cuePoints;
    }

    public static ConcertPiece from(final PieceEntity pieceEntity) {
        return new ConcertPiece(pieceEntity.getId(), pieceEntity.getConcertId(), pieceEntity.getTitle(), pieceEntity.getDuration(), createCuePoints(pieceEntity),
                pieceEntity.getFree(), pieceEntity.getInterview(), pieceEntity.getComposersDisplay(), pieceEntity.getSoloistsDisplay());
    }

    public static ConcertPiece idMatcher(final String id) {
        // Every field but the id is null or false; since equals and hashCode read only the id, the
        // result matches any piece with that id in lookups such as List.indexOf or contains.
        return new ConcertPiece(id, null, null, null, null, false, false, null, null);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConcertPiece)) {
            return false;
        }
        final ConcertPiece pieceItem = (ConcertPiece) other;
        // Assumes a non-null id on this instance.
        return getId().equals(pieceItem.getId());
    }

    public String getComposersDisplay() {
        return composersDisplay;
    }

    public String getConcertId() {
        return concertId;
    }

    public List<CuePoint> getCuePoints() {
        return cuePoints;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getFormattedDuration() {
        // Unboxes duration three times, so it must not be null; 3725 gives "1:02:05" and 59 gives
        // "0:00:59".
        return String.format("%d:%02d:%02d", getDuration() / 3600, getDuration() % 3600 / 60, getDuration() % 60);
    }

    public String getId() {
        return id;
    }

    public String getSoloistsDisplay() {
        return soloistsDisplay;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAsHtml() {
        return BracketsToHtmlConverter.convert(getTitle());
    }

    public String getTitleClean() {
        return BracketsToHtmlConverter.clean(getTitle());
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also compares only the id.
        return getId().hashCode();
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isInterview() {
        return isInterview;
    }

}
