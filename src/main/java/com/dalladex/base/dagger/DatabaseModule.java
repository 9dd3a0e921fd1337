/*
 * Declares the Dagger bindings for the content database layer. A DCHDatabaseV2 is built on a
 * pre-populated open helper. Per-type managers query it with geo-blocking, session and preference
 * context. Two readers combine those managers, and the update and offline-download pieces are
 * bound here too. Every binding is @Singleton, so each object is built once per component and
 * shared; for example, one DCHDatabaseV2 reaches the concert, film, playlist, work, interview,
 * featured-content and country-state managers. Dagger derives creation order from the parameters:
 * open helper, then database, then managers, then readers.
 */
package com.dalladex.base.dagger;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Endpoint;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.CountryStateManager;
import com.dalladex.db.DCHContentReader;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.DefaultConcertManager;
import com.dalladex.db.DefaultFilmManager;
import com.dalladex.db.DefaultInterviewManager;
import com.dalladex.db.DefaultPlaylistManager;
import com.dalladex.db.DefaultWorkManager;
import com.dalladex.db.FeaturedContentManager;
import com.dalladex.db.FilmManager;
import com.dalladex.db.FilterManager;
import com.dalladex.db.InterviewManager;
import com.dalladex.db.PlaylistManager;
import com.dalladex.db.PrePopulatedOpenHelperV2;
import com.dalladex.db.RelatedContentReader;
import com.dalladex.db.TextManager;
import com.dalladex.db.WorkManager;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.db.update.ManifestUpdateTimestampHandler;
import com.dalladex.offline.FileDownloader;
import com.dalladex.offline.OfflineContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;
import com.dalladex.session.SessionManager;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.Provides;

import java.util.Objects;

import javax.inject.Named;
import javax.inject.Singleton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.Gson;
import io.reactivex.Scheduler;

@dagger.Module
public final class DatabaseModule {
   public static final int $stable = 0;
   /**
    * Kotlin-style companion with no members; the DefaultConstructorMarker overload only forwards
    * to the private constructor.
    */
   public static final DatabaseModule.Companion Companion = new DatabaseModule.Companion((DefaultConstructorMarker)null);
   /**
    * Same name as the SharedPreferences file opened in provideOfflineContentManager, which passes
    * the literal rather than this constant.
    */
   private static final String OFFLINE_META_PREF_NAME = "DCH_DOWNLOADS";

   /**
    * Binds the ConcertManager interface to DefaultConcertManager. Because it takes
    * FeaturedContentManager, that singleton (and the database under it) is created first.
    */
   @Provides
   @Singleton
   public final ConcertManager provideConcertManager(DCHDatabaseV2 db, DCHSessionV2 session, GeoBlockingHelper geoBlockingHelper, UserPreferences userPreferences, FeaturedContentManager featuredContentManager) {
      return new DefaultConcertManager(db, session, geoBlockingHelper, userPreferences, featuredContentManager);
   }

   @Provides
   @Singleton
   public final CountryStateManager provideCountryStateManager(DCHDatabaseV2 db) {
      return new CountryStateManager(db);
   }

   /**
    * The first request for this reader forces creation of all five content managers and the
    * featured-content manager, and through them the shared database.
    */
   @Provides
   @Singleton
   public final DCHContentReader provideDCHContentReader(ConcertManager concertManager, FilmManager filmManager, PlaylistManager playlistManager, WorkManager workManager, InterviewManager interviewManager, FeaturedContentManager featuredContentManager, DCHDateTimeFormat dchDateTimeFormat, GeoBlockingHelper geoBlockingHelper) {
      return new DCHContentReader(concertManager, filmManager, playlistManager, workManager, interviewManager, featuredContentManager, dchDateTimeFormat, geoBlockingHelper);
   }

   /**
    * Every manager in this module reaches the database through this binding, so the open helper
    * below is built before any manager.
    */
   @Provides
   @Singleton
   public final DCHDatabaseV2 provideDCHDatabaseV2(PrePopulatedOpenHelperV2 prePopulatedOpenHelperV2) {
      return new DCHDatabaseV2(prePopulatedOpenHelperV2);
   }

   /**
    * The Scheduler must come from the binding named "backendAccessScheduler"; an unnamed Scheduler
    * binding would not satisfy it. Taking DatabaseUpdateManager also pulls in
    * OfflineContentManager and FileDownloader.
    */
   @Provides
   @Singleton
   public final DatabaseUpdater provideDatabaseUpdater(ManifestUpdateTimestampHandler manifestUpdateTimestampHandler, DatabaseUpdateManager updateManager, ConcertApiService api, @Named("backendAccessScheduler") Scheduler backgroundScheduler, DCHDatabaseV2 database, DCHDateTimeFormat dchDateTimeFormat, Language dchLanguage, AccessStatusDataSource accessStatusDataSource) {
      return new DatabaseUpdater(manifestUpdateTimestampHandler, updateManager, api, backgroundScheduler, database, dchDateTimeFormat, dchLanguage, accessStatusDataSource);
   }

   @Provides
   @Singleton
   public final FeaturedContentManager provideFeaturedContentManager(DCHDatabaseV2 db) {
      return new FeaturedContentManager(db);
   }

   @Provides
   @Singleton
   public final FileDownloader provideFileDownloader(Application application, DCHSessionV2 session) {
      return new FileDownloader(application, session);
   }

   @Provides
   @Singleton
   public final FilmManager provideFilmManager(DCHDatabaseV2 db, GeoBlockingHelper geoBlockingHelper) {
      return new DefaultFilmManager(db, geoBlockingHelper);
   }

   @Provides
   @Singleton
   public final FilterManager provideFilterManager(DCHDatabaseV2 database, GeoBlockingHelper geoBlockingHelper, FeaturedContentManager featuredContentManager) {
      return new FilterManager(database, geoBlockingHelper, featuredContentManager);
   }

   /**
    * The constructor takes userPreferences before session, the reverse of this method's parameter
    * order; keep that in mind when editing either signature.
    */
   @Provides
   @Singleton
   public final InterviewManager provideInterviewManager(DCHDatabaseV2 db, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session, UserPreferences userPreferences) {
      return new DefaultInterviewManager(db, geoBlockingHelper, userPreferences, session);
   }

   /**
    * The Gson dependency arrives under the name dchOfflineNetworkMonitor and is passed as the
    * constructor's last argument.
    */
   @Provides
   @Singleton
   public final OfflineContentManager provideOfflineContentManager(Application application, FileDownloader fileDownloader, DCHSessionV2 dchSession, SessionManager sessionManager, Gson dchOfflineNetworkMonitor, AccessStatusDataSource accessStatusDataSource) {
      // Mode 0 is Context.MODE_PRIVATE. requireNonNull throws at graph construction if the
      // platform returns null, instead of failing later inside the manager.
      SharedPreferences sharedPreferences = application.getSharedPreferences("DCH_DOWNLOADS", 0);
      return new OfflineContentManager(application, Objects.requireNonNull(sharedPreferences), fileDownloader, dchSession, sessionManager, accessStatusDataSource, dchOfflineNetworkMonitor);
   }

   @Provides
   @Singleton
   public final PlaylistManager providePlaylistManager(DCHDatabaseV2 db, GeoBlockingHelper geoBlockingHelper) {
      return new DefaultPlaylistManager(db, geoBlockingHelper);
   }

   /**
    * Uses the unqualified SharedPreferences binding, the same one given to
    * ManifestUpdateTimestampHandler, and not the DCH_DOWNLOADS file.
    */
   @Provides
   @Singleton
   public final PrePopulatedOpenHelperV2 providePrePopulatedOpenHelperV2(Application application, Language dchLanguage, Endpoint endpoint, SharedPreferences pref, DCHDateTimeFormat dchDateTimeFormat) {
      return new PrePopulatedOpenHelperV2(application, dchLanguage, endpoint, pref, dchDateTimeFormat);
   }

   /**
    * The argument order here puts interviewManager before workManager, unlike DCHContentReader.
    * The types differ, so a swap would fail to compile rather than mis-wire.
    */
   @Provides
   @Singleton
   public final RelatedContentReader provideRelatedContentReader(ConcertManager concertManager, FilmManager filmManager, PlaylistManager playlistManager, InterviewManager interviewManager, WorkManager workManager, GeoBlockingHelper geoBlockingHelper) {
      return new RelatedContentReader(concertManager, filmManager, playlistManager, interviewManager, workManager, geoBlockingHelper);
   }

   @Provides
   @Singleton
   public final TextManager provideTextManager(DCHDatabaseV2 db) {
      return new TextManager(db);
   }

   /**
    * Dagger binds by return type, so this method name does not need to match
    * ManifestUpdateTimestampHandler.
    */
   @Provides
   @Singleton
   public final ManifestUpdateTimestampHandler provideUpdateManifestReader(ConcertApiService api, SharedPreferences pref) {
      return new ManifestUpdateTimestampHandler(api, pref);
   }

   /**
    * Bound by return type as DatabaseUpdateManager. Because it depends on OfflineContentManager,
    * that manager is always created before it.
    */
   @Provides
   @Singleton
   public final DatabaseUpdateManager provideUpdateStatusManager(DCHDatabaseV2 db, OfflineContentManager offlineContentManager) {
      return new DatabaseUpdateManager(db, offlineContentManager);
   }

   /**
    * As with interviews, userPreferences precedes session in the constructor call.
    */
   @Provides
   @Singleton
   public final WorkManager provideWorkManager(DCHDatabaseV2 db, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session, UserPreferences userPreferences) {
      return new DefaultWorkManager(db, geoBlockingHelper, userPreferences, session);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
