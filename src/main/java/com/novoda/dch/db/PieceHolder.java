/*
 * Groups one PieceEntity with its artists, artist links, cue points, epoch links and genre links,
 * so they can be handed on together as one unit.
 */
package com.novoda.dch.db;

import java.util.List;

/**
 * Bundle of a piece with its artists, link rows and cue points, as JsonDbMapper gathers them for one
 * concert; the lists are held as passed, not copied.
 */
public class PieceHolder {
    /**
     * The fields are final but nothing checks for null. Each getter returns exactly what the
     * constructor received, null included. Changes a caller makes to a returned list show in every
     * holder that shares that list.
     */
    private final PieceEntity piece;
    private final List<ArtistEntity> artists;
    private final List<PieceArtistEntity> pieceArtistEntities;
    private final List<CuePointEntity> cuePoints;
    private final List<PieceEpochEntity> pieceEpochEntities;
    private final List<PieceGenreEntity> pieceGenreEntities;

    public PieceHolder(PieceEntity piece,
            List<ArtistEntity> artists,
            List<PieceArtistEntity> pieceArtistEntities,
            List<CuePointEntity> cuePoints,
            List<PieceEpochEntity> pieceEpochEntities,
            List<PieceGenreEntity> pieceGenreEntities) {
        this.piece = piece;
        this.artists = artists;
        this.pieceArtistEntities = pieceArtistEntities;
        this.cuePoints = cuePoints;
        this.pieceEpochEntities = pieceEpochEntities;
        this.pieceGenreEntities = pieceGenreEntities;
    }

    public PieceEntity getPiece() {
        return piece;
    }

    public List<ArtistEntity> getArtists() {
        return artists;
    }

    public List<PieceArtistEntity> getPieceArtistEntities() {
        return pieceArtistEntities;
    }

    public List<CuePointEntity> getCuePoints() {
        return cuePoints;
    }

    public List<PieceEpochEntity> getPieceEpochEntities() {
        return pieceEpochEntities;
    }

    public List<PieceGenreEntity> getPieceGenreEntities() {
        return pieceGenreEntities;
    }
}
