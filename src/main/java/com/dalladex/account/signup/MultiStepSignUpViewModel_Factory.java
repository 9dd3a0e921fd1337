/*
 * Builds MultiStepSignUpViewModel instances for Dagger from five providers: the session, the
 * session manager, the mail-verification polling use case, the language and the tracker. create()
 * only stores the providers and fetches nothing. get() asks every provider for a value and passes
 * the values in constructor order to newInstance, which calls the constructor. No view model is
 * cached here, so each get() returns a new one.
 */
package com.dalladex.account.signup;

import com.dalladex.api.Language;
import com.dalladex.base.AdjustTracker;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.usecase.PollForMailVerificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiStepSignUpViewModel_Factory implements Factory<MultiStepSignUpViewModel> {
  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<PollForMailVerificationUseCase> pollForMailVerificationProvider;

  private final Provider<Language> langProvider;

  private final Provider<AdjustTracker> adjustTrackerProvider;

  public MultiStepSignUpViewModel_Factory(Provider<DCHSessionV2> sessionProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PollForMailVerificationUseCase> pollForMailVerificationProvider,
      Provider<Language> langProvider, Provider<AdjustTracker> adjustTrackerProvider) {
    this.sessionProvider = sessionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pollForMailVerificationProvider = pollForMailVerificationProvider;
    this.langProvider = langProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  @Override
  public MultiStepSignUpViewModel get() {
    // Every provider is asked again on each call, so unscoped dependencies are created fresh for
    // each view model, while scoped ones are shared between view models.
    return newInstance(sessionProvider.get(), sessionManagerProvider.get(), pollForMailVerificationProvider.get(), langProvider.get(), adjustTrackerProvider.get());
  }

  public static MultiStepSignUpViewModel_Factory create(
      Provider<DCHSessionV2> sessionProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<PollForMailVerificationUseCase> pollForMailVerificationProvider,
      Provider<Language> langProvider, Provider<AdjustTracker> adjustTrackerProvider) {
    return new MultiStepSignUpViewModel_Factory(sessionProvider, sessionManagerProvider, pollForMailVerificationProvider, langProvider, adjustTrackerProvider);
  }

  /**
   * Static, so a component that already holds the five values can build the view model without
   * going through the providers.
   */
  public static MultiStepSignUpViewModel newInstance(DCHSessionV2 session,
      SessionManager sessionManager, PollForMailVerificationUseCase pollForMailVerification,
      Language lang, AdjustTracker adjustTracker) {
    return new MultiStepSignUpViewModel(session, sessionManager, pollForMailVerification, lang, adjustTracker);
  }
}
