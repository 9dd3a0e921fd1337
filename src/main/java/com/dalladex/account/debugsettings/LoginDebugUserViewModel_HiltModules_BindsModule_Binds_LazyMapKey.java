/*
 * Holds the class name string that serves as the lazy map key of the view-model binding.
 */
package com.dalladex.account.debugsettings;

public final class LoginDebugUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   static LoginDebugUserViewModel keepFieldType;
   public static String lazyClassKeyName = "com.dalladex.account.debugsettings.LoginDebugUserViewModel";
}
