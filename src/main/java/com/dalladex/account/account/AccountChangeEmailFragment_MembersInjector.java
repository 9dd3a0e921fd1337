/*
 * Fills the injectable fields of an AccountChangeEmailFragment from three Providers that are fixed
 * when create builds the injector. Each injectMembers call pulls one fresh value from every
 * Provider and writes them in a set order. The session goes through BaseFragment_MembersInjector,
 * the language through BaseEditFormFragment_MembersInjector, and this fragment's own
 * sessionManager is set last. The static injectSessionManager lets a caller set that one field
 * without building an injector.
 */
package com.dalladex.account.account;

import com.dalladex.account.BaseEditFormFragment_MembersInjector;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountChangeEmailFragment_MembersInjector implements MembersInjector<AccountChangeEmailFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private AccountChangeEmailFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<AccountChangeEmailFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AccountChangeEmailFragment_MembersInjector(dchSessionV2Provider, languageProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(AccountChangeEmailFragment instance) {
    // Nothing is cached here: every injectMembers call calls get() again, so whether instances are
    // shared depends on each Provider's binding.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BaseEditFormFragment_MembersInjector.injectLanguage(instance, languageProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(AccountChangeEmailFragment instance,
      SessionManager sessionManager) {
    // This is a plain field write, so sessionManager must be visible from this package (not
    // private) on the fragment.
    instance.sessionManager = sessionManager;
  }
}
