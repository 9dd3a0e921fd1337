package com.dalladex.base.dagger;

import unnamed.ah8;
import unnamed.dd7;
import unnamed.qk7;

/**
 * Provider for the named backend access scheduler; each get() calls the module method, which makes
 * a new thread pool unless the component scopes it.
 */
public final class BackendModule_ProvideBackendAccessSchedulerFactory implements qk7 {
    private final BackendModule module;

    private BackendModule_ProvideBackendAccessSchedulerFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideBackendAccessSchedulerFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideBackendAccessSchedulerFactory(backendModule);
    }

    public static ah8 provideBackendAccessScheduler(BackendModule backendModule) {
        return (ah8) dd7.c(backendModule.provideBackendAccessScheduler());
    }

    @Override
    public ah8 get() {
        // Not cached here; singleton behaviour depends on the component wrapping this factory.
        return provideBackendAccessScheduler(this.module);
    }
}
