/*
 * Names the two storefronts a purchase can go through, with their entries cached in an EnumEntries
 * list.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Store {
    GOOGLE_PLAY,
    AMAZON;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
