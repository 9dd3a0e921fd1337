/*
 * Exposes KeyModule.provide as a Provider. The InstanceHolder idiom creates one shared instance on
 * first use, so create always returns that same object, and get boxes the constant true result.
 */
package com.dalladex.dashboard.fca;

import javax.inject.Provider;

public final class FcaHeroImageViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static final class InstanceHolder {
    static final FcaHeroImageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FcaHeroImageViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static FcaHeroImageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FcaHeroImageViewModel_HiltModules.KeyModule.provide();
  }
}
