package com.dalladex.dashboard;

import com.dalladex.api.Language;

import dagger.MembersInjector;

import unnamed.qk7;

/**
 * Sets the injected language field of AccountDeletedFragment after construction.
 */
public final class AccountDeletedFragment_MembersInjector implements MembersInjector<AccountDeletedFragment> {
  private final qk7 languageProvider;

  private AccountDeletedFragment_MembersInjector(qk7 languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AccountDeletedFragment> create(qk7 languageProvider) {
    return new AccountDeletedFragment_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(AccountDeletedFragment instance) {
    // The provider is asked on every injection, so each fragment instance receives whatever the
    // provider returns at that moment.
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static void injectLanguage(AccountDeletedFragment instance, Language language) {
    instance.language = language;
  }
}
