/*
 * Fills the injectable fields of an AccountAudioQualitySettingsFragment from five providers kept
 * since construction. injectMembers takes one value from each provider. It sets the session
 * inherited from the base fragment first, through BaseFragment_MembersInjector, and then sets the
 * four fields this fragment declares through the static inject methods. Each static method writes
 * exactly one field, so a caller can set a single field without a provider.
 */
package com.dalladex.account.settings;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;
import com.dalladex.video.PlaybackDataRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountAudioQualitySettingsFragment_MembersInjector implements MembersInjector<AccountAudioQualitySettingsFragment> {
  /**
   * Provider is used raw, so the matching cast in injectMembers is where a provider yielding the
   * wrong type fails, with a ClassCastException.
   */
  private final Provider dchSessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider playbackDataRepoProvider;

  private final Provider usageLogServiceProvider;

  /**
   * Also yields a DCHSessionV2, like dchSessionV2Provider, but the two are fetched separately.
   * Whether the fragment's own session and its base session are the same object depends on how
   * these providers are bound.
   */
  private final Provider sessionProvider;

  private AccountAudioQualitySettingsFragment_MembersInjector(
      Provider dchSessionV2Provider, Provider userPreferencesProvider,
      Provider playbackDataRepoProvider,
      Provider usageLogServiceProvider,
      Provider sessionProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * This is the only way to build the injector, since the constructor is private. It stores the
   * providers without calling them, so nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<AccountAudioQualitySettingsFragment> create(
      Provider dchSessionV2Provider, Provider userPreferencesProvider,
      Provider playbackDataRepoProvider,
      Provider usageLogServiceProvider,
      Provider sessionProvider) {
    return new AccountAudioQualitySettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, playbackDataRepoProvider, usageLogServiceProvider, sessionProvider);
  }

  @Override
  public void injectMembers(AccountAudioQualitySettingsFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectPlaybackDataRepo(instance, (PlaybackDataRepo) playbackDataRepoProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectSession(instance, (DCHSessionV2) sessionProvider.get());
  }

  /**
   * Plain field write with no null check, so a null argument is stored as it is.
   */
  public static void injectPlaybackDataRepo(AccountAudioQualitySettingsFragment instance,
      PlaybackDataRepo playbackDataRepo) {
    instance.playbackDataRepo = playbackDataRepo;
  }

  public static void injectSession(AccountAudioQualitySettingsFragment instance,
      DCHSessionV2 session) {
    instance.session = session;
  }

  public static void injectUsageLogService(AccountAudioQualitySettingsFragment instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }

  public static void injectUserPreferences(AccountAudioQualitySettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
