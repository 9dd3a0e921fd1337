/*
 * Declares the single entry point a Dagger component implements to inject a
 * PlayerAudioQualitySettingsModal.
 */
package com.dalladex.video;

public interface PlayerAudioQualitySettingsModal_GeneratedInjector {
  void injectPlayerAudioQualitySettingsModal(
      PlayerAudioQualitySettingsModal playerAudioQualitySettingsModal);
}
