/*
 * Injects a password change fragment. The constructor only stores three providers, and each
 * injectMembers call takes a fresh value from every one of them. Fields declared higher in the
 * class chain are set first: the base fragment session, then the edit-form language. The
 * fragment's own session manager is written last.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountChangePasswordFragment_MembersInjector implements MembersInjector<AccountChangePasswordFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AccountChangePasswordFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AccountChangePasswordFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccountChangePasswordFragment_MembersInjector(dchSessionV2Provider, languageProvider, sessionManagerProvider);
  }

  public static void injectSessionManager(AccountChangePasswordFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(AccountChangePasswordFragment instance) {
    // The helpers from the base injectors are reused here. A field added to a parent class is
    // filled only if a matching call is added to this method.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, languageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }
}
