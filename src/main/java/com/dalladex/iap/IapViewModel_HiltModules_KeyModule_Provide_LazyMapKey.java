/*
 * Holds the IapViewModel class name as the lazy map key string.
 */
package com.dalladex.iap;

public final class IapViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static IapViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.iap.IapViewModel";
}
