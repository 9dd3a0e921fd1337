/*
 * Fills every injected field of a BaseNewSeasonFragment from five providers. The promo manager and
 * session are set through BasePromoModalFragment_MembersInjector. The session manager,
 * country-state manager and language are this class's own fields and are set by the static inject
 * methods below. The constructor and create only store the providers, and values are fetched when
 * injectMembers runs.
 */
package com.dalladex.promo;

import com.dalladex.api.Language;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseNewSeasonFragment_MembersInjector implements MembersInjector<BaseNewSeasonFragment> {
  // Read only to fill a field that is set through the promo modal base class's injector.
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  public BaseNewSeasonFragment_MembersInjector(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider, Provider<Language> languageProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.countryStateManagerProvider = countryStateManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<BaseNewSeasonFragment> create(
      Provider<PromoManager> promoManagerProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider, Provider<Language> languageProvider) {
    return new BaseNewSeasonFragment_MembersInjector(promoManagerProvider, dchSessionV2Provider, sessionManagerProvider, countryStateManagerProvider, languageProvider);
  }

  @Override
  public void injectMembers(BaseNewSeasonFragment instance) {
    // Fields set through the base-class injector come first, then this class's own fields. Each of
    // the five providers is asked exactly once per call.
    BasePromoModalFragment_MembersInjector.injectPromoManager(instance, promoManagerProvider.get());
    BasePromoModalFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  // Public and static so the field can be set without building this injector, as this file does
  // with the base class's static methods.
  public static void injectSessionManager(BaseNewSeasonFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCountryStateManager(BaseNewSeasonFragment instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectLanguage(BaseNewSeasonFragment instance, Language language) {
    instance.language = language;
  }
}
