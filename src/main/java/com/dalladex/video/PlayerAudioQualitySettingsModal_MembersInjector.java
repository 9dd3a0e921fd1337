/*
 * Fills three fields of PlayerAudioQualitySettingsModal: user preferences, playback repo and usage
 * log service. create stores one provider per field. injectMembers fetches a fresh value from each
 * provider at call time and assigns them in that fixed order through static setters, which other
 * code can also call with values it already has. The injector holds no state beyond the providers,
 * so calling it twice on one modal simply overwrites the fields with whatever the providers return
 * the second time.
 */
package com.dalladex.video;

import com.dalladex.base.UserPreferences;
import com.dalladex.session.UsageLogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerAudioQualitySettingsModal_MembersInjector implements MembersInjector<PlayerAudioQualitySettingsModal> {
  /**
   * The provider fields are assigned once in the constructor and queried on every injectMembers
   * call; an unscoped provider therefore gives each call a new value.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<UsageLogService> usageLogServiceProvider;

  /**
   * Private, so instances come only through create.
   */
  private PlayerAudioQualitySettingsModal_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<UsageLogService> usageLogServiceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
  }

  @Override
  public void injectMembers(PlayerAudioQualitySettingsModal instance) {
    // Each provider is called right before its own assignment, so if a later provider throws, the
    // fields assigned before it stay set on the modal.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectPlaybackDataRepo(instance, playbackDataRepoProvider.get());
    injectUsageLogService(instance, usageLogServiceProvider.get());
  }

  public static MembersInjector<PlayerAudioQualitySettingsModal> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<UsageLogService> usageLogServiceProvider) {
    return new PlayerAudioQualitySettingsModal_MembersInjector(userPreferencesProvider, playbackDataRepoProvider, usageLogServiceProvider);
  }

  public static void injectUserPreferences(PlayerAudioQualitySettingsModal instance,
      UserPreferences userPreferences) {
    // Writes the field directly, which compiles only while the modal's field stays non-private and
    // visible in this package; the same holds for the other two setters.
    instance.userPreferences = userPreferences;
  }

  public static void injectPlaybackDataRepo(PlayerAudioQualitySettingsModal instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectUsageLogService(PlayerAudioQualitySettingsModal instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }
}
