/*
 * Maps artist role strings from concert JSON to a small set of roles, and roles back to lower-case
 * storage names.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ConcertJson;

public enum Role {
    Soloist,
    Composer,
    Conductor,
    Other;

    /**
     * Case-insensitive: instrument and voice both become Soloist, unrecognised text becomes Other,
     * and a null string throws.
     */
    public static Role from(String jsonField) {
        switch (jsonField.toLowerCase()) {
            case "instrument":
                return Soloist;
            case "voice":
                return Soloist;
            case "conductor":
                return Conductor;
            case "composer":
                return Composer;
            default:
                return Other;
        }
    }

    /**
     * Null-guarded entry to from: a missing artist, role or role type yields Other.
     */
    public static Role of(ConcertJson.Concert.Artist artist) {
        if (artist == null || artist.getRole() == null || artist.getRole().getType() == null) {
            return Other;
        }
        return from(artist.getRole().getType());
    }

    public String dbValue() {
        return name().toLowerCase();
    }
}
