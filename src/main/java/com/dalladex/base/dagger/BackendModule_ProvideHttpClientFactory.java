/*
 * Creates the HttpClient for Dagger from two inputs, the optional custom trust manager and the
 * optional SSL socket factory. Both are read from providers on every get and passed to
 * BackendModule.provideHttpClient.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.ssl.MultiTrustManager;
import com.novoda.dch.http.HttpClient;
import com.novoda.dch.util.Optional;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class BackendModule_ProvideHttpClientFactory implements Factory<HttpClient> {
  private final BackendModule module;

  private final Provider<Optional<MultiTrustManager>> customTrustManagerProvider;

  private final Provider<Optional<SSLSocketFactory>> customTrustSocketFactoryProvider;

  public BackendModule_ProvideHttpClientFactory(BackendModule module,
      Provider<Optional<MultiTrustManager>> customTrustManagerProvider,
      Provider<Optional<SSLSocketFactory>> customTrustSocketFactoryProvider) {
    this.module = module;
    this.customTrustManagerProvider = customTrustManagerProvider;
    this.customTrustSocketFactoryProvider = customTrustSocketFactoryProvider;
  }

  @Override
  public HttpClient get() {
    // Either Optional may be empty, and the module receives both as they come. Only the returned
    // client is checked for null. The trust manager is fetched before the socket factory.
    return Preconditions.checkNotNull(module.provideHttpClient(customTrustManagerProvider.get(), customTrustSocketFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClient> create(BackendModule module,
      Provider<Optional<MultiTrustManager>> customTrustManagerProvider,
      Provider<Optional<SSLSocketFactory>> customTrustSocketFactoryProvider) {
    return new BackendModule_ProvideHttpClientFactory(module, customTrustManagerProvider, customTrustSocketFactoryProvider);
  }
}
