package com.dalladex.session.usecase;

import com.dalladex.base.AdjustTracker;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;

import unnamed.lk1;
import unnamed.qk7;

/**
 * Provider for DefaultPollForMailVerificationUseCase that resolves all five dependencies again on
 * every get().
 */
public final class DefaultPollForMailVerificationUseCase_Factory implements qk7 {
  private final qk7 sessionProvider;

  private final qk7 usageLogServiceProvider;

  private final qk7 sessionManagerProvider;

  private final qk7 dispatcherProvider;

  private final qk7 adjustTrackerProvider;

  private DefaultPollForMailVerificationUseCase_Factory(qk7 sessionProvider,
      qk7 usageLogServiceProvider,
      qk7 sessionManagerProvider,
      qk7 dispatcherProvider,
      qk7 adjustTrackerProvider) {
    this.sessionProvider = sessionProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
  }

  @Override
  public DefaultPollForMailVerificationUseCase get() {
    // The argument order must match the constructor: session, usage log, session manager,
    // dispatcher, tracker. A provider of the wrong type fails at its cast.
    return newInstance((DCHSessionV2) sessionProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (SessionManager) sessionManagerProvider.get(), (lk1) dispatcherProvider.get(), (AdjustTracker) adjustTrackerProvider.get());
  }

  public static DefaultPollForMailVerificationUseCase_Factory create(
      qk7 sessionProvider, qk7 usageLogServiceProvider,
      qk7 sessionManagerProvider,
      qk7 dispatcherProvider,
      qk7 adjustTrackerProvider) {
    return new DefaultPollForMailVerificationUseCase_Factory(sessionProvider, usageLogServiceProvider, sessionManagerProvider, dispatcherProvider, adjustTrackerProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static DefaultPollForMailVerificationUseCase newInstance(DCHSessionV2 session,
      UsageLogService usageLogService, SessionManager sessionManager,
      lk1 dispatcher, AdjustTracker adjustTracker) {
    return new DefaultPollForMailVerificationUseCase(session, usageLogService, sessionManager, dispatcher, adjustTracker);
  }
}
