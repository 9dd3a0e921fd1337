/*
 * Registers ContentListsViewModel with Hilt's view model lookup through two Dagger modules, both
 * keyed by the view model's class. BindsModule puts the view model itself into the map. KeyModule
 * adds a true entry under the same key to the key set.
 */
package com.dalladex.dashboard;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class ContentListsViewModel_HiltModules {
  /**
   * Private, so these holder classes are never instantiated.
   */
  private ContentListsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContentListsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ContentListsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ContentListsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; only the presence of the key matters.
      return true;
    }
  }
}
