/*
 * Builds PlaybackViewModel instances for Dagger from providers of a playback repo and a cast repo.
 * create wraps the two providers in a new factory. Each get fetches one value from each provider
 * and passes them to newInstance, which calls the constructor, so every call yields a new view
 * model.
 */
package com.dalladex.video;

import com.dalladex.cast.CastDataRepo;

import javax.inject.Provider;

public final class PlaybackViewModel_Factory implements Provider<PlaybackViewModel> {
  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<CastDataRepo> chromeCastDataRepoProvider;

  /**
   * Private, so instances come only through create.
   */
  private PlaybackViewModel_Factory(Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<CastDataRepo> chromeCastDataRepoProvider) {
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.chromeCastDataRepoProvider = chromeCastDataRepoProvider;
  }

  @Override
  public PlaybackViewModel get() {
    // Both providers are queried at each get, the playback repo first.
    return newInstance(playbackDataRepoProvider.get(), chromeCastDataRepoProvider.get());
  }

  public static PlaybackViewModel_Factory create(
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<CastDataRepo> chromeCastDataRepoProvider) {
    return new PlaybackViewModel_Factory(playbackDataRepoProvider, chromeCastDataRepoProvider);
  }

  public static PlaybackViewModel newInstance(PlaybackDataRepo playbackDataRepo,
      CastDataRepo chromeCastDataRepo) {
    return new PlaybackViewModel(playbackDataRepo, chromeCastDataRepo);
  }
}
