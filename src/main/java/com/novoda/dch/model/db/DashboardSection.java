/*
 * Groups one dashboard section's type, its highlighted items and a total count that is stored
 * apart from the size of the highlights list. Each Type carries a fixed item count, such as four
 * for Live and two for Collection, which getItemCount returns.
 */
package com.novoda.dch.model.db;

import java.util.List;

public class DashboardSection<T extends ListItem> {

    private final Type type;
    private final List<T> highlights;
    private final int totalCount;

    public DashboardSection(Type type, List<T> highlights, int totalCount) {
        this.type = type;
        this.highlights = highlights;
        this.totalCount = totalCount;
    }

    public List<T> getHighlights() {
        return highlights;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public Type getType() {
        return type;
    }

    public enum Type {

        Live(4),
        FreeConcert(1),
        Archive(4),
        Movie(4),
        Collection(2);

        private final int announcedItemCount;
        Type(int announcedItemCount) {
            this.announcedItemCount = announcedItemCount;
        }

        public int getItemCount() {
            return announcedItemCount;
        }

    }

}
