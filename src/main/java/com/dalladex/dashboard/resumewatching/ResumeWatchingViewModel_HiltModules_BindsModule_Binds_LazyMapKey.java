package com.dalladex.dashboard.resumewatching;

/**
 * Class name key for the binds module entry.
 */
public final class ResumeWatchingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static ResumeWatchingViewModel keepFieldType;

  /**
   * Must equal ResumeWatchingViewModel's fully qualified name exactly.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.resumewatching.ResumeWatchingViewModel";
}
