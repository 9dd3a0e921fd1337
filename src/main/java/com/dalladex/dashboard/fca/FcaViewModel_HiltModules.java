/*
 * Registers FcaViewModel with Hilt's view-model lookup under one lazy class key. BindsModule maps
 * the key to the view model instance, and KeyModule adds the key to the key set. Both annotations
 * must name the same class for the entry to match.
 */
package com.dalladex.dashboard.fca;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class FcaViewModel_HiltModules {
  private FcaViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FcaViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FcaViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FcaViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
