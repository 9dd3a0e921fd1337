/*
 * Supplies SendOrPersistPositionLogUseCase objects. It resolves a playback log sender, the
 * Application, an access-token source, a persisted position-log source and a session, then hands
 * them to SessionModule.provideSendOrPersistPositionLogUseCase. The create method only stores the
 * providers. Each get resolves them and delegates to the static method, which throws
 * NullPointerException on a null result. Nothing is cached.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.playbacklogging.PersistedPositionLogDataSource;
import com.dalladex.session.playbacklogging.SendOrPersistPositionLogUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideSendOrPersistPositionLogUseCaseFactory implements Provider<SendOrPersistPositionLogUseCase> {
  private final SessionModule module;

  private final Provider<PlaybackLogSender> playbackLogSenderProvider;

  /**
   * Despite its name, this holds a Provider of Application. The module method receives that
   * Application as its context argument.
   */
  private final Provider<Application> contextProvider;

  private final Provider<AccessTokenDataSource> accessTokenDataSourceProvider;

  private final Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  private SessionModule_ProvideSendOrPersistPositionLogUseCaseFactory(SessionModule module,
      Provider<PlaybackLogSender> playbackLogSenderProvider, Provider<Application> contextProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider,
      Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider,
      Provider<DCHSessionV2> sessionProvider) {
    this.module = module;
    this.playbackLogSenderProvider = playbackLogSenderProvider;
    this.contextProvider = contextProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
    this.persistedPositionLogDataSourceProvider = persistedPositionLogDataSourceProvider;
    this.sessionProvider = sessionProvider;
  }

  /**
   * The providers are stored exactly as given. Nothing is fetched until get is called.
   */
  public static SessionModule_ProvideSendOrPersistPositionLogUseCaseFactory create(
      SessionModule module, Provider<PlaybackLogSender> playbackLogSenderProvider,
      Provider<Application> contextProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider,
      Provider<PersistedPositionLogDataSource> persistedPositionLogDataSourceProvider,
      Provider<DCHSessionV2> sessionProvider) {
    return new SessionModule_ProvideSendOrPersistPositionLogUseCaseFactory(module, playbackLogSenderProvider, contextProvider, accessTokenDataSourceProvider, persistedPositionLogDataSourceProvider, sessionProvider);
  }

  /**
   * The module builds the use case from already-resolved values. A null return is rejected here
   * rather than passed into the graph.
   */
  public static SendOrPersistPositionLogUseCase provideSendOrPersistPositionLogUseCase(
      SessionModule instance, PlaybackLogSender playbackLogSender, Application context,
      AccessTokenDataSource accessTokenDataSource,
      PersistedPositionLogDataSource persistedPositionLogDataSource, DCHSessionV2 session) {
    return Preconditions.checkNotNull(instance.provideSendOrPersistPositionLogUseCase(playbackLogSender, context, accessTokenDataSource, persistedPositionLogDataSource, session));
  }

  @Override
  public SendOrPersistPositionLogUseCase get() {
    // Providers are queried left to right, so the sender is resolved first and the session last.
    return provideSendOrPersistPositionLogUseCase(module, playbackLogSenderProvider.get(), contextProvider.get(), accessTokenDataSourceProvider.get(), persistedPositionLogDataSourceProvider.get(), sessionProvider.get());
  }
}
