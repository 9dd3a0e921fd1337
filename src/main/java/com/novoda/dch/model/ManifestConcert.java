/*
 * Pairs a manifest concert entry with its concert type, taking identity from the concert's id
 * alone.
 */
package com.novoda.dch.model;

import com.novoda.dch.json.responses.manifest.ManifestJson;

public class ManifestConcert {

    private final ManifestJson.Manifest.Concert concert;
    private final ConcertType type;

    public ManifestConcert(ConcertType type, ManifestJson.Manifest.Concert concert) {
        this.concert = concert;
        this.type = type;
    }

    /**
     * Type is ignored, so one concert id under two types counts as equal; a null concert or null
     * id throws here and in hashCode.
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ManifestConcert && getId().equals(((ManifestConcert) other).getId()));
    }

    public ManifestJson.Manifest.Concert getConcert() {
        return concert;
    }

    public String getId() {
        return concert.getId();
    }

    public ConcertType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
