/*
 * Lists three special-offer kinds.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public  enum SpecialOffer {

    NONE,
    PROMO_CAMPAIGN,
    INTRO_SUBSCRIPTION;

    /**
     * Created once from values(), so getEntries returns the same list on each call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
