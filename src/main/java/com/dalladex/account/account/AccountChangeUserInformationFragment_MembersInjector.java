/*
 * Fills the four injectable fields of an AccountChangeUserInformationFragment from Providers that
 * are fixed when create builds the injector. Each injectMembers call pulls one value from every
 * Provider and writes them in order. The session and language go through
 * BaseFragment_MembersInjector and BaseEditFormFragment_MembersInjector. The fragment's own
 * sessionManager and countryStateManager follow through the static setters here. Those setters can
 * also be called alone to set one field.
 */
package com.dalladex.account.account;

import com.dalladex.account.BaseEditFormFragment_MembersInjector;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountChangeUserInformationFragment_MembersInjector implements MembersInjector<AccountChangeUserInformationFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  // The parameter order here must match create and the field it is stored in; all four arguments
  // share no type, so a swap would not compile.
  private AccountChangeUserInformationFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.countryStateManagerProvider = countryStateManagerProvider;
  }

  public static MembersInjector<AccountChangeUserInformationFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider) {
    return new AccountChangeUserInformationFragment_MembersInjector(dchSessionV2Provider, languageProvider, sessionManagerProvider, countryStateManagerProvider);
  }

  @Override
  public void injectMembers(AccountChangeUserInformationFragment instance) {
    // The Provider values are fetched one at a time in this order, so any side effect of one get()
    // happens before the next field is written.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, languageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    // The countryStateManager is written after sessionManager; it is the only field this injector
    // adds beyond the other account edit forms.
    injectCountryStateManager(instance, countryStateManagerProvider.get());
  }

  public static void injectSessionManager(AccountChangeUserInformationFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCountryStateManager(AccountChangeUserInformationFragment instance,
      CountryStateManager countryStateManager) {
    // This is a direct field write, so countryStateManager must be visible from this package on
    // the fragment.
    instance.countryStateManager = countryStateManager;
  }
}
