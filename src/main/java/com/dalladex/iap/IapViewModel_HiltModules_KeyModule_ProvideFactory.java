/*
 * Provider for KeyModule's boolean: get delegates to provide, which returns KeyModule.provide().
 * create always returns one shared instance, which InstanceHolder creates when that holder class
 * first initializes.
 */
package com.dalladex.iap;

import javax.inject.Provider;

public final class IapViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static IapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return IapViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final IapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
