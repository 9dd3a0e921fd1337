/*
 * Supplies a ManifestUpdateTimestampHandler, built by DatabaseModule from a ConcertApiService and
 * SharedPreferences. Two providers yield these values on every get().
 */
package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.db.update.ManifestUpdateTimestampHandler;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideUpdateManifestReaderFactory implements Provider {
  private final DatabaseModule module;

  private final Provider concertApiServiceProvider;

  /**
   * Supplies the SharedPreferences passed to the module on each get().
   */
  private final Provider preferencesProvider;

  private DatabaseModule_ProvideUpdateManifestReaderFactory(DatabaseModule module,
      Provider concertApiServiceProvider,
      Provider preferencesProvider) {
    this.module = module;
    this.concertApiServiceProvider = concertApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ManifestUpdateTimestampHandler get() {
    // The API service provider is asked before the preferences provider. Both results are cast
    // from Object, so a wrongly wired provider fails here with ClassCastException.
    return provideUpdateManifestReader(module, (ConcertApiService) concertApiServiceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static DatabaseModule_ProvideUpdateManifestReaderFactory create(DatabaseModule module,
      Provider concertApiServiceProvider,
      Provider preferencesProvider) {
    return new DatabaseModule_ProvideUpdateManifestReaderFactory(module, concertApiServiceProvider, preferencesProvider);
  }

  /**
   * The type returned is ManifestUpdateTimestampHandler, whatever the method name says. A null
   * module result throws NullPointerException.
   */
  public static ManifestUpdateTimestampHandler provideUpdateManifestReader(DatabaseModule instance,
      ConcertApiService concertApiService, SharedPreferences preferences) {
    // The module's result passes through checkNotNullFromProvides before the cast to ManifestUpdateTimestampHandler.
    return (ManifestUpdateTimestampHandler) Preconditions.checkNotNullFromProvides(instance.provideUpdateManifestReader(concertApiService, preferences));
  }
}
