/*
 * Supplies UsageLogService objects. It resolves the Application, a usage logger, a session
 * manager, user preferences, an app-launch repo, an access-status source and an access-token
 * source, then passes them to SessionModule.provideUsageLogService. The create method records the
 * seven providers. Each get resolves all of them and routes through the static
 * provideUsageLogService, which throws NullPointerException on a null result. No service is cached
 * by this class, so any single-instance behaviour must come from the module or the graph.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.log.usage.UsageLogger;
import com.dalladex.base.UserPreferences;
import com.dalladex.session.AppLaunchRepo;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideUsageLogServiceFactory implements Provider<UsageLogService> {
  private final SessionModule module;

  /**
   * Despite the context in its name, this holds a Provider of Application. The module method
   * receives that Application as its applicationContext argument.
   */
  private final Provider<Application> applicationContextProvider;

  private final Provider<UsageLogger> usageLoggerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppLaunchRepo> appLaunchRepoProvider;

  private final Provider<AccessStatusDataSource> accessStatusDataSourceProvider;

  private final Provider<AccessTokenDataSource> accessTokenDataSourceProvider;

  private SessionModule_ProvideUsageLogServiceFactory(SessionModule module,
      Provider<Application> applicationContextProvider,
      Provider<UsageLogger> usageLoggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppLaunchRepo> appLaunchRepoProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.usageLoggerProvider = usageLoggerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.appLaunchRepoProvider = appLaunchRepoProvider;
    this.accessStatusDataSourceProvider = accessStatusDataSourceProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
  }

  /**
   * Providers are stored in constructor order. Nothing is resolved at this point.
   */
  public static SessionModule_ProvideUsageLogServiceFactory create(SessionModule module,
      Provider<Application> applicationContextProvider,
      Provider<UsageLogger> usageLoggerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppLaunchRepo> appLaunchRepoProvider,
      Provider<AccessStatusDataSource> accessStatusDataSourceProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider) {
    return new SessionModule_ProvideUsageLogServiceFactory(module, applicationContextProvider, usageLoggerProvider, sessionManagerProvider, userPreferencesProvider, appLaunchRepoProvider, accessStatusDataSourceProvider, accessTokenDataSourceProvider);
  }

  /**
   * Callers holding resolved values can build the service without a factory. A null from the
   * module becomes a NullPointerException.
   */
  public static UsageLogService provideUsageLogService(SessionModule instance,
      Application applicationContext, UsageLogger usageLogger, SessionManager sessionManager,
      UserPreferences userPreferences, AppLaunchRepo appLaunchRepo,
      AccessStatusDataSource accessStatusDataSource,
      AccessTokenDataSource accessTokenDataSource) {
    return Preconditions.checkNotNull(instance.provideUsageLogService(applicationContext, usageLogger, sessionManager, userPreferences, appLaunchRepo, accessStatusDataSource, accessTokenDataSource));
  }

  @Override
  public UsageLogService get() {
    // Seven provider lookups run on every call, left to right, before the module method is
    // invoked.
    return provideUsageLogService(module, applicationContextProvider.get(), usageLoggerProvider.get(), sessionManagerProvider.get(), userPreferencesProvider.get(), appLaunchRepoProvider.get(), accessStatusDataSourceProvider.get(), accessTokenDataSourceProvider.get());
  }
}
