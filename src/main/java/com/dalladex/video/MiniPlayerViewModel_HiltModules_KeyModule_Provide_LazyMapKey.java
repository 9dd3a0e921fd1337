/*
 * Holds the class name used as the lazy key of MiniPlayerViewModel's key-set entry.
 */
package com.dalladex.video;

public final class MiniPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.video.MiniPlayerViewModel";

  static MiniPlayerViewModel keepFieldType;
}
