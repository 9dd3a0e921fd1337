/*
 * Maps featured-content section keys such as "main_fca" to four constants. Lookup works as in
 * FeaturedContentItemType. Companion.find scans the entries in declaration order and returns null
 * on no match, Companion.of throws IllegalArgumentException instead, and the static of forwards to
 * the throwing variant.
 */
package com.dalladex.model.common;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum FeaturedContentType {
    Main("main_fca"),
    IgnoreLiveConcert("fca_ignore_live_concert"),
    LiveListIgnore("live_list_ignore"),
    SeparateListMusikfest("separate_list_musikfest");

    public static final Companion Companion;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final FeaturedContentType find(String type) {
            Object obj;
            Iterator it = FeaturedContentType.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                // The match is case-sensitive: "MAIN_FCA" returns null here and throws when looked
                // up through of.
                if (Intrinsics.areEqual(((FeaturedContentType) obj).getKey(), type)) {
                    break;
                }
            }
            return (FeaturedContentType) obj;
        }

        /**
         * Same as find, but throws IllegalArgumentException on no match.
         */
        public final FeaturedContentType of(String type) {
            FeaturedContentType found = find(type);
            if (found != null) {
                return found;
            }
            throw new IllegalArgumentException("Invalid type: " + type);
        }
    }

    public static FeaturedContentType of(String type) {
        return Companion.of(type);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    FeaturedContentType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    static {
        // This block runs after the constant and entries initializers, so Companion is the last
        // static field to be set.
        Companion = new Companion((DefaultConstructorMarker) null);
    }
}
