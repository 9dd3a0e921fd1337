/*
 * Detail view of a concert, built from a ConcertEntity by from() or through MAP_CONCERT_ENTITY in
 * Rx pipelines. Title, teaser image, trailer, pieces and description go to DetailItem, while
 * dates, the free flag, artist strings and content flags stay here. Status and countdown are
 * worked out from the current clock on every call, so repeated calls can return different results.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.db.ConcertEntity;
import com.novoda.dch.db.PieceEntity;
import com.novoda.dch.db.ThreeState;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.util.Optional;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Func1;

public class ConcertDetailItem extends DetailItem implements ConcertItem {

    private static final long serialVersionUID = 2988127396244222408L;

    public static final Func1<ConcertEntity, ConcertDetailItem> MAP_CONCERT_ENTITY = new Func1<ConcertEntity, ConcertDetailItem>() {
                @Override
                public ConcertDetailItem call(ConcertEntity concertEntity) {
                    return ConcertDetailItem.from(concertEntity);
                }
            };

    private final ConcertType concertType;
    private final String concertId;
    private final Date date;
    /**
     * Empty when the entity has no end date; getConcertStatus then never reports LIVE.
     */
    private final Optional<Date> endDate;
    private final Optional<Date> publishedDate;
    private final String filmposterUrl;
    /**
     * Boxed, so it may be null; it is passed unchanged to calculateCountDownTime.
     */
    private final Integer minutesOpenedBeforeStart;
    private final boolean free;
    private final String starsDisplay;
    private final String artistsDisplay;
    private final boolean hasBiographies;
    private final boolean hasBooklet;

    public ConcertDetailItem(
            String id,
            ConcertType type,
            String title,
            Date date,
            Optional<Date> endDate,
            Optional<Date> publishedDate,
            String trailerUrl,
            String imageUrl,
            List<ConcertPiece> concertPieces,
            String filmposterUrl,
            Integer minutesOpenedBeforeStart,
            boolean free,
            String description,
            String starsDisplay,
            String artistsDisplay,
            boolean hasBiographies,
            boolean hasBooklet) {
        super(title, imageUrl, trailerUrl, concertPieces, description);
        this.concertId = id;
        this.concertType = type;
        this.date = date;
        this.endDate = endDate;
        this.publishedDate = publishedDate;
        this.filmposterUrl = filmposterUrl;
        this.minutesOpenedBeforeStart = minutesOpenedBeforeStart;
        this.free = free;
        this.starsDisplay = starsDisplay;
        this.artistsDisplay = artistsDisplay;
        this.hasBiographies = hasBiographies;
        this.hasBooklet = hasBooklet;
    }

    /**
     * Converts each piece entity with MAP_PIECE_ENTITY in entity order; an empty list gives an
     * empty list.
     */
    private static List<ConcertPiece> createPieces(List<PieceEntity> pieceEntities) {
        List<ConcertPiece> concertPieces = new ArrayList<>();
        for (com.novoda.dch.db.PieceEntity pieceEntity : pieceEntities) {
            concertPieces.add(ConcertPiece.MAP_PIECE_ENTITY.call(pieceEntity));
        }
        return concertPieces;
    }

    public static ConcertDetailItem from(ConcertEntity concertEntity) {
        // The biography and booklet flags are true only for ThreeState.TRUE, and any other state
        // becomes false. The teaser image URL becomes the DetailItem image, and the star soloists
        // and main artists strings fill starsDisplay and artistsDisplay.
        return new ConcertDetailItem(concertEntity.getId(), concertEntity.getType(), concertEntity.getTitle(), concertEntity.getDate(),
                optionalDate(concertEntity.getEndDate()),
                optionalDate(concertEntity.getPublished()), concertEntity.getTrailerUrl(), concertEntity.getTeaserImageUrl(),
                createPieces(concertEntity.getPieces()), concertEntity.getFilmposterUrl(), concertEntity.getMinutesBeforeConcertHallOpens(),
                concertEntity.getFree(), concertEntity.getDescription(), concertEntity.getStarSoloistsDisplay(), concertEntity.getMainArtistsDisplay(),
                concertEntity.getHasBiography() == ThreeState.TRUE, concertEntity.getHasProgramText() == ThreeState.TRUE);
    }

    public String getArtistsDisplay() {
        return artistsDisplay;
    }

    /**
     * Example with start 20:00 and end 22:00: at 19:59 the result is FUTURE, at 21:00 it is LIVE,
     * and at exactly 22:00 it is PAST because Date.before is strict. With no end date, a concert
     * goes from FUTURE straight to PAST at its start time.
     */
    public ConcertStatus getConcertStatus() {
        Date now = new Date();
        if (now.before(getDate())) {
            return ConcertStatus.FUTURE;
        } else if (getEndDate().isPresent() && now.before(getEndDate().get())) {
            return ConcertStatus.LIVE;
        } else {
            return ConcertStatus.PAST;
        }
    }

    @Override
    public ConcertType getConcertType() {
        return concertType;
    }

    /**
     * Recomputed on each call from the hall-opening minutes and the start date.
     */
    public int getCountDownTime() {
        return calculateCountDownTime(getMinutesOpenedBeforeStart(), getDate());
    }

    @Override
    public Date getDate() {
        return date;
    }

    public String getDateDisplay() {
        // Format date according to the type of concert
        if (getConcertType() != ConcertType.LIVE) {
            // Non-live concerts show only the date in the default locale style.
            return DateFormat.getDateInstance().format(getDate());
        }
        // Live concerts get the full date followed by a short time.
        return DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT).format(getDate());
    }

    @Override
    public Optional<Date> getEndDate() {
        return endDate;
    }

    public String getFilmposterUrl() {
        return filmposterUrl;
    }

    @Override
    public String getId() {
        return concertId;
    }

    @Override
    public DCHItem.ItemType getItemType() {
        return DCHItem.ItemType.Concert;
    }

    @Override
    public Integer getMinutesOpenedBeforeStart() {
        return minutesOpenedBeforeStart;
    }

    @Override
    public Optional<Date> getPublishedDate() {
        return publishedDate;
    }

    public String getStarsDisplay() {
        return starsDisplay;
    }

    @Override
    public boolean hasBiographies() {
        return hasBiographies;
    }

    @Override
    public boolean hasBooklet() {
        return hasBooklet;
    }

    @Override
    public boolean isFree() {
        return free;
    }

    @Override
    public boolean isLiveConcert() {
        // isLiveConcert and isMovie depend only on the concert type, so at most one of them is
        // true.
        return getConcertType() == ConcertType.LIVE;
    }

    @Override
    public boolean isMovie() {
        return getConcertType() == ConcertType.MOVIE;
    }

}
