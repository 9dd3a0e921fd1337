/*
 * Fills a BaseEditFormFragment's injected fields from two providers: the session goes through
 * BaseFragment_MembersInjector first, then the language field is set directly.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEditFormFragment_MembersInjector implements MembersInjector<BaseEditFormFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider languageProvider;

  private BaseEditFormFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<BaseEditFormFragment> create(
      Provider dchSessionV2Provider, Provider languageProvider) {
    return new BaseEditFormFragment_MembersInjector(dchSessionV2Provider, languageProvider);
  }

  @Override
  public void injectMembers(BaseEditFormFragment instance) {
    // Each provider's get() runs once per injection; the raw results are cast, so a provider of
    // another type fails here with ClassCastException.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    injectLanguage(instance, (Language) languageProvider.get());
  }

  /**
   * Writes the field directly, so language must stay reachable from this package.
   */
  public static void injectLanguage(BaseEditFormFragment instance, Language language) {
    instance.language = language;
  }
}
