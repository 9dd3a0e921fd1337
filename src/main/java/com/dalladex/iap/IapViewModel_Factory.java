/*
 * Builds IapViewModel instances for dependency injection. create captures eight raw Providers
 * once. Each get call then pulls a value from every provider, casts it to the matching constructor
 * parameter type, and passes them to newInstance in constructor order. Whether those values are
 * shared or new on each call depends on how each Provider is bound.
 */
package com.dalladex.iap;

import android.content.SharedPreferences;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.promo.PromoRepository;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.util.DCHDateTimeFormat;

import javax.inject.Provider;

public final class IapViewModel_Factory implements Provider {
  private final Provider sessionProvider;

  private final Provider usageLogServiceProvider;

  private final Provider sessionManagerProvider;

  private final Provider purchaseProvider;

  private final Provider dateTimeFormatProvider;

  private final Provider accessStatusProvider;

  private final Provider preferencesProvider;

  private final Provider promoRepositoryProvider;

  /**
   * Private, so instances come only from create.
   */
  private IapViewModel_Factory(Provider sessionProvider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider, Provider purchaseProvider,
      Provider dateTimeFormatProvider,
      Provider accessStatusProvider,
      Provider preferencesProvider,
      Provider promoRepositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.purchaseProvider = purchaseProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.preferencesProvider = preferencesProvider;
    this.promoRepositoryProvider = promoRepositoryProvider;
  }

  @Override
  public IapViewModel get() {
    // Argument order must match newInstance's parameters; a provider yielding the wrong type fails
    // here with ClassCastException.
    return newInstance((DCHSessionV2) sessionProvider.get(), (UsageLogService) usageLogServiceProvider.get(), (SessionManager) sessionManagerProvider.get(), (NewPurchaseRepo) purchaseProvider.get(), (DCHDateTimeFormat) dateTimeFormatProvider.get(), (AccessStatusDataSource) accessStatusProvider.get(), (SharedPreferences) preferencesProvider.get(), (PromoRepository) promoRepositoryProvider.get());
  }

  public static IapViewModel_Factory create(Provider sessionProvider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider, Provider purchaseProvider,
      Provider dateTimeFormatProvider,
      Provider accessStatusProvider,
      Provider preferencesProvider,
      Provider promoRepositoryProvider) {
    return new IapViewModel_Factory(sessionProvider, usageLogServiceProvider, sessionManagerProvider, purchaseProvider, dateTimeFormatProvider, accessStatusProvider, preferencesProvider, promoRepositoryProvider);
  }

  /**
   * Builds the view model directly from already resolved dependencies without going through any
   * provider.
   */
  public static IapViewModel newInstance(DCHSessionV2 session, UsageLogService usageLogService,
      SessionManager sessionManager, NewPurchaseRepo purchase, DCHDateTimeFormat dateTimeFormat,
      AccessStatusDataSource accessStatus, SharedPreferences preferences,
      PromoRepository promoRepository) {
    return new IapViewModel(session, usageLogService, sessionManager, purchase, dateTimeFormat, accessStatus, preferences, promoRepository);
  }
}
