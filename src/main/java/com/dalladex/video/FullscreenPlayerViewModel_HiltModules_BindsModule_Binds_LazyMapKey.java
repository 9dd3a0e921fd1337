/*
 * Holds the class name used as the lazy key of the binds entry, and a field typed with the view
 * model class.
 */
package com.dalladex.video;

public final class FullscreenPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.video.FullscreenPlayerViewModel";

  static FullscreenPlayerViewModel keepFieldType;
}
