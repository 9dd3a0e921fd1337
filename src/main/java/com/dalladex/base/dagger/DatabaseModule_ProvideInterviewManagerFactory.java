package com.dalladex.base.dagger;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.InterviewManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Builds an InterviewManager from the database, the GeoBlockingHelper, the session and the
 * UserPreferences. The same inputs feed WorkManager.
 */
public final class DatabaseModule_ProvideInterviewManagerFactory implements qk7 {
  private final DatabaseModule module;

  private final qk7 databaseProvider;

  private final qk7 geoBlockingHelperProvider;

  private final qk7 sessionProvider;

  private final qk7 userPreferencesProvider;

  private DatabaseModule_ProvideInterviewManagerFactory(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider,
      qk7 sessionProvider,
      qk7 userPreferencesProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.geoBlockingHelperProvider = geoBlockingHelperProvider;
    this.sessionProvider = sessionProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public InterviewManager get() {
    // All four providers are read anew on each get(). No value is cached in this factory.
    return provideInterviewManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (DCHSessionV2) sessionProvider.get(), (UserPreferences) userPreferencesProvider.get());
  }

  /**
   * Four qk7 parameters of the same type. Their order must match the constructor, or the casts in
   * get() fail at runtime.
   */
  public static DatabaseModule_ProvideInterviewManagerFactory create(DatabaseModule module,
      qk7 databaseProvider,
      qk7 geoBlockingHelperProvider,
      qk7 sessionProvider,
      qk7 userPreferencesProvider) {
    return new DatabaseModule_ProvideInterviewManagerFactory(module, databaseProvider, geoBlockingHelperProvider, sessionProvider, userPreferencesProvider);
  }

  public static InterviewManager provideInterviewManager(DatabaseModule instance,
      DCHDatabaseV2 database, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session,
      UserPreferences userPreferences) {
    // The module's result passes through dd7.c before the cast to InterviewManager.
    return (InterviewManager) dd7.c(instance.provideInterviewManager(database, geoBlockingHelper, session, userPreferences));
  }
}
