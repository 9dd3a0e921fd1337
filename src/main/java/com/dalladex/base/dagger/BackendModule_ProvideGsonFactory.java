/*
 * Supplies Gson by delegating to the module, which takes it from StaticGsonInstance.
 * checkNotNullFromProvides throws if that returns null, so consumers never receive a null Gson
 * from this binding.
 */
package com.dalladex.base.dagger;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class BackendModule_ProvideGsonFactory implements Provider {
    private final BackendModule module;

    private BackendModule_ProvideGsonFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static BackendModule_ProvideGsonFactory create(BackendModule backendModule) {
        return new BackendModule_ProvideGsonFactory(backendModule);
    }

    public static Gson provideGson(BackendModule backendModule) {
        return (Gson) Preconditions.checkNotNullFromProvides(backendModule.provideGson());
    }

    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
