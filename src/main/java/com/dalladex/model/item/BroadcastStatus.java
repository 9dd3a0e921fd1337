/*
 * Lists the stages of a broadcast, each with two flags. isLiveNow is set only for StreamStarted
 * and PerformanceStarted, and isLiveOver only for the three closing states. Upcoming has neither
 * flag, and no constant sets both.
 */
package com.dalladex.model.item;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BroadcastStatus {
    Upcoming(false, false),
    StreamStarted(true, false),
    PerformanceStarted(true, false),
    PerformanceEnded(false, true),
    PerformancesEnded(false, true),
    PostProduction(false, true);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final boolean isLiveNow;
    private final boolean isLiveOver;

    public static EnumEntries getEntries() {
        return entries;
    }

    BroadcastStatus(boolean isLiveNow, boolean isLiveOver) {
        this.isLiveNow = isLiveNow;
        this.isLiveOver = isLiveOver;
    }

    public final boolean isLiveNow() {
        return this.isLiveNow;
    }

    public final boolean isLiveOver() {
        return this.isLiveOver;
    }
}
