package com.dalladex.account.signup;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.AdjustTracker;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.usecase.PollForMailVerificationUseCase;

import unnamed.qk7;

/**
 * Builds a new RegistrationViewModel on every get call; no instance is cached here.
 */
public final class RegistrationViewModel_Factory implements qk7 {
  private final qk7 sessionProvider;

  private final qk7 usageLogServiceProvider;

  private final qk7 sessionManagerProvider;

  private final qk7 pollForMailVerificationProvider;

  private final qk7 langProvider;

  private final qk7 adjustTrackerProvider;

  private final qk7 purchaseRepoProvider;

  private final qk7 sharedPreferencesProvider;

  /**
   * Eight providers, kept in the same order as the view model constructor's parameters.
   */
  private RegistrationViewModel_Factory(qk7 sessionProvider,
      qk7 usageLogServiceProvider,
      qk7 sessionManagerProvider,
      qk7 pollForMailVerificationProvider,
      qk7 langProvider, qk7 adjustTrackerProvider,
      qk7 purchaseRepoProvider,
      qk7 sharedPreferencesProvider) {
    this.sessionProvider = sessionProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.pollForMailVerificationProvider = pollForMailVerificationProvider;
    this.langProvider = langProvider;
    this.adjustTrackerProvider = adjustTrackerProvider;
    this.purchaseRepoProvider = purchaseRepoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Each provider is resolved anew per call, so scoped and unscoped dependencies behave as their
    // own bindings define.
    return newInstance((DCHSessionV2) sessionProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (SessionManager) sessionManagerProvider.get(), (PollForMailVerificationUseCase) pollForMailVerificationProvider.get(), (Language) langProvider.get(), (AdjustTracker) adjustTrackerProvider.get(), (NewPurchaseRepo) purchaseRepoProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static RegistrationViewModel_Factory create(qk7 sessionProvider,
      qk7 usageLogServiceProvider,
      qk7 sessionManagerProvider,
      qk7 pollForMailVerificationProvider,
      qk7 langProvider, qk7 adjustTrackerProvider,
      qk7 purchaseRepoProvider,
      qk7 sharedPreferencesProvider) {
    return new RegistrationViewModel_Factory(sessionProvider, usageLogServiceProvider, sessionManagerProvider, pollForMailVerificationProvider, langProvider, adjustTrackerProvider, purchaseRepoProvider, sharedPreferencesProvider);
  }

  /**
   * Constructs directly from ready values; a change to the view model constructor's parameter
   * order must be mirrored here and in get.
   */
  public static RegistrationViewModel newInstance(DCHSessionV2 session,
      UsageLogService usageLogService, SessionManager sessionManager,
      PollForMailVerificationUseCase pollForMailVerificationUseCase, Language lang,
      AdjustTracker adjustTracker, NewPurchaseRepo purchaseRepo,
      SharedPreferences sharedPreferences) {
    return new RegistrationViewModel(session, usageLogService, sessionManager, pollForMailVerificationUseCase, lang, adjustTracker, purchaseRepo, sharedPreferences);
  }
}
