package com.dalladex.base.dagger;

import unnamed.dd7;
import unnamed.qk7;
import unnamed.tw3;

/**
 * Provider for the shared Gson binding. It has no dependencies and delegates to the module on
 * every get().
 */
public final class BackendModule_ProvideGsonFactory implements qk7 {
    private final BackendModule module;

    private BackendModule_ProvideGsonFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideGsonFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideGsonFactory(backendModule);
    }

    public static tw3 provideGson(BackendModule backendModule) {
        return (tw3) dd7.c(backendModule.provideGson());
    }

    @Override
    public tw3 get() {
        // The module returns the shared static instance, so repeated calls yield that same object.
        return provideGson(this.module);
    }
}
