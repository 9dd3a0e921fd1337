/*
 * Lists the item kinds and parses them from strings with a fallback of unknown for anything that
 * does not match.
 */
package com.novoda.dch.androidtv;

enum PlaybackItemType {
    unknown,
    interview,
    education,
    piece,
    movie,
    live,
    trailer;

    static PlaybackItemType fromString(String typeAsString) {
        PlaybackItemType type = unknown;
        // Null or empty input keeps unknown; valueOf needs the exact lowercase constant name, so
        // "piece" parses but "Piece" falls back to unknown.
        if (typeAsString != null && !"".equals(typeAsString)) {
            try {
                type = PlaybackItemType.valueOf(typeAsString);
            } catch (IllegalArgumentException e) {
                // the type is unknown
            }
        }
        return type;
    }
}
