/*
 * Wraps KeyModule.provide as a Provider. The InstanceHolder idiom creates one shared instance the
 * first time it is touched, so create always returns that object, and get boxes the constant true
 * result.
 */
package com.dalladex.dashboard.resumewatching;

import javax.inject.Provider;

public final class ResumeWatchingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static final class InstanceHolder {
    static final ResumeWatchingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResumeWatchingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static ResumeWatchingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResumeWatchingViewModel_HiltModules.KeyModule.provide();
  }
}
