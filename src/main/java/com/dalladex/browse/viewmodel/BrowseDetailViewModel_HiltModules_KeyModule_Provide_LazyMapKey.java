/*
 * Holds the class-name string that keys the view model's entry in the key set.
 */
package com.dalladex.browse.viewmodel;

public final class BrowseDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static BrowseDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.browse.viewmodel.BrowseDetailViewModel";
}
