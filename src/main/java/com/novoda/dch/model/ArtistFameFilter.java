/*
 * Guava predicate that keeps artists whose getFame() is the same value (==) as the given fame; a
 * null fame fails construction through checkNotNull.
 */
package com.novoda.dch.model;

import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

final class ArtistFameFilter implements Predicate<Artist> {
    private final Fame fame;

    ArtistFameFilter(Fame fame) {
        this.fame = Preconditions.checkNotNull(fame);
    }

    @Override
    public boolean apply(Artist input) {
        return fame == input.getFame();
    }
}
