package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.PlaylistManager;
import com.dalladex.session.GeoBlockingHelper;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Builds a PlaylistManager from the database and the GeoBlockingHelper, the same inputs
 * FilmManager takes.
 */
public final class DatabaseModule_ProvidePlaylistManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 databaseProvider;

  private final qk7 geoBlockingHelperProvider;

  private DatabaseModule_ProvidePlaylistManagerFactory(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public PlaylistManager get() {
    // Both providers are resolved on every get(). This factory holds no instance between calls.
    return providePlaylistManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get());
  }

  public static DatabaseModule_ProvidePlaylistManagerFactory create(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider) {
    return new DatabaseModule_ProvidePlaylistManagerFactory(module, databaseProvider, geoBlockingHelperProvider);
  }

  public static PlaylistManager providePlaylistManager(DatabaseModule instance,
      DCHDatabaseV2 database, GeoBlockingHelper geoBlockingHelper) {
    // The module's result passes through dd7.c before the cast to PlaylistManager.
    return (PlaylistManager) dd7.c(instance.providePlaylistManager(database, geoBlockingHelper));
  }
}
