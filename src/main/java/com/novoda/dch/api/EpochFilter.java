/*
 * RxJava predicate accepting a concert item when at least one of its pieces lists the given epoch;
 * an item with no pieces is rejected.
 */
package com.novoda.dch.api;

import com.google.a.a.ac;
import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.model.Epoch;
import com.novoda.dch.model.Piece;

import rx.functions.Func1;

public class EpochFilter implements Func1<ConcertItem, Boolean> {

    private final Epoch filter;

    public EpochFilter(Epoch epoch) {
        this.filter = ac.a(epoch);
    }

    @Override
    public Boolean call(ConcertItem concertItem) {
        // Stops at the first piece that has the epoch.
        for (Piece piece : concertItem.getPieces()) {
            if (piece.getEpochs().contains(filter)) {
                return true;
            }
        }
        return false;
    }

}
