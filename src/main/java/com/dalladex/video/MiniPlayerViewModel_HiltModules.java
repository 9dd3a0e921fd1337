/*
 * Registers MiniPlayerViewModel in Hilt's view model map. BindsModule maps the class key to the
 * instance as a ViewModel, and KeyModule adds the same class key to the key set with a true
 * marker.
 */
package com.dalladex.video;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class MiniPlayerViewModel_HiltModules {
  private MiniPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MiniPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MiniPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MiniPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
