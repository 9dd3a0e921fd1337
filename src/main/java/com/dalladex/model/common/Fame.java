/*
 * Converts a nullable stored integer into a fame level and back. from() maps 0 to Regular, 1 to
 * Star and 2 to Famous, and maps anything else, null included, to Unknown. dbValue() gives the
 * reverse mapping, with Unknown as -1.
 */
package com.dalladex.model.common;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum Fame {
    Star,
    Famous,
    Regular,
    Unknown;

    public static final Companion Companion;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private final Fame convertFame(Integer dbValue) {
            // The checks test 0, then 1, then 2. Each one tests for null first, so a null argument
            // falls through to Unknown instead of failing on intValue().
            if (dbValue == null || dbValue.intValue() != 0) {
                if (dbValue == null || dbValue.intValue() != 1) {
                    return (dbValue != null && dbValue.intValue() == 2) ? Fame.Famous : Fame.Unknown;
                }
                return Fame.Star;
            }
            return Fame.Regular;
        }

        public final Fame from(Integer dbValue) {
            return convertFame(dbValue);
        }
    }

    public static Fame from(Integer dbValue) {
        return Companion.from(dbValue);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public final int dbValue() {
        switch (this) {
            case Regular:
                return 0;
            case Star:
                return 1;
            case Famous:
                return 2;
            default:
                // Only Unknown reaches this branch. Feeding -1 back through from() gives Unknown
                // again, so every constant round-trips.
                return -1;
        }
    }
}
