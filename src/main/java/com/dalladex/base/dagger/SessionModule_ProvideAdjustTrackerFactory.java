/*
 * Supplies an AdjustTracker by calling the SessionModule's no-argument provideAdjustTracker on
 * each get, with no other providers involved.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.AdjustTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideAdjustTrackerFactory implements Factory {
    private final SessionModule module;

    private SessionModule_ProvideAdjustTrackerFactory(SessionModule module) {
        this.module = module;
    }

    public static AdjustTracker provideAdjustTracker(SessionModule module) {
        // A null from the module is turned into a NullPointerException here instead of being
        // injected.
        return (AdjustTracker) Preconditions.checkNotNullFromProvides(
                module.provideAdjustTracker());
    }

    @Override
    public AdjustTracker get() {
        return provideAdjustTracker(module);
    }

    public static SessionModule_ProvideAdjustTrackerFactory create(SessionModule module) {
        return new SessionModule_ProvideAdjustTrackerFactory(module);
    }

}
