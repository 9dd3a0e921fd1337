/*
 * Registers FcaHeroImageViewModel with Hilt's view-model lookup in two parts that share one lazy
 * class key. BindsModule maps that key to the view model instance, and KeyModule puts the same key
 * into the key set. Both annotations name the same class, so changing one without the other leaves
 * the entry unmatched.
 */
package com.dalladex.dashboard.fca;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class FcaHeroImageViewModel_HiltModules {
  private FcaHeroImageViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FcaHeroImageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FcaHeroImageViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FcaHeroImageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
