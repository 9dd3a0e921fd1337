/*
 * RxJava predicate accepting a concert item when at least one of its pieces lists the given genre;
 * items without pieces are rejected.
 */
package com.novoda.dch.api;

import com.google.a.a.ac;
import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.model.Genre;
import com.novoda.dch.model.Piece;

import rx.functions.Func1;

public class GenreFilter implements Func1<ConcertItem, Boolean> {

    private final Genre filter;

    public GenreFilter(Genre filter) {
        this.filter = ac.a(filter);
    }

    @Override
    public Boolean call(ConcertItem concertItem) {
        for (Piece piece : concertItem.getPieces()) {
            // The first piece with the genre ends the scan.
            if (piece.getGenres().contains(filter)) {
                return true;
            }
        }
        return false;
    }

}
