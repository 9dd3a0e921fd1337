package com.dalladex.account.settings;

/**
 * Entry point through which the component fills the settings fragment's fields.
 */
public interface AppSettingsFragment_GeneratedInjector {
  void injectAppSettingsFragment(AppSettingsFragment appSettingsFragment);
}
