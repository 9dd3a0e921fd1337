/*
 * Declares the hook through which the component injects an AccountAudioQualitySettingsFragment.
 */
package com.dalladex.account.settings;

public interface AccountAudioQualitySettingsFragment_GeneratedInjector {
  void injectAccountAudioQualitySettingsFragment(
      AccountAudioQualitySettingsFragment accountAudioQualitySettingsFragment);
}
