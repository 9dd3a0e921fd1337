/*
 * Fills an email change fragment's dependencies. Each of the three stored providers is asked once
 * per injectMembers call, and its value is written directly into a field, so those fields must be
 * visible from this package. The session goes into the base fragment field and the language goes
 * in through the edit-form base injector, both before the fragment's own session manager is set.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountChangeEmailFragment_MembersInjector implements MembersInjector<AccountChangeEmailFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AccountChangeEmailFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<Language> languageProvider, Provider<SessionManager> sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AccountChangeEmailFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccountChangeEmailFragment_MembersInjector(dchSessionV2Provider, languageProvider, sessionManagerProvider);
  }

  /**
   * This helper is public and static so other injection code can set this one field without the
   * providers. The value is stored as given, with no null check.
   */
  public static void injectSessionManager(AccountChangeEmailFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(AccountChangeEmailFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, languageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }
}
