/*
 * Keeps the view model's class name as a string map key, with a field of its type.
 */
package com.dalladex.promo.newseason;

public final class NewSeasonPromoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static NewSeasonPromoViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.promo.newseason.NewSeasonPromoViewModel";
}
