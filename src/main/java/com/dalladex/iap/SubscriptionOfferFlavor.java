/*
 * Lists three subscription offer flavors, and getEntries returns one EnumEntries list built when
 * the class loads.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public  enum SubscriptionOfferFlavor {
    NONE,
    INTRO_OFFER,
    SEASONAL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
