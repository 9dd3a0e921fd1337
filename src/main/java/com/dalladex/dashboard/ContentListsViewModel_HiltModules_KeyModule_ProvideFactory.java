/*
 * Wraps KeyModule.provide as a Provider. create returns one shared instance held in
 * InstanceHolder, and get returns true boxed as a Boolean.
 */
package com.dalladex.dashboard;

import javax.inject.Provider;

public final class ContentListsViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContentListsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContentListsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE only when create first touches this holder class.
   */
  public static final class InstanceHolder {
    static final ContentListsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentListsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
