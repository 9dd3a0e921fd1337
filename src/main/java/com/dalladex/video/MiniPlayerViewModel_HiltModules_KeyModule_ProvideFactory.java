/*
 * Supplies MiniPlayerViewModel's key-set marker as a Provider<Boolean>. create returns one shared
 * instance from InstanceHolder, and get and provide both return KeyModule.provide, which is true.
 */
package com.dalladex.video;

import javax.inject.Provider;

public final class MiniPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MiniPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MiniPlayerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, which is the first create call.
     */
    static final MiniPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MiniPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
