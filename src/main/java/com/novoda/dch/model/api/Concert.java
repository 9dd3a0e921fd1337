/*
 * Describes one concert or film entry as a serializable value built from a manifest JSON concert,
 * a type and an image base URL. The static from method derives the total duration, the dates, the
 * artists and the image path, then hands them to the constructor. The accessors then answer
 * questions from those stored values: image and film poster URLs for a requested size, a day-based
 * sort key from the publication timestamp, whether the concert has ended and whether it has any
 * timed pieces.
 */
package com.novoda.dch.model.api;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.ConcertJson;
import com.novoda.dch.model.common.Artist;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.util.Optional;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import rx.functions.Func1;

public class Concert implements Serializable {

    private static final long serialVersionUID = 3776906912405826701L;

    private static final Logger LOGGER = Logger.getLogger(Concert.class.getSimpleName());

    private final String concertId;
    private final int lastUpdate;
    private final ConcertType type;
    private final String title;
    private final String shortDescription;
    private final int durationSeconds;
    private final Date date;
    private final Optional<Date> endDate;
    private final Optional<Integer> minutesBeforeConcertHallOpens;
    private final Optional<Date> published;
    private final int publishedTs;
    private final String imageBaseUrl;
    private final String teaserImagePath;
    private final Optional<String> filmposterPath;
    private final List<Artist> artists;
    private final boolean free;

    public Concert(String concertId,
                   int lastUpdate,
                   ConcertType type,
                   String title,
                   String shortDescription,
                   int durationSeconds,
                   Date date,
                   Optional<Date> endDate,
                   Optional<Integer> minutesBeforeConcertHallOpens,
                   Optional<Date> published,
                   int publishedTs,
                   String imageBaseUrl,
                   String teaserImagePath,
                   Optional<String> filmposterPath,
                   List<Artist> artists,
                   boolean free) {
        this.concertId = concertId;
        this.lastUpdate = lastUpdate;
        this.type = type;
        this.title = title;
        this.shortDescription = shortDescription;
        this.durationSeconds = durationSeconds;
        this.date = date;
        this.endDate = endDate;
        this.minutesBeforeConcertHallOpens = minutesBeforeConcertHallOpens;
        this.published = published;
        this.publishedTs = publishedTs;
        this.imageBaseUrl = imageBaseUrl;
        this.teaserImagePath = teaserImagePath;
        this.filmposterPath = filmposterPath;
        this.artists = artists;
        this.free = free;
    }

    /**
     * A null JSON list becomes an empty list. Otherwise each artist is converted in order and the
     * result is wrapped as unmodifiable, so callers of getArtists cannot change it.
     */
    private static List<Artist> createArtists(List<ConcertJson.Concert.Artist> artistJsons) {
        if (artistJsons == null) {
            return Collections.emptyList();
        }
        List<Artist> artists = new ArrayList<Artist>(artistJsons.size());
        for (ConcertJson.Concert.Artist artist : artistJsons) {
            artists.add(Artist.from(artist));
        }
        return Collections.unmodifiableList(artists);
    }

    /**
     * The published value is used for both lastUpdate and publishedTs, with 0 passed to or as the
     * fallback. MOVIE concerts take the teaser image as their teaser path and all other types take
     * the trailer image. The duration is the sum computed by totalDuration over the JSON pieces.
     */
    public static Concert from(ConcertType type, ConcertJson.Concert concert, String imageBaseUrl) {
        return new Concert(concert.getId(), Optional.fromNullable(concert.getPublished()).or(0),
                type, concert.getTitle(), concert.getShortDescription(), totalDuration(concert.getPieces()),
                ManifestHelper.timeToDate(concert.getDate()), ManifestHelper.timeToDateOpt(concert.getEnddate()), Optional.fromNullable(concert.getConcerthallOpenBefore()),
                ManifestHelper.timeToDateOpt(concert.getPublished()), Optional.fromNullable(concert.getPublished()).or(0), imageBaseUrl,
                type == ConcertType.MOVIE ? concert.getTeaserImage() : concert.getTrailerImage(),
                Optional.fromNullable(concert.getFilmposterUrl()), createArtists(concert.getArtists()), concert.getFree());
    }

    /**
     * Invalid sizes are logged but do not stop the URL from being built as base/WIDTHxHEIGHT/path.
     */
    private String getImageUrl(String path, int width, int height) {
        if (!isValidImageSize(width, height)) {
            LOGGER.log(Level.SEVERE, "image request has invalid dimensions: " + width + " * " + height);
        }
        return getImageBaseUrl() + "/" + width + "x" + height + "/" + path;
    }

    private static boolean isValidImageSize(int width, int height) {
        return width > 0 && width < 2000 &&
                height > 0 && height < 2000;
    }

    /**
     * Pieces whose duration is null are skipped, so [60, null, 120] sums to 180.
     */
    private static int totalDuration(List<ConcertJson.Concert.Piece> pieces) {
        int duration = 0;
        for (ConcertJson.Concert.Piece piece : pieces) {
            if (piece.getDuration() != null) {
                duration += piece.getDuration();
            }
        }
        return duration;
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

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public Optional<Date> getEndDate() {
        return endDate;
    }

    /**
     * The filmposter message is logged here before the path is transformed; when a poster path is
     * present, getImageUrl checks the same size again, so an invalid size is logged twice.
     */
    public Optional<String> getFilmposterUrl(final int width, final int height) {
        if (!isValidImageSize(width, height)) {
            LOGGER.log(Level.SEVERE, "filmposter request has invalid dimensions: " + width + " * " + height);
        }
        return filmposterPath.transform(new Func1<String, String>() {
            @Override
            public String call(String path) {
                return getImageUrl(path, width, height);
            }
        });
    }

    public String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public Integer getLastUpdate() {
        return lastUpdate;
    }

    public Optional<Integer> getMinutesBeforeConcertHallOpens() {
        return minutesBeforeConcertHallOpens;
    }

    public Optional<Date> getPublished() {
        return published;
    }

    /**
     * Returns the number of whole days between the publication timestamp and a fixed offset.
     *
     * @return the publication day relative to the offset
     */
    public int getPublishedSortValue() {
        // Integer division truncates toward zero at each step. For example, an offset of 90000
        // seconds gives 25 hours and then 1 day. A missing publication stored as 0 gives
        // -1514764800 seconds, -420768 hours and -17532 days.
        int timestamp = publishedTs - 1514764800;
        int timestampInHours = timestamp / 60 / 60;
        int timestampInDays = timestampInHours / 24;
        return timestampInDays;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getTeaserImageUrl(int width, int height) {
        return getImageUrl(teaserImagePath, width, height);
    }

    public String getTitle() {
        return title;
    }

    public ConcertType getType() {
        return type;
    }

    public boolean hasFilmposter() {
        return filmposterPath.isPresent();
    }

    /**
     * Because durationSeconds is the sum of the non-null piece durations, a concert whose pieces
     * all lack durations counts as having no valid pieces.
     */
    public boolean hasValidPieces() {
        return durationSeconds > 0;
    }

    public boolean isFree() {
        return this.free;
    }

    /**
     * It is over only once now is after the start date and, when an end date exists, also after
     * that end date; without an end date, passing the start is enough.
     */
    public boolean isOver() {
        Date now = new Date();
        return now.after(getDate()) && (!getEndDate().isPresent() || now.after(getEndDate().get()));
    }

}
