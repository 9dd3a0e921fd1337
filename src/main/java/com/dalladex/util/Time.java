/*
 * Converts between seconds and milliseconds and formats a count of seconds as a clock-style
 * duration string.
 */
package com.dalladex.util;

import java.util.Arrays;

import kotlin.jvm.internal.StringCompanionObject;

public final class Time {
    public static final Time INSTANCE = new Time();

    private Time() {
    }

    public static long toMillis(int seconds) {
        // Widening to long before multiplying keeps large second counts from overflowing int.
        return ((long) seconds) * 1000;
    }

    public static int toSeconds(long millis) {
        return (int) (millis / 1000);
    }

    /**
     * Adding 500 rounds half up: 1499 ms gives 1 and 1500 ms gives 2, whereas toSeconds truncates
     * both to 1.
     */
    public static int toSecondsRounded(long millis) {
        return (int) ((millis + 500) / 1000);
    }

    /**
     * Example: 3725 gives "1:02:05" and 125 gives "2:05". Hours appear only when nonzero, and the
     * leading field is not zero-padded.
     */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds / 60) % 60;
        int remainingSeconds = seconds % 60;
        if (hours > 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            return String.format("%d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(remainingSeconds)}, 3));
        }
        StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
        return String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes), Integer.valueOf(remainingSeconds)}, 2));
    }

    public static String formatTimeMillis(long millis) {
        return formatTime(toSeconds(millis));
    }
}
