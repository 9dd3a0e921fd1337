/*
 * Fills the injectable fields of an AppSettingsFragment from five providers captured at
 * construction. injectMembers asks each provider for one value and casts it. It hands the session
 * to BaseFragment_MembersInjector, then sets this fragment's four fields in the order user
 * preferences, session manager, language and subscription manager. The static inject methods each
 * write one field and can be called on their own.
 */
package com.dalladex.account.settings;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.cloudmessaging.SNSSubscriptionManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector implements MembersInjector<AppSettingsFragment> {
  /**
   * The providers are raw, so each value is cast in injectMembers. A provider bound to the wrong
   * type fails there with a ClassCastException, not when the injector is built.
   */
  private final Provider dchSessionV2Provider;

  private final Provider userPreferencesProvider;

  private final Provider sessionManagerProvider;

  private final Provider languageProvider;

  private final Provider snsSubscriptionManagerProvider;

  private AppSettingsFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider userPreferencesProvider,
      Provider sessionManagerProvider, Provider languageProvider,
      Provider snsSubscriptionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageProvider = languageProvider;
    this.snsSubscriptionManagerProvider = snsSubscriptionManagerProvider;
  }

  /**
   * The private constructor leaves this as the single entry point. No provider is called here, so
   * building the injector fetches nothing.
   */
  public static MembersInjector<AppSettingsFragment> create(
      Provider dchSessionV2Provider, Provider userPreferencesProvider,
      Provider sessionManagerProvider, Provider languageProvider,
      Provider snsSubscriptionManagerProvider) {
    return new AppSettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, languageProvider, snsSubscriptionManagerProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Every injectMembers call asks each provider again. Whether that yields new objects or shared
    // ones is decided by the providers' own bindings.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectUserPreferences(instance, (UserPreferences) userPreferencesProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectSnsSubscriptionManager(instance, (SNSSubscriptionManager) snsSubscriptionManagerProvider.get());
  }

  /**
   * Writes the field directly with no checks, so passing null leaves the field null.
   */
  public static void injectLanguage(AppSettingsFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(AppSettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSnsSubscriptionManager(AppSettingsFragment instance,
      SNSSubscriptionManager snsSubscriptionManager) {
    instance.snsSubscriptionManager = snsSubscriptionManager;
  }

  public static void injectUserPreferences(AppSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
