/*
 * Filter entry that carries only a display name. Both display methods return that name unchanged,
 * and the id and count are fixed at zero.
 */
package com.novoda.dch.model.db;

public final class AllSeasonsFilter implements ConcertFilter {

    private static final long serialVersionUID = 5051158516691596419L;

    private final String displayName;

    public AllSeasonsFilter(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public long getCount() {
        return 0;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getDisplayNameOld() {
        return displayName;
    }

    @Override
    public long getId() {
        // Zero is the id for this entry, while Epoch and Season take their ids from their
        // constructor arguments.
        return 0;
    }

}
