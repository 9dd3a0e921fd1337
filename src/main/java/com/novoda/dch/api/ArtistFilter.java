/*
 * RxJava predicate accepting a concert item when the given matcher accepts any artist on the item
 * or on any of its pieces; subclasses supply the matching rule.
 */
package com.novoda.dch.api;

import com.google.a.a.ac;
import com.novoda.dch.model.Artist;
import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.model.Piece;

import java.util.List;

import rx.functions.Func1;

class ArtistFilter implements Func1<ConcertItem, Boolean> {

    private final Matcher matcher;

    ArtistFilter(Matcher matcher) {
        this.matcher = ac.a(matcher);
    }

    private boolean includesFilter(List<Artist> artists) {
        for (Artist artist : artists) {
            if (matcher.matches(artist)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean call(ConcertItem concertItem) {
        // Item-level artists come first; pieces are scanned only if none match, and an item with
        // no artists anywhere yields false.
        if (includesFilter(concertItem.getArtists())) {
            return true;
        }
        for (Piece piece : concertItem.getPieces()) {
            if (includesFilter(piece.getArtists())) {
                return true;
            }
        }
        return false;
    }

    interface Matcher {

        boolean matches(Artist artist);

    }
}
