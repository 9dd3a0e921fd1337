package com.novoda.dch.api;

import com.novoda.dch.model.Artist;

/**
 * Artist filter that matches on both name and role, not on object identity.
 */
public class EqualArtistFilter extends ArtistFilter {

    public EqualArtistFilter(Artist artist) {
        super(new EqualArtistFilter$EqualArtistMatcher(artist));
    }

}
