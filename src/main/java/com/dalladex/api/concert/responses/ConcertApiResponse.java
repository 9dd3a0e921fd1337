package com.dalladex.api.concert.responses;

/**
 * Base class for responses of the concert API
 */
public abstract class ConcertApiResponse {
    private final boolean loadLinkItems;

    /**
     * The flag is fixed at construction and read only through the final getter, so subclasses
     * cannot change it later.
     */
    public ConcertApiResponse(boolean loadLinkItems) {
        this.loadLinkItems = loadLinkItems;
    }

    /**
     * Subclasses that call this constructor get linked items loaded.
     */
    public ConcertApiResponse() {
        this(true);
    }

    /**
     * Returns a flag whether linked items should be loaded as well.
     * Defaults to <code>true</code>.
     */
    public final boolean getLoadLinkItems() {
        return loadLinkItems;
    }

}
