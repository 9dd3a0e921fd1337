/*
 * Artist filter accepting a concert item when any artist on it or on its pieces has the same name
 * and role as the given artist.
 */
package com.novoda.dch.api;

import com.google.common.base.Preconditions;
import com.novoda.dch.model.Artist;

public class EqualArtistFilter extends ArtistFilter {

    public EqualArtistFilter(Artist artist) {
        super(new EqualArtistMatcher(artist));
    }

    static final class EqualArtistMatcher implements ArtistFilter.Matcher {

        private final Artist artist;

        public EqualArtistMatcher(Artist artist) {
            this.artist = Preconditions.checkNotNull(artist);
        }

        @Override
        public boolean matches(Artist artist) {
            // Only name and role are compared, so two artists equal in both match whatever else
            // differs.
            return this.artist.getName().equals(artist.getName())
                    && this.artist.getRole().equals(artist.getRole());
        }

    }
}
