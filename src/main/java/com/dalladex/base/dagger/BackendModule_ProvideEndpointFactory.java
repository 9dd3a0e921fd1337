package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.base.UserPreferences;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Provider for Endpoint. It reads UserPreferences on every get() and takes the endpoint from the
 * debug endpoint setting.
 */
public final class BackendModule_ProvideEndpointFactory implements qk7 {
    private final BackendModule module;
    private final qk7 userPreferencesProvider;

    private BackendModule_ProvideEndpointFactory(BackendModule backendModule, qk7 provider) {
        this.module = backendModule;
        this.userPreferencesProvider = provider;
    }

    public static BackendModule_ProvideEndpointFactory create(BackendModule backendModule, qk7 provider) {
        return new BackendModule_ProvideEndpointFactory(backendModule, provider);
    }

    public static Endpoint provideEndpoint(BackendModule backendModule, UserPreferences userPreferences) {
        return (Endpoint) dd7.c(backendModule.provideEndpoint(userPreferences));
    }

    @Override
    public Endpoint get() {
        // A new Endpoint is derived on each call; singleton sharing comes from the component's
        // scoping.
        return provideEndpoint(this.module, (UserPreferences) this.userPreferencesProvider.get());
    }
}
