/*
 * Supplies an ErrorLogService by resolving a Language, an Endpoint, a Gson and an
 * OkHttpClientFactory from four providers and passing them with the SessionModule to
 * provideErrorLogService. It takes the same four input types in the same order as the
 * Api2SessionService factory in this package, and like it keeps no result between calls to get.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.log.ErrorLogService;
import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideErrorLogServiceFactory implements Factory {
    private final SessionModule module;

    /**
     * Must yield a Language; the cast in get fails with ClassCastException for anything else.
     */
    private final Factory languageProvider;

    private final Factory endpointProvider;

    private final Factory gsonProvider;

    private final Factory clientFactoryProvider;

    private SessionModule_ProvideErrorLogServiceFactory(SessionModule module, Factory languageProvider, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        this.module = module;
        this.languageProvider = languageProvider;
        this.endpointProvider = endpointProvider;
        this.gsonProvider = gsonProvider;
        this.clientFactoryProvider = clientFactoryProvider;
    }

    public static ErrorLogService provideErrorLogService(SessionModule module, Language language, Endpoint endpoint, Gson gson, OkHttpClientFactory clientFactory) {
        // A null ErrorLogService from the module becomes a NullPointerException at this point.
        return (ErrorLogService) Preconditions.checkNotNullFromProvides(
                module.provideErrorLogService(
                        language,
                        endpoint,
                        gson,
                        clientFactory));
    }

    @Override
    public ErrorLogService get() {
        // Language is resolved first and the client factory last, in the module method's parameter
        // order.
        return provideErrorLogService(
                module,
                (Language) languageProvider.get(),
                (Endpoint) endpointProvider.get(),
                (Gson) gsonProvider.get(),
                (OkHttpClientFactory) clientFactoryProvider.get());
    }

    public static SessionModule_ProvideErrorLogServiceFactory create(SessionModule module, Factory languageProvider, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        return new SessionModule_ProvideErrorLogServiceFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider);
    }

}
