/*
 * Extends DCHItem with a trailer URL, a description and a list of concert pieces, and derives the
 * total running time from those pieces. Subclasses state whether biographies, a booklet, live
 * status or movie status apply.
 */
package com.novoda.dch.model.db;

import java.util.List;
import java.util.Locale;

public abstract class DetailItem extends DCHItem {

    private static final long serialVersionUID = -4136630326549950348L;

    private final String trailerUrl;
    private final List<ConcertPiece> pieces;
    private final String description;

    public DetailItem(String title, String imageUrl, String trailerUrl, List<ConcertPiece> pieces,
                      String description) {
        super(title, imageUrl);
        this.trailerUrl = trailerUrl;
        this.pieces = pieces;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getDurationSeconds() {
        // Sums each piece's getDuration; the pieces list must not be null, and an empty list gives
        // 0.
        int duration = 0;
        for (ConcertPiece cp : getPieces()) {
            duration += cp.getDuration();
        }
        return duration;
    }

    public String getDurationString() {
        int duration = getDurationSeconds();
        // Hours are not wrapped at 24: 3725 s gives 1:02:05 and 90000 s gives 25:00:00.
        int hours = duration / 3600;
        int minutes = duration % 3600 / 60;
        int seconds = duration % 60;
        return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
    }

    public ConcertPiece getPiece(final int position) {
        return pieces.get(position);
    }

    public List<ConcertPiece> getPieces() {
        return pieces;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public abstract boolean hasBiographies();

    public abstract boolean hasBooklet();

    public boolean hasTrailer() {
        // Null and empty URLs both count as no trailer.
        return trailerUrl != null && trailerUrl.length() > 0;
    }

    public abstract boolean isLiveConcert();

    public abstract boolean isMovie();

}
