/*
 * Supplies an XmasModalDialog's dependencies from three providers. The promo manager and session
 * are set through BasePromoModalFragment_MembersInjector, and Language goes into the dialog's own
 * field. The providers are captured at construction and read only inside injectMembers.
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
public final class XmasModalDialog_MembersInjector implements MembersInjector<XmasModalDialog> {
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<Language> languageProvider;

  public XmasModalDialog_MembersInjector(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<XmasModalDialog> create(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<Language> languageProvider) {
    return new XmasModalDialog_MembersInjector(promoManagerProvider, dchSessionV2Provider, languageProvider);
  }

  @Override
  public void injectMembers(XmasModalDialog instance) {
    // Base-class fields are filled before the dialog's own field, and each provider is queried
    // once per call.
    BasePromoModalFragment_MembersInjector.injectPromoManager(instance, promoManagerProvider.get());
    BasePromoModalFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectLanguage(instance, languageProvider.get());
  }

  // Static so the Language field can be set directly, with no injector instance.
  public static void injectLanguage(XmasModalDialog instance, Language language) {
    instance.language = language;
  }
}
