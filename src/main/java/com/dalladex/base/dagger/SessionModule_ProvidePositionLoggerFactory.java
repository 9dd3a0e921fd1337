/*
 * Supplies PositionLogger objects by taking a playback data repository, a session and two
 * playback-log use cases from their providers and passing them to
 * SessionModule.providePositionLogger. The create method stores the module and the four providers
 * without resolving any of them. Each get call then asks every provider for a value and hands all
 * of them to the static providePositionLogger, which rejects a null result. This class caches
 * nothing, so whether a new logger is built on each call depends on the module method and on how
 * the graph wraps this factory.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.playbacklogging.PositionLogger;
import com.dalladex.session.playbacklogging.SendOrPersistPositionLogUseCase;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;
import com.dalladex.video.PlaybackDataRepo;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePositionLoggerFactory implements Provider<PositionLogger> {
  private final SessionModule module;

  private final Provider<PlaybackDataRepo> playbackDataRepoProvider;

  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<ValidatePlaybackLogOrSendErrorUseCase>
      validatePlaybackLogOrSendErrorUseCaseProvider;

  private final Provider<SendOrPersistPositionLogUseCase> sendOrPersistPositionLogUseCaseProvider;

  private SessionModule_ProvidePositionLoggerFactory(
      SessionModule module,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<DCHSessionV2> sessionProvider,
      Provider<ValidatePlaybackLogOrSendErrorUseCase> validatePlaybackLogOrSendErrorUseCaseProvider,
      Provider<SendOrPersistPositionLogUseCase> sendOrPersistPositionLogUseCaseProvider) {
    this.module = module;
    this.playbackDataRepoProvider = playbackDataRepoProvider;
    this.sessionProvider = sessionProvider;
    this.validatePlaybackLogOrSendErrorUseCaseProvider = validatePlaybackLogOrSendErrorUseCaseProvider;
    this.sendOrPersistPositionLogUseCaseProvider = sendOrPersistPositionLogUseCaseProvider;
  }

  /**
   * The constructor is private, so this is the only way to obtain the factory. Providers are kept
   * unresolved, which means no dependency is fetched until get runs.
   */
  public static SessionModule_ProvidePositionLoggerFactory create(
      SessionModule module,
      Provider<PlaybackDataRepo> playbackDataRepoProvider,
      Provider<DCHSessionV2> sessionProvider,
      Provider<ValidatePlaybackLogOrSendErrorUseCase> validatePlaybackLogOrSendErrorUseCaseProvider,
      Provider<SendOrPersistPositionLogUseCase> sendOrPersistPositionLogUseCaseProvider) {
    return new SessionModule_ProvidePositionLoggerFactory(
        module,
        playbackDataRepoProvider,
        sessionProvider,
        validatePlaybackLogOrSendErrorUseCaseProvider,
        sendOrPersistPositionLogUseCaseProvider);
  }

  /**
   * Callers that already hold resolved dependencies can use this static form without a factory.
   * Preconditions.checkNotNull throws NullPointerException at once if the module returns null, so
   * null never enters the graph.
   */
  public static PositionLogger providePositionLogger(
      SessionModule instance,
      PlaybackDataRepo playbackDataRepo,
      DCHSessionV2 session,
      ValidatePlaybackLogOrSendErrorUseCase validatePlaybackLogOrSendErrorUseCase,
      SendOrPersistPositionLogUseCase sendOrPersistPositionLogUseCase) {
    return Preconditions.checkNotNull(
        instance
            .providePositionLogger(
                playbackDataRepo,
                session,
                validatePlaybackLogOrSendErrorUseCase,
                sendOrPersistPositionLogUseCase));
  }

  @Override
  public PositionLogger get() {
    // Java evaluates arguments left to right, so the repo provider is called before the session
    // provider. The argument order must match the parameter order of the module method exactly.
    return providePositionLogger(
        module,
        playbackDataRepoProvider.get(),
        sessionProvider.get(),
        validatePlaybackLogOrSendErrorUseCaseProvider.get(),
        sendOrPersistPositionLogUseCaseProvider.get());
  }
}
