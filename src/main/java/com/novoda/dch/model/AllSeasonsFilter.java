/*
 * A concert filter choice whose label is supplied by the caller and whose id is fixed.
 */
package com.novoda.dch.model;

public final class AllSeasonsFilter implements ConcertItemFilter {

    private static final long serialVersionUID = 5051158516691596419L;

    private final String displayName;

    public AllSeasonsFilter(final String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public long getId() {
        // Constant 0, independent of the display name given to the constructor.
        return 0;
    }

}
