/*
 * Names four text entries, each paired with the key string getKey returns; getEntries exposes the
 * constants as a Kotlin EnumEntries built once from values().
 */
package com.dalladex.api.concert;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TextKey {
    ImprintFull("imprint_full"),
    PrivacyPolicy("privacy_policy"),
    TermsAndConditions("terms_and_conditions"),
    Accessibility("accessibility");

    private final String key;

    TextKey(String key) {
        this.key = key;
    }

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public String getKey() {
        return key;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
