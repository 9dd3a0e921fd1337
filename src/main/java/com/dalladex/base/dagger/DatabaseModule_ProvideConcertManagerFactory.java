/*
 * Dagger Provider for the ConcertManager binding. Each get() pulls one value from each of five
 * dependency providers and passes them to DatabaseModule.provideConcertManager. Preconditions
 * rejects a null result. The class caches nothing, so every get() call builds a new
 * DefaultConcertManager.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.FeaturedContentManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DatabaseModule_ProvideConcertManagerFactory implements Provider<ConcertManager> {
  // Module object whose provideConcertManager method performs the construction.
  private final DatabaseModule module;

  private final Provider<DCHDatabaseV2> databaseProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<GeoBlockingHelper> geoBlockingHelperProvider;

  // Filled from the create() parameter userPreferencesProvider; only the name differs.
  private final Provider<UserPreferences> preferencesProvider;

  private final Provider<FeaturedContentManager> featuredContentManagerProvider;

  private DatabaseModule_ProvideConcertManagerFactory(DatabaseModule module,
      Provider<DCHDatabaseV2> databaseProvider, Provider<DCHSessionV2> sessionProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<UserPreferences> preferencesProvider,
      Provider<FeaturedContentManager> featuredContentManagerProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.sessionProvider = sessionProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.featuredContentManagerProvider = featuredContentManagerProvider;
  }

  @Override
  public ConcertManager get() {
    // The providers are asked in argument order: database, session, geo-blocking helper,
    // preferences, featured content. Any of them that builds its value on demand does so at this
    // point.
    return provideConcertManager(module, databaseProvider.get(), sessionProvider.get(), geoBlockingHelperProvider.get(), preferencesProvider.get(), featuredContentManagerProvider.get());
  }

  // The first provider is named dbProvider here but is stored as databaseProvider.
  public static DatabaseModule_ProvideConcertManagerFactory create(DatabaseModule module,
      Provider<DCHDatabaseV2> dbProvider, Provider<DCHSessionV2> sessionProvider,
      Provider<GeoBlockingHelper> geoBlockingHelperProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FeaturedContentManager> featuredContentManagerProvider) {
    return new DatabaseModule_ProvideConcertManagerFactory(module, dbProvider, sessionProvider, geoBlockingHelperProvider, userPreferencesProvider, featuredContentManagerProvider);
  }

  // Static entry point usable without a factory instance. It forwards arguments to the module in
  // the same order and throws if the module returns null.
  public static ConcertManager provideConcertManager(DatabaseModule instance, DCHDatabaseV2 db,
      DCHSessionV2 session, GeoBlockingHelper geoBlockingHelper, UserPreferences userPreferences,
      FeaturedContentManager featuredContentManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideConcertManager(db, session, geoBlockingHelper, userPreferences, featuredContentManager));
  }
}
