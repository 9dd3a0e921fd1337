/*
 * Two-value context set for sign-in logging, one for the login screen and one for registration,
 * exposed in declaration order through getEntries.
 */
package com.dalladex.api.log;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInContextLevel11 {
    LOGIN_SCREEN,
    REGISTRATION_SCREEN,
    ;

    private static final EnumEntries<SignInContextLevel11> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SignInContextLevel11> getEntries() {
        return $ENTRIES;
    }
}
