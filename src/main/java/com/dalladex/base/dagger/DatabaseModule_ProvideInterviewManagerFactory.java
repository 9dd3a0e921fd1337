/*
 * Supplies an InterviewManager from DatabaseModule using four values: a DCHDatabaseV2, a
 * GeoBlockingHelper, a DCHSessionV2 and UserPreferences. The factory keeps one provider per value
 * and queries each one on every get(). The values then go through the static
 * provideInterviewManager, which null-checks the module's result.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.DCHDatabaseV2;
import com.dalladex.db.InterviewManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.GeoBlockingHelper;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideInterviewManagerFactory implements Provider {
  /**
   * The module instance whose provideInterviewManager does the construction. The same instance is
   * used by every get() call.
   */
  private final DatabaseModule module;

  private final Provider databaseProvider;

  private final Provider geoBlockingHelperProvider;

  private final Provider sessionProvider;

  private final Provider userPreferencesProvider;

  private DatabaseModule_ProvideInterviewManagerFactory(DatabaseModule module,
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
  public InterviewManager get() {
    // Arguments are evaluated left to right, so the providers run in this order: database,
    // geo-blocking helper, session, user preferences.
    return provideInterviewManager(module, (DCHDatabaseV2) databaseProvider.get(), (GeoBlockingHelper) geoBlockingHelperProvider.get(), (DCHSessionV2) sessionProvider.get(), (UserPreferences) userPreferencesProvider.get());
  }

  /**
   * Four Provider parameters of the same type. Their order must match the constructor, or the casts in
   * get() fail at runtime.
   */
  public static DatabaseModule_ProvideInterviewManagerFactory create(DatabaseModule module,
      Provider databaseProvider,
      Provider geoBlockingHelperProvider,
      Provider sessionProvider,
      Provider userPreferencesProvider) {
    return new DatabaseModule_ProvideInterviewManagerFactory(module, databaseProvider, geoBlockingHelperProvider, sessionProvider, userPreferencesProvider);
  }

  /**
   * Can be called without a factory when the four values are already at hand. A null module result
   * throws NullPointerException.
   */
  public static InterviewManager provideInterviewManager(DatabaseModule instance,
      DCHDatabaseV2 database, GeoBlockingHelper geoBlockingHelper, DCHSessionV2 session,
      UserPreferences userPreferences) {
    // The module's result passes through checkNotNullFromProvides before the cast to InterviewManager.
    return (InterviewManager) Preconditions.checkNotNullFromProvides(instance.provideInterviewManager(database, geoBlockingHelper, session, userPreferences));
  }
}
