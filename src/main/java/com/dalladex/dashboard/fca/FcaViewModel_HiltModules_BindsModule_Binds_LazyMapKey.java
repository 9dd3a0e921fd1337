package com.dalladex.dashboard.fca;

/**
 * Carries the class name used as the binding's map key.
 */
public final class FcaViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static FcaViewModel keepFieldType;

  /**
   * Has to stay identical to FcaViewModel's qualified name.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.fca.FcaViewModel";
}
