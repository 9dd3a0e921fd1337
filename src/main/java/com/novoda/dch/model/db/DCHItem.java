/*
 * Base for the serialisable items that report an ItemType of Concert or Collection, each with a
 * required title and an optional image URL. Subclasses supply the id, item type and free flag. The
 * shared helpers compute a countdown shortened by a pre-roll, build size-prefixed image paths, and
 * pass the title to BracketsToHtmlConverter for HTML or cleaned text.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.util.BracketsToHtmlConverter;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.Optional;
import com.novoda.dch.util.Preconditions;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Abstract for all db-synched entities, known as Concerts and Collections
 */
public abstract class DCHItem implements Serializable {

    private static final long serialVersionUID = -78016517038206692L;

    protected final String title;
    protected final String imageUrl;

    public enum ItemType {
        Concert, Collection
    }

    public DCHItem(String title, String imageUrl) {
        this.title = Preconditions.checkNotNull(title); //can't be null
        this.imageUrl = imageUrl;
    }

    /**
     * @return the number of seconds left in the countdown
     */
    protected static int calculateCountDownTime(Integer preRoll, Date countdownDate) {
        // Whole seconds until countdownDate, minus preRoll minutes; a null preRoll, or a remaining
        // time not above the pre-roll, yields 0. Example: 600 s left with preRoll 5 gives 600 -
        // 300 = 300; with preRoll 10, 600 is not above 600, so the result is 0.
        int countDownTime = (int) TimeUnit.MILLISECONDS.toSeconds(countdownDate.getTime() - System.currentTimeMillis());
        if (preRoll != null && countDownTime > (preRoll * 60)) {
            countDownTime -= preRoll * 60;
        } else {
            countDownTime = 0;
        }
        return countDownTime;
    }

    private static boolean isValidImageSize(int width, int height) {
        // Each side must be 1 to 1999 and the area under 1,000,000, so 1200x900 fails at 1,080,000
        // although both sides pass.
        return width > 0 && width < 2000 && height > 0 && height < 2000 && (width * height) < 1000000;
    }

    protected static Optional<Date> optionalDate(Date date) {
        return Optional.fromNullable(date);
    }

    public abstract String getId();

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageUrl(final String url, final int width, final int height) {
        // Bad dimensions are only logged and the path is built anyway, e.g. 320, 180 and "a.jpg"
        // give "/320x180/a.jpg".
        if (!isValidImageSize(width, height)) {
            Log.w("image request has invalid dimensions: " + width + " * " + height);
        }
        return "/" + width + "x" + height + "/" + url;
    }

    public abstract ItemType getItemType();

    public String getTeaserImageUrl(final int width, final int height) {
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

    public abstract boolean isFree();

}
