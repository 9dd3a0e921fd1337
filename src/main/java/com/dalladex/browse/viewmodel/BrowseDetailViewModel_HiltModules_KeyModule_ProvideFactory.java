/*
 * Supplies the KeyModule boolean as a Provider. create always returns one shared instance held in
 * InstanceHolder, which the JVM initializes on first access. get and provide both delegate to
 * KeyModule.provide, so every call yields true.
 */
package com.dalladex.browse.viewmodel;

import javax.inject.Provider;

public final class BrowseDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BrowseDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BrowseDetailViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BrowseDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BrowseDetailViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
