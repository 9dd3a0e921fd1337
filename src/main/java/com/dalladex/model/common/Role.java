/*
 * Maps loosely formatted role strings onto role constants, each carrying the lowercase value
 * stored for it. Companion.of lowercases its input and applies the synonyms "instrument" and
 * "voice" for Soloist and "group" for Ensemble. It then scans the entries by stored value. Unlike
 * the other lookups it never throws, because null and unknown strings both become Other.
 */
package com.dalladex.model.common;

import java.util.Iterator;
import java.util.Locale;

import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;

public enum Role {
    Soloist("soloist"),
    Composer("composer"),
    Conductor("conductor"),
    Ensemble("group"),
    Director("director"),
    Protagonist("protagonist"),
    Other("other"),
    All("all");

    public static final Companion Companion;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String dbValue;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Role of(String role) {
            Role e;
            String lowerCase = null;
            Role role2 = null;
            if (role != null) {
                // A fixed locale makes lowercasing independent of the device's default locale, so
                // matching ASCII role names does not change with user settings.
                Locale locale = Locale.US;
                String lowerCase2 = role.toLowerCase(locale);
                lowerCase = lowerCase2;
            }
            // "instrument" and "voice" both map to soloists
            if (lowerCase != null) {
                int hashCode = lowerCase.hashCode();
                // The hash tests only choose a candidate branch, and the equals call inside each
                // branch decides the match. A string whose hash collides with one of these still
                // falls through to the scan.
                if (hashCode != 98629247) {
                    if (hashCode != 112386354) {
                        if (hashCode == 1395483623 && lowerCase.equals("instrument")) {
                            return Role.Soloist;
                        }
                    } else if (lowerCase.equals("voice")) {
                        return Role.Soloist;
                    }
                } else if (lowerCase.equals("group")) {
                    // This gives the same result the scan would, since Ensemble's stored value is
                    // also "group".
                    return Role.Ensemble;
                }
            }
            // The fallback scan compares the lowercased argument, so "Conductor" matches
            // Conductor just as "GROUP" matches Ensemble above.
            Iterator it = Role.getEntries().iterator();
            while (true) {
                if (!it.hasNext()) {
                    e = null;
                    break;
                }
                e = (Role) it.next();
                if (Intrinsics.areEqual(e.dbValue, lowerCase)) {
                    break;
                }
            }
            Role other = e;
            if (other != null) {
                role2 = other;
            }
            // When nothing matches, the result is Other, for example for "pianist" or null. "ALL"
            // lowercases to "all" and returns All.
            return role2 == null ? Role.Other : role2;
        }
    }

    public static Role of(String role) {
        return Companion.of(role);
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    static {
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    Role(String str) {
        this.dbValue = str;
    }

    public final String dbValue() {
        return this.dbValue;
    }
}
