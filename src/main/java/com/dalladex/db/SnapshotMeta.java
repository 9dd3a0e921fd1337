/*
 * Adds no state or behaviour of its own: each constructor passes its arguments straight to the
 * superclass, which holds the snapshot id, lastUpdates map and serialization timestamp.
 */
package com.dalladex.db;

import java.util.HashMap;

/**
 * Meta record of the content database snapshot (DB_META.bin): the older app's snapshot meta, under
 * the name the current database and its Kryo registration use.
 */
public class SnapshotMeta extends com.novoda.dch.db.SnapshotMeta {

    /**
     * Fixed, so Java serialization keeps accepting instances written earlier.
     */
    private static final long serialVersionUID = 1L;

    public SnapshotMeta() {
    }

    public SnapshotMeta(String snapshotId, HashMap<String, Long> lastUpdates, long snapshotSerializedTs) {
        super(snapshotId, lastUpdates, snapshotSerializedTs);
    }

    public SnapshotMeta(String snapshotId, long snapshotSerializedTs) {
        super(snapshotId, snapshotSerializedTs);
    }
}
