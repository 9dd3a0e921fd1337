/*
 * Registers AppBarViewModel in Hilt's view model map through two Dagger modules. BindsModule maps
 * the view model under its class key, and KeyModule adds the same class key with the value true to
 * the key set.
 */
package com.dalladex.base;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class AppBarViewModel_HiltModules {
  private AppBarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppBarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AppBarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppBarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
