/*
 * Adapts an iterable and a key function to the Grouping interface, so that maxOccurringValueOf can
 * count elements per key with GroupingKt.eachCount.
 */
package com.dalladex.session.playbacklogging;

import java.util.Iterator;

import unnamed.Function1;
import unnamed.Grouping;

public final class DefaultPersistedDurationLogDataSource$maxOccurringValueOf$$inlined$groupingBy$1 implements Grouping {
    final Iterable $this_groupingBy;
    final Function1 $keySelector;

    public DefaultPersistedDurationLogDataSource$maxOccurringValueOf$$inlined$groupingBy$1(Iterable iterable,
            Function1 keySelector) {
        $this_groupingBy = iterable;
        $keySelector = keySelector;
    }

    /**
     * Each key is whatever the stored function returns for the element.
     */
    @Override
    public Object keyOf(Object element) {
        return $keySelector.invoke(element);
    }

    @Override
    public Iterator sourceIterator() {
        return $this_groupingBy.iterator();
    }
}
