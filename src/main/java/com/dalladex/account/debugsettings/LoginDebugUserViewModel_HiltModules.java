/*
 * Registers LoginDebugUserViewModel with Hilt's view-model map through two modules. BindsModule
 * adds the instance under the class's lazy key. KeyModule adds the same key to the key set, so
 * Hilt knows a binding exists for it. The class itself cannot be instantiated.
 */
package com.dalladex.account.debugsettings;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

import androidx.lifecycle.ViewModel;

public final class LoginDebugUserViewModel_HiltModules {
   private LoginDebugUserViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      @IntoMap
      @LazyClassKey(LoginDebugUserViewModel.class)
      @HiltViewModelMap
      public abstract ViewModel binds(LoginDebugUserViewModel viewModel);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      @Provides
      @IntoMap
      @LazyClassKey(LoginDebugUserViewModel.class)
      @HiltViewModelMap.KeySet
      public static boolean provide() {
         return true;
      }
   }
}
