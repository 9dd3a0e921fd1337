/*
 * Registers ConfirmDeleteAccountViewModel with the view model maps that HiltViewModelMap marks,
 * keyed lazily by its class. BindsModule maps the class key to the view model itself. KeyModule
 * puts the same key into a key set with the value true. Private constructors on all three classes
 * block instantiation.
 */
package com.dalladex.account.account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConfirmDeleteAccountViewModel_HiltModules {
  private ConfirmDeleteAccountViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConfirmDeleteAccountViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ConfirmDeleteAccountViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConfirmDeleteAccountViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence in the KeySet map matters; the value is always true.
      return true;
    }
  }
}
