/*
 * Gets a LegacyService from SessionModule using four inputs: language, endpoint, the gson value
 * and an OkHttpClientFactory. Get pulls each input from its provider and hands all four to the
 * static provideLegacyService, which calls the module and passes the result through c_2.c. Nothing
 * is cached, so each get asks the module again with fresh provider values.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.legacy.LegacyService;
import com.dalladex.api.util.OkHttpClientFactory;
import com.google.gson.f_2;

import javax.inject.Provider;

import t5.c_2;

public final class SessionModule_ProvideLegacyServiceFactory implements Provider {
  private final SessionModule module;

  private final Provider<Language> languageProvider;

  private final Provider<Endpoint> endpointProvider;

  private final Provider<f_2> gsonProvider;

  private final Provider<OkHttpClientFactory> clientFactoryProvider;

  /**
   * Only stores the module and providers; none of the four providers is called until get runs.
   */
  public SessionModule_ProvideLegacyServiceFactory(SessionModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider,
      Provider<f_2> gsonProvider, Provider<OkHttpClientFactory> clientFactoryProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
    this.gsonProvider = gsonProvider;
    this.clientFactoryProvider = clientFactoryProvider;
  }

  @Override
  public LegacyService get() {
    // Java evaluates these arguments left to right, so the providers are called in the order
    // language, endpoint, gson, client factory; a provider that throws stops the ones after it
    // from running.
    return provideLegacyService(module, languageProvider.get(), endpointProvider.get(), gsonProvider.get(), clientFactoryProvider.get());
  }

  public static SessionModule_ProvideLegacyServiceFactory create(SessionModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider,
      Provider<f_2> gsonProvider, Provider<OkHttpClientFactory> clientFactoryProvider) {
    return new SessionModule_ProvideLegacyServiceFactory(module, languageProvider, endpointProvider, gsonProvider, clientFactoryProvider);
  }

  /**
   * Takes ready values in the same order the module method expects. Callers that already hold them
   * can call this directly and skip the providers.
   */
  public static LegacyService provideLegacyService(SessionModule instance, Language language,
      Endpoint endpoint, f_2 gson, OkHttpClientFactory clientFactory) {
    return c_2.c(instance.provideLegacyService(language, endpoint, gson, clientFactory));
  }
}
