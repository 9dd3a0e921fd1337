/*
 * Ranks an artist's prominence and converts it to and from the integer stored in the database and
 * the string found in JSON.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ConcertJson;

public enum Fame {
    Star, Famous, Regular, Unknown;

    /**
     * Null and any number other than 0, 1 or 2 give Unknown; the order is 1 Star, 2 Famous, not
     * the enum's declaration order.
     */
    public static Fame fromDbValue(final Integer dbValue) {
        final Fame fame;
        if (dbValue == null) {
            fame = Unknown;
        } else {
            switch (dbValue) {
                case 0:
                    fame = Regular;
                    break;
                case 1:
                    fame = Star;
                    break;
                case 2:
                    fame = Famous;
                    break;
                default:
                    fame = Unknown;
                    break;
            }
        }
        return fame;
    }

    public static Fame of(final ConcertJson.Concert.Artist artistJson) {
        final Fame fame;
        // A missing artist or fame string gives Unknown; the strings "0", "1" and "2" map as in
        // fromDbValue.
        if (artistJson == null || artistJson.getFame() == null) {
            fame = Unknown;
        } else {
            switch (artistJson.getFame()) {
                case "0":
                    fame = Regular;
                    break;
                case "1":
                    fame = Star;
                    break;
                case "2":
                    fame = Famous;
                    break;
                default:
                    fame = Unknown;
                    break;
            }
        }
        return fame;
    }

    public Integer dbValue() {
        final Integer value;
        switch (this) {
            case Regular:
                value = 0;
                break;
            case Star:
                value = 1;
                break;
            case Famous:
                value = 2;
                break;
            default:
                // Unknown stores -1, which fromDbValue reads back as Unknown, so every constant
                // survives a store and load.
                value = -1;
                break;
        }
        return value;
    }
}
