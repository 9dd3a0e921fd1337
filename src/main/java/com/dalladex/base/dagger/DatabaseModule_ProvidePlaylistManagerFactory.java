/*
 * Supplies a PlaylistManager by passing a DCHDatabaseV2 and a GeoBlockingHelper, taken from two
 * providers, to DatabaseModule.providePlaylistManager and null-checking what it returns.
 */
package com.dalladex.base.dagger;

import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.PlaylistManager;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvidePlaylistManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  /**
   * Queried on every get(). GeoBlockingHelper is also a parameter of the film, filter, interview,
   * work and related-content factories.
   */
  private final Provider geoBlockingHelperProvider;

  private DatabaseModule_ProvidePlaylistManagerFactory(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
  }

  @Override
  public PlaylistManager get() {
    // Each call reads both providers, database first, and casts their Object results. A provider
    // of the wrong type shows up only here, as a ClassCastException.
    return providePlaylistManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get());
  }

  public static DatabaseModule_ProvidePlaylistManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider) {
    return new DatabaseModule_ProvidePlaylistManagerFactory(module, databaseProvider, geoBlockingHelperProvider);
  }

  /**
   * Usable directly with values already in hand. A null from the module raises
   * NullPointerException instead of being returned.
   */
  public static PlaylistManager providePlaylistManager(DatabaseModule instance,
      DCHDatabaseV2 database, GeoBlockingHelper geoBlockingHelper) {
    // The module's result passes through checkNotNullFromProvides before the cast to PlaylistManager.
    return (PlaylistManager) Preconditions.checkNotNullFromProvides(instance.providePlaylistManager(database, geoBlockingHelper));
  }
}
