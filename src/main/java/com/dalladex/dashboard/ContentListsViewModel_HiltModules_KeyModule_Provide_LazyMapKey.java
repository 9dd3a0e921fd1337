/*
 * Keeps ContentListsViewModel's class name as a string, used as the lazy map key for KeyModule.
 */
package com.dalladex.dashboard;

public final class ContentListsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ContentListsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.dalladex.dashboard.ContentListsViewModel";
}
