/*
 * Supplies a ValidatePlaybackLogOrSendErrorUseCase that SessionModule builds from the current
 * DCHSessionV2. get() resolves the session and delegates to the static method, which throws if the
 * module returns null.
 */
package com.dalladex.base.dagger;

import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.playbacklogging.ValidatePlaybackLogOrSendErrorUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory implements Provider {
  private final SessionModule module;

  /**
   * Must yield a DCHSessionV2. get() casts to that class, so a provider of another session type
   * fails at the first call.
   */
  private final Provider sessionProvider;

  private SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory(SessionModule module,
      Provider sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory create(
      SessionModule module, Provider sessionProvider) {
    return new SessionModule_ProvidePlaybackLoggerValidationUseCaseFactory(module, sessionProvider);
  }

  /**
   * Static entry point for callers that already hold a session. The result passes through Preconditions.c
   * before the cast.
   */
  public static ValidatePlaybackLogOrSendErrorUseCase providePlaybackLoggerValidationUseCase(
      SessionModule instance, DCHSessionV2 session) {
    return (ValidatePlaybackLogOrSendErrorUseCase) Preconditions.checkNotNullFromProvides(instance.providePlaybackLoggerValidationUseCase(session));
  }

  @Override
  public ValidatePlaybackLogOrSendErrorUseCase get() {
    // The session is fetched again on each call, and the module is asked for a new use case each
    // time.
    return providePlaybackLoggerValidationUseCase(module, (DCHSessionV2) sessionProvider.get());
  }
}
