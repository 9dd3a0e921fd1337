/*
 * Ranks an artist's prominence and converts it to and from two forms: the integer stored in the
 * database and the string code in manifest artists. Both readers use the same table, 0 Regular, 1
 * Star, 2 Famous, and dbValue writes that table back.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.json.responses.manifest.ConcertJson;

public enum Fame {

    Star,
    Famous,
    Regular,
    Unknown;


    /**
     * A null or unlisted value yields Unknown. dbValue writes Unknown as -1, and reading -1 again
     * gives Unknown, so every constant survives a round trip.
     */
    public static Fame fromDbValue(Integer val) {
        if (val == null) {
            return Unknown;
        }

        switch (val) {
            case 0:
                return Regular;
            case 1:
                return Star;
            case 2:
                return Famous;
            default:
                return Unknown;
        }
    }

    public static Fame of(ConcertJson.Concert.Artist artist) {
        // Only the exact strings "0", "1" and "2" match. A null artist, a null code or any other
        // text, such as " 1", gives Unknown.
        if (artist != null && artist.getFame() != null) {
            switch (artist.getFame()) {
                case "0":
                    return  Regular;
                case "1":
                    return  Star;
                case "2":
                    return  Famous;
                default:
                    return  Unknown;
            }
        }
        return Unknown;
    }

    public Integer dbValue() {
        switch (this) {
            case Regular:
                return 0;
            case Star:
                return 1;
            case Famous:
                return 2;
            default:
                return -1;
        }
    }
}
