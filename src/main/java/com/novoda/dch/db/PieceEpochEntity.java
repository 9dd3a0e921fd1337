/*
 * Plain data holder for one PIECE_EPOCHS row. PieceEpochDao fills it from cursors and reads it
 * back when binding inserts. The id stays null until an insert stores the assigned row id through
 * setId.
 */
package com.novoda.dch.db;

/**
 * Link row joining one piece of a concert to one epoch.
 */
public class PieceEpochEntity {

    private Long id;
    private String concertId;
    private String pieceId;
    /**
     * Primitive, so an unset epoch reads as 0 rather than null, and the DAO binds it without a
     * null check.
     */
    private long epochId;

    public PieceEpochEntity() {
    }

    public PieceEpochEntity(Long id) {
        this.id = id;
    }

    public PieceEpochEntity(Long id, String concertId, String pieceId, long epochId) {
        this.id = id;
        this.concertId = concertId;
        this.pieceId = pieceId;
        this.epochId = epochId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Not-null value. */
    public String getConcertId() {
        return concertId;
    }

    public void setConcertId(String concertId) {
        this.concertId = concertId;
    }

    /** Not-null value. */
    public String getPieceId() {
        return pieceId;
    }

    public void setPieceId(String pieceId) {
        this.pieceId = pieceId;
    }

    public long getEpochId() {
        return epochId;
    }

    public void setEpochId(long epochId) {
        this.epochId = epochId;
    }
}
