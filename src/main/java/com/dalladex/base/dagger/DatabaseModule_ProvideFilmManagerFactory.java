package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FilmManager;
import com.dalladex.session.GeoBlockingHelper;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Builds a FilmManager from the database and the GeoBlockingHelper. Both dependencies are fetched
 * again from their providers on every get().
 */
public final class DatabaseModule_ProvideFilmManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 databaseProvider;

  private final qk7 geoBlockingHelperProvider;

  private DatabaseModule_ProvideFilmManagerFactory(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public FilmManager get() {
    // The casts rely on the providers yielding exactly these types. A provider wired to another
    // type fails here with ClassCastException.
    return provideFilmManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get());
  }

  public static DatabaseModule_ProvideFilmManagerFactory create(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider) {
    return new DatabaseModule_ProvideFilmManagerFactory(module, databaseProvider, geoBlockingHelperProvider);
  }

  public static FilmManager provideFilmManager(DatabaseModule instance, DCHDatabaseV2 database,
      GeoBlockingHelper geoBlockingHelper) {
    // The module's return value passes through dd7.c before the cast to FilmManager.
    return (FilmManager) dd7.c(instance.provideFilmManager(database, geoBlockingHelper));
  }
}
