/*
 * Supplies an Option of SSLSocketFactory that BackendModule builds from an Option of
 * MultiTrustManager. Get first asks the trust manager provider for its value, then passes that
 * Option to the static provideCustomTrustSocketFactory, which calls the module and passes the
 * result through c_2.c. The trust manager provider's get runs on every call here, and nothing is
 * cached.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.Option;
import com.dalladex.util.ssl.MultiTrustManager;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import t5.c_2;

public final class BackendModule_ProvideCustomTrustSocketFactoryFactory implements Provider {
  private final BackendModule module;

  private final Provider<Option<MultiTrustManager>> customTrustManagerProvider;

  public BackendModule_ProvideCustomTrustSocketFactoryFactory(BackendModule module,
      Provider<Option<MultiTrustManager>> customTrustManagerProvider) {
    this.module = module;
    this.customTrustManagerProvider = customTrustManagerProvider;
  }

  @Override
  public Option<SSLSocketFactory> get() {
    return provideCustomTrustSocketFactory(module, customTrustManagerProvider.get());
  }

  public static BackendModule_ProvideCustomTrustSocketFactoryFactory create(BackendModule module,
      Provider<Option<MultiTrustManager>> customTrustManagerProvider) {
    return new BackendModule_ProvideCustomTrustSocketFactoryFactory(module, customTrustManagerProvider);
  }

  /**
   * The trust manager Option is passed along whole, so an empty one reaches the module unchanged
   * and handling it is left to the module.
   */
  public static Option<SSLSocketFactory> provideCustomTrustSocketFactory(BackendModule instance,
      Option<MultiTrustManager> customTrustManager) {
    return c_2.c(instance.provideCustomTrustSocketFactory(customTrustManager));
  }
}
