/*
 * Builds StartupSequenceUseCase instances for a dependency-injection graph from seven providers:
 * token source, IO dispatcher, session API service, access status source, session manager,
 * DCHSessionV2 session and SharedPreferences. create() stores the providers, and get() resolves
 * all of them on each call and passes the casts to newInstance, which calls the constructor. No
 * instance is cached, so each get() returns a new use case.
 */
package com.dalladex.session.usecase;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.session.Api2SessionService;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class StartupSequenceUseCase_Factory implements Provider {
  private final Provider accessTokenDataSourceProvider;

  private final Provider ioDispatcherProvider;

  private final Provider apiSessionServiceProvider;

  /**
   * Despite its name, this provider supplies the AccessStatusDataSource, as the cast in get()
   * shows.
   */
  private final Provider accessProvider;

  private final Provider sessionManagerProvider;

  private final Provider dchSessionV2Provider;

  private final Provider preferencesProvider;

  /**
   * Private, so the factory is built only through create(). The parameter order here is the order
   * get() relies on.
   */
  private StartupSequenceUseCase_Factory(Provider accessTokenDataSourceProvider,
      Provider ioDispatcherProvider,
      Provider apiSessionServiceProvider,
      Provider accessProvider,
      Provider sessionManagerProvider,
      Provider dchSessionV2Provider,
      Provider preferencesProvider) {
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
    // Arguments are cast and passed positionally. Reordering the providers without matching
    // newInstance would raise a ClassCastException, or would silently swap two values of the same
    // type.
    return newInstance((AccessTokenDataSource) accessTokenDataSourceProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get(), (Api2SessionService) apiSessionServiceProvider.get(), (AccessStatusDataSource) accessProvider.get(), (SessionManager) sessionManagerProvider.get(), (DCHSessionV2) dchSessionV2Provider.get(), (SharedPreferences) preferencesProvider.get());
  }

  public static StartupSequenceUseCase_Factory create(
      Provider accessTokenDataSourceProvider,
      Provider ioDispatcherProvider,
      Provider apiSessionServiceProvider,
      Provider accessProvider,
      Provider sessionManagerProvider,
      Provider dchSessionV2Provider,
      Provider preferencesProvider) {
    return new StartupSequenceUseCase_Factory(accessTokenDataSourceProvider, ioDispatcherProvider, apiSessionServiceProvider, accessProvider, sessionManagerProvider, dchSessionV2Provider, preferencesProvider);
  }

  /**
   * Lets callers that already hold the seven dependencies build the use case without any
   * providers.
   */
  public static StartupSequenceUseCase newInstance(AccessTokenDataSource accessTokenDataSource,
      CoroutineDispatcher ioDispatcher, Api2SessionService apiSessionService,
      AccessStatusDataSource access, SessionManager sessionManager, DCHSessionV2 dchSessionV2,
      SharedPreferences preferences) {
    return new StartupSequenceUseCase(accessTokenDataSource, ioDispatcher, apiSessionService, access, sessionManager, dchSessionV2, preferences);
  }
}
