/*
 * Extends the list-level concert data with what a detail screen needs: trailer, pieces,
 * description, star and artist text, and biography and booklet flags. The from factory reads a
 * stored concert entity, converting its pieces one by one and its nullable end and publish dates
 * into Optional values. Derived views are computed on each call: total duration from summed piece
 * durations, a status from the current clock, a locale-formatted date, and image URLs joined from
 * a caller-given base URL, a size segment and a path.
 */
package com.novoda.dch.model;

import com.novoda.dch.db.ConcertEntity;
import com.novoda.dch.db.PieceEntity;
import com.novoda.dch.db.ThreeState;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Log;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConcertDetailItem extends ConcertListItem {

    private static final long serialVersionUID = 8680435300428241190L;

    private final boolean hasBiographies;
    private final boolean hasBooklet;
    private final String trailerUrl;
    private final List<ConcertPiece> pieces;
    private final String description;
    private final String starsDisplay;
    private final String artistsDisplay;

    public ConcertDetailItem(final String concertId, final ConcertType concertType, final String title, final Date date, final Optional<Date> endDate,
            final Optional<Date> publishedDate, final String trailerUrl,
            final String teaserImageUrl, final List<ConcertPiece> pieces,
            final String filmposterUrl, final Integer minutesBeforeConcertHallOpens, final boolean free,
            final String description, final String starsDisplay, final String artistsDisplay,
            final boolean hasBiographies, final boolean hasBooklet) {
        super(concertId, concertType, title, date, endDate, publishedDate, teaserImageUrl, filmposterUrl, minutesBeforeConcertHallOpens, free);
        this.trailerUrl = trailerUrl;
        // The list is kept as passed; getPieces returns this same reference.
        this.pieces = pieces;
        this.description = description;
        this.starsDisplay = starsDisplay;
        this.artistsDisplay = artistsDisplay;
        this.hasBiographies = hasBiographies;
        this.hasBooklet = hasBooklet;
    }

    /**
     * Keeps the entity order; an empty entity list yields an empty, mutable list.
     */
    private static List<ConcertPiece> createPieces(final List<PieceEntity> pieceEntities) {
        final List<ConcertPiece> pieces = new ArrayList<ConcertPiece>();
        for (final PieceEntity pieceEntity : pieceEntities) {
            pieces.add(ConcertPiece.from(pieceEntity));
        }
        return pieces;
    }

    public static ConcertDetailItem from(final ConcertEntity concertEntity) {
        // Only ThreeState.TRUE turns on each flag; any other state reads as false. The booklet
        // flag comes from the entity's program-text state.
        return new ConcertDetailItem(concertEntity.getId(), concertEntity.getType(), concertEntity.getTitle(), concertEntity.getDate(),
                optionalDate(concertEntity.getEndDate()), optionalDate(concertEntity.getPublished()), concertEntity.getTrailerUrl(),
                concertEntity.getTeaserImageUrl(), createPieces(concertEntity.getPieces()), concertEntity.getFilmposterUrl(),
                concertEntity.getMinutesBeforeConcertHallOpens(), concertEntity.getFree(),
                concertEntity.getDescription(), concertEntity.getStarsDisplay(),
                concertEntity.getArtistsDisplay(),
                concertEntity.getHasBiography() == ThreeState.TRUE,
                concertEntity.getHasProgramText() == ThreeState.TRUE);
    }

    private static String getFormattedDuration(final int totalDuration) {
        // Hours are not wrapped into days: 3725 seconds gives 1, 2 and 5, printed as "1:02:05",
        // and 90000 gives "25:00:00".
        return String.format("%d:%02d:%02d", totalDuration / 3600, totalDuration % 3600 / 60, totalDuration % 60);
    }

    private static boolean isValidImageSize(final int width, final int height) {
        // Both sides must be 1 to 1999 and the area below one million: 800x600 passes, 1200x900
        // fails on area.
        return width > 0 && width < 2000 && height > 0 && height < 2000 && width * height < 1000000;
    }

    public String getArtistsDisplay() {
        return artistsDisplay;
    }

    public String getConcertDuration() {
        // Unboxes each Integer duration, so every piece needs one; no pieces gives "0:00:00".
        int concertDuration = 0;
        for (final ConcertPiece piece : getPieces()) {
            concertDuration += piece.getDuration();
        }
        return getFormattedDuration(concertDuration);
    }

    public String getDateDisplay() {
        // Live concerts show the full date with a short time; other types show only the date, both
        // in the default locale and time zone.
        return (getType() != ConcertType.LIVE) ?
                DateFormat.getDateInstance().format(getDate()) :
                DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(getDate());
    }

    public String getDescription() {
        return description;
    }

    public String getFilmposter(final String baseUrl, final int width, final int height) {
        final String filmposterUrl = getFilmposterUrl();
        // Null means the concert has no filmposter path.
        return filmposterUrl == null ? null : getImageUrl(baseUrl, filmposterUrl, width, height);
    }

    public String getImageUrl(final String baseUrl, final String path, final int width, final int height) {
        // An out-of-range size is only logged; the URL is still built, e.g. base/800x600/path.
        if (!isValidImageSize(width, height)) {
            Log.w("image request has invalid dimensions: " + width + " * " + height);
        }
        return baseUrl + "/" + width + "x" + height + "/" + path;
    }

    public List<ConcertPiece> getPieces() {
        return pieces;
    }

    public String getStarsDisplay() {
        return starsDisplay;
    }

    public ConcertStatus getStatus() {
        final Date now = new Date();
        // Checked in order: before start is FUTURE; after start and before a present end date is
        // LIVE; otherwise PAST, which includes any started concert without an end date.
        if (now.before(getDate())) {
            return ConcertStatus.FUTURE;
        } else if (getEndDate().isPresent() && now.before(getEndDate().get())) {
            return ConcertStatus.LIVE;
        } else {
            return ConcertStatus.PAST;
        }
    }

    public String getTeaserImageUrl(final String baseUrl, final int width, final int height) {
        // Uses the teaser image path held by the superclass, resolved under the given base URL.
        return getImageUrl(baseUrl, getImageUrl(), width, height);
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public boolean hasBiographies() {
        return hasBiographies;
    }

    public boolean hasBooklet() {
        return hasBooklet;
    }

    public boolean hasTrailer() {
        // An empty string counts as no trailer.
        return trailerUrl != null && trailerUrl.length() > 0;
    }

}
