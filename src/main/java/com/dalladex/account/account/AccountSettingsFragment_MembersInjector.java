/*
 * Fills five injectable fields of an AccountSettingsFragment from Providers that are fixed when
 * create builds the injector. Only the session is set through BaseFragment_MembersInjector. The
 * other four fields are set by this class's own static setters: userPreferences, sessionManager,
 * countryStateManager, then language. Unlike the account edit form injectors, language here is a
 * field of AccountSettingsFragment itself and not set through
 * BaseEditFormFragment_MembersInjector. Each setter can also be called alone to set one field on
 * an existing instance.
 */
package com.dalladex.account.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  // The arguments are stored one to one by name. create passes them in the same order, so
  // reordering parameters means changing both signatures together.
  private AccountSettingsFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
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

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // Each get() is called once per injectMembers call, in this order, and the result goes
    // straight into the fragment with no caching.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    // language is written last, after countryStateManager, through this class's own setter.
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectUserPreferences(AccountSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectSessionManager(AccountSettingsFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCountryStateManager(AccountSettingsFragment instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectLanguage(AccountSettingsFragment instance, Language language) {
    // This is a direct field write, so the language field must be visible from this package on
    // AccountSettingsFragment.
    instance.language = language;
  }
}
