/*
 * Lets the update code read the key and the update time of any row it writes.
 */
package com.dalladex.db;

import java.util.Date;

/**
 * Entity that the catalogue update writes from the concert API: its key and the update time the
 * API gave it, which the update compares to decide whether the row is stale.
 */
public interface UpdateFromApiEntity<K> {

    K getId();

    Date getUpdatedDate();

}
