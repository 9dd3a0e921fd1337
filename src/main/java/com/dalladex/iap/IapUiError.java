/*
 * Twelve error kinds for the IAP screen, covering offering loads, purchase, plan switch,
 * validation, payment and restore. ENTRIES holds them as Kotlin EnumEntries, built once in the
 * static initializer.
 */
package com.dalladex.iap;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IapUiError {
    UNSPECIFIED,
    LOADING_OFFERINGS_FAILED,
    NO_OFFERINGS_FOUND,
    PURCHASE_FAILED,
    PLAN_SWITCH_FAILED,
    PURCHASE_VALIDATION_FAILED,
    PAYMENT_PENDING,
    PURCHASE_NOT_ALLOWED,
    NO_SUB_FOUND_FOR_RESTORE,
    SUB_RESTORE_FAILED,
    NOT_INITIALISED,
    NONE;

    private static final EnumEntries ENTRIES;
    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
