/*
 * Four IAP modes. ENTRIES caches them as Kotlin EnumEntries, built once from values() when the
 * enum class initializes.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Iap mode of current user.
 */
public enum IapMode {
    USER_SHOULD_NOT_ACCESS_IAP_SCREEN,
    FREE_USER,
    TIME_TICKET_USER,
    SUBSCRIPTION_USER;

    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
