/*
 * Pairs the ConfirmDeleteAccountViewModel type, through keepFieldType, with its fully qualified
 * name for the BindsModule key.
 */
package com.dalladex.account.account;

public final class ConfirmDeleteAccountViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ConfirmDeleteAccountViewModel keepFieldType;

  @SuppressWarnings("ImmutableEnumChecker")
  public static String lazyClassKeyName = "com.dalladex.account.account.ConfirmDeleteAccountViewModel";
}
