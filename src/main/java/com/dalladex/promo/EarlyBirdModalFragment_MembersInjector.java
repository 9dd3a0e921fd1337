/*
 * Injects an EarlyBirdModalFragment from three providers. The promo manager and session are set
 * through BasePromoModalFragment_MembersInjector, and Language is the fragment's own field, set by
 * injectLanguage. The providers are stored at construction and queried only in injectMembers.
 */
package com.dalladex.promo;

import com.dalladex.api.Language;
import com.dalladex.session.DCHSessionV2;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EarlyBirdModalFragment_MembersInjector implements MembersInjector<EarlyBirdModalFragment> {
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  public EarlyBirdModalFragment_MembersInjector(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<EarlyBirdModalFragment> create(
      Provider<PromoManager> promoManagerProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<Language> languageProvider) {
    return new EarlyBirdModalFragment_MembersInjector(promoManagerProvider, dchSessionV2Provider, languageProvider);
  }

  @Override
  public void injectMembers(EarlyBirdModalFragment instance) {
    // The base-class fields are filled first and this fragment's own field last. Each provider's
    // get() runs once per injectMembers call, so re-injecting an instance replaces all three
    // values with new lookups.
    BasePromoModalFragment_MembersInjector.injectPromoManager(instance, promoManagerProvider.get());
    BasePromoModalFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectLanguage(instance, languageProvider.get());
  }

  // Static so the Language field can be assigned directly, with no injector instance.
  public static void injectLanguage(EarlyBirdModalFragment instance, Language language) {
    instance.language = language;
  }
}
