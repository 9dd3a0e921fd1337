package com.dalladex.dashboard.fca;

/**
 * Class name key for FcaViewModel's key module.
 */
public final class FcaViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static FcaViewModel keepFieldType;

  /**
   * Must match FcaViewModel's qualified name.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.fca.FcaViewModel";
}
