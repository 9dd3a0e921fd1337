/*
 * Gives a legal info fragment its two dependencies. Each injectMembers call takes one value from
 * each stored provider. The session is written into the base fragment field through the
 * base-fragment helper, and the text manager is written into the fragment's own field.
 */
package com.dalladex.account;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.TextManager;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountLegalInfoFragment_MembersInjector implements MembersInjector<AccountLegalInfoFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<TextManager> textManagerProvider;

  public AccountLegalInfoFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<TextManager> textManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.textManagerProvider = textManagerProvider;
  }

  public static MembersInjector<AccountLegalInfoFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<TextManager> textManagerProvider) {
    return new AccountLegalInfoFragment_MembersInjector(dchSessionV2Provider, textManagerProvider);
  }

  /**
   * This helper is static so code that already holds a text manager can set the field without
   * building this injector. The value is stored without any check.
   */
  public static void injectTextManager(AccountLegalInfoFragment instance,
      TextManager textManager) {
    instance.textManager = textManager;
  }

  @Override
  public void injectMembers(AccountLegalInfoFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectTextManager(instance, textManagerProvider.get());
  }
}
