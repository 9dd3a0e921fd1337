/*
 * Gathers the artists of a list of concerts, and then of each concert's pieces, into one map keyed
 * by artist id, keeping the first entity seen for each id. Whenever a later entity with a known id
 * has a different name or label, it is dropped and a warning line is recorded. collect runs the
 * concert pass before the piece pass, so a concert's artist wins over a piece's artist with the
 * same id. artistIdMap records which concert or piece supplied each kept artist, so a warning can
 * name both sources.
 */
package com.novoda.dch.db;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ArtistCollector {

    /**
     * Warnings in the order the clashes were met; nothing here ever clears the list.
     */
    private final ArrayList<String> badArtistLogs = new ArrayList<>();

    /**
     * Artist id to the first entity collected for it.
     */
    private final HashMap<Long, ArtistEntity> artistsMap = new HashMap<>();

    /**
     * Artist id to the concert or piece id that supplied the kept entity; it is written only
     * alongside artistsMap, so both maps hold the same keys.
     */
    private final HashMap<Long, String> artistIdMap = new HashMap<>();

    public static ArtistCollector collect(String tag, List<ConcertHolder> holders) {
        return new ArtistCollector()
                .collectConcertArtists(tag, holders)
                .collectPieceArtists(tag, holders);
    }

    /**
     * Returns this so passes can be chained; each call adds to the maps already filled.
     */
    public ArtistCollector collectConcertArtists(String tag, List<ConcertHolder> holders) {
        for (ConcertHolder holder : holders) {
            String sourceId = holder.getId();
            List<ArtistEntity> artists = holder.getArtists();
            addArtistsUnique(tag, artists, sourceId);
        }
        return this;
    }

    public ArtistCollector collectPieceArtists(String tag, List<ConcertHolder> holders) {
        for (ConcertHolder concert : holders) {
            List<PieceHolder> pieces = concert.getPieces();
            for (PieceHolder pieceHolder : pieces) {
                // The source id logged here is the piece's own id, not the id of its concert.
                String sourceId = pieceHolder.getPiece().getId();
                List<ArtistEntity> artists = pieceHolder.getArtists();
                addArtistsUnique(tag, artists, sourceId);
            }
        }
        return this;
    }

    /**
     * Returns the live internal map, so a caller's changes alter this collector's state.
     */
    public HashMap<Long, ArtistEntity> getArtistsMap() {
        return artistsMap;
    }

    public ArrayList<String> getBadArtistLogs() {
        return badArtistLogs;
    }

    /**
     * Example: artist 7 "A"/"x" from concert c1, then 7 "A"/"y" from piece p2, keeps the first and
     * logs a warning naming c1 and p2. An exact repeat is skipped silently.
     */
    private void addArtistsUnique(String tag, List<ArtistEntity> artists, String sourceId) {
        for (ArtistEntity artist : artists) {
            ArtistEntity collectedArtist = artistsMap.get(artist.getId());
            if (collectedArtist == null) {
                artistsMap.put(artist.getId(), artist);
                artistIdMap.put(artist.getId(), sourceId);
                continue;
            }

            String collectedName = collectedArtist.getName();
            String collectedLabel = collectedArtist.getLabel();

            String newName = artist.getName();
            String newLabel = artist.getLabel();

            // A difference in either field is enough to log; the later entity is never stored in
            // either case.
            if (!collectedName.equals(newName) || !collectedLabel.equals(newLabel)) {
                String originalSourceId = artistIdMap.get(artist.getId());
                String badArtistWarning = "Bad Artist in ["
                        + tag
                        + "], keeping first: ["
                        + collectedArtist.getId()
                        + "] "
                        + collectedName
                        + " from concert/piece ["
                        + originalSourceId
                        + "]. Dropping: "
                        + newName
                        + " from ["
                        + sourceId
                        + "]";
                badArtistLogs.add(badArtistWarning);
            }
        }
    }

}
