/*
 * Wraps a concert, its poster bitmap and its recommendation type, exposing the values
 * RecommendationNotification needs to build or cancel a notification.
 */
package com.novoda.dch.recommendations.notifications;

import android.graphics.Bitmap;

import com.novoda.dch.model.Artist;
import com.novoda.dch.model.ConcertItem;

import java.util.List;

public class RecommendedItem {

    private final ConcertItem concertItem;
    private final Bitmap poster;
    private final RecommendationType type;

    RecommendedItem(ConcertItem concertItem, Bitmap poster, RecommendationType type) {
        this.concertItem = concertItem;
        this.poster = poster;
        this.type = type;
    }

    public int getBackgroundColorResId() {
        return type.getBackgroundColorResId();
    }

    public String getBigBackgroundImageUri() {
        return concertItem.getTeaserImageUrl();
    }

    public Bitmap getImage() {
        return poster;
    }

    public String getItemId() {
        return concertItem.getConcertId();
    }

    /**
     * Formats the artists afresh on each call with a new ArtistsFormatter; an empty artist list
     * yields an empty subtitle.
     */
    public String getSubtitle() {
        List<Artist> artists = concertItem.getArtists();
        return new ArtistsFormatter().format(artists);
    }

    public String getTitle() {
        return concertItem.getTitle();
    }

    public int getTypeId() {
        return type.getId();
    }

    /**
     * Compares with equals against the ConcertItem.EMPTY sentinel, so an item built from it marks
     * its type's recommendation for removal.
     */
    public boolean isEmpty() {
        return concertItem.equals(ConcertItem.EMPTY);
    }

}
