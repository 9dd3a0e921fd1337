package com.dalladex.api.concert.responses;

/**
 * Response class (list item) for data representing a single item inside a list (artist, works, ...)
 */
public interface ConcertApiListItem {
    /**
     * Each list item carries an id, a last-update time in seconds and a link to its detail data.
     */
    String getId();
    long getUpdatedSecondsTs();
    String getHref();
}
