/*
 * Builds the optional SSL socket factory for Dagger. On each get it reads the optional trust
 * manager from its provider and passes it to AppModule.provideCustomTrustSocketFactory, so this
 * binding needs a trust-manager binding of that Optional type.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.ssl.MultiTrustManager;
import com.novoda.dch.util.Optional;

import dagger.a.Factory;
import dagger.a.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

public final class AppModule_ProvideCustomTrustSocketFactoryFactory implements Factory<Optional<SSLSocketFactory>> {
  private final AppModule module;

  private final Provider<Optional<MultiTrustManager>> customTrustManagerProvider;

  public AppModule_ProvideCustomTrustSocketFactoryFactory(AppModule module,
      Provider<Optional<MultiTrustManager>> customTrustManagerProvider) {
    this.module = module;
    this.customTrustManagerProvider = customTrustManagerProvider;
  }

  @Override
  public Optional<SSLSocketFactory> get() {
    // The trust-manager Optional is fetched anew on each call. A null result from the module is
    // rejected, so "no custom socket factory" must be returned as an empty Optional.
    return Preconditions.checkNotNull(module.provideCustomTrustSocketFactory(customTrustManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Optional<SSLSocketFactory>> create(AppModule module,
      Provider<Optional<MultiTrustManager>> customTrustManagerProvider) {
    return new AppModule_ProvideCustomTrustSocketFactoryFactory(module, customTrustManagerProvider);
  }
}
