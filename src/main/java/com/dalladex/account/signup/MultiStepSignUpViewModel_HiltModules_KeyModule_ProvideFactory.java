/*
 * Supplies the KeyModule marker value for MultiStepSignUpViewModel as a Dagger factory. create()
 * returns one shared instance. get() and provide() both delegate to KeyModule.provide(), which
 * returns true.
 */
package com.dalladex.account.signup;

import dagger.internal.Factory;

public final class MultiStepSignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MultiStepSignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MultiStepSignUpViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes the holder only when create() first reads INSTANCE, which gives lazy,
   * once-only, thread-safe construction without locking.
   */
  private static final class InstanceHolder {
    private static final MultiStepSignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MultiStepSignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
