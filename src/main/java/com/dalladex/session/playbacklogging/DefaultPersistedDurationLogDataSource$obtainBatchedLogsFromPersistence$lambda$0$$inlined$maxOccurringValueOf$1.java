/*
 * Groups persisted duration logs by institution id, so that obtainBatchedLogsFromPersistence can
 * count each id with GroupingKt.eachCount.
 */
package com.dalladex.session.playbacklogging;

import java.util.Iterator;

import unnamed.Grouping;

public final class DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$1
        implements Grouping {
    final Iterable $this_groupingBy;

    public DefaultPersistedDurationLogDataSource$obtainBatchedLogsFromPersistence$lambda$0$$inlined$maxOccurringValueOf$1(Iterable iterable) {
        $this_groupingBy = iterable;
    }

    /**
     * Casts each element to PersistedDurationLog; a null institution id is returned as the key
     * like any other value.
     */
    @Override
    public Object keyOf(Object element) {
        return ((PersistedDurationLog) element).getInstitutionId();
    }

    @Override
    public Iterator<PersistedDurationLog> sourceIterator() {
        return $this_groupingBy.iterator();
    }
}
