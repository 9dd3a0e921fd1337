/*
 * Supplies an Option of MultiTrustManager from BackendModule. Each get calls the module's
 * provideCustomTrustManager through the static method, passes the result through c_2.c, and keeps
 * no copy.
 */
package com.dalladex.base.dagger;

import com.dalladex.util.Option;
import com.dalladex.util.ssl.MultiTrustManager;

import javax.inject.Provider;

import t5.c_2;

public final class BackendModule_ProvideCustomTrustManagerFactory implements Provider {
  private final BackendModule module;

  public BackendModule_ProvideCustomTrustManagerFactory(BackendModule module) {
    this.module = module;
  }

  @Override
  public Option<MultiTrustManager> get() {
    return provideCustomTrustManager(module);
  }

  public static BackendModule_ProvideCustomTrustManagerFactory create(BackendModule module) {
    return new BackendModule_ProvideCustomTrustManagerFactory(module);
  }

  /**
   * The Option is returned as it comes back from c_2.c, so whether it holds a trust manager is
   * decided by the module, not here.
   */
  public static Option<MultiTrustManager> provideCustomTrustManager(BackendModule instance) {
    return c_2.c(instance.provideCustomTrustManager());
  }
}
