/*
 * Sets up an account settings fragment with five dependencies. The create method and the
 * constructor only keep the providers. Each injectMembers call then asks every provider for a
 * value and writes it into a field of the fragment, so injection must run after the fragment
 * exists and before its code reads those fields. The base fragment's session comes first, through
 * the base-fragment helper. It is followed by preferences, session manager, country state manager
 * and language.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  public AccountSettingsFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider, Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.countryStateManagerProvider = countryStateManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<UserPreferences> userPreferencesProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider,
      Provider<Language> languageProvider) {
    return new AccountSettingsFragment_MembersInjector(dchSessionV2Provider, userPreferencesProvider, sessionManagerProvider, countryStateManagerProvider, languageProvider);
  }

  public static void injectCountryStateManager(AccountSettingsFragment instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  /**
   * The language is written through this class's own helper, not through the edit-form base
   * injector, and the reference is stored without any check.
   */
  public static void injectLanguage(AccountSettingsFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(AccountSettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserPreferences(AccountSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // Each get() is called once per injectMembers run. Calling injectMembers again on the same
    // fragment replaces every field with whatever the providers return next.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    // The language is set last. If an earlier get() throws, the language and any other remaining
    // fields stay unset.
    injectLanguage(instance, languageProvider.get());
  }
}
