package com.dalladex.promo;

public final class PromoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps the view model type referenced next to its lazy map key name.
  static com.dalladex.promo.PromoViewModel keepFieldType;
  /**
   * The string must match the fully qualified name of the view model class, since it serves as the
   * map key for that class.
   */
  public static String lazyClassKeyName = "com.dalladex.promo.PromoViewModel";
}
