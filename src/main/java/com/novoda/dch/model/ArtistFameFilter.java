package com.novoda.dch.model;

import com.google.a.a.ac;
import com.google.a.a.ad;

/**
 * Matches artists whose fame is the same enum constant; a null fame is rejected at construction.
 */
final class ArtistFameFilter implements ad<Artist> {
    private final Artist.Fame fame;

    ArtistFameFilter(Artist.Fame fame) {
        this.fame = ac.a(fame);
    }

    @Override
    public boolean apply(Artist input) {
        return fame == input.getFame();
    }
}
