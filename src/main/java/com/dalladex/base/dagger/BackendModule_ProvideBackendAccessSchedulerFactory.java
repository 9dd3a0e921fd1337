/*
 * Supplies the named backend scheduler to Dagger. Both get() and the static
 * provideBackendAccessScheduler call the module method and pass the result through
 * checkNotNullFromProvides, which throws if the module returns null. The factory stores no
 * instance, so every get() would create a new ten-thread pool; sharing comes only from the
 * component's singleton scoping.
 */
package com.dalladex.base.dagger;

import io.reactivex.Scheduler;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideBackendAccessSchedulerFactory implements Provider {
    private final BackendModule module;

    private BackendModule_ProvideBackendAccessSchedulerFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideBackendAccessSchedulerFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideBackendAccessSchedulerFactory(backendModule);
    }

    public static Scheduler provideBackendAccessScheduler(BackendModule backendModule) {
        return (Scheduler) Preconditions.checkNotNullFromProvides(backendModule.provideBackendAccessScheduler());
    }

    @Override
    public Scheduler get() {
        return provideBackendAccessScheduler(this.module);
    }
}
