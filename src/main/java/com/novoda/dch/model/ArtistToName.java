/*
 * Guava function mapping each artist to getLabelName(), not getName().
 */
package com.novoda.dch.model;

import com.google.common.base.Function;

class ArtistToName implements Function<Artist, String> {

    @Override
    public String apply(final Artist input) {
        return input.getLabelName();
    }
}
