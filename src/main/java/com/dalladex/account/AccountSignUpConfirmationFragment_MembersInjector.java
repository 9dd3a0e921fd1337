/*
 * Fills the session dependency of an AccountSignUpConfirmationFragment through Dagger's
 * MembersInjector interface. The injector keeps a Provider, and each injectMembers call takes one
 * DCHSession from it and passes it to the static setter.
 */
package com.dalladex.account;

import com.dalladex.session.DCHSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSignUpConfirmationFragment_MembersInjector implements MembersInjector<AccountSignUpConfirmationFragment> {
  private final Provider<DCHSession> dchSessionProvider;

  public AccountSignUpConfirmationFragment_MembersInjector(Provider<DCHSession> dchSessionProvider) {
    this.dchSessionProvider = dchSessionProvider;
  }

  public static MembersInjector<AccountSignUpConfirmationFragment> create(Provider<DCHSession> dchSessionProvider) {
    return new AccountSignUpConfirmationFragment_MembersInjector(dchSessionProvider);
  }

  @Override
  public void injectMembers(AccountSignUpConfirmationFragment instance) {
    injectDchSession(instance, dchSessionProvider.get());
  }

  public static void injectDchSession(AccountSignUpConfirmationFragment instance, DCHSession dchSession) {
    // The setter assigns the field directly from another class, so the field must not be private.
    instance.dchSession = dchSession;
  }
}
