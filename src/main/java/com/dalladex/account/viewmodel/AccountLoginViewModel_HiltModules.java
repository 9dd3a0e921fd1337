package com.dalladex.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Registers AccountLoginViewModel with Hilt's view model maps. BindsModule puts the view model
 * itself under its class key. KeyModule puts true under the same key, marking the class as
 * available. The two keys must match for Hilt to find the view model when the key is requested.
 */
public final class AccountLoginViewModel_HiltModules {
  private AccountLoginViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code of its own; Dagger uses the AccountLoginViewModel binding wherever the
     * map entry is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountLoginViewModel.class)
    public abstract ViewModel binds(AccountLoginViewModel accountLoginViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountLoginViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
