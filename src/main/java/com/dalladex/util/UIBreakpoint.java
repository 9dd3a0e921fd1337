/*
 * Lists the layout size classes from XS to XL and maps a name string back to one of them, falling
 * back to S.
 */
package com.dalladex.util;

import com.dalladex.base.ErrorTracker;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public enum UIBreakpoint {
    XS,
    S,
    M,
    L,
    XL;

    /**
     * Holds the entries in declaration order, XS first, and of() searches them in that order.
     */
    private static final EnumEntries<UIBreakpoint> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive against the constant name, so "m" or null finds
         * nothing. An unknown name is reported as a non-fatal error and S is returned rather than
         * null; for example, of("XXL") yields S.
         */
        public final UIBreakpoint of(String name) {
            UIBreakpoint match;
            EnumEntries entries = UIBreakpoint.getEntries();
            Iterator it = entries.iterator();
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((UIBreakpoint) next).name(), name)) {
                    match = (UIBreakpoint) next;
                    break;
                }
            }
            UIBreakpoint breakpoint = match;
            if (breakpoint != null) {
                return breakpoint;
            }
            ErrorTracker.reportNonFatalErrorMessage("No ui breakpoint found for " + name + ", returning " + UIBreakpoint.S + " (default)");
            return UIBreakpoint.S;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static EnumEntries<UIBreakpoint> getEntries() {
        return $ENTRIES;
    }
}
