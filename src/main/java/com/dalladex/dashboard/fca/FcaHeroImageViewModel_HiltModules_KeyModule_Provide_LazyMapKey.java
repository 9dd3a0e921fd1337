package com.dalladex.dashboard.fca;

/**
 * Class name key for the key module's binding.
 */
public final class FcaHeroImageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static FcaHeroImageViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified name.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.fca.FcaHeroImageViewModel";
}
