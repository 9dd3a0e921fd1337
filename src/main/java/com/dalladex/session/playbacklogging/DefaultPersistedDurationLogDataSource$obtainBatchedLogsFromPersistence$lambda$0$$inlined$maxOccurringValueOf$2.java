/*
 * Groups persisted duration logs by product id for the per-chunk product count in
 * obtainBatchedLogsFromPersistence.
 */
package com.dalladex.session.playbacklogging;

import java.util.Iterator;

import unnamed.Grouping;

public final class DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$2
        implements Grouping {
    final Iterable $this_groupingBy;

    public DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$2(Iterable iterable) {
        $this_groupingBy = iterable;
    }

    @Override
    public Object keyOf(Object element) {
        return ((PersistedDurationLog) element).getProductId();
    }

    /**
     * Asks the stored chunk for a new iterator on each call.
     */
    @Override
    public Iterator<PersistedDurationLog> sourceIterator() {
        return $this_groupingBy.iterator();
    }
}
