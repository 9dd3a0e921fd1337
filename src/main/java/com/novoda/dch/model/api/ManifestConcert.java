/*
 * Pairs a raw manifest concert entry with its ConcertType. Identity is the entry's id alone:
 * equals and hashCode both use getId, so two wrappers with the same id but different types or
 * contents are treated as duplicates in sets and maps.
 */
package com.novoda.dch.model.api;

import com.novoda.dch.json.responses.manifest.ManifestJson;
import com.novoda.dch.model.common.ConcertType;

public class ManifestConcert {

    private final ManifestJson.Manifest.Concert concert;
    private final ConcertType type;

    public ManifestConcert(ConcertType concertType, ManifestJson.Manifest.Concert concert) {
        this.concert = concert;
        this.type = concertType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ManifestConcert)) {
            return false;
        }

        ManifestConcert other = (ManifestConcert) o;
        // Only ids are compared; the type and the rest of the entry are ignored, and a null id on
        // this side would fail here.
        return this.getId().equals(other.getId());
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
