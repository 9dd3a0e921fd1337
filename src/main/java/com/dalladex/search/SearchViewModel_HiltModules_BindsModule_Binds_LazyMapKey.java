/*
 * Holds SearchViewModel's class name, used as the lazy map key of BindsModule's binding.
 */
package com.dalladex.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static String lazyClassKeyName = "com.dalladex.search.SearchViewModel";
   static SearchViewModel keepFieldType;
}
