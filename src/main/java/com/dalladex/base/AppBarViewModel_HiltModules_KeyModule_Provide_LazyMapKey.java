/*
 * Holds AppBarViewModel's class name as the lazy key for its key-set entry.
 */
package com.dalladex.base;

public final class AppBarViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.base.AppBarViewModel";

  static AppBarViewModel keepFieldType;
}
