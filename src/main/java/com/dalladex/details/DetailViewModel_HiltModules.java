/*
 * Registers DetailViewModel with Hilt's ViewModel maps through two nested Dagger modules that
 * share one lazy class key. One module maps that key to the ViewModel itself, and the other adds
 * the key to the key set.
 */
package com.dalladex.details;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class DetailViewModel_HiltModules {
  /**
   * Private, so the holder is never instantiated and serves only to group the nested modules.
   */
  private DetailViewModel_HiltModules() {
  }

  /**
   * Binds DetailViewModel under the ViewModel type so it can be looked up through that common
   * type.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(DetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Supplies the constant value stored with this key in the key set.
      return true;
    }
  }
}
