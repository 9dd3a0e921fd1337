/*
 * Sets the three injected fields of AccountLoginFragment from three Dagger providers.
 * injectMembers reads each provider when it is called and hands the values to per-field setters.
 * The session field is inherited, so it goes through the base-fragment injector; the session
 * manager and language fields go through this class's own static setters. A component can call the
 * static setters on their own to set one field without building this object.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLoginFragment_MembersInjector implements MembersInjector<AccountLoginFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Language> languageProvider;

  public AccountLoginFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider, Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AccountLoginFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<Language> languageProvider) {
    return new AccountLoginFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, languageProvider);
  }

  @Override
  public void injectMembers(AccountLoginFragment instance) {
    // The base field is set before the fragment's own fields. Each get() runs when the fragment is
    // injected, so an unscoped provider hands every fragment its own instance.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectSessionManager(AccountLoginFragment instance,
      SessionManager sessionManager) {
    // Writes the field directly, so the field must be reachable from this package; nothing here
    // rejects a null value.
    instance.sessionManager = sessionManager;
  }

  public static void injectLanguage(AccountLoginFragment instance, Language language) {
    instance.language = language;
  }
}
