/*
 * Records DetailViewModel's qualified name as the class key string for the key-set entry.
 */
package com.dalladex.details;

public final class DetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.details.DetailViewModel";
}
