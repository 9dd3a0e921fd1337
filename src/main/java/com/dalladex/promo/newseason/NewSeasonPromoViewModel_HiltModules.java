/*
 * Registers NewSeasonPromoViewModel with Hilt's ViewModel support through two Dagger modules.
 * BindsModule puts the injected view model into the ViewModel map under a lazy class key.
 * KeyModule adds the same key, with the value true, to the matching key set.
 */
package com.dalladex.promo.newseason;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class NewSeasonPromoViewModel_HiltModules {
  private NewSeasonPromoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewSeasonPromoViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NewSeasonPromoViewModel newSeasonPromoViewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewSeasonPromoViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
