/*
 * Populates an IapFragment's injected fields from two providers. The session is set through the
 * base fragment's injector, and Language goes into the fragment's own field through
 * injectLanguage. The constructor and create only capture the providers, and neither provider is
 * read until injectMembers runs.
 */
package com.dalladex.iap;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class IapFragment_MembersInjector implements MembersInjector<IapFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  public IapFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<IapFragment> create(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<Language> languageProvider) {
    return new IapFragment_MembersInjector(dchSessionV2Provider, languageProvider);
  }

  @Override
  public void injectMembers(IapFragment instance) {
    // Each get() runs once per call, so the instance receives whatever its provider yields at that
    // moment.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectLanguage(IapFragment instance, Language language) {
    instance.language = language;
  }
}
