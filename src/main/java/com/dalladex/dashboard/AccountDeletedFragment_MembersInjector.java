/*
 * Fills the language field of an AccountDeletedFragment through Dagger. create wraps a Provider.
 * Each injectMembers call asks that Provider for a value and hands it to injectLanguage, which
 * writes the field directly.
 */
package com.dalladex.dashboard;

import com.dalladex.api.Language;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountDeletedFragment_MembersInjector implements MembersInjector<AccountDeletedFragment> {
  private final Provider languageProvider;

  private AccountDeletedFragment_MembersInjector(Provider languageProvider) {
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AccountDeletedFragment> create(Provider languageProvider) {
    return new AccountDeletedFragment_MembersInjector(languageProvider);
  }

  @Override
  public void injectMembers(AccountDeletedFragment instance) {
    // The cast assumes the Provider yields a Language; any other type throws ClassCastException.
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static void injectLanguage(AccountDeletedFragment instance, Language language) {
    instance.language = language;
  }
}
