/*
 * Dagger provider for PlaybackHistoryRepo, combining a remote history source, a persisted position
 * log and five content managers. get() resolves all seven providers in field order and passes them
 * through the static helper to AppModule.providePlaybackHistoryRepo, which forwards them unchanged
 * to DefaultPlaybackHistoryRepo. No result is kept, so each call builds a new repository.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.ConcertManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.WorkManager;
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;
import com.dalladex.session.resumeplayback.PlaybackHistoryRepo;
import com.dalladex.session.resumeplayback.RemotePlaybackHistoryDataSource;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#providePlaybackHistoryRepo(RemotePlaybackHistoryDataSource, PersistedPositionLogDataSource, ConcertManager, WorkManager, FilmManager, InterviewManager, PlaylistManager)}.
 *
 */
public final class AppModule_ProvidePlaybackHistoryRepoFactory implements Provider<PlaybackHistoryRepo> {
  private final AppModule module;

  /**
   * Bound as the concrete RemotePlaybackHistoryDataSource class, so the graph must hold a binding
   * for exactly that type.
   */
  private final Provider<RemotePlaybackHistoryDataSource> playbackHistoryDataSourceProvider;

  private final Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider;

  /**
   * The five manager providers, from ConcertManager down to PlaylistManager, are resolved by get()
   * in this declaration order. The constructor and create() take them by position, so any reorder
   * must be applied in all three places.
   */
  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<FilmManager> filmManagerProvider;

  private final Provider<InterviewManager> interviewManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  /**
   * Private so instances come only from create(); every provider has a distinct type argument, so
   * swapping two fails to compile instead of miswiring.
   */
  private AppModule_ProvidePlaybackHistoryRepoFactory(AppModule module,
      Provider<RemotePlaybackHistoryDataSource> playbackHistoryDataSourceProvider,
      Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<WorkManager> workManagerProvider, Provider<FilmManager> filmManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    this.module = module;
    this.playbackHistoryDataSourceProvider = playbackHistoryDataSourceProvider;
    this.persistedPositionLogDataSourceProvider = persistedPositionLogDataSourceProvider;
    this.concertManagerProvider = concertManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
  }

  @Override
  public PlaybackHistoryRepo get() {
    // Resolves the dependencies left to right, so the remote source is built before the position
    // log and the managers; an exception in any provider stops the call before the repository
    // exists.
    return providePlaybackHistoryRepo(module, playbackHistoryDataSourceProvider.get(), persistedPositionLogDataSourceProvider.get(), concertManagerProvider.get(), workManagerProvider.get(), filmManagerProvider.get(), interviewManagerProvider.get(), playlistManagerProvider.get());
  }

  public static AppModule_ProvidePlaybackHistoryRepoFactory create(AppModule module,
      Provider<RemotePlaybackHistoryDataSource> playbackHistoryDataSourceProvider,
      Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider,
      Provider<ConcertManager> concertManagerProvider,
      Provider<WorkManager> workManagerProvider, Provider<FilmManager> filmManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider) {
    return new AppModule_ProvidePlaybackHistoryRepoFactory(module, playbackHistoryDataSourceProvider, persistedPositionLogDataSourceProvider, concertManagerProvider, workManagerProvider, filmManagerProvider, interviewManagerProvider, playlistManagerProvider);
  }

  public static PlaybackHistoryRepo providePlaybackHistoryRepo(AppModule instance,
      RemotePlaybackHistoryDataSource playbackHistoryDataSource,
      PersistedPositionLogDataSource persistedPositionLogDataSource,
      ConcertManager concertManager, WorkManager workManager, FilmManager filmManager,
      InterviewManager interviewManager, PlaylistManager playlistManager) {
    // Rejects a null repository with NullPointerException before it reaches consumers.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybackHistoryRepo(playbackHistoryDataSource, persistedPositionLogDataSource, concertManager, workManager, filmManager, interviewManager, playlistManager));
  }
}
