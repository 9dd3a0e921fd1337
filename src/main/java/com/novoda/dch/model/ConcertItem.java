/*
 * Models a concert as read from the manifest JSON, with its artists and a flag telling whether any
 * piece is playable. The from factory converts the JSON times through ManifestHelper, builds each
 * artist through Artist.from, and scans the pieces once so only the flag is kept. Image URLs are
 * built later by joining the stored base URL, a width by height segment and a path; isOver
 * compares the current clock against the start and end dates.
 */
package com.novoda.dch.model;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConcertItem implements Serializable {

    private static final long serialVersionUID = -441145012031681164L;
    /**
     * Used to report image requests with out-of-range sizes.
     */
    private static final Logger LOGGER = Logger.getLogger(ConcertItem.class.getSimpleName());

    private final String concertId;
    private final ConcertType type;
    private final String title;
    private final Date date;
    private final Optional<Date> endDate;
    private final Optional<Date> published;
    /**
     * Prefix for every URL built by getImageUrl.
     */
    private final String imageBaseUrl;
    private final String teaserImageUrl;
    private final boolean hasValidPieces;
    private final List<Artist> artists;
    private final boolean free;

    public ConcertItem(final String concertId, final ConcertType type, final String title, final Date date, final Optional<Date> endDate,
            final Optional<Date> published, final String imageBaseUrl, final String teaserImageUrl, final boolean hasValidPieces, final List<Artist> artists,
            final boolean free) {
        this.concertId = concertId;
        this.type = type;
        this.title = title;
        this.date = date;
        this.endDate = endDate;
        this.published = published;
        this.imageBaseUrl = imageBaseUrl;
        this.teaserImageUrl = teaserImageUrl;
        this.hasValidPieces = hasValidPieces;
        this.artists = artists;
        this.free = free;
    }

    private static List<Artist> createArtists(final List<ConcertJson.Concert.Artist> artistsJson) {
        final List<Artist> artists;
        if (artistsJson == null) {
            // Null JSON yields an immutable empty list rather than null.
            artists = Collections.emptyList();
        } else {
            final ArrayList<Artist> artistList = new ArrayList<Artist>(artistsJson.size());
            for (final ConcertJson.Concert.Artist artist : artistsJson) {
                artistList.add(Artist.from(artist));
            }
            // Wrapped so callers of getArtists cannot add or remove entries.
            artists = Collections.unmodifiableList(artistList);
        }
        return artists;
    }

    /** creates the item from json */
    public static ConcertItem from(final ConcertType concertType, final ConcertJson.Concert concertJson, final String imageBaseUrl) {
        // The trailer image serves as the teaser image path, and the end and publish times become
        // Optional values.
        return new ConcertItem(concertJson.getId(), concertType, concertJson.getTitle(), ManifestHelper.timeToDate(concertJson.getDate()),
                ManifestHelper.timeToDateOpt(concertJson.getEnddate()),
                ManifestHelper.timeToDateOpt(concertJson.getPublished()), imageBaseUrl, concertJson.getTrailerImage(), hasValidPieces(concertJson.getPieces()),
                ConcertItem.createArtists(concertJson.getArtists()), concertJson.getFree());
    }

    /** concerts with no pieces or only dummy pieces with 0 duration are not valid */
    private static boolean hasValidPieces(final List<ConcertJson.Concert.Piece> pieces) {
        for (final ConcertJson.Concert.Piece piece : pieces) {
            // The first piece longer than 0 seconds ends the scan: durations 0, 0, 1200 are valid,
            // durations 0, 0 are not.
            if (piece.getDuration() > 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidImageSize(final int width, final int height) {
        // Limits are 1 to 1999 per side with an area under one million: 999x999 passes, 1000x1000
        // fails on area.
        return width > 0 && width < 2000 && height > 0 && height < 2000 && width * height < 1000000;
    }

    public List<Artist> getArtists() {
        return artists;
    }

    public String getConcertId() {
        return concertId;
    }

    public Date getDate() {
        return date;
    }

    public Optional<Date> getEndDate() {
        return endDate;
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public String getImageUrl(final String path, final int width, final int height) {
        if (!isValidImageSize(width, height)) {
            // A bad size is logged at SEVERE but the URL is still returned.
            LOGGER.log(Level.SEVERE, "image request has invalid dimensions: " + width + " * " + height);
        }
        // For base b, 400x300 and path p the result is b/400x300/p.
        return getImageBaseUrl() + "/" + width + "x" + height + "/" + path;
    }

    public Optional<Date> getPublished() {
        return published;
    }

    public String getTeaserImageUrl() {
        return teaserImageUrl;
    }

    public String getTeaserImageUrl(final int width, final int height) {
        return getImageUrl(getTeaserImageUrl(), width, height);
    }

    public String getTitle() {
        return title;
    }

    public ConcertType getType() {
        return type;
    }

    public boolean hasValidPieces() {
        return hasValidPieces;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isOver() {
        final Date now = new Date();
        // Over only once now is past the start and, when an end date exists, past that too;
        // without one a concert is over as soon as it starts.
        return now.after(getDate()) && (!getEndDate().isPresent() || now.after(getEndDate().get()));
    }

}
