/*
 * Defines the recommendation categories. Each pairs a numeric id, which is used as the
 * notification id, with a background color resource, a filter deciding which concerts qualify, and
 * a comparator for ordering candidates. CONCERT_EXTRA copies all of CONCERT's settings except its
 * id, and MOVIE reuses CONCERT's comparator; both can do this because CONCERT is constructed
 * first.
 */
package com.novoda.dch.recommendations.notifications;

import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.model.Piece;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public enum RecommendationType {

    CONCERT(0, 2131558501, new RecommendationFilter() {
        @Override
        public boolean isValid(ConcertItem concertItem) {
            return isInThePast(concertItem)
                    && hasValidPieces(concertItem);
        }
    }, ConcertItem.SORT_ARCHIVE_BY_PUBLISHED_DATE),

    CONCERT_EXTRA(1, CONCERT.backgroundColorResId, CONCERT.recommendationFilter, CONCERT.concertComparator),

    LIVE(2, 2131558501, new RecommendationFilter() {
        @Override
        public boolean isValid(ConcertItem concertItem) {
            return isInThreeDays(concertItem);
        }
    }, ConcertItem.SORT_BY_DATE_ASC),

    /**
     * The filter accepts every concert unconditionally.
     */
    MOVIE(3, 2131558501, new RecommendationFilter() {
        @Override
        public boolean isValid(ConcertItem concertItem) {
            return true;
        }
    }, CONCERT.concertComparator),;

    private final int id;
    private final int backgroundColorResId;
    private final RecommendationFilter recommendationFilter;
    private final Comparator<ConcertItem> concertComparator;

    RecommendationType(int id, int backgroundColorResId, RecommendationFilter recommendationFilter, Comparator<ConcertItem> concertComparator) {
        this.id = id;
        this.backgroundColorResId = backgroundColorResId;
        this.recommendationFilter = recommendationFilter;
        this.concertComparator = concertComparator;
    }

    /**
     * Returns true as soon as one piece has a positive duration; an empty piece list, or pieces
     * that all have zero duration, give false.
     */
    static boolean hasValidPieces(ConcertItem concertItem) {
        List<Piece> pieces = concertItem.getPieces();
        for (Piece piece : pieces) {
            if (piece.getDuration() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The check is strictly before the current time, so a concert dated exactly now does not count
     * as past.
     */
    static boolean isInThePast(ConcertItem concertItem) {
        Date concertDate = concertItem.getDate();
        Date now = new Date();
        return concertDate.before(now);
    }

    /**
     * toDays truncates toward zero, so a concert 3 days 23 hours ahead gives 3 and passes, while
     * one 4 days ahead gives 4 and fails; a past date gives a negative delta and also passes.
     */
    static boolean isInThreeDays(ConcertItem concertItem) {
        Date concertDate = concertItem.getDate();
        long deltaTime = concertDate.getTime() - System.currentTimeMillis();
        long deltaDays = TimeUnit.MILLISECONDS.toDays(deltaTime);
        long maxDaysToFilter = 3;

        return deltaDays <= maxDaysToFilter;
    }

    public boolean acceptAsValid(ConcertItem concertItem) {
        return recommendationFilter.isValid(concertItem);
    }

    public int getBackgroundColorResId() {
        return backgroundColorResId;
    }

    public int getId() {
        return id;
    }

    public Comparator<ConcertItem> getComparator() {
        return concertComparator;
    }

}
