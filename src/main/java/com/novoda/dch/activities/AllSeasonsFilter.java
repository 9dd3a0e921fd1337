/*
 * A concert filter that carries only the display name it was given; it holds no matching criteria
 * of its own.
 */
package com.novoda.dch.activities;

import com.novoda.dch.model.ConcertItemFilter;

public final class AllSeasonsFilter implements ConcertItemFilter {

    private static final long serialVersionUID = 5051158516691596419L;
    private final String displayName;

    public AllSeasonsFilter(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }
}
