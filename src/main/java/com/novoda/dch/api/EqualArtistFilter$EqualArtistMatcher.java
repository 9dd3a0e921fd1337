package com.novoda.dch.api;

import com.google.common.base.Preconditions;
import com.novoda.dch.model.Artist;

/**
 * Two artists match only when both name and role are equal.
 */
final class EqualArtistFilter$EqualArtistMatcher implements ArtistFilter$Matcher {

    private final Artist artist;

    public EqualArtistFilter$EqualArtistMatcher(Artist artist) {
        this.artist = Preconditions.checkNotNull(artist);
    }

    @Override
    public boolean matches(Artist artist) {
        // Name and role are read from both artists, so both need non-null values here.
        return this.artist.getName().equals(artist.getName())
                && this.artist.getRole().equals(artist.getRole());
    }

}
