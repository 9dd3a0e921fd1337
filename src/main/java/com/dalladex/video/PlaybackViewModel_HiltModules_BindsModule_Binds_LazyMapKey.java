/*
 * Holds the class name used as the lazy key of PlaybackViewModel's binds entry.
 */
package com.dalladex.video;

public final class PlaybackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.video.PlaybackViewModel";

  static PlaybackViewModel keepFieldType;
}
