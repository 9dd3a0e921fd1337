/*
 * Builds DefaultPollForMailVerificationUseCase instances from five providers: session, usage log
 * service, session manager, coroutine dispatcher and tracker. create() wraps the providers, and
 * get() resolves them on every call and passes the values to newInstance, which calls the
 * constructor. The factory keeps no cache, so each get() yields a new use case built from whatever
 * the providers return at that moment.
 */
package com.dalladex.session.usecase;

import com.dalladex.base.AdjustTracker;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;

import kotlinx.coroutines.CoroutineDispatcher;
import javax.inject.Provider;

public final class DefaultPollForMailVerificationUseCase_Factory implements Provider {
  private final Provider sessionProvider;

  private final Provider usageLogServiceProvider;

  private final Provider sessionManagerProvider;

  private final Provider dispatcherProvider;

  private final Provider adjustTrackerProvider;

  /**
   * Private, so instances come only from create(), which passes the providers through in the same
   * order.
   */
  private DefaultPollForMailVerificationUseCase_Factory(Provider sessionProvider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider dispatcherProvider,
      Provider adjustTrackerProvider) {
    this.sessionProvider = sessionProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  @Override
  public DefaultPollForMailVerificationUseCase get() {
    // Arguments are cast and passed positionally, so the order here must match newInstance and the
    // use case constructor. A provider returning the wrong type throws a ClassCastException.
    return newInstance((DCHSessionV2) sessionProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (SessionManager) sessionManagerProvider.get(), (CoroutineDispatcher) dispatcherProvider.get(), (AdjustTracker) adjustTrackerProvider.get());
  }

  public static DefaultPollForMailVerificationUseCase_Factory create(
      Provider sessionProvider, Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider dispatcherProvider,
      Provider adjustTrackerProvider) {
    return new DefaultPollForMailVerificationUseCase_Factory(sessionProvider, usageLogServiceProvider, sessionManagerProvider, dispatcherProvider, adjustTrackerProvider);
  }

  public static DefaultPollForMailVerificationUseCase newInstance(DCHSessionV2 session,
      UsageLogService usageLogService, SessionManager sessionManager,
      CoroutineDispatcher dispatcher, AdjustTracker adjustTracker) {
    return new DefaultPollForMailVerificationUseCase(session, usageLogService, sessionManager, dispatcher, adjustTracker);
  }
}
