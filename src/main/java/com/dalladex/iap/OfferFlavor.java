/*
 * Lists four offer kinds.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public  enum OfferFlavor {
    NONE,
    INTRO_OFFER,
    SEASON_OFFER,
    CURRENTLY_ACTIVE;

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
