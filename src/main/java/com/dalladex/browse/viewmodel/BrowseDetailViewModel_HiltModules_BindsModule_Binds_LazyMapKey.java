/*
 * Holds the class-name string that keys the view model's ViewModel binding.
 */
package com.dalladex.browse.viewmodel;

public final class BrowseDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BrowseDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dalladex.browse.viewmodel.BrowseDetailViewModel";
}
