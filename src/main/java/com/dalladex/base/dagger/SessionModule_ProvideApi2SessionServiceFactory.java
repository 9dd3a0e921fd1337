/*
 * Supplies an Api2SessionService by taking a Language, an Endpoint, a Gson and an
 * OkHttpClientFactory from four providers and passing them in that order to the SessionModule's
 * provideApi2SessionService. get resolves every provider anew on each call, and the static method
 * lets a caller that already holds the four values skip the providers.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideApi2SessionServiceFactory implements Factory {
    private final SessionModule module;

    /**
     * The four provider fields are untyped Factory objects; the casts in get are what tie each one
     * to its expected type, so create's arguments must follow the constructor's order.
     */
    private final Factory languageProvider;

    private final Factory endpointProvider;

    private final Factory gsonProvider;

    private final Factory clientFactoryProvider;

    private SessionModule_ProvideApi2SessionServiceFactory(SessionModule module, Factory languageProvider, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        this.module = module;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.gsonProvider = gsonProvider;
        this.clientFactoryProvider = clientFactoryProvider;
    }

    public static Api2SessionService provideApi2SessionService(SessionModule module, Language language, Endpoint endpoint, Gson gson, OkHttpClientFactory clientFactory) {
        // Rejects a null result from the module with a NullPointerException.
        return (Api2SessionService) Preconditions.checkNotNullFromProvides(
                module.provideApi2SessionService(
                        language,
                        endpoint,
                        gson,
                        clientFactory));
    }

    @Override
    public Api2SessionService get() {
        return provideApi2SessionService(
                module,
                (Language) languageProvider.get(),
                (Endpoint) endpointProvider.get(),
                (Gson) gsonProvider.get(),
                (OkHttpClientFactory) clientFactoryProvider.get());
    }

    public static SessionModule_ProvideApi2SessionServiceFactory create(SessionModule module, Factory languageProvider, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        return new SessionModule_ProvideApi2SessionServiceFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider);
    }

}
