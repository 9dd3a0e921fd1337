/*
 * Injects eight dependencies into an AccountHomeFragment, each read from its own provider and cast
 * to the declared type. injectMembers fills them from the top of the class chain down. The session
 * goes in through BaseFragment_MembersInjector and the access status through
 * TopLevelFragment_MembersInjector. The fragment's six own fields are then set through the static
 * inject methods below.
 */
package com.dalladex.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.TopLevelFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.iap.NewPurchaseRepo;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountHomeFragment_MembersInjector implements MembersInjector<AccountHomeFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider accessStatusProvider;

  private final Provider userPreferencesProvider;

  private final Provider languageProvider;

  private final Provider usageLogServiceProvider;

  private final Provider sessionManagerProvider;

  private final Provider dateTimeFormatProvider;

  private final Provider newPurchaseRepoProvider;

  /**
   * Stores the providers in the order create receives them; that order must match, since every
   * parameter has the same raw Provider type.
   */
  private AccountHomeFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider accessStatusProvider,
      Provider userPreferencesProvider, Provider languageProvider,
      Provider usageLogServiceProvider, Provider sessionManagerProvider,
      Provider dateTimeFormatProvider,
      Provider newPurchaseRepoProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.languageProvider = languageProvider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.newPurchaseRepoProvider = newPurchaseRepoProvider;
  }

  /**
   * Sets the base-level and top-level fields before the fragment's own, following the class
   * hierarchy; each provider's get runs once per call, so the fragment receives whatever those
   * providers hand out at that moment.
   */
  @Override
  public void injectMembers(AccountHomeFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    // Delegates to TopLevelFragment_MembersInjector, which holds the setter for this field.
    TopLevelFragment_MembersInjector.injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectDateTimeFormat(instance, (DCHDateTimeFormat) dateTimeFormatProvider.get());
    injectNewPurchaseRepo(instance, (NewPurchaseRepo) newPurchaseRepoProvider.get());
  }

  /**
   * Takes eight positional providers; swapping two still compiles and only fails, with a
   * ClassCastException, when injectMembers casts the value.
   */
  public static MembersInjector<AccountHomeFragment> create(
      Provider dchSessionV2Provider, Provider accessStatusProvider,
      Provider userPreferencesProvider, Provider languageProvider,
      Provider usageLogServiceProvider, Provider sessionManagerProvider,
      Provider dateTimeFormatProvider,
      Provider newPurchaseRepoProvider) {
    return new AccountHomeFragment_MembersInjector(dchSessionV2Provider, accessStatusProvider, userPreferencesProvider, languageProvider, usageLogServiceProvider, sessionManagerProvider, dateTimeFormatProvider, newPurchaseRepoProvider);
  }

  /**
   * Each static setter assigns one field of the fragment directly, with no null check, so it can
   * also be called without an injector instance.
   */
  public static void injectUserPreferences(AccountHomeFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectLanguage(AccountHomeFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectUsageLogService(AccountHomeFragment instance,
      UsageLogService usageLogService) {
    instance.usageLogService = usageLogService;
  }

  public static void injectSessionManager(AccountHomeFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDateTimeFormat(AccountHomeFragment instance,
      DCHDateTimeFormat dateTimeFormat) {
    instance.dateTimeFormat = dateTimeFormat;
  }

  /**
   * Last of the six own-field setters; injectMembers calls them in the order they are declared
   * here.
   */
  public static void injectNewPurchaseRepo(AccountHomeFragment instance,
      NewPurchaseRepo newPurchaseRepo) {
    instance.newPurchaseRepo = newPurchaseRepo;
  }
}
