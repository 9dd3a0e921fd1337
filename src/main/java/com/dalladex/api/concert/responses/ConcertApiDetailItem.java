package com.dalladex.api.concert.responses;

/**
 * Response class for data representing a single item and all its data
 */
public abstract class ConcertApiDetailItem extends ConcertApiResponse {
    /**
     * Detail responses never ask for their linked items to be loaded, unlike the default of the
     * base class.
     */
    public ConcertApiDetailItem() {
        super(false);
    }
}
