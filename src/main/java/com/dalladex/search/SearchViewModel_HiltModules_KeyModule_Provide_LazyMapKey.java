/*
 * Holds SearchViewModel's class name, used as the lazy map key of KeyModule's entry.
 */
package com.dalladex.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
   public static String lazyClassKeyName = "com.dalladex.search.SearchViewModel";
   static SearchViewModel keepFieldType;
}
