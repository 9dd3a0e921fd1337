/*
 * Sorts an artist's role type text into a few categories. It reads them from manifest artists and
 * stores them as the lowercase constant name.
 */
package com.novoda.dch.model.db;

import com.novoda.dch.json.responses.manifest.ConcertJson;

public enum Role {

    Soloist,
    Composer,
    Conductor,
    Group,
    Director,
    Other;



    public static Role from(String type) {
        // Matching ignores case: "Voice", "instrument" and "soloist" all become Soloist, and
        // unrecognised text gives Other. A null type throws from toLowerCase, which is why of()
        // checks for null first.
        switch (type.toLowerCase()) {
            case "composer":
                return Composer;
            case "conductor":
                return Conductor;
            case "voice":
                return Soloist;
            case "instrument":
                return Soloist;
            case "soloist":
                return Soloist;
            case "group":
                return Group;
            case "director":
                return Director;
            default:
                return Other;
        }
    }

    public static Role of(ConcertJson.Concert.Artist artist) {
        if (artist != null && artist.getRole() != null && artist.getRole().getType() != null) {
            return from(artist.getRole().getType());
        }
        return Other;
    }

    public String dbValue() {
        // Soloist gives "soloist", which from() maps back to Soloist. Every constant round-trips
        // this way, and "other" comes back as Other through the default branch.
        return name().toLowerCase();
    }
}
