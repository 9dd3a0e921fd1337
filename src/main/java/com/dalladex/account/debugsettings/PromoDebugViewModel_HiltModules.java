package com.dalladex.account.debugsettings;

import dagger.Binds;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

/**
 * Registers PromoDebugViewModel in the view model map.
 */
public final class PromoDebugViewModel_HiltModules {
   private PromoDebugViewModel_HiltModules() {
   }

   @dagger.Module
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @Binds
      public abstract ViewModel binds(PromoDebugViewModel viewModel);
   }

   @dagger.Module
   public static final class KeyModule {
      private KeyModule() {
      }

      /**
       * Marker entry; the value is always true.
       */
      @Provides
      public static boolean provide() {
         return true;
      }
   }
}
