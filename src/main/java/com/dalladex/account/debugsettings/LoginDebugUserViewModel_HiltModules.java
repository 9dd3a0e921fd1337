package com.dalladex.account.debugsettings;

import dagger.Binds;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

/**
 * Registers LoginDebugUserViewModel in the view model map.
 */
public final class LoginDebugUserViewModel_HiltModules {
   private LoginDebugUserViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      public abstract ViewModel binds(LoginDebugUserViewModel viewModel);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      /**
       * The key module marks the class as present; the returned value itself is always true.
       */
      @Provides
      public static boolean provide() {
         return true;
      }
   }
}
