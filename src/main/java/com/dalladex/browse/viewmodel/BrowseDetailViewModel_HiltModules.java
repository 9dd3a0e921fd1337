/*
 * Registers BrowseDetailViewModel for Hilt's view model lookup. BindsModule binds the view model
 * into a map of ViewModel bindings keyed by its class, and KeyModule adds the same class key to a
 * key set whose value is just true.
 */
package com.dalladex.browse.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BrowseDetailViewModel_HiltModules {
  private BrowseDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BrowseDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BrowseDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BrowseDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
