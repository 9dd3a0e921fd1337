/*
 * Serializable value for one piece of a concert, holding its cue points and free-access flags,
 * mapped from a PieceEntity by from() or MAP_PIECE_ENTITY. Identity rests on the id alone: equals
 * and hashCode ignore every other field. idMatcher relies on this to build an object that matches
 * a real piece by id.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.db.CuePointEntity;
import com.novoda.dch.db.PieceEntity;
import com.novoda.dch.util.BracketsToHtmlConverter;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

public class ConcertPiece implements Serializable {

    private static final long serialVersionUID = -3047040245447497846L;

    public static final Func1<PieceEntity, ConcertPiece> MAP_PIECE_ENTITY = new Func1<PieceEntity, ConcertPiece>() {
        @Override
        public ConcertPiece call(PieceEntity pieceEntity) {
            return ConcertPiece.from(pieceEntity);
        }
    };

    private final String id;
    private final String concertId;
    private final Date concertDate;
    private final String title;
    private final Integer duration;
    /**
     * Null for pieces built by idMatcher.
     */
    private final List<CuePoint> cuePoints;
    private final boolean isFreePiece;
    private final boolean isFreeConcert;
    private final boolean isInterview;
    private final String composersDisplay;
    private final String soloistsDisplay;

    public ConcertPiece(
            String id, String concertId, Date concertDate, String title, Integer duration, List<CuePoint> cuePoints, boolean isFreePiece, boolean isFreeConcert, boolean isInterview, String composersDisplay, String soloistsDisplay) {
        this.id = id;
        this.concertId = concertId;
        this.concertDate = concertDate;
        this.title = title;
        this.duration = duration;
        this.cuePoints = cuePoints;
        this.isFreePiece = isFreePiece;
        this.isFreeConcert = isFreeConcert;
        this.isInterview = isInterview;
        this.composersDisplay = composersDisplay;
        this.soloistsDisplay = soloistsDisplay;
    }

    /**
     * Builds one CuePoint from each cue point entity's description and time, in entity order.
     */
    private static List<CuePoint> createCuePoints(PieceEntity pieceEntity) {
        List<CuePoint> cuePoints = new ArrayList<>();
        for (CuePointEntity cuePointEntity : pieceEntity.getCuePoints()) {
            cuePoints.add(new CuePoint(cuePointEntity.getDescription(), cuePointEntity.getTime()));
        }
        return cuePoints;
    }

    /**
     * soloistsDisplay is filled from the entity's artists display.
     */
    public static ConcertPiece from(PieceEntity pieceEntity) {
        return new ConcertPiece(pieceEntity.getId(),
                pieceEntity.getConcertId(),
                pieceEntity.getConcertDate(),
                pieceEntity.getTitle(),
                pieceEntity.getDuration(),
                createCuePoints(pieceEntity),
                pieceEntity.getFree(),
                pieceEntity.getFreeConcert(),
                pieceEntity.getInterview(),
                pieceEntity.getComposersDisplay(),
                pieceEntity.getArtistsDisplay()
        );
    }

    /**
     * Only the id is meaningful. Comparing this object with real pieces through equals, for
     * example in List.indexOf or contains, finds the piece with that id. The other fields are null
     * or false, and concertDate is the current time.
     */
    public static ConcertPiece idMatcher(String pieceId) {
        return new ConcertPiece(pieceId, null, new Date(), null, null, null, false, false, false, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConcertPiece)) return false;

        ConcertPiece that = (ConcertPiece) o;
        // A null id throws NullPointerException here and in hashCode.
        return getId().equals(that.getId());
    }

    public String getComposersDisplay() {
        return composersDisplay;
    }

    public Date getConcertDate() {
        return concertDate;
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

    /**
     * Splits a count of seconds: 3725 gives hours 3725/3600 = 1, minutes 125/60 = 2 and seconds 5,
     * so "1:02:05". Hours are not padded or capped, and a null duration throws when it is unboxed.
     */
    public String getFormattedDuration() {
        return String.format("%d:%02d:%02d", getDuration() / 3600, (getDuration() % 3600) / 60, getDuration() % 60);
    }

    public String getId() {
        return id;
    }

    public String getShortFormattedDate() {
        return DateFormat.getDateInstance().format(getConcertDate());
    }

    public String getSoloistsDisplay() {
        return soloistsDisplay;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAsHtml() {
        // Both title forms pass the raw title to BracketsToHtmlConverter; neither one caches its
        // result.
        return BracketsToHtmlConverter.convert(getTitle());
    }

    public String getTitleClean() {
        return BracketsToHtmlConverter.clean(getTitle());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    public boolean isFreeConcert() {
        return isFreeConcert;
    }

    public boolean isFreePiece() {
        return isFreePiece;
    }

    /**
     * True when either the piece itself or its whole concert is free.
     */
    public boolean isFreePlayback() {
        return isFreePiece() || isFreeConcert();
    }

    public boolean isInterview() {
        return isInterview;
    }

}
