/*
 * Fixed set of concert kinds, each with an int id that byId maps back to its constant.
 */
package com.novoda.dch.model.common;

public enum ConcertType {

    ARCHIVE(1),
    LIVE(2),
    MOVIE(3),
    EDUCATION(4);

    private final int id;

    private ConcertType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    /**
     * Scans the constants in order. An id outside 1 to 4, such as 0, throws
     * IllegalArgumentException instead of returning null.
     */
    public static ConcertType byId(int id) {
        for (ConcertType ct : values()) {
            if (ct.id == id) {
                return ct;
            }
        }
        throw new IllegalArgumentException("invalid id: " + id);

    }

}
