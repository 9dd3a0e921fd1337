/*
 * Supplies PlaybackViewModel's key-set marker as a Provider<Boolean>. create returns one shared
 * InstanceHolder instance, and get and provide both return KeyModule.provide, which is true.
 */
package com.dalladex.video;

import javax.inject.Provider;

public final class PlaybackViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PlaybackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PlaybackViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, which is the first create call.
     */
    static final PlaybackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PlaybackViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
