/*
 * Lists the progress states of a signup step. getEntries hands out one list built once from
 * values(), where values() would copy the array on every call.
 */
package com.dalladex.account.signup.compose;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Progress of a signup step, ordered from not started to done.
 */
public enum StepState {
    NOT_STARTED,
    IN_PROGRESS,
    DONE;

    private static final EnumEntries<StepState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StepState> getEntries() {
        return entries;
    }
}
