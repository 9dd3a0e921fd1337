/*
 * The key set's counterpart: the same class name as a string key, held next to a field of that
 * class's type.
 */
package com.dalladex.account.viewmodel;

public final class LoginViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.account.viewmodel.LoginViewModel";

  static LoginViewModel keepFieldType;
}
