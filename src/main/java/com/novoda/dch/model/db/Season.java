/*
 * Time span with a start, an end, a name and a count, usable as a ConcertFilter and sorted so the
 * latest end comes first. The factory converts a parsed manifest season through
 * ManifestHelper.timeToDate and marks the count as absent with -1. includes tests whether a date
 * falls strictly inside the span.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.api.ManifestHelper;
import com.novoda.dch.json.responses.manifest.SeasonsJson;

import java.io.Serializable;
import java.util.Date;

public class Season implements ConcertFilter, Serializable, Comparable<Season> {

    private static final long serialVersionUID = 9144922845665043226L;

    private final long id;

    private final Date startDate;
    private final Date endDate;
    private final String name;

    private final long count;

    public static Season from(SeasonsJson.Season season) {
        return new Season(season.getId().intValue(),
                ManifestHelper.timeToDate(season.getStarts()),
                ManifestHelper.timeToDate(season.getEnds()),
                season.getLabel(),
                -1L);
    }

    public Season(long id, Date startDate, Date endDate, String name, long count) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.count = count;
    }

    @Override
    public int compareTo(Season season) {
        // Compares the argument's end date to this one's, which reverses natural order, so sorting
        // puts the season with the latest end first. A null end date on either side throws.
        return season.getEndDate().compareTo(getEndDate());
    }

    @Override
    public long getCount() {
        return count;
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    @Override
    public String getDisplayNameOld() {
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

    public boolean includes(Date date) {
        // Both bounds are exclusive, so a date equal to the start or the end returns false.
        return getStartDate().before(date) && date.before(getEndDate());
    }

}
