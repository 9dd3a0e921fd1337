package com.dalladex.base.dagger;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;

import unnamed.dd7;
import unnamed.qk7;

/**
 * Supplies ValidatePlaybackLogOrSendErrorUseCase, built from the current DCHSessionV2.
 */
public final class SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory implements qk7 {
  private final SessionModule module;

  private final qk7 sessionProvider;

  private SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory(SessionModule module,
      qk7 sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory create(
      SessionModule module, qk7 sessionProvider) {
    return new SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory(module, sessionProvider);
  }

  /**
   * Static entry point for callers that already hold a session. The result passes through dd7.c
   * before the cast.
   */
  public static ValidatePlaybackLogOrSendErrorUseCase providePlaybackLoggerValidationUseCase(
      SessionModule instance, DCHSessionV2 session) {
    return (ValidatePlaybackLogOrSendErrorUseCase) dd7.c(instance.providePlaybackLoggerValidationUseCase(session));
  }

  /**
   * The session is fetched anew each time, so the use case receives whatever the session provider
   * returns at that moment.
   */
  @Override
  public ValidatePlaybackLogOrSendErrorUseCase get() {
    return providePlaybackLoggerValidationUseCase(module, (DCHSessionV2) sessionProvider.get());
  }
}
