/*
 * Holds the class name string used as the lazy map key of the key-set entry.
 */
package com.dalladex.account.debugsettings;

public final class PromoDebugViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   static PromoDebugViewModel keepFieldType;
   public static String lazyClassKeyName = "com.dalladex.account.debugsettings.PromoDebugViewModel";
}
