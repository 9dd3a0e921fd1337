/*
 * Names two orientations, Horizontal and Vertical, and exposes them as a list.
 */
package com.dalladex.dashboard;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayType {
    Horizontal,
    Vertical;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
