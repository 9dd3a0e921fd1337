/*
 * Dagger Provider for DatabaseUpdater. get() resolves eight dependencies and hands them, with the
 * module, to DatabaseModule.provideDatabaseUpdater. Those dependencies are the manifest timestamp
 * handler, the update manager, the API service, a background scheduler, the database, the
 * date-time formatter, the language and the access-status source. Preconditions converts a null
 * return into an exception. Each get() builds a new updater, since nothing is stored besides the
 * module and the providers.
 */
package com.dalladex.base.dagger;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.db.update.DatabaseUpdater;
import com.dalladex.db.update.ManifestUpdateTimestampHandler;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.Scheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideDatabaseUpdaterFactory implements Provider<DatabaseUpdater> {
  private final DatabaseModule module;

  private final Provider<ManifestUpdateTimestampHandler> manifestUpdateTimestampHandlerProvider;

  // Supplies the DatabaseUpdateManager. Resolving it also reaches the offline content manager the
  // module wires into it.
  private final Provider<DatabaseUpdateManager> databaseUpdateManagerProvider;

  private final Provider<ConcertApiService> apiProvider;

  // Expected to be the scheduler named "backendAccessScheduler"; the name is enforced on the
  // module's parameter, not in this class.
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<DCHDatabaseV2> databaseProvider;

  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  // Supplies the Language value the module receives as dchLanguage.
  private final Provider<Language> languageProvider;

  private final Provider<AccessStatusDataSource> accessStatusDataSourceProvider;

  private DatabaseModule_ProvideDatabaseUpdaterFactory(DatabaseModule module,
      Provider<ManifestUpdateTimestampHandler> manifestUpdateTimestampHandlerProvider,
      Provider<DatabaseUpdateManager> databaseUpdateManagerProvider,
      Provider<ConcertApiService> apiProvider, Provider<Scheduler> backgroundSchedulerProvider,
      Provider<DCHDatabaseV2> databaseProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<Language> languageProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider) {
    this.module = module;
    this.manifestUpdateTimestampHandlerProvider = manifestUpdateTimestampHandlerProvider;
    this.databaseUpdateManagerProvider = databaseUpdateManagerProvider;
    this.apiProvider = apiProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.databaseProvider = databaseProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.languageProvider = languageProvider;
    this.accessStatusDataSourceProvider = accessStatusDataSourceProvider;
  }

  @Override
  public DatabaseUpdater get() {
    // Arguments follow the module signature exactly. The timestamp handler is fetched first and
    // the access-status source last, so any provider that builds lazily does so in that order.
    return provideDatabaseUpdater(module, manifestUpdateTimestampHandlerProvider.get(), databaseUpdateManagerProvider.get(), apiProvider.get(), backgroundSchedulerProvider.get(), databaseProvider.get(), dchDateTimeFormatProvider.get(), languageProvider.get(), accessStatusDataSourceProvider.get());
  }

  // Stores the nine arguments unchanged; no provider is invoked until get().
  public static DatabaseModule_ProvideDatabaseUpdaterFactory create(DatabaseModule module,
      Provider<ManifestUpdateTimestampHandler> manifestUpdateTimestampHandlerProvider,
      Provider<DatabaseUpdateManager> databaseUpdateManagerProvider,
      Provider<ConcertApiService> apiProvider, Provider<Scheduler> backgroundSchedulerProvider,
      Provider<DCHDatabaseV2> databaseProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider,
      Provider<Language> languageProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider) {
    return new DatabaseModule_ProvideDatabaseUpdaterFactory(module, manifestUpdateTimestampHandlerProvider, databaseUpdateManagerProvider, apiProvider, backgroundSchedulerProvider, databaseProvider, dchDateTimeFormatProvider, languageProvider, accessStatusDataSourceProvider);
  }

  // Static entry point: forwards to the module's provideDatabaseUpdater and fails fast if it
  // returns null.
  public static DatabaseUpdater provideDatabaseUpdater(DatabaseModule instance,
      ManifestUpdateTimestampHandler manifestUpdateTimestampHandler,
      DatabaseUpdateManager updateManager, ConcertApiService api, Scheduler backgroundScheduler,
      DCHDatabaseV2 database, DCHDateTimeFormat dchDateTimeFormat, Language dchLanguage,
      AccessStatusDataSource accessStatusDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseUpdater(manifestUpdateTimestampHandler, updateManager, api, backgroundScheduler, database, dchDateTimeFormat, dchLanguage, accessStatusDataSource));
  }
}
