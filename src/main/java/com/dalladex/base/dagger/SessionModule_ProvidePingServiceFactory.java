package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.ping.PingService;
import com.dalladex.api.util.OkHttpClientFactory;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;

/**
 * Supplies PingService from the language, endpoint, gson (typed Gson) and the OkHttpClientFactory.
 */
public final class SessionModule_ProvidePingServiceFactory implements Provider {
  private final SessionModule module;

  private final Provider languageProvider;

  private final Provider endpointProvider;

  private final Provider gsonProvider;

  private final Provider clientFactoryProvider;

  /**
   * Four providers of the same type Provider. The parameter order here must match create() and the
   * casts in get().
   */
  private SessionModule_ProvidePingServiceFactory(SessionModule module,
      Provider languageProvider, Provider endpointProvider,
      Provider gsonProvider, Provider clientFactoryProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  public static SessionModule_ProvidePingServiceFactory create(SessionModule module,
      Provider languageProvider, Provider endpointProvider,
      Provider gsonProvider, Provider clientFactoryProvider) {
    return new SessionModule_ProvidePingServiceFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider);
  }

  /**
   * Static entry point that takes resolved values. The module result passes through Preconditions.c before
   * the cast.
   */
  public static PingService providePingService(SessionModule instance, Language language,
      Endpoint endpoint, Gson gson, OkHttpClientFactory clientFactory) {
    return (PingService) Preconditions.checkNotNullFromProvides(instance.providePingService(language, endpoint, gson, clientFactory));
  }

  /**
   * Every call resolves all four inputs. A change in the language binding is picked up the next
   * time a PingService is built.
   */
  @Override
  public PingService get() {
    return providePingService(module, (Language) languageProvider.get(), (Endpoint) endpointProvider.get(), (Gson) gsonProvider.get(), (OkHttpClientFactory) clientFactoryProvider.get());
  }
}
