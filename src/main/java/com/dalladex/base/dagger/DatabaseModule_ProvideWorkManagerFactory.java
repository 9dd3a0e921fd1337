/*
 * Supplies a WorkManager from DatabaseModule using a DCHDatabaseV2, a GeoBlockingHelper, a
 * DCHSessionV2 and UserPreferences, each read from its own provider. create builds the factory
 * once. Each get() then casts the four provider results and hands them to the static
 * provideWorkManager, which makes the module call and null-checks the result.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.WorkManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideWorkManagerFactory implements Provider {
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider sessionProvider;

  /**
   * Source of the UserPreferences. It is the last provider queried in get().
   */
  private final Provider userPreferencesProvider;

  private DatabaseModule_ProvideWorkManagerFactory(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider,
      Provider sessionProvider,
      Provider userPreferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.sessionProvider = sessionProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public WorkManager get() {
    // Arguments evaluate left to right: database, geo-blocking helper, session, user preferences.
    // An exception from any provider stops the remaining providers and the module call.
    return provideWorkManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (DCHSessionV2) sessionProvider.get(), (UserPreferences) userPreferencesProvider.get());
  }

  /**
   * The four Provider parameters must keep this order. A swap compiles and only fails at the casts in
   * get().
   */
  public static DatabaseModule_ProvideWorkManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider,
      Provider sessionProvider,
      Provider userPreferencesProvider) {
    return new DatabaseModule_ProvideWorkManagerFactory(module, databaseProvider, geoBlockingHelperProvider, sessionProvider, userPreferencesProvider);
  }

  /**
   * Direct entry point for callers that already hold the four values. A null module result throws
   * NullPointerException.
   */
  public static WorkManager provideWorkManager(DatabaseModule instance, DCHDatabaseV2 database,
      GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session, UserPreferences userPreferences) {
    // The module's result passes through checkNotNullFromProvides before the cast to WorkManager.
    return (WorkManager) Preconditions.checkNotNullFromProvides(instance.provideWorkManager(database, geoBlockingHelper, session, userPreferences));
  }
}
