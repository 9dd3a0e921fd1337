package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.api.util.OkHttpClientFactory;

import unnamed.dd7;
import unnamed.qk7;
import unnamed.tw3;

/**
 * Provider for ConcertApiService. The providers are stored in the order language, client factory,
 * endpoint, gson, and create() must receive them in that order.
 */
public final class BackendModule_ProvideConcertApiServiceFactory implements qk7 {
    private final qk7 clientFactoryProvider;
    private final qk7 endpointProvider;
    private final qk7 gsonProvider;
    private final qk7 languageProvider;
    private final BackendModule module;

    /**
     * All four arguments are typed qk7, so swapping them still compiles and only fails at cast
     * time in get().
     */
    private BackendModule_ProvideConcertApiServiceFactory(BackendModule backendModule, qk7 provider, qk7 provider2, qk7 provider3, qk7 provider4) {
        this.module = backendModule;
        this.languageProvider = provider;
        this.clientFactoryProvider = provider2;
        this.endpointProvider = provider3;
        this.gsonProvider = provider4;
    }

    public static BackendModule_ProvideConcertApiServiceFactory create(BackendModule backendModule, qk7 provider, qk7 provider2, qk7 provider3, qk7 provider4) {
        return new BackendModule_ProvideConcertApiServiceFactory(backendModule, provider, provider2, provider3, provider4);
    }

    public static ConcertApiService provideConcertApiService(BackendModule backendModule, Language language, OkHttpClientFactory okHttpClientFactory, Endpoint endpoint, tw3 gson) {
        return (ConcertApiService) dd7.c(backendModule.provideConcertApiService(language, okHttpClientFactory, endpoint, gson));
    }

    @Override
    public ConcertApiService get() {
        // These casts rely on each provider slot holding the type matched to it in the
        // constructor.
        return provideConcertApiService(this.module, (Language) this.languageProvider.get(), (OkHttpClientFactory) this.clientFactoryProvider.get(), (Endpoint) this.endpointProvider.get(), (tw3) this.gsonProvider.get());
    }
}
