package com.novoda.dch.model;

import java.util.List;

/**
 * Dashboard row of one type. The total count is kept apart from the number of highlights.
 */
public class DashboardSection {

    private final DashboardSection$Type type;
    private final List<ConcertListItem> highlights;
    private final int totalCount;

    public DashboardSection(final DashboardSection$Type type, final List<ConcertListItem> highlights, final int totalCount) {
        this.type = type;
        this.highlights = highlights;
        this.totalCount = totalCount;
    }

    public List<ConcertListItem> getHighlights() {
        return highlights;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public DashboardSection$Type getType() {
        return type;
    }

}
