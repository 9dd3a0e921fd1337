/*
 * Lists the app-link kinds. Each has a lowercase key string and a modal-overlay flag, and all
 * seven pass false for that flag. Companion.forLinkType maps a key back to its constant.
 */
package com.dalladex.util;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum AppLinkType {

    Concerts("concerts", false),
    Films("films", false),
    Interviews("interviews", false),
    Search("search", false),
    Account("account", false),
    Favorites("favorites", false),
    Downloads("downloads", false);

    /**
     * Built from values(), so forLinkType scans the constants in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    private final String linkType;
    private final boolean isModalOverlay;

    AppLinkType(String linkType, boolean isModalOverlay) {
        this.linkType = linkType;
        this.isModalOverlay = isModalOverlay;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLinkType() {
        return linkType;
    }

    public final boolean isModalOverlay() {
        return isModalOverlay;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The scan is a linear, case-sensitive exact match. "films" returns Films, but "Films", an
         * unknown key or null returns null.
         */
        public final AppLinkType forLinkType(String linkType) {
            Iterator iterator = AppLinkType.getEntries().iterator();
            while (true) {
                Object entry;
                if (iterator.hasNext()) {
                    entry = iterator.next();
                    if (!Intrinsics.areEqual(((AppLinkType) entry).getLinkType(), linkType)) {
                        continue;
                    }
                } else {
                    entry = null;
                }
                return (AppLinkType) entry;
            }
        }

        private Companion() {
        }
    }
}
