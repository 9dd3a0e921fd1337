/*
 * Fills the dependencies of an AccountEmailVerificationReminderFragment from two providers:
 * injectMembers first sets the base fragment's session through BaseFragment_MembersInjector, then
 * the fragment's own sessionManager field.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountEmailVerificationReminderFragment_MembersInjector implements MembersInjector<AccountEmailVerificationReminderFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider sessionManagerProvider;

  private AccountEmailVerificationReminderFragment_MembersInjector(
      Provider dchSessionV2Provider, Provider sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Sets the base-class field before the subclass field; each call asks both providers again, so
   * repeated injection hands over whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(AccountEmailVerificationReminderFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  public static MembersInjector<AccountEmailVerificationReminderFragment> create(
      Provider dchSessionV2Provider, Provider sessionManagerProvider) {
    return new AccountEmailVerificationReminderFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider);
  }

  /**
   * Static, so the field can be assigned directly without an injector instance; no null check is
   * made.
   */
  public static void injectSessionManager(AccountEmailVerificationReminderFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
