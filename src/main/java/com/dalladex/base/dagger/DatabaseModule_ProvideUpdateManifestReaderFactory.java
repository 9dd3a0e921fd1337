package com.dalladex.base.dagger;

import android.content.SharedPreferences;

import com.dalladex.api.concert.ConcertApiService;
import com.dalladex.db.update.ManifestUpdateTimestampHandler;

import unnamed.dd7;
import unnamed.qk7;

/**
 * The factory and method are named for an update manifest reader, but they return a
 * ManifestUpdateTimestampHandler. It is built from the ConcertApiService and SharedPreferences.
 */
public final class DatabaseModule_ProvideUpdateManifestReaderFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 concertApiServiceProvider;

  private final qk7 preferencesProvider;

  private DatabaseModule_ProvideUpdateManifestReaderFactory(DatabaseModule module,
      qk7 concertApiServiceProvider,
      qk7 preferencesProvider) {
    this.module = module;
    this.concertApiServiceProvider = concertApiServiceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ManifestUpdateTimestampHandler get() {
    // Both providers are resolved on each get(). Nothing is cached here.
    return provideUpdateManifestReader(module, (ConcertApiService) concertApiServiceProvider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static DatabaseModule_ProvideUpdateManifestReaderFactory create(DatabaseModule module,
      qk7 concertApiServiceProvider,
      qk7 preferencesProvider) {
    return new DatabaseModule_ProvideUpdateManifestReaderFactory(module, concertApiServiceProvider, preferencesProvider);
  }

  public static ManifestUpdateTimestampHandler provideUpdateManifestReader(DatabaseModule instance,
      ConcertApiService concertApiService, SharedPreferences preferences) {
    // The module's result passes through dd7.c before the cast to ManifestUpdateTimestampHandler.
    return (ManifestUpdateTimestampHandler) dd7.c(instance.provideUpdateManifestReader(concertApiService, preferences));
  }
}
