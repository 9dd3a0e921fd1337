/*
 * Plain mutable holder for one season row (id, start and end dates, label), read and written by
 * SeasonDao and usable wherever a FilterEntity is expected. Dates are kept as the same references
 * that were passed in, so changing a Date returned by getStarts or getEnds changes the entity.
 */
package com.novoda.dch.db;

import java.util.Date;

/**
 * Entity mapped to table "SEASONS".
 */
public class SeasonEntity implements FilterEntity {

    public SeasonEntity() {
    }

    /**
     * Leaves dates and label null, and SeasonDao.bindValues throws on such an entity until they
     * are set.
     */
    public SeasonEntity(Long id) {
        this.id = id;
    }

    public SeasonEntity(Long id, Date starts, Date ends, String label) {
        this.id = id;
        this.starts = starts;
        this.ends = ends;
        this.label = label;
    }

    private Long id;
    private Date starts;
    private Date ends;
    private String label;

    public Date getEnds() {
        return ends;
    }

    public void setEnds(Date ends) {
        this.ends = ends;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getStarts() {
        return starts;
    }

    public void setStarts(Date starts) {
        this.starts = starts;
    }

}
