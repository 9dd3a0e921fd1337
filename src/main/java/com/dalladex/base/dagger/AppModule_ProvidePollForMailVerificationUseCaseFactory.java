/*
 * Dagger provider for DefaultPollForMailVerificationUseCase. get() resolves the session, session
 * manager, AdjustTracker and usage log service, then passes them through the static helper to
 * AppModule.providePollForMailVerificationUseCase. The binding is the concrete use-case class, and
 * the factory keeps no instance between calls.
 */
package com.dalladex.base.dagger;

import com.dalladex.base.AdjustTracker;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.usecase.DefaultPollForMailVerificationUseCase;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#providePollForMailVerificationUseCase(DCHSessionV2, SessionManager, AdjustTracker, UsageLogService)}.
 *
 */
public final class AppModule_ProvidePollForMailVerificationUseCaseFactory implements Provider<DefaultPollForMailVerificationUseCase> {
  private final AppModule module;

  private final Provider<DCHSessionV2> sessionProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Third here, but AppModule places it last in the use case's constructor; check that method
   * before reordering.
   */
  private final Provider<AdjustTracker> adjustTrackerProvider;

  /**
   * AppModule moves this service to the second constructor slot.
   */
  private final Provider<UsageLogService> usageLogServiceProvider;

  private AppModule_ProvidePollForMailVerificationUseCaseFactory(AppModule module,
      Provider<DCHSessionV2> sessionProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<UsageLogService> usageLogServiceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
  }

  @Override
  public DefaultPollForMailVerificationUseCase get() {
    // Provider order follows the module method's signature, not the constructor's: session,
    // sessionManager, adjustTracker, usageLogService.
    return providePollForMailVerificationUseCase(module, sessionProvider.get(), sessionManagerProvider.get(), adjustTrackerProvider.get(), usageLogServiceProvider.get());
  }

  public static AppModule_ProvidePollForMailVerificationUseCaseFactory create(AppModule module,
      Provider<DCHSessionV2> sessionProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<AdjustTracker> adjustTrackerProvider,
      Provider<UsageLogService> usageLogServiceProvider) {
    return new AppModule_ProvidePollForMailVerificationUseCaseFactory(module, sessionProvider, sessionManagerProvider, adjustTrackerProvider, usageLogServiceProvider);
  }

  public static DefaultPollForMailVerificationUseCase providePollForMailVerificationUseCase(
      AppModule instance, DCHSessionV2 session, SessionManager sessionManager,
      AdjustTracker adjustTracker, UsageLogService usageLogService) {
    // A null use case from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePollForMailVerificationUseCase(session, sessionManager, adjustTracker, usageLogService));
  }
}
