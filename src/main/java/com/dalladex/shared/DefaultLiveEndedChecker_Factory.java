/*
 * Builds DefaultLiveEndedChecker instances for the dependency-injection graph. create captures
 * five providers, and each get() call pulls one value from every provider, casts it to its
 * concrete type and hands the values to newInstance, which calls the constructor. newInstance can
 * also be called directly with ready dependencies, skipping the providers. The providers are
 * untyped, so a provider yielding the wrong type only fails with a ClassCastException when get()
 * runs.
 */
package com.dalladex.shared;

import com.dalladex.base.UserPreferences;
import com.dalladex.db.ConcertManager;
import com.dalladex.db.update.DatabaseUpdateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import javax.inject.Provider;

public final class DefaultLiveEndedChecker_Factory implements Provider {
  private final Provider sessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider userPreferencesProvider;

  private final Provider concertManagerProvider;

  private final Provider databaseUpdateManagerProvider;

  /**
   * Private, so instances come only from create; the five providers are stored unchanged and
   * queried lazily in get().
   */
  private DefaultLiveEndedChecker_Factory(Provider sessionV2Provider,
      Provider sessionManagerProvider,
      Provider userPreferencesProvider,
      Provider concertManagerProvider,
      Provider databaseUpdateManagerProvider) {
    this.sessionV2Provider = sessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.concertManagerProvider = concertManagerProvider;
    this.databaseUpdateManagerProvider = databaseUpdateManagerProvider;
  }

  @Override
  public DefaultLiveEndedChecker get() {
    // Argument order must match the DefaultLiveEndedChecker constructor; every call asks each
    // provider again, so whether dependencies are shared depends on the providers' scopes.
    return newInstance((DCHSessionV2) sessionV2Provider.get(), (SessionManager) sessionManagerProvider.get(), (UserPreferences) userPreferencesProvider.get(), (ConcertManager) concertManagerProvider.get(), (DatabaseUpdateManager) databaseUpdateManagerProvider.get());
  }

  public static DefaultLiveEndedChecker_Factory create(Provider sessionV2Provider,
      Provider sessionManagerProvider,
      Provider userPreferencesProvider,
      Provider concertManagerProvider,
      Provider databaseUpdateManagerProvider) {
    return new DefaultLiveEndedChecker_Factory(sessionV2Provider, sessionManagerProvider, userPreferencesProvider, concertManagerProvider, databaseUpdateManagerProvider);
  }

  /**
   * Constructs the checker from already resolved dependencies, with no provider lookup.
   */
  public static DefaultLiveEndedChecker newInstance(DCHSessionV2 sessionV2,
      SessionManager sessionManager, UserPreferences userPreferences,
      ConcertManager concertManager, DatabaseUpdateManager databaseUpdateManager) {
    return new DefaultLiveEndedChecker(sessionV2, sessionManager, userPreferences, concertManager, databaseUpdateManager);
  }
}
