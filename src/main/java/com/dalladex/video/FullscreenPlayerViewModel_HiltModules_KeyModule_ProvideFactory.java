/*
 * Supplies KeyModule's marker value to Dagger as a Provider<Boolean>. create returns one shared
 * instance held in InstanceHolder, and get and the static provide both delegate to
 * KeyModule.provide, which returns true.
 */
package com.dalladex.video;

import javax.inject.Provider;

public final class FullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FullscreenPlayerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, which by JVM class-initialisation rules is the
     * first create call.
     */
    static final FullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FullscreenPlayerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
