/*
 * A season with an id, start and end dates and a label, built from seasons JSON and used as a
 * concert filter whose display name is the label.
 */
package com.novoda.dch.model;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.SeasonsJson;

import java.io.Serializable;
import java.util.Date;

public class Season implements ConcertItemFilter, Serializable, Comparable<Season> {

    private static final long serialVersionUID = 9144922845665043226L;

    private final Date startDate;
    private final Date endDate;
    private final String name;
    private final long id;

    public Season(long id, Date startDate, Date endDate, String name) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
    }

    /**
     * The JSON id is cut to int before being widened to long, so ids outside the int range come
     * out changed.
     */
    public static Season from(SeasonsJson.Season items) {
        return new Season(
                items.getId().intValue(),
                ManifestHelper.timeToDate(items.getStarts()),
                ManifestHelper.timeToDate(items.getEnds()),
                items.getLabel());
    }

    /**
     * Sorts by end date descending: the season ending later comes first, because the other
     * season's end is compared against this one's.
     */
    @Override
    public int compareTo(Season another) {
        return another.getEndDate().compareTo(getEndDate());
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    public Date getEndDate() {
        return endDate;
    }

    @Override
    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getStartDate() {
        return startDate;
    }

    /**
     * Both bounds are exclusive, so a date exactly equal to the start or the end is not included.
     */
    public boolean includes(Date date) {
        return getStartDate().before(date) && date.before(getEndDate());
    }

}
