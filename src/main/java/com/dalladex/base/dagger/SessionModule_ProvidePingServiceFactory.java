package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.ping.PingService;
import com.dalladex.api.util.OkHttpClientFactory;

import unnamed.dd7;
import unnamed.qk7;
import unnamed.tw3;

/**
 * Supplies PingService from the language, endpoint, gson (typed tw3) and the OkHttpClientFactory.
 */
public final class SessionModule_ProvidePingServiceFactory implements qk7 {
  private final SessionModule module;

  private final qk7 languageProvider;

  private final qk7 endpointProvider;

  private final qk7 gsonProvider;

  private final qk7 clientFactoryProvider;

  /**
   * Four providers of the same type qk7. The parameter order here must match create() and the
   * casts in get().
   */
  private SessionModule_ProvidePingServiceFactory(SessionModule module,
      qk7 languageProvider, qk7 endpointProvider,
      qk7 gsonProvider, qk7 clientFactoryProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  public static SessionModule_ProvidePingServiceFactory create(SessionModule module,
      qk7 languageProvider, qk7 endpointProvider,
      qk7 gsonProvider, qk7 clientFactoryProvider) {
    return new SessionModule_ProvidePingServiceFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider);
  }

  /**
   * Static entry point that takes resolved values. The module result passes through dd7.c before
   * the cast.
   */
  public static PingService providePingService(SessionModule instance, Language language,
      Endpoint endpoint, tw3 gson, OkHttpClientFactory clientFactory) {
    return (PingService) dd7.c(instance.providePingService(language, endpoint, gson, clientFactory));
  }

  /**
   * Every call resolves all four inputs. A change in the language binding is picked up the next
   * time a PingService is built.
   */
  @Override
  public PingService get() {
    return providePingService(module, (Language) languageProvider.get(), (Endpoint) endpointProvider.get(), (tw3) gsonProvider.get(), (OkHttpClientFactory) clientFactoryProvider.get());
  }
}
