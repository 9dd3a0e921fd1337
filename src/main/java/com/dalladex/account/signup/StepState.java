/*
 * Three states of a signup step, declared in the order NOT_STARTED, IN_PROGRESS, DONE.
 */
package com.dalladex.account.signup;

import unnamed.ax2;
import unnamed.zw2;

enum StepState {
    NOT_STARTED,
    IN_PROGRESS,
    DONE;

    /**
     * Built once at class initialisation by ax2.a from values(), so getEntries returns the same
     * object on every call.
     */
    private static final zw2 entries = ax2.a(values());

    public static zw2 getEntries() {
        return entries;
    }
}
