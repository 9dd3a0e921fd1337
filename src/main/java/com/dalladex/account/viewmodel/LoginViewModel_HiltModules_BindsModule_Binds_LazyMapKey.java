/*
 * Keeps LoginViewModel's fully qualified name as the lazy map key, next to a field of its type.
 */
package com.dalladex.account.viewmodel;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.account.viewmodel.LoginViewModel";

  static LoginViewModel keepFieldType;
}
