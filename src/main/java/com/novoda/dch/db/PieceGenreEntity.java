/*
 * Plain data holder for one PIECE_GENRES row. PieceGenreDao builds it from cursors and binds it
 * back on insert. The id remains null until the insert's row id is stored through setId.
 */
package com.novoda.dch.db;

/**
 * Link row joining one piece of a concert to one genre.
 */
public class PieceGenreEntity {

    private Long id;
    private String concertId;
    private String pieceId;
    /**
     * Primitive, so a genre that was never set reads as 0, not null, and is bound without any null
     * check.
     */
    private long genreId;

    public PieceGenreEntity() {
    }

    public PieceGenreEntity(Long id) {
        this.id = id;
    }

    public PieceGenreEntity(Long id, String concertId, String pieceId, long genreId) {
        this.id = id;
        this.concertId = concertId;
        this.pieceId = pieceId;
        this.genreId = genreId;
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

    public long getGenreId() {
        return genreId;
    }

    public void setGenreId(long genreId) {
        this.genreId = genreId;
    }
}
