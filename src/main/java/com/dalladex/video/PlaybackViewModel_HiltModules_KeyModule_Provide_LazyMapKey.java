/*
 * Holds the class name used as the lazy key of PlaybackViewModel's key-set entry.
 */
package com.dalladex.video;

public final class PlaybackViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.video.PlaybackViewModel";

  static PlaybackViewModel keepFieldType;
}
