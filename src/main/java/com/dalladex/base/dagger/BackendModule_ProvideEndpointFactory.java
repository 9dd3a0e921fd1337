/*
 * Supplies the Endpoint. get() reads UserPreferences from its provider and asks the module to turn
 * the stored debug-endpoint value into an Endpoint, rejecting a null result through
 * checkNotNullFromProvides.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.base.UserPreferences;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendModule_ProvideEndpointFactory implements Provider {
    private final BackendModule module;
    private final Provider userPreferencesProvider;

    private BackendModule_ProvideEndpointFactory(BackendModule backendModule, Provider provider) {
        this.module = backendModule;
        this.userPreferencesProvider = provider;
    }

    public static BackendModule_ProvideEndpointFactory create(BackendModule backendModule, Provider provider) {
        return new BackendModule_ProvideEndpointFactory(backendModule, provider);
    }

    public static Endpoint provideEndpoint(BackendModule backendModule, UserPreferences userPreferences) {
        return (Endpoint) Preconditions.checkNotNullFromProvides(backendModule.provideEndpoint(userPreferences));
    }

    @Override
    public Endpoint get() {
        // Each call re-reads preferences and re-runs the module, so an unscoped use would reflect
        // the current setting. Under singleton scoping, only the first call's value is kept.
        return provideEndpoint(this.module, (UserPreferences) this.userPreferencesProvider.get());
    }
}
