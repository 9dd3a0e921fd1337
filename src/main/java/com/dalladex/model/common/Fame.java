package com.dalladex.model.common;

import unnamed.ax2;
import unnamed.m52;
import unnamed.zw2;

/**
 * Declaration order does not follow the stored numbers; dbValue() and from() carry that mapping,
 * so reordering constants is harmless.
 */
public enum Fame {
    Star,
    Famous,
    Regular,
    Unknown;

    public static final Companion Companion;
    private static final zw2 entries = ax2.a(values());

    public static final class Companion {

        private Companion() {
        }

        public Companion(m52 $constructor_marker) {
            this();
        }

        /**
         * Mapping: 0 to Regular, 1 to Star, 2 to Famous, and null or any other number to Unknown.
         */
        private final Fame convertFame(Integer dbValue) {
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

    public static zw2 getEntries() {
        return entries;
    }

    static {
        Companion = new Companion((m52) null);
    }

    /**
     * Unknown gives -1, which from() maps back to Unknown, so every constant survives a round
     * trip.
     */
    public final int dbValue() {
        switch (this) {
            case Regular:
                return 0;
            case Star:
                return 1;
            case Famous:
                return 2;
            default:
                return -1;
        }
    }
}
