/*
 * Supplies a PlaybackLogSender through the SessionModule's provideDurationLogSender, fed with an
 * Endpoint, a Gson and an OkHttpClientFactory from three providers; unlike the session and error
 * log service factories here, it takes no Language provider.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;
import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class SessionModule_ProvideDurationLogSenderFactory implements Factory {
    private final SessionModule module;

    /**
     * The three providers are stored untyped and are not touched until get, so building this
     * factory resolves nothing.
     */
    private final Factory endpointProvider;

    private final Factory gsonProvider;

    private final Factory clientFactoryProvider;

    private SessionModule_ProvideDurationLogSenderFactory(SessionModule module, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        this.module = module;
        this.endpointProvider = endpointProvider;
        this.gsonProvider = gsonProvider;
        this.clientFactoryProvider = clientFactoryProvider;
    }

    public static PlaybackLogSender provideDurationLogSender(SessionModule module, Endpoint endpoint, Gson gson, OkHttpClientFactory clientFactory) {
        // checkNotNullFromProvides throws NullPointerException when the module yields null,
        // keeping a null sender out of injection.
        return (PlaybackLogSender) Preconditions.checkNotNullFromProvides(
                module.provideDurationLogSender(
                        endpoint,
                        gson,
                        clientFactory));
    }

    @Override
    public PlaybackLogSender get() {
        // Each call resolves endpoint, Gson and client factory in that order, then asks the
        // module; no sender is kept between calls.
        return provideDurationLogSender(
                module,
                (Endpoint) endpointProvider.get(),
                (Gson) gsonProvider.get(),
                (OkHttpClientFactory) clientFactoryProvider.get());
    }

    public static SessionModule_ProvideDurationLogSenderFactory create(SessionModule module, Factory endpointProvider, Factory gsonProvider, Factory clientFactoryProvider) {
        return new SessionModule_ProvideDurationLogSenderFactory(module, endpointProvider, gsonProvider, clientFactoryProvider);
    }

}
