/*
 * Converts between whole-second API timestamps, milliseconds and Dates, and holds the
 * Europe/Berlin time zone as DCH_TIME_ZONE. A null timestamp counts as zero, so timeToDate(null)
 * gives the epoch, while timeToDateNullable returns null for both null and 0.
 */
package com.dalladex.api.util;

import java.util.Date;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ApiTimeHelper {
    @NotNull
    private static final TimeZone DCH_TIME_ZONE;
    public static final ApiTimeHelper INSTANCE;

    public static long currentTimestamp() {
        return millisToTimestamp(System.currentTimeMillis());
    }

    @NotNull
    public static TimeZone getDCH_TIME_ZONE() {
        return DCH_TIME_ZONE;
    }

    public static long millisToTimestamp(long millis) {
        // Integer division drops the remainder; for example, 1999 ms becomes 1 second.
        return millis / (long)1000;
    }

    @NotNull
    public static Date timeToDate(@Nullable Long timeStamp) {
        return new Date(timeToMillis(timeStamp));
    }

    @Nullable
    public static Date timeToDateNullable(@Nullable Long timeStamp) {
        // A stored 0 is treated the same as a missing value, so the epoch is never returned here.
        return timeStamp != null && timeStamp.longValue() != 0L ? timeToDate(timeStamp) : (Date)null;
    }

    public static long timeToMillis(@Nullable Long timeStamp) {
        // For example, 2 becomes 2000 ms.
        return timeStamp != null ? timeStamp * (long)1000 : (long)0;
    }

    private ApiTimeHelper() {
    }

    static {
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Berlin");
        DCH_TIME_ZONE = timeZone;
        ApiTimeHelper helper = new ApiTimeHelper();
        INSTANCE = helper;
    }
}
