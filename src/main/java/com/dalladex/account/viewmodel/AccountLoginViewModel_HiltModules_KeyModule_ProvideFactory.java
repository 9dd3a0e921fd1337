/*
 * Supplies the KeyModule marker value for AccountLoginViewModel as a Dagger factory. create()
 * always hands back one shared instance. get() boxes the result of provide(), which delegates to
 * KeyModule.provide() and returns true.
 */
package com.dalladex.account.viewmodel;

import dagger.internal.Factory;

public final class AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AccountLoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this class, so no locking is
   * needed.
   */
  private static final class InstanceHolder {
    private static final AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountLoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
