package com.novoda.dch.api;

import com.novoda.dch.model.Artist;

/**
 * Decides whether one artist counts as a hit for an ArtistFilter.
 */
interface ArtistFilter$Matcher {

    boolean matches(Artist artist);

}
