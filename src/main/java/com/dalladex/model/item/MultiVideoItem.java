/*
 * Base for items made of several videos of type T. The constructor derives everything once: the
 * HTML and cleaned descriptions, whether a trailer exists, and a second list holding only the
 * items that GeoBlockingHelper lets through for the given country. Duration, position and count
 * are computed over that filtered list, while getVideoItems and getVideoItem use the full list.
 */
package com.dalladex.model.item;

import com.dalladex.api.concert.responses.ImageVariants;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.BracketsToHtmlConverter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.dl4;
import unnamed.m52;
import unnamed.oy0;

public abstract class MultiVideoItem<T extends VideoItem> extends DCHItem implements DCHItem.PlaybackItem, DCHItem.DetailItem {
    public static final Companion Companion = new Companion((m52) null);
    public static final int $stable = 8;
    private static final long serialVersionUID = -4136630326549950348L;
    private final String descriptionAsHtml;
    private final String descriptionClean;
    private final boolean hasTrailer;
    private final List<T> nonGeoBlockedVideoItems;
    private final String trailerUrl;
    private final List<T> videoItems;

    public static final class Companion {
        private static void getSerialVersionUID$annotations() {
        }

        private Companion() {
        }

        public Companion(m52 $constructor_marker) {
            this();
        }
    }

    public abstract boolean getHasBiographies();

    public abstract boolean getHasProgramme();

    public abstract boolean getHasWorksIntroduction();

    public MultiVideoItem(String title, String trailerUrl, List<? extends T> videoItems, String description, String shortDescription, ImageVariants imageVariants, List<String> blockedCountryCodes, String countryCode) {
        // Passes null as the short title; the title, short description, images and blocked
        // countries go up unchanged.
        super(title, (String) null, shortDescription, imageVariants, blockedCountryCodes);
        this.trailerUrl = trailerUrl;
        this.videoItems = (List<T>) (List) videoItems;
        // Both description forms are computed once here, and a null description leaves both of
        // them null.
        this.descriptionAsHtml = description == null ? null : BracketsToHtmlConverter.INSTANCE.convert(description);
        this.descriptionClean = description == null ? null : BracketsToHtmlConverter.INSTANCE.clean(description);
        boolean z = false;
        // Only a non-null, non-empty URL counts as a trailer. "" gives false, but a blank " "
        // still gives true.
        if (trailerUrl != null) {
            if (trailerUrl.length() > 0) {
                z = true;
            }
        }
        this.hasTrailer = z;
        // keep only the items that are not geo-blocked for the given country
        List<T> filtered = new ArrayList<>();
        for (T element : videoItems) {
            // An item is kept when the filter returns true for it and countryCode. The kept items
            // stay in the order of the full list.
            if (GeoBlockingHelper.Companion.filter(countryCode, element)) {
                filtered.add(element);
            }
        }
        this.nonGeoBlockedVideoItems = filtered;
    }

    public final String getDescriptionAsHtml() {
        return this.descriptionAsHtml;
    }

    public final String getDescriptionClean() {
        return this.descriptionClean;
    }

    @Override
    public int getDurationSeconds() {
        // Sums only the playable items. With items of 600 and 900 seconds where the 900-second one
        // is blocked, the result is 600; an empty list gives 0.
        Iterable<T> items = this.nonGeoBlockedVideoItems;
        int sum = 0;
        Iterator<T> it = items.iterator();
        while (it.hasNext()) {
            sum += it.next().getDurationSeconds();
        }
        return sum;
    }

    public final boolean getHasTrailer() {
        return this.hasTrailer;
    }

    public final List<T> getNonGeoBlockedVideoItems() {
        return this.nonGeoBlockedVideoItems;
    }

    @Override
    public String getTitleForItemView() {
        return getTitleAsHtml();
    }

    @Override
    public String getTitleForTextOnlyView() {
        return getTitleClean();
    }

    public final String getTrailerUrl() {
        return this.trailerUrl;
    }

    /**
     * Searches the full list, so blocked items can still be found. It returns the first match, or
     * null when none matches.
     */
    public final VideoItem getVideoItem(String id) {
        Object obj;
        Iterator<T> it = this.videoItems.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (dl4.b(((VideoItem) obj).getId(), id)) {
                break;
            }
        }
        return (VideoItem) obj;
    }

    public final List<T> getVideoItems() {
        return this.videoItems;
    }

    public final int indexOfItem(VideoItem videoItem) {
        // Works over the filtered list, so the result can differ from the same item's position in
        // getVideoItems.
        return oy0.n0(this.nonGeoBlockedVideoItems, videoItem);
    }

    public final int totalItemsCount() {
        // Counts only the items that are not blocked.
        return this.nonGeoBlockedVideoItems.size();
    }
}
