/*
 * Keeps ContentListsViewModel's class name as a string, used as the lazy map key for BindsModule.
 */
package com.dalladex.dashboard;

public final class ContentListsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ContentListsViewModel keepFieldType;
  public static String lazyClassKeyName = "com.dalladex.dashboard.ContentListsViewModel";
}
