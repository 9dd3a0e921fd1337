/*
 * Assembles the Backend for Dagger from four bindings: a Language, two HttpClient providers and a
 * JsonParser. Each get fetches all four and passes them to BackendModule.provideBackend, then
 * checks that the result is non-null.
 */
package com.dalladex.base.dagger;

import com.novoda.dch.api.Backend;
import com.novoda.dch.api.Language;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.json.JsonParser;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;

public final class BackendModule_ProvideBackendFactory implements Factory<Backend> {
  private final BackendModule module;

  private final Provider<Language> languageProvider;

  private final Provider<HttpClient> clientProvider;

  /**
   * Both client providers share the type HttpClient and are told apart only by position. The third
   * constructor argument feeds the module's uncached-client parameter and the second feeds its
   * plain client. Swapping them still compiles but wires the two clients the other way round.
   */
  private final Provider<HttpClient> clientUncachedProvider;

  private final Provider<JsonParser> jsonParserProvider;

  public BackendModule_ProvideBackendFactory(BackendModule module,
      Provider<Language> languageProvider, Provider<HttpClient> clientProvider,
      Provider<HttpClient> clientUncachedProvider, Provider<JsonParser> jsonParserProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.clientProvider = clientProvider;
    this.clientUncachedProvider = clientUncachedProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public Backend get() {
    // The providers run in argument order: language, client, uncached client, then JSON parser. A
    // failure in any of them stops before provideBackend runs.
    return Preconditions.checkNotNull(module.provideBackend(languageProvider.get(), clientProvider.get(), clientUncachedProvider.get(), jsonParserProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Backend> create(BackendModule module,
      Provider<Language> languageProvider, Provider<HttpClient> clientProvider,
      Provider<HttpClient> clientUncachedProvider, Provider<JsonParser> jsonParserProvider) {
    return new BackendModule_ProvideBackendFactory(module, languageProvider, clientProvider, clientUncachedProvider, jsonParserProvider);
  }
}
