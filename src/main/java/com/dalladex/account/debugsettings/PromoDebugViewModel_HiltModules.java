/*
 * Registers PromoDebugViewModel with Hilt's view-model map. BindsModule puts the instance under
 * the class's lazy key, and KeyModule adds that key to the key set, so Hilt knows the binding
 * exists. The class itself cannot be instantiated.
 */
package com.dalladex.account.debugsettings;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class PromoDebugViewModel_HiltModules {
   private PromoDebugViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      @IntoMap
      @LazyClassKey(PromoDebugViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(PromoDebugViewModel viewModel);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(PromoDebugViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }
}
