/*
 * Fixed set of seven top-level context values for sign-in logging; getEntries returns them as a
 * list built once, in declaration order.
 */
package com.dalladex.api.log;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SignInContextLevel0 {
    CONCERTS_FCA,
    ACCOUNT_SCREEN,
    DETAIL_SCREEN,
    DOWNLOADS_SCREEN,
    EMAIL_CONFIRMED_MODAL,
    FULLSCREEN_ONBOARDING,
    SECTION_BANNER,
    ;

    private static final EnumEntries<SignInContextLevel0> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SignInContextLevel0> getEntries() {
        return $ENTRIES;
    }
}
