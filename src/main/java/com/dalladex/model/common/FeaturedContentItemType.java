/*
 * Maps featured-content item key strings such as "concert_live" or "playlist" to four constants.
 * Companion.find scans the entries and returns null when no key matches, and Companion.of wraps
 * find and throws instead. The static of forwards to the strict version, so only the Companion
 * offers the lookup that returns null.
 */
package com.dalladex.model.common;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum FeaturedContentItemType {
    Live("concert_live"),
    Archive("concert_vod"),
    Film("film"),
    Playlist("playlist");

    public static final Companion Companion;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final FeaturedContentItemType find(String type) {
            Object obj;
            Iterator it = FeaturedContentItemType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // The comparison is exact and case-sensitive. Every key is non-null, so a null
                // type matches nothing and the method returns null.
                if (Intrinsics.areEqual(((FeaturedContentItemType) obj).getKey(), type)) {
                    break;
                }
            }
            // obj is set to null when the loop runs out, so the cast passes that null through as
            // the no-match result.
            return (FeaturedContentItemType) obj;
        }

        /**
         * Same as find, but throws IllegalArgumentException on no match.
         */
        public final FeaturedContentItemType of(String type) {
            FeaturedContentItemType found = find(type);
            if (found != null) {
                return found;
            }
            throw new IllegalArgumentException("Invalid type: " + type);
        }
    }

    public static FeaturedContentItemType of(String type) {
        return Companion.of(type);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    FeaturedContentItemType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
