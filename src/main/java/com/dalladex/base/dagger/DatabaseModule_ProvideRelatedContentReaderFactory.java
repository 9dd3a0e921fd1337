/*
 * Supplies a RelatedContentReader that DatabaseModule assembles from five manager objects
 * (concert, film, playlist, interview and work) plus a GeoBlockingHelper. The film, playlist,
 * interview and work managers are the same types that other DatabaseModule factories in this
 * package supply. Every get() pulls all six values through their providers before the module is
 * called. The static provideRelatedContentReader makes the module call and rejects a null result.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.ConcertManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.RelatedContentReader;
import com.dalladex.db.WorkManager;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideRelatedContentReaderFactory implements Provider {
  /**
   * Holds the module whose provideRelatedContentReader does the construction. The same instance is
   * reused on every get().
   */
  private final DatabaseModule module;

  private final Provider concertManagerProvider;

  private final Provider filmManagerProvider;

  private final Provider playlistManagerProvider;

  private final Provider interviewManagerProvider;

  private final Provider workManagerProvider;

  private final Provider geoBlockingHelperProvider;

  /**
   * Six providers of the same type Provider. Their order must stay aligned with create and with the
   * casts in get().
   */
  private DatabaseModule_ProvideRelatedContentReaderFactory(DatabaseModule module,
      Provider concertManagerProvider,
      Provider filmManagerProvider,
      Provider playlistManagerProvider,
      Provider interviewManagerProvider,
      Provider workManagerProvider,
      Provider geoBlockingHelperProvider) {
    this.module = module;
    this.concertManagerProvider = concertManagerProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public RelatedContentReader get() {
    // Arguments are evaluated left to right, so the providers run concert, film, playlist,
    // interview, work, then geo-blocking helper. If one throws, the later ones are not called and
    // the module is never invoked.
    return provideRelatedContentReader(module, (ConcertManager) concertManagerProvider.get(), (FilmManager) filmManagerProvider.get(), (PlaylistManager) playlistManagerProvider.get(), (InterviewManager) interviewManagerProvider.get(), (WorkManager) workManagerProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get());
  }

  /**
   * The only way to build the factory, because the constructor is private. The arguments are
   * passed through in the same order.
   */
  public static DatabaseModule_ProvideRelatedContentReaderFactory create(DatabaseModule module,
      Provider concertManagerProvider,
      Provider filmManagerProvider,
      Provider playlistManagerProvider,
      Provider interviewManagerProvider,
      Provider workManagerProvider,
      Provider geoBlockingHelperProvider) {
    return new DatabaseModule_ProvideRelatedContentReaderFactory(module, concertManagerProvider, filmManagerProvider, playlistManagerProvider, interviewManagerProvider, workManagerProvider, geoBlockingHelperProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static RelatedContentReader provideRelatedContentReader(DatabaseModule instance,
      ConcertManager concertManager, FilmManager filmManager, PlaylistManager playlistManager,
      InterviewManager interviewManager, WorkManager workManager,
      GeoBlockingHelper geoBlockingHelper) {
    // The module's result passes through checkNotNullFromProvides before the cast to RelatedContentReader.
    return (RelatedContentReader) Preconditions.checkNotNullFromProvides(instance.provideRelatedContentReader(concertManager, filmManager, playlistManager, interviewManager, workManager, geoBlockingHelper));
  }
}
