/*
 * Supplies a FilmManager built by DatabaseModule from a DCHDatabaseV2 and a GeoBlockingHelper,
 * each fetched from its own provider on every get() call.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FilmManager;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideFilmManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private final Provider geoBlockingHelperProvider;

  private DatabaseModule_ProvideFilmManagerFactory(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public FilmManager get() {
    // Both providers are queried on each call, database first. A provider holding the wrong type
    // fails here with ClassCastException, not when create runs.
    return provideFilmManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get());
  }

  public static DatabaseModule_ProvideFilmManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider) {
    return new DatabaseModule_ProvideFilmManagerFactory(module, databaseProvider, geoBlockingHelperProvider);
  }

  /**
   * Static entry point that bypasses the provider fields. A null module result throws
   * NullPointerException instead of being returned.
   */
  public static FilmManager provideFilmManager(DatabaseModule instance, DCHDatabaseV2 database,
      GeoBlockingHelper geoBlockingHelper) {
    // The module's return value passes through checkNotNullFromProvides before the cast to FilmManager.
    return (FilmManager) Preconditions.checkNotNullFromProvides(instance.provideFilmManager(database, geoBlockingHelper));
  }
}
