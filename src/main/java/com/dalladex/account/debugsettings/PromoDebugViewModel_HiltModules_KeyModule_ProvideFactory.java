/*
 * Supplies the key-set entry for PromoDebugViewModel as a Provider, using a single shared
 * instance. get() returns the true from KeyModule.provide(), boxed as a Boolean.
 */
package com.dalladex.account.debugsettings;

import javax.inject.Provider;

public final class PromoDebugViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   public static PromoDebugViewModel_HiltModules_KeyModule_ProvideFactory create() {
      // The holder class is loaded, and the instance created, only on the first call to create.
      return PromoDebugViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      return PromoDebugViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      return provide();
   }

   public static final class InstanceHolder {
      static final PromoDebugViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PromoDebugViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
   }
}
