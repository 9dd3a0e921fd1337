/*
 * Supplies the KeyModule key-set value through one shared factory instance held in InstanceHolder,
 * which is built on first class load. get() boxes the true returned by KeyModule.provide. create
 * never allocates and always returns that shared INSTANCE.
 */
package com.dalladex.account.account;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "cast"
})
public final class ConfirmDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ConfirmDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // This delegates to KeyModule.provide, so any change to that value is reflected here without
    // editing this class.
    return ConfirmDeleteAccountViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final ConfirmDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ConfirmDeleteAccountViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
