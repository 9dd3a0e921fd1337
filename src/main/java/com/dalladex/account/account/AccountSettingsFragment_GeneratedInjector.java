/*
 * Declares the single method a component implements to inject an AccountSettingsFragment.
 */
package com.dalladex.account.account;

public interface AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsFragment(AccountSettingsFragment accountSettingsFragment);
}
