/*
 * Registers FullscreenPlayerViewModel in Hilt's view model map through two Dagger modules.
 * BindsModule maps the view model's class key to the instance as a ViewModel, and KeyModule puts
 * the same class key into the key set.
 */
package com.dalladex.video;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class FullscreenPlayerViewModel_HiltModules {
  private FullscreenPlayerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FullscreenPlayerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(FullscreenPlayerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FullscreenPlayerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the entry's key is what the key set records.
      return true;
    }
  }
}
