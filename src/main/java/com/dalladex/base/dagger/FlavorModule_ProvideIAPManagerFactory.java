/*
 * Supplies the IAPManager chosen by FlavorModule, calling the module's provideIAPManager on each
 * get without caching.
 */
package com.dalladex.base.dagger;

import com.dalladex.iap.IAPManager;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FlavorModule_ProvideIAPManagerFactory implements Provider {
  private final FlavorModule module;

  public FlavorModule_ProvideIAPManagerFactory(FlavorModule module) {
    this.module = module;
  }

  @Override
  public IAPManager get() {
    return provideIAPManager(module);
  }

  public static FlavorModule_ProvideIAPManagerFactory create(FlavorModule module) {
    return new FlavorModule_ProvideIAPManagerFactory(module);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws a NullPointerException, so this
   * method never hands back null.
   */
  public static IAPManager provideIAPManager(FlavorModule instance) {
    // The module result passes through Preconditions.checkNotNullFromProvides before being handed to the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideIAPManager());
  }
}
