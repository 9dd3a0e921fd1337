/*
 * Records DetailViewModel's qualified name as the class key string for the binds entry.
 */
package com.dalladex.details;

public final class DetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static DetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.details.DetailViewModel";
}
