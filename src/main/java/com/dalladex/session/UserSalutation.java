/*
 * Maps a salutation between the int code used by the API, its position in a dropdown and a display
 * string from resources. The companion's two lookups scan the entries in declaration order and
 * fall back to NOT_SET, and the static methods forward to them.
 */
package com.dalladex.session;

import com.dalladex.R;
import com.dalladex.base.BaseActivity;

import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UserSalutation {
    /**
     * NOT_SET has no display resource, so its text is always empty; for every constant the API
     * value equals the dropdown position.
     */
    NOT_SET(0, 0, null),
    MR(1, 1, R.string.DCH_account_data_salutation_mr),
    MS(2, 2, R.string.DCH_account_data_salutation_ms),
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    private final int apiValue;
    private final int dropdownPos;

    /**
     * Nullable: null means there is no text to look up.
     */
    private final Integer displayRes;

    UserSalutation(int apiValue, int dropdownPos, Integer displayRes) {
        this.apiValue = apiValue;
        this.dropdownPos = dropdownPos;
        this.displayRes = displayRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getApiValue() {
        return apiValue;
    }

    public final int getDropdownPos() {
        return dropdownPos;
    }

    /**
     * Returns an empty string when there is no resource or when getRailsString yields null, so it
     * never returns null.
     */
    public final String getString(BaseActivity resources) {
        if (displayRes != null) {
            String railsString = resources.getRailsString(displayRes);
            if (railsString != null) {
                return railsString;
            }
        }
        return "";
    }

    /**
     * Every value except NOT_SET gets one trailing space, so a value whose string comes back empty
     * yields a single space.
     */
    public final String getUserDisplay(BaseActivity resources) {
        switch (this) {
            case NOT_SET:
                return "";
            default:
                return getString(resources) + " ";
        }
    }

    // static forms of the companion's lookups, as Kotlin callers call them
    public static UserSalutation of(Integer apiValue) {
        return Companion.of(apiValue);
    }

    public static UserSalutation fromDropdown(Integer dropdownPos) {
        return Companion.fromDropdown(dropdownPos);
    }

    public static final class Companion {

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /**
         * Returns the first entry whose API value equals the argument; a null argument never
         * matches, so the loop runs out and NOT_SET is returned. For example of(2) gives MS, while
         * of(7) and of(null) give NOT_SET.
         */
        public final UserSalutation of(Integer apiValue) {
            Iterator iterator = UserSalutation.getEntries().iterator();
            Object match;
            int entryApiValue;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                entryApiValue = ((UserSalutation) match).getApiValue();
            } while (apiValue == null || entryApiValue != apiValue.intValue());
            UserSalutation salutation = (UserSalutation) match;
            if (salutation == null) {
                return UserSalutation.NOT_SET;
            }
            return salutation;
        }

        /**
         * Same scan keyed on the dropdown position: fromDropdown(1) gives MR, and an unknown or
         * null position gives NOT_SET.
         */
        public final UserSalutation fromDropdown(Integer dropdownPos) {
            Iterator iterator = UserSalutation.getEntries().iterator();
            Object match;
            int entryDropdownPos;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                entryDropdownPos = ((UserSalutation) match).getDropdownPos();
            } while (dropdownPos == null || entryDropdownPos != dropdownPos.intValue());
            UserSalutation salutation = (UserSalutation) match;
            if (salutation == null) {
                return UserSalutation.NOT_SET;
            }
            return salutation;
        }

    }

}
