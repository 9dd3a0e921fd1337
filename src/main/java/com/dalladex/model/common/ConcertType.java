/*
 * Maps the two concert stream type strings to constants: "vod" to Archive and "live" to Live.
 * Lookup is strict. Companion.of scans the entries and throws when nothing matches, and the static
 * of forwards to it.
 */
package com.dalladex.model.common;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum ConcertType {
    Archive("vod"),
    Live("live");

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String type;

    ConcertType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }

        /**
         * A null or unknown value throws IllegalArgumentException rather than falling back to a
         * default constant.
         */
        public final ConcertType of(String concertType) {
            Object obj;
            Iterator it = ConcertType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // The match is exact and case-sensitive, so "live" returns Live while "LIVE"
                // reaches the throw below.
                if (Intrinsics.areEqual(((ConcertType) obj).getType(), concertType)) {
                    break;
                }
            }
            ConcertType type = (ConcertType) obj;
            if (type != null) {
                return type;
            }
            throw new IllegalArgumentException("invalid concert type: '" + concertType + "\'");
        }
    }

    public static ConcertType of(String concertType) {
        return Companion.of(concertType);
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
