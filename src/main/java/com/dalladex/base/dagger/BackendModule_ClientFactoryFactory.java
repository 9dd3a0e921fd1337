package com.dalladex.base.dagger;

import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provider for the OkHttpClientFactory binding; get() delegates to the module on every call, and
 * any caching comes from the component's singleton scoping.
 */
public final class BackendModule_ClientFactoryFactory implements Provider {
    private final BackendModule module;

    private BackendModule_ClientFactoryFactory(BackendModule backendModule) {
        this.module = backendModule;
    }

    public static OkHttpClientFactory clientFactory(BackendModule backendModule) {
        // Preconditions.c wraps every module result in this factory and the ones below; the result is cast
        // back to the bound type.
        return (OkHttpClientFactory) Preconditions.checkNotNullFromProvides(backendModule.clientFactory());
    }

    public static BackendModule_ClientFactoryFactory create(BackendModule backendModule) {
        return new BackendModule_ClientFactoryFactory(backendModule);
    }

    @Override
    public OkHttpClientFactory get() {
        return clientFactory(this.module);
    }
}
