/*
 * Wraps KeyModule.provide as a Provider. InstanceHolder creates a single shared instance on first
 * access, so create returns that same object every time, and get boxes the constant true.
 */
package com.dalladex.dashboard.fca;

import javax.inject.Provider;

public final class FcaViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static final class InstanceHolder {
    static final FcaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FcaViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static FcaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FcaViewModel_HiltModules.KeyModule.provide();
  }
}
