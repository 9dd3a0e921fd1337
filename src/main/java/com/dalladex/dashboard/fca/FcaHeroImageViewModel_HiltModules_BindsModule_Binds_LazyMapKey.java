package com.dalladex.dashboard.fca;

/**
 * Holds the class name used as the map key for the binding.
 */
public final class FcaHeroImageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static FcaHeroImageViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified name exactly, or the key will not resolve.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.fca.FcaHeroImageViewModel";
}
