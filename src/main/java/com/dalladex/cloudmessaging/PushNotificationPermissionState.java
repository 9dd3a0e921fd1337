/*
 * Maps the push permission state to the int stored in settings and to a denied flag. of(int) scans
 * the entries in declaration order for a matching value and falls back to NotSet, so any unknown
 * stored value reads as NotSet.
 */
package com.dalladex.cloudmessaging;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PushNotificationPermissionState {
    NotSet(0, false),
    Granted(1, false),
    Denied(-1, true),
    DeniedOnEnable(-2, true);

    /**
     * True for both negative settings values, Denied and DeniedOnEnable.
     */
    private final boolean isDenied;
    private final int settingsValue;

    public static final Companion Companion = new Companion();
    private static final EnumEntries<PushNotificationPermissionState> entries = EnumEntriesKt.enumEntries(values());

    public static final class Companion {
        private Companion() {
        }

        public final PushNotificationPermissionState of(int settingsValue) {
            Object object;
            Iterator iterator = PushNotificationPermissionState.getEntries().iterator();
            // object is reset to null on each pass, so running out of entries leaves it null:
            // of(-2) gives DeniedOnEnable, while of(5) gives null and then NotSet.
            do {
                object = null;
                if (!iterator.hasNext()) {
                    break;
                }
                object = iterator.next();
            } while (((PushNotificationPermissionState) object).getSettingsValue() != settingsValue);
            PushNotificationPermissionState it = (PushNotificationPermissionState) object;
            return it == null ? PushNotificationPermissionState.NotSet : it;
        }
    }

    PushNotificationPermissionState(int settingsValue, boolean isDenied) {
        this.settingsValue = settingsValue;
        this.isDenied = isDenied;
    }

    public static EnumEntries<PushNotificationPermissionState> getEntries() {
        return entries;
    }

    public static PushNotificationPermissionState of(int settingsValue) {
        return Companion.of(settingsValue);
    }

    public final int getSettingsValue() {
        return this.settingsValue;
    }

    public final boolean isDenied() {
        return this.isDenied;
    }
}
