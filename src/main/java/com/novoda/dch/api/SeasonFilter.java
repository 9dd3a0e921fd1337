/*
 * RxJava predicate that accepts a concert item when the given season includes its date; a null
 * season is rejected at construction by checkNotNull.
 */
package com.novoda.dch.api;

import com.google.common.base.Preconditions;
import com.novoda.dch.model.ConcertItem;
import com.novoda.dch.model.Season;

import rx.functions.Func1;

public class SeasonFilter implements Func1<ConcertItem, Boolean> {

    private final Season filter;

    public SeasonFilter(Season filter) {
        this.filter = Preconditions.checkNotNull(filter);
    }

    @Override
    public Boolean call(ConcertItem concertItem) {
        return filter.includes(concertItem.getDate());
    }

}
