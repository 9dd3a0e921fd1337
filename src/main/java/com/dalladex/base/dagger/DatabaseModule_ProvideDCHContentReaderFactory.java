/*
 * Dagger Provider for DCHContentReader. get() resolves eight dependencies: five content managers,
 * the featured-content manager, the date-time formatter and the geo-blocking helper. It passes
 * them to DatabaseModule.provideDCHContentReader, and Preconditions turns a null return into an
 * exception. No result is cached here, so each get() builds a new reader. Because every manager is
 * requested through its own provider, one get() can trigger construction of the whole manager
 * layer when those providers have not yet built their values.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.FeaturedContentManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.WorkManager;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideDCHContentReaderFactory implements Provider<DCHContentReader> {
  // Module object that performs the actual construction.
  private final DatabaseModule module;

  private final Provider<ConcertManager> concertManagerProvider;

  private final Provider<FilmManager> filmManagerProvider;

  private final Provider<PlaylistManager> playlistManagerProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<InterviewManager> interviewManagerProvider;

  private final Provider<FeaturedContentManager> featuredContentManagerProvider;

  // Supplies the formatter passed through to the reader alongside the managers.
  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  private DatabaseModule_ProvideDCHContentReaderFactory(DatabaseModule module,
      Provider<ConcertManager> concertManagerProvider, Provider<FilmManager> filmManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<FeaturedContentManager> featuredContentManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider) {
    this.module = module;
    this.concertManagerProvider = concertManagerProvider;
    this.filmManagerProvider = filmManagerProvider;
    this.playlistManagerProvider = playlistManagerProvider;
    this.workManagerProvider = workManagerProvider;
    this.interviewManagerProvider = interviewManagerProvider;
    this.featuredContentManagerProvider = featuredContentManagerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public DCHContentReader get() {
    // Dependencies are fetched left to right in the module method's order: concert, film,
    // playlist, work, interview, featured, formatter, geo-blocking. All eight types differ, so a
    // misplaced argument fails to compile.
    return provideDCHContentReader(module, concertManagerProvider.get(), filmManagerProvider.get(), playlistManagerProvider.get(), workManagerProvider.get(), interviewManagerProvider.get(), featuredContentManagerProvider.get(), dchDateTimeFormatProvider.get(), geoBlockingHelperProvider.get());
  }

  // Plain factory method; it stores the providers without calling any of them, so nothing is built
  // until get().
  public static DatabaseModule_ProvideDCHContentReaderFactory create(DatabaseModule module,
      Provider<ConcertManager> concertManagerProvider, Provider<FilmManager> filmManagerProvider,
      Provider<PlaylistManager> playlistManagerProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<InterviewManager> interviewManagerProvider,
      Provider<FeaturedContentManager> featuredContentManagerProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider) {
    return new DatabaseModule_ProvideDCHContentReaderFactory(module, concertManagerProvider, filmManagerProvider, playlistManagerProvider, workManagerProvider, interviewManagerProvider, featuredContentManagerProvider, dchDateTimeFormatProvider, geoBlockingHelperProvider);
  }

  // Static entry for callers that already have the eight dependencies and want the module's
  // construction plus the null check.
  public static DCHContentReader provideDCHContentReader(DatabaseModule instance,
      ConcertManager concertManager, FilmManager filmManager, PlaylistManager playlistManager,
      WorkManager workManager, InterviewManager interviewManager,
      FeaturedContentManager featuredContentManager, DCHDateTimeFormat dchDateTimeFormat,
      GeoBlockingHelper geoBlockingHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideDCHContentReader(concertManager, filmManager, playlistManager, workManager, interviewManager, featuredContentManager, dchDateTimeFormat, geoBlockingHelper));
  }
}
