/*
 * Supplies the optional custom trust manager as a Dagger Factory by delegating to
 * AppModule.provideCustomTrustManager.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.ssl.MultiTrustManager;
import com.novoda.dch.util.Optional;

import dagger.a.Factory;
import dagger.a.Preconditions;

public final class AppModule_ProvideCustomTrustManagerFactory implements Factory<Optional<MultiTrustManager>> {
  private final AppModule module;

  public AppModule_ProvideCustomTrustManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Optional<MultiTrustManager> get() {
    // The module method runs again on every get, with nothing cached here. Its result is checked
    // to be non-null, so an absent trust manager has to be an empty Optional.
    return Preconditions.checkNotNull(module.provideCustomTrustManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Optional<MultiTrustManager>> create(AppModule module) {
    return new AppModule_ProvideCustomTrustManagerFactory(module);
  }
}
