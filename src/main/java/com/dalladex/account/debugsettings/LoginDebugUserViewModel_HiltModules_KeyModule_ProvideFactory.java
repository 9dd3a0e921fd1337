/*
 * Supplies the key-set entry for LoginDebugUserViewModel as a Provider. There is a single shared
 * instance, and get() always returns true, taken from KeyModule.provide().
 */
package com.dalladex.account.debugsettings;

import javax.inject.Provider;

public final class LoginDebugUserViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
   public static LoginDebugUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
      // The holder class is loaded, and the instance created, only on the first call to create.
      return LoginDebugUserViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
   }

   public static boolean provide() {
      return LoginDebugUserViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      return provide();
   }

   public static final class InstanceHolder {
      static final LoginDebugUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginDebugUserViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }
   }
}
