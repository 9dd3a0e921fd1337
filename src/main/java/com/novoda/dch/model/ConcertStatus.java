/*
 * Where a concert stands relative to now: before, during, or after.
 */
package com.novoda.dch.model;

public enum ConcertStatus {
    LIVE, PAST, FUTURE
}
