/*
 * Injects three dependencies into an AccountForgotPasswordFragment. The base fragment's session
 * goes in first through BaseFragment_MembersInjector, then the fragment's own sessionManager, then
 * its getAccessStatus field, which receives an AccessStatusDataSource. The providers are untyped
 * and are cast inside injectMembers, so a misconfigured provider only shows up as a
 * ClassCastException at injection time.
 */
package com.dalladex.account;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountForgotPasswordFragment_MembersInjector implements MembersInjector<AccountForgotPasswordFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private final Provider getAccessStatusProvider;

  private AccountForgotPasswordFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider sessionManagerProvider,
      Provider getAccessStatusProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.getAccessStatusProvider = getAccessStatusProvider;
  }

  /**
   * Runs the base class first, then the fragment's fields; every provider is queried again on each
   * call.
   */
  @Override
  public void injectMembers(AccountForgotPasswordFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectGetAccessStatus(instance, (AccessStatusDataSource) getAccessStatusProvider.get());
  }

  /**
   * The three providers are positional and must follow the constructor's order: session, session
   * manager, access status.
   */
  public static MembersInjector<AccountForgotPasswordFragment> create(
      Provider dchSessionV2Provider, Provider sessionManagerProvider,
      Provider getAccessStatusProvider) {
    return new AccountForgotPasswordFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, getAccessStatusProvider);
  }

  /**
   * Assigns the field directly, without a null check.
   */
  public static void injectSessionManager(AccountForgotPasswordFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectGetAccessStatus(AccountForgotPasswordFragment instance,
      AccessStatusDataSource getAccessStatus) {
    instance.getAccessStatus = getAccessStatus;
  }
}
