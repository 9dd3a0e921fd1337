/*
 * Builds MiniPlayerViewModel instances for Dagger from providers of a playback repo, user
 * preferences and language. create wraps the three providers in a new factory. Each get pulls one
 * value from each provider and passes them to newInstance, which calls the constructor, so every
 * call yields a new view model.
 */
package com.dalladex.video;

import com.dalladex.api.Language;
import com.dalladex.base.UserPreferences;

import javax.inject.Provider;

public final class MiniPlayerViewModel_Factory implements Provider<MiniPlayerViewModel> {
  /**
   * Assigned once in the constructor; the values are fetched only when get runs.
   */
  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Language> languageProvider;

  private MiniPlayerViewModel_Factory(Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider) {
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public MiniPlayerViewModel get() {
    // Providers are queried in constructor-argument order at each call, so a failing provider
    // surfaces here, not in create.
    return newInstance(playbackDataRepoProvider.get(), userPreferencesProvider.get(), languageProvider.get());
  }

  public static MiniPlayerViewModel_Factory create(
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<UserPreferences> userPreferencesProvider, Provider<Language> languageProvider) {
    return new MiniPlayerViewModel_Factory(playbackDataRepoProvider, userPreferencesProvider, languageProvider);
  }

  /**
   * For callers that already hold the three dependencies; the order must match
   * MiniPlayerViewModel's constructor.
   */
  public static MiniPlayerViewModel newInstance(PlaybackDataRepo playbackDataRepo,
      UserPreferences userPreferences, Language language) {
    return new MiniPlayerViewModel(playbackDataRepo, userPreferences, language);
  }
}
