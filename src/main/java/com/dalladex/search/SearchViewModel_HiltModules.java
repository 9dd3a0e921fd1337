/*
 * Dagger modules that register SearchViewModel with Hilt's view-model map, keyed lazily by its
 * class. BindsModule supplies the instance binding, and KeyModule adds the class to Hilt's
 * view-model key set.
 */
package com.dalladex.search;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
   private SearchViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      @IntoMap
      @LazyClassKey(SearchViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(SearchViewModel vm);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      /**
       * The map value is the constant true; the entry under SearchViewModel's class key marks it
       * as a Hilt view model.
       */
      @Provides
      @IntoMap
      @LazyClassKey(SearchViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }
}
