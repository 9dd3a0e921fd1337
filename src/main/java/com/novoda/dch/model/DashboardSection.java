/*
 * Groups the highlighted concerts of one dashboard section with the section's total count; each
 * section type carries its own item count.
 */
package com.novoda.dch.model;

import java.util.List;

public class DashboardSection {

    private final Type type;
    private final List<ConcertListItem> highlights;
    /**
     * Stored independently of the highlights list's size.
     */
    private final int totalCount;

    public DashboardSection(final Type type, final List<ConcertListItem> highlights, final int totalCount) {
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

    public Type getType() {
        return type;
    }

    public enum Type {

        /**
         * Item counts: Live, Archive and Movie 4 each, Free_Concert 1.
         */
        Live(4), Free_Concert(1), Archive(4), Movie(4);

        private final int itemCount;

        private Type(final int itemCount) {
            this.itemCount = itemCount;
        }

        public int getItemCount() {
            return itemCount;
        }
    }
}
