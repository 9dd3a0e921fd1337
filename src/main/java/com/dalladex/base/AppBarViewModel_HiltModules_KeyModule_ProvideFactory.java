/*
 * Supplies the true key-set value from AppBarViewModel_HiltModules.KeyModule through one shared
 * factory instance. get boxes the boolean that provide returns.
 */
package com.dalladex.base;

import dagger.internal.Factory;

public final class AppBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same holder-created instance on every call.
   */
  public static AppBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppBarViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final AppBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppBarViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
