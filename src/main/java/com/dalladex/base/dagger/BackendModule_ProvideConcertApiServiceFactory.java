/*
 * Supplies ConcertApiService. It holds one Provider per dependency and, on get(), pulls each one,
 * casts it to its expected type and passes it to the module, which builds the service. The static
 * provideConcertApiService lets a caller that already holds the four values skip the providers,
 * and it applies the same null check on the module's result.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

public final class BackendModule_ProvideConcertApiServiceFactory implements Provider {
    private final Provider clientFactoryProvider;
    private final Provider endpointProvider;
    private final Provider gsonProvider;
    private final Provider languageProvider;
    private final BackendModule module;

    /**
     * All four arguments are typed Provider, so swapping them still compiles and only fails at cast
     * time in get().
     */
    private BackendModule_ProvideConcertApiServiceFactory(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.module = backendModule;
        this.languageProvider = provider;
        this.clientFactoryProvider = provider2;
        this.endpointProvider = provider3;
        this.gsonProvider = provider4;
    }

    public static BackendModule_ProvideConcertApiServiceFactory create(BackendModule backendModule, Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new BackendModule_ProvideConcertApiServiceFactory(backendModule, provider, provider2, provider3, provider4);
    }

    public static ConcertApiService provideConcertApiService(BackendModule backendModule, Language language, OkHttpClientFactory okHttpClientFactory, Endpoint endpoint, Gson gson) {
        return (ConcertApiService) Preconditions.checkNotNullFromProvides(backendModule.provideConcertApiService(language, okHttpClientFactory, endpoint, gson));
    }

    @Override
    public ConcertApiService get() {
        // Dependencies are resolved in the module's parameter order (language, client factory,
        // endpoint, gson), which matches the order of the constructor slots. Only the module
        // reorders them for the ConcertApiService constructor. Each call resolves all four again
        // and runs the module method anew.
        return provideConcertApiService(this.module, (Language) this.languageProvider.get(), (OkHttpClientFactory) this.clientFactoryProvider.get(), (Endpoint) this.endpointProvider.get(), (Gson) this.gsonProvider.get());
    }
}
