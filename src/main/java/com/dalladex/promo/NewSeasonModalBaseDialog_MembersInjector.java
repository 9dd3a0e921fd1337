/*
 * Fills six dependency fields of a NewSeasonModalBaseDialog from providers stored at construction.
 * Three fields belong to BasePromoModalDialog and are written through that class's static setters,
 * which accept this dialog because it is a subtype. The other three are the session manager, the
 * country/state manager and the language, and this class's own setters write them. Every provider
 * is asked once each time injectMembers runs.
 */
package com.dalladex.promo;

import com.dalladex.api.Language;
import com.dalladex.base.AnalyticsTracker;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewSeasonModalBaseDialog_MembersInjector implements MembersInjector<NewSeasonModalBaseDialog> {
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  /**
   * Parameter order follows the fields: the three base-dialog providers first, then the three for
   * this dialog; create passes them through unchanged in the same order.
   */
  public NewSeasonModalBaseDialog_MembersInjector(Provider<PromoManager> promoManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider,
      Provider<Language> languageProvider) {
    this.promoManagerProvider = promoManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.countryStateManagerProvider = countryStateManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<NewSeasonModalBaseDialog> create(
      Provider<PromoManager> promoManagerProvider, Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CountryStateManager> countryStateManagerProvider,
      Provider<Language> languageProvider) {
    return new NewSeasonModalBaseDialog_MembersInjector(promoManagerProvider, dchSessionV2Provider, analyticsTrackerProvider, sessionManagerProvider, countryStateManagerProvider, languageProvider);
  }

  /**
   * Writes the inherited fields first and this dialog's own fields after; a provider that throws
   * leaves every later field untouched. It calls the base injector's static setters rather than
   * its injectMembers. A field added to BasePromoModalDialog therefore needs a matching line here
   * as well as in that injector.
   */
  @Override
  public void injectMembers(NewSeasonModalBaseDialog instance) {
    BasePromoModalDialog_MembersInjector.injectPromoManager(instance, promoManagerProvider.get());
    BasePromoModalDialog_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BasePromoModalDialog_MembersInjector.injectAnalyticsTracker(instance, analyticsTrackerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectSessionManager(NewSeasonModalBaseDialog instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCountryStateManager(NewSeasonModalBaseDialog instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectLanguage(NewSeasonModalBaseDialog instance, Language language) {
    instance.language = language;
  }
}
