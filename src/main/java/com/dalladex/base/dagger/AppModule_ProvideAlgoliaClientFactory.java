/*
 * Dagger provider for the Algolia Client. get() resolves the Language and then the Endpoint, in
 * argument order, and passes both to AppModule.provideAlgoliaClient through the static helper.
 * Nothing is kept, so each get() builds a new client and re-inits every index.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.algolia.search.saas.Client;

/**
 * A {@link Provider} for {@link AppModule#provideAlgoliaClient(Language, Endpoint)}.
 *
 */
public final class AppModule_ProvideAlgoliaClientFactory implements Provider<Client> {
  private final AppModule module;

  private final Provider<Language> languageProvider;

  private final Provider<Endpoint> endpointProvider;

  private AppModule_ProvideAlgoliaClientFactory(AppModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Client get() {
    return provideAlgoliaClient(module, languageProvider.get(), endpointProvider.get());
  }

  public static AppModule_ProvideAlgoliaClientFactory create(AppModule module,
      Provider<Language> languageProvider, Provider<Endpoint> endpointProvider) {
    return new AppModule_ProvideAlgoliaClientFactory(module, languageProvider, endpointProvider);
  }

  public static Client provideAlgoliaClient(AppModule instance, Language language,
      Endpoint endpoint) {
    // Rejects a null Client with NullPointerException and can be called without building a
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideAlgoliaClient(language, endpoint));
  }
}
