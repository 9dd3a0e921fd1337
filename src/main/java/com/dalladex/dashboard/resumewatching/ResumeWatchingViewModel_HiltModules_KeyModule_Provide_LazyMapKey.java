package com.dalladex.dashboard.resumewatching;

/**
 * Class name key for the key module entry.
 */
public final class ResumeWatchingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  // Keeps a reference to the view model class so its name stays resolvable.
  static ResumeWatchingViewModel keepFieldType;

  /**
   * Must match ResumeWatchingViewModel's qualified name exactly.
   */
  public static String lazyClassKeyName = "com.dalladex.dashboard.resumewatching.ResumeWatchingViewModel";
}
