/*
 * Concert categories, each tied to a fixed numeric id.
 */
package com.novoda.dch.model;

public enum ConcertType {
    ARCHIVE(1), LIVE(2), MOVIE(3), EDUCATION(4);

    private final int id;

    private ConcertType(final int id) {
        this.id = id;
    }

    public static ConcertType byId(final int id) {
        // Linear scan over the four constants; an id outside 1 to 4, such as 0 or 5, throws
        // IllegalArgumentException.
        for (final ConcertType concertType : values()) {
            if (concertType.id == id) {
                return concertType;
            }
        }
        throw new IllegalArgumentException("invalid id: " + id);
    }

    public int getId() {
        return id;
    }
}
