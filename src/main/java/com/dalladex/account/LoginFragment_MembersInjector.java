/*
 * Fills a LoginFragment's injected fields from four providers: the base-fragment session first,
 * then the session manager, the access status source and the language. create is the only way to
 * build one, since the constructor is private. injectMembers reads each provider once per call and
 * casts the value to the field's type.
 */
package com.dalladex.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "SpellCheckingInspection",
    "ReplaceNullCheck"
})
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  // The providers are untyped, so a value of the wrong type fails at its cast in injectMembers,
  // after the fields before it have been set and before any later field is.
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider accessStatusProvider;

  private final Provider languageProvider;

  private LoginFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider accessStatusProvider, Provider languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessStatusProvider = accessStatusProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The base-class field is set first, through that class's own injector.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static MembersInjector<LoginFragment> create(Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider accessStatusProvider, Provider languageProvider) {
    return new LoginFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, accessStatusProvider, languageProvider);
  }

  // The static setters assign the fields directly, so they work without an injector instance.
  public static void injectAccessStatus(LoginFragment instance,
      AccessStatusDataSource accessStatus) {
    instance.accessStatus = accessStatus;
  }

  public static void injectLanguage(LoginFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(LoginFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
