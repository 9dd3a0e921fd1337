/*
 * Supplies an account information change fragment with four dependencies. Each provider passed to
 * create is kept for the life of the injector. Each injectMembers call reads one value from each
 * provider and assigns it to a field of the fragment. Parent-class fields are set first, through
 * the base fragment and edit-form injectors, followed by the fragment's session manager and
 * country state manager.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountChangeUserInformationFragment_MembersInjector implements MembersInjector<AccountChangeUserInformationFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  public AccountChangeUserInformationFragment_MembersInjector(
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

  /**
   * Each static helper sets a single field directly, so a caller can inject one dependency without
   * a full injectMembers pass. The reference is stored exactly as passed.
   */
  public static void injectCountryStateManager(AccountChangeUserInformationFragment instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectSessionManager(AccountChangeUserInformationFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(AccountChangeUserInformationFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, languageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    // The steps run one after another with no rollback. If any earlier get() throws, this field
    // and any others after the failure stay unset.
    injectCountryStateManager(instance, countryStateManagerProvider.get());
  }
}
