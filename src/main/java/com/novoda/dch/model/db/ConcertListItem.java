/*
 * List-row form of a concert, built from a ConcertEntity in the same way as the detail item but
 * without pieces, description or artist strings. Identity is the concert id: equals and hashCode
 * both use getId(), so two items for the same concert match in sets and lookups whatever their
 * other fields hold.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.db.ConcertEntity;
import com.novoda.dch.model.common.ConcertType;
import com.novoda.dch.util.Optional;

import java.text.DateFormat;
import java.util.Date;

import rx.functions.Func1;

public class ConcertListItem extends ListItem implements ConcertItem {

    private static final long serialVersionUID = 2775694514511796088L;

    public static final Func1<ConcertEntity, ConcertListItem> MAP_CONCERT_ENTITY = new Func1<ConcertEntity, ConcertListItem>() {
        @Override
        public ConcertListItem call(ConcertEntity concertEntity) {
            return ConcertListItem.from(concertEntity);
        }
    };

    /**
     * Protected so that subclasses can read them directly; they are still final and set only in
     * the constructor.
     */
    protected final ConcertType concertType;
    protected final String concertId;
    protected final Date date;
    protected final Optional<Date> endDate;
    protected final Optional<Date> publishedDate;
    protected final String filmposterUrl;
    protected final Integer minutesOpenedBeforeStart;
    protected final boolean free;

    public ConcertListItem(
            String id,
            ConcertType type,
            String title,
            Date date,
            Optional<Date> endDate,
            Optional<Date> publishedDate,
            String thumbnailUrl,
            String filmposterUrl,
            Integer minutesOpenedBeforeStart,
            boolean free) {
        super(title, thumbnailUrl);
        this.concertId = id;
        this.concertType = type;
        this.date = date;
        this.endDate = endDate;
        this.publishedDate = publishedDate;
        this.filmposterUrl = filmposterUrl;
        this.minutesOpenedBeforeStart = minutesOpenedBeforeStart;
        this.free = free;
    }

    public static ConcertListItem from(ConcertEntity concertEntity) {
        return new ConcertListItem(concertEntity.getId(), concertEntity.getType(), concertEntity.getTitle(),
                concertEntity.getDate(),
                optionalDate(concertEntity.getEndDate()),
                optionalDate(concertEntity.getPublished()),
                concertEntity.getTeaserImageUrl(),
                concertEntity.getFilmposterUrl(),
                concertEntity.getMinutesBeforeConcertHallOpens(),
                concertEntity.getFree());
    }

    /**
     * Uses instanceof, so a subclass instance with the same id also compares equal. A null id
     * throws NullPointerException here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConcertListItem)) return false;

        ConcertListItem that = (ConcertListItem) o;
        return getId().equals(that.getId());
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

    /**
     * Short date plus short time in the default locale.
     */
    public String getDateForDashboard() {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(getDate());
    }

    @Override
    public Optional<Date> getEndDate() {
        return endDate;
    }

    /**
     * Final, so subclasses cannot override it. A null poster URL gives null instead of calling
     * getImageUrl with the requested width and height.
     */
    public final String getFilmposter(int width, int height) {
        String filmposterUrl = getFilmposterUrl();
        return filmposterUrl == null ? null : getImageUrl(filmposterUrl, width, height);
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

    /**
     * Date only, in the default locale style, with no time.
     */
    public String getShortFormattedDate() {
        return DateFormat.getDateInstance().format(getDate());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public boolean isFree() {
        return free;
    }

}
