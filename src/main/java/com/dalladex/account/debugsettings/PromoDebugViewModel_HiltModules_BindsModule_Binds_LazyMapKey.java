/*
 * Holds the class name string used as the lazy map key of the view-model binding.
 */
package com.dalladex.account.debugsettings;

public final class PromoDebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   static PromoDebugViewModel keepFieldType;
   public static String lazyClassKeyName = "com.dalladex.account.debugsettings.PromoDebugViewModel";
}
