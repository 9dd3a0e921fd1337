/*
 * Four states a concert can be in, declared as plain constants with no ids.
 */
package com.novoda.dch.model.db;

public enum ConcertStatus {

    LIVE,
    PAST,
    CONCERT_HALL_OPEN,
    FUTURE

}
