/*
 * Serializable record for one snapshot: its id, a map from string keys to long last-update values,
 * and the time the snapshot was serialized, in epoch milliseconds. The map is returned as is, so
 * callers that change it change this object.
 */
package com.novoda.dch.db;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public class SnapshotMeta implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after recompiling, as long as the fields
     * stay compatible.
     */
    private static final long serialVersionUID = -9118482880392831795L;

    private String snapshotId;
    private HashMap<String, Long> lastUpdates;
    private long snapshotSerializedTs;

    public SnapshotMeta() {
    }

    /**
     * Stores the given map itself, so a null map stays null, unlike the two-argument constructor,
     * which starts with an empty map; the no-argument constructor also leaves it null.
     */
    public SnapshotMeta(String snapshotId, HashMap<String, Long> lastUpdates, long snapshotSerializedTs) {
        this.snapshotId = snapshotId;
        this.snapshotSerializedTs = snapshotSerializedTs;
        this.lastUpdates = lastUpdates;
    }

    public SnapshotMeta(String snapshotId, long snapshotSerializedTs) {
        this.snapshotId = snapshotId;
        this.snapshotSerializedTs = snapshotSerializedTs;
        this.lastUpdates = new HashMap<String, Long>();
    }

    public HashMap<String, Long> getLastUpdates() {
        return lastUpdates;
    }

    /**
     * Builds a new Date on each call; for example, a timestamp of 0 gives the epoch start.
     */
    public Date getSerializedDate() {
        return new Date(snapshotSerializedTs);
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public long getSnapshotSerializedTs() {
        return snapshotSerializedTs;
    }
}
