package com.dalladex.account.debugsettings;

/**
 * Class name string that keys the view model map entry.
 */
public final class LoginDebugUserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static LoginDebugUserViewModel keepFieldType;
   public static String lazyClassKeyName = "com.dalladex.account.debugsettings.LoginDebugUserViewModel";
}
