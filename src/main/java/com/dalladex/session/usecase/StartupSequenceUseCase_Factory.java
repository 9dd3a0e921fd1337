package com.dalladex.session.usecase;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import unnamed.lk1;
import unnamed.qk7;

/**
 * Provider for StartupSequenceUseCase; all seven dependencies are resolved again on every get().
 */
public final class StartupSequenceUseCase_Factory implements qk7 {
  private final qk7 accessTokenDataSourceProvider;

  private final qk7 ioDispatcherProvider;

  private final qk7 apiSessionServiceProvider;

  private final qk7 accessProvider;

  private final qk7 sessionManagerProvider;

  private final qk7 dchSessionV2Provider;

  private final qk7 preferencesProvider;

  private StartupSequenceUseCase_Factory(qk7 accessTokenDataSourceProvider,
      qk7 ioDispatcherProvider,
      qk7 apiSessionServiceProvider,
      qk7 accessProvider,
      qk7 sessionManagerProvider,
      qk7 dchSessionV2Provider,
      qk7 preferencesProvider) {
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.apiSessionServiceProvider = apiSessionServiceProvider;
    this.accessProvider = accessProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public StartupSequenceUseCase get() {
    // The argument order must match the constructor exactly; accessProvider supplies the
    // AccessStatusDataSource. A provider of the wrong type fails at its cast.
    return newInstance((AccessTokenDataSource) accessTokenDataSourceProvider.get(), (lk1) ioDispatcherProvider.get(), (Api2SessionService) apiSessionServiceProvider.get(), (AccessStatusDataSource) accessProvider.get(), (SessionManager) sessionManagerProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StartupSequenceUseCase_Factory create(
      qk7 accessTokenDataSourceProvider,
      qk7 ioDispatcherProvider,
      qk7 apiSessionServiceProvider,
      qk7 accessProvider,
      qk7 sessionManagerProvider,
      qk7 dchSessionV2Provider,
      qk7 preferencesProvider) {
    return new StartupSequenceUseCase_Factory(accessTokenDataSourceProvider, ioDispatcherProvider, apiSessionServiceProvider, accessProvider, sessionManagerProvider, dchSessionV2Provider, preferencesProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven dependencies.
   */
  public static StartupSequenceUseCase newInstance(AccessTokenDataSource accessTokenDataSource,
      lk1 ioDispatcher, Api2SessionService apiSessionService,
      AccessStatusDataSource access, SessionManager sessionManager, DCHSessionV2 dchSessionV2,
      SharedPreferences preferences) {
    return new StartupSequenceUseCase(accessTokenDataSource, ioDispatcher, apiSessionService, access, sessionManager, dchSessionV2, preferences);
  }
}
