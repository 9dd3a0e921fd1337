/*
 * Holds RegistrationViewModel's fully qualified name as the string key for the KeyModule map
 * entry.
 */
package com.dalladex.account.signup;

public final class RegistrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dalladex.account.signup.RegistrationViewModel";

  static RegistrationViewModel keepFieldType;
}
