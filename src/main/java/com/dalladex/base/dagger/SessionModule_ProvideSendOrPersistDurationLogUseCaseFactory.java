/*
 * Supplies SendOrPersistDurationLogUseCase objects. It gathers a playback log sender, a persisted
 * duration-log source, a playback data repo, an access-token source, a session and the
 * Application, then passes them to SessionModule.provideSendOrPersistDurationLogUseCase. The
 * create method records the six providers unresolved. Each get resolves all of them in argument
 * order and delegates to the static method, which throws NullPointerException if the module
 * returns null. No instance is cached by this class.
 */
package com.dalladex.base.dagger;

import android.app.Application;

import com.dalladex.access.AccessTokenDataSource;
import com.dalladex.api.log.playbacklogging.PlaybackLogSender;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.playbacklogging.PersistedDurationLogDataSource;
import com.dalladex.session.playbacklogging.SendOrPersistDurationLogUseCase;
import com.dalladex.video.PlaybackDataRepo;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvideSendOrPersistDurationLogUseCaseFactory implements Provider<SendOrPersistDurationLogUseCase> {
  private final SessionModule module;

  private final Provider<PlaybackLogSender> playbackLogSenderProvider;

  private final Provider<PersistedDurationLogDataSource> persistedDurationLogDataSourceProvider;

  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<AccessTokenDataSource> accessTokenDataSourceProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  /**
   * The Application reaches the module as its last argument. It is the only Android framework
   * dependency this factory passes on.
   */
  private final Provider<Application> applicationProvider;

  private SessionModule_ProvideSendOrPersistDurationLogUseCaseFactory(SessionModule module,
      Provider<PlaybackLogSender> playbackLogSenderProvider,
      Provider<PersistedDurationLogDataSource> persistedDurationLogDataSourceProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider,
      Provider<DCHSessionV2> sessionProvider, Provider<Application> applicationProvider) {
    this.module = module;
    this.playbackLogSenderProvider = playbackLogSenderProvider;
    this.persistedDurationLogDataSourceProvider = persistedDurationLogDataSourceProvider;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.accessTokenDataSourceProvider = accessTokenDataSourceProvider;
    this.sessionProvider = sessionProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * The parameter order here must match the private constructor. Several arguments are Provider
   * types that differ only in their type argument, so a wrong order shows up as a compile error
   * rather than a silent miswire.
   */
  public static SessionModule_ProvideSendOrPersistDurationLogUseCaseFactory create(
      SessionModule module, Provider<PlaybackLogSender> playbackLogSenderProvider,
      Provider<PersistedDurationLogDataSource> persistedDurationLogDataSourceProvider,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<AccessTokenDataSource> accessTokenDataSourceProvider,
      Provider<DCHSessionV2> sessionProvider, Provider<Application> applicationProvider) {
    return new SessionModule_ProvideSendOrPersistDurationLogUseCaseFactory(module, playbackLogSenderProvider, persistedDurationLogDataSourceProvider, playbackDataRepoProvider, accessTokenDataSourceProvider, sessionProvider, applicationProvider);
  }

  /**
   * A static entry point for callers that hold resolved values. The module method does the
   * construction, and checkNotNull guards against a null return.
   */
  public static SendOrPersistDurationLogUseCase provideSendOrPersistDurationLogUseCase(
      SessionModule instance, PlaybackLogSender playbackLogSender,
      PersistedDurationLogDataSource persistedDurationLogDataSource,
      PlaybackDataRepo playbackDataRepo, AccessTokenDataSource accessTokenDataSource,
      DCHSessionV2 session, Application application) {
    return Preconditions.checkNotNull(instance.provideSendOrPersistDurationLogUseCase(playbackLogSender, persistedDurationLogDataSource, playbackDataRepo, accessTokenDataSource, session, application));
  }

  @Override
  public SendOrPersistDurationLogUseCase get() {
    // Each of the six providers is queried once per call, before the module method is invoked.
    return provideSendOrPersistDurationLogUseCase(module, playbackLogSenderProvider.get(), persistedDurationLogDataSourceProvider.get(), playbackDataRepoProvider.get(), accessTokenDataSourceProvider.get(), sessionProvider.get(), applicationProvider.get());
  }
}
