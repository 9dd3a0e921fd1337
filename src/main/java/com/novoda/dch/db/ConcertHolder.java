/*
 * Holds, in final fields, one concert together with its artists, artist links, category links and
 * piece holders, so they travel as one unit; it queries nothing itself and returns the lists it
 * was given.
 */
package com.novoda.dch.db;

import java.util.HashSet;
import java.util.List;

public class ConcertHolder {
    private final ConcertEntity concert;
    private final List<ArtistEntity> artists;
    private final List<ConcertArtistEntity> concertArtistEntities;
    private final List<ConcertCategoryEntity> concertCategories;
    private final List<PieceHolder> pieces;

    public ConcertHolder(ConcertEntity concert,
            List<ArtistEntity> artists,
            List<ConcertArtistEntity> concertArtistEntities,
            List<ConcertCategoryEntity> concertCategories,
            List<PieceHolder> pieces) {
        this.concert = concert;
        this.artists = artists;
        this.concertArtistEntities = concertArtistEntities;
        this.concertCategories = concertCategories;
        this.pieces = pieces;
    }

    public List<ArtistEntity> getArtists() {
        return artists;
    }

    public ConcertEntity getConcert() {
        return concert;
    }

    public List<ConcertArtistEntity> getConcertArtistEntities() {
        return concertArtistEntities;
    }

    public List<ConcertCategoryEntity> getConcertCategories() {
        return concertCategories;
    }

    public String getId() {
        return concert.getId();
    }

    /**
     * Builds a new set on each call from the ids of the held pieces, so duplicate ids appear once
     * and edits to the returned set do not touch the holder; a null pieces list throws.
     */
    public HashSet<String> getPieceIdSet() {
        HashSet<String> pieceIds = new HashSet<>();
        for (PieceHolder p : getPieces()) {
            pieceIds.add(p.getPiece().getId());
        }
        return pieceIds;
    }

    public List<PieceHolder> getPieces() {
        return pieces;
    }
}
