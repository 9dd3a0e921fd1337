/*
 * Injects the two dependencies of an AccountLegalInfoFragment. create wraps the providers. Each
 * injectMembers call first sets the base-fragment session through its injector and then sets
 * textManager through the static setter. Every subclass of AccountLegalInfoFragment, such as
 * ImprintFragment, receives its fields through this same path.
 */
package com.dalladex.account.legal;

import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.db.TextManager;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AccountLegalInfoFragment_MembersInjector implements MembersInjector<AccountLegalInfoFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<TextManager> textManagerProvider;

  private AccountLegalInfoFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<TextManager> textManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.textManagerProvider = textManagerProvider;
  }

  public static MembersInjector<AccountLegalInfoFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<TextManager> textManagerProvider) {
    return new AccountLegalInfoFragment_MembersInjector(dchSessionV2Provider, textManagerProvider);
  }

  @Override
  public void injectMembers(AccountLegalInfoFragment instance) {
    // The base class field is set first, so base-fragment code sees its session before the
    // subclass fields are filled.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectTextManager(instance, textManagerProvider.get());
  }

  // Writes the public textManager field that getTextManager later reads; until this runs, that
  // getter throws.
  @InjectedFieldSignature("com.dalladex.account.legal.AccountLegalInfoFragment.textManager")
  public static void injectTextManager(AccountLegalInfoFragment instance, TextManager textManager) {
    instance.textManager = textManager;
  }
}
