/*
 * Models the concert data a list or dashboard row shows, built from a stored concert entity with
 * nullable end and publish dates wrapped as Optional. Identity rests on the concert id alone, so
 * instances, including subclasses, compare equal and hash alike whenever their ids match. Image
 * paths are turned into size-prefixed relative paths, and the countdown and date texts are
 * computed from the current clock and default locale on each call.
 */
package com.novoda.dch.model;

import com.novoda.dch.db.ConcertEntity;
import com.novoda.dch.util.BracketsToHtmlConverter;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Log;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ConcertListItem implements Serializable {

    private static final long serialVersionUID = -6615225924478291643L;

    protected final String concertId;
    protected final ConcertType concertType;
    protected final String title;
    protected final Date date;
    protected final Optional<Date> endDate;
    protected final Optional<Date> publishedDate;
    protected final String imageUrl;
    protected final String filmposterUrl;
    /**
     * May be null, in which case the countdown is always 0.
     */
    protected final Integer minutesOpenedBeforeStart;
    protected final boolean free;

    public ConcertListItem(final String concertId, final ConcertType concertType, final String title,
            final Date date, final Optional<Date> endDate, final Optional<Date> publishedDate, final String imageUrl, final String filmposterUrl,
            final Integer minutesOpenedBeforeStart, final boolean free) {
        this.concertId = concertId;
        this.concertType = concertType;
        this.title = title;
        this.date = date;
        this.endDate = endDate;
        this.publishedDate = publishedDate;
        this.imageUrl = imageUrl;
        this.filmposterUrl = filmposterUrl;
        this.minutesOpenedBeforeStart = minutesOpenedBeforeStart;
        this.free = free;
    }

    public static ConcertListItem from(final ConcertEntity concertEntity) {
        return new ConcertListItem(concertEntity.getId(), concertEntity.getType(), concertEntity.getTitle(), concertEntity.getDate(),
                optionalDate(concertEntity.getEndDate()), optionalDate(concertEntity.getPublished()), concertEntity.getTeaserImageUrl(),
                concertEntity.getFilmposterUrl(), concertEntity.getMinutesBeforeConcertHallOpens(), concertEntity.getFree());
    }

    private static boolean isValidImageSize(final int width, final int height) {
        return width > 0 && width < 2000 && height > 0 && height < 2000 && width * height < 1000000;
    }

    protected static Optional<Date> optionalDate(final Date date) {
        // A null date becomes an absent Optional.
        return Optional.fromNullable(date);
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ConcertListItem)) {
            return false;
        }
        final ConcertListItem otherConcert = (ConcertListItem) other;
        return getConcertId().equals(otherConcert.getConcertId());
    }

    public String getConcertId() {
        return concertId;
    }

    public int getCountDownTime() {
        // Seconds until the start; negative once the concert has begun.
        final int currentDuration = (int) TimeUnit.MILLISECONDS.toSeconds(getDate().getTime() - System.currentTimeMillis());
        // Counts down to the opening rather than the start: 1200 seconds left with 15 minutes
        // gives 1200 - 900 = 300; at 900 or fewer seconds, or with no value, it is 0.
        return getMinutesOpenedBeforeStart() != null && currentDuration > getMinutesOpenedBeforeStart() * 60
                ? currentDuration - getMinutesOpenedBeforeStart() * 60 : 0;

    }

    public Date getDate() {
        return date;
    }

    public String getDateForDashboard() {
        // Short date and short time in the default locale.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(getDate());
    }

    public Optional<Date> getEndDate() {
        return endDate;
    }

    public final String getFilmposter(final int width, final int height) {
        final String filmposterUrl = getFilmposterUrl();
        // Returns null when there is no filmposter path.
        return filmposterUrl == null ? null : getImageUrl(filmposterUrl, width, height);
    }

    public String getFilmposterUrl() {
        return filmposterUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public final String getImageUrl(final String path, final int width, final int height) {
        // An out-of-range size only triggers a warning; the path is built regardless.
        if (!isValidImageSize(width, height)) {
            Log.w("image request has invalid dimensions: " + width + " * " + height);
        }
        // The result carries no base URL: 400x300 and p give /400x300/p.
        return "/" + width + "x" + height + "/" + path;
    }

    public Integer getMinutesOpenedBeforeStart() {
        return minutesOpenedBeforeStart;
    }

    public Optional<Date> getPublishedDate() {
        return publishedDate;
    }

    public String getShortFormattedDate() {
        return DateFormat.getDateInstance().format(getDate());
    }

    public final String getTeaserImageUrl(final int width, final int height) {
        // Uses the stored teaser image path as the path.
        return getImageUrl(getImageUrl(), width, height);
    }

    public String getTitle() {
        return title;
    }

    public String getTitleAsHtml() {
        return BracketsToHtmlConverter.convert(getTitle());
    }

    public String getTitleClean() {
        return BracketsToHtmlConverter.clean(getTitle());
    }

    public ConcertType getType() {
        return concertType;
    }

    @Override
    public int hashCode() {
        // Matches equals, which also uses only the concert id.
        return getConcertId().hashCode();
    }

    public boolean isFree() {
        return free;
    }
}
