/*
 * Holds the class name used as the lazy key of MiniPlayerViewModel's binds entry.
 */
package com.dalladex.video;

public final class MiniPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.video.MiniPlayerViewModel";

  static MiniPlayerViewModel keepFieldType;
}
