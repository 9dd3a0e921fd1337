/*
 * Registers NewSeasonPromoViewModel with Hilt under its class key. BindsModule adds the view model
 * to the ViewModel map, and KeyModule adds a true entry under the same key in a Boolean map.
 */
package com.dalladex.promo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NewSeasonPromoViewModel_HiltModules {
  // Private constructor, so the outer class serves only to group the two nested modules.
  private NewSeasonPromoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewSeasonPromoViewModel.class)
    public abstract ViewModel binds(NewSeasonPromoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewSeasonPromoViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
