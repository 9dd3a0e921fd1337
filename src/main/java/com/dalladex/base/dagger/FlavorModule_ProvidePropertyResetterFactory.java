/*
 * Supplies the IAPPropertyResetter chosen by FlavorModule; each get calls the module's
 * providePropertyResetter afresh and keeps nothing between calls.
 */
package com.dalladex.base.dagger;

import com.dalladex.iap.IAPPropertyResetter;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class FlavorModule_ProvidePropertyResetterFactory implements Provider {
  private final FlavorModule module;

  public FlavorModule_ProvidePropertyResetterFactory(FlavorModule module) {
    this.module = module;
  }

  @Override
  public IAPPropertyResetter get() {
    return providePropertyResetter(module);
  }

  public static FlavorModule_ProvidePropertyResetterFactory create(FlavorModule module) {
    return new FlavorModule_ProvidePropertyResetterFactory(module);
  }

  /**
   * A null from the module ends in a NullPointerException from checkNotNullFromProvides, so
   * callers can use the result without checking it.
   */
  public static IAPPropertyResetter providePropertyResetter(FlavorModule instance) {
    // The module's resetter is passed through Preconditions.checkNotNullFromProvides and then returned.
    return Preconditions.checkNotNullFromProvides(instance.providePropertyResetter());
  }
}
