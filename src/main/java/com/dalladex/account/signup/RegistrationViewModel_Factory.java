/*
 * Builds RegistrationViewModel instances from eight providers. create stores the providers without
 * calling them. Each get() then asks every provider for one value, casts it to the matching
 * constructor parameter type and passes all eight values to newInstance, which calls the
 * constructor. Because newInstance uses new, every get() returns a distinct view model, while the
 * providers themselves decide whether their values are shared between calls.
 */
package com.dalladex.account.signup;

import android.content.SharedPreferences;

import com.dalladex.api.Language;
import com.dalladex.base.AdjustTracker;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.session.usecase.PollForMailVerificationUseCase;

import javax.inject.Provider;

/**
 * Implements raw Provider, yet get() narrows its return type to RegistrationViewModel through a
 * covariant override.
 */
public final class RegistrationViewModel_Factory implements Provider {
  private final Provider sessionProvider;

  private final Provider usageLogServiceProvider;

  private final Provider sessionManagerProvider;

  private final Provider pollForMailVerificationProvider;

  private final Provider langProvider;

  private final Provider adjustTrackerProvider;

  private final Provider purchaseRepoProvider;

  private final Provider sharedPreferencesProvider;

  /**
   * The parameter order here, in create and in get must line up. Because every provider is raw,
   * swapping two of them still compiles and only shows up as a ClassCastException when get()
   * casts.
   */
  private RegistrationViewModel_Factory(Provider sessionProvider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider pollForMailVerificationProvider,
      Provider langProvider, Provider adjustTrackerProvider,
      Provider purchaseRepoProvider,
      Provider sharedPreferencesProvider) {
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
    // The providers are called in constructor-parameter order, session first and shared
    // preferences last. Any side effect of those calls therefore happens in that order on every
    // get().
    return newInstance((DCHSessionV2) sessionProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (SessionManager) sessionManagerProvider.get(), (PollForMailVerificationUseCase) pollForMailVerificationProvider.get(), (Language) langProvider.get(), (AdjustTracker) adjustTrackerProvider.get(), (NewPurchaseRepo) purchaseRepoProvider.get(), (SharedPreferences) sharedPreferencesProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider sessionProvider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider pollForMailVerificationProvider,
      Provider langProvider, Provider adjustTrackerProvider,
      Provider purchaseRepoProvider,
      Provider sharedPreferencesProvider) {
    return new RegistrationViewModel_Factory(sessionProvider, usageLogServiceProvider, sessionManagerProvider, pollForMailVerificationProvider, langProvider, adjustTrackerProvider, purchaseRepoProvider, sharedPreferencesProvider);
  }

  /**
   * Static, so a caller holding ready values can build the view model without providers. The
   * arguments reach the constructor unchanged and in the same order.
   */
  public static RegistrationViewModel newInstance(DCHSessionV2 session,
      UsageLogService usageLogService, SessionManager sessionManager,
      PollForMailVerificationUseCase pollForMailVerificationUseCase, Language lang,
      AdjustTracker adjustTracker, NewPurchaseRepo purchaseRepo,
      SharedPreferences sharedPreferences) {
    return new RegistrationViewModel(session, usageLogService, sessionManager, pollForMailVerificationUseCase, lang, adjustTracker, purchaseRepo, sharedPreferences);
  }
}
