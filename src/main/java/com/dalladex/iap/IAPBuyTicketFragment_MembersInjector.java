/*
 * Fills the dependency fields of an IAPBuyTicketFragment from seven providers handed over at
 * construction. The providers are kept in final fields, and each call to injectMembers asks every
 * provider for a value and writes it into the fragment. The first value goes into a field
 * belonging to the base fragment, set through BaseFragment_MembersInjector. The rest go through
 * this class's own static setters, which other code can call to set one field without holding an
 * injector.
 */
package com.dalladex.iap;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.UserPreferences;
import com.dalladex.promo.PromoManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IAPBuyTicketFragment_MembersInjector implements MembersInjector<IAPBuyTicketFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * A second DCHSessionV2 provider, kept apart from dchSessionV2Provider: that one feeds the base
   * fragment's field, while this one feeds the fragment's own dchSession field, and each is asked
   * separately.
   */
  private final Provider<DCHSessionV2> dchSessionProvider;

  private final Provider<Language> languageProvider;

  private final Provider<IAPManager> iapManagerProvider;

  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Only stores the providers, so nothing is resolved until injectMembers runs; the two
   * DCHSessionV2 parameters share a type, so swapping them would still compile but fill the wrong
   * fields.
   */
  public IAPBuyTicketFragment_MembersInjector(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionProvider,
      Provider<Language> languageProvider,
      Provider<IAPManager> iapManagerProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionProvider = dchSessionProvider;
    this.languageProvider = languageProvider;
    this.iapManagerProvider = iapManagerProvider;
    this.promoManagerProvider = promoManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<IAPBuyTicketFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionProvider,
      Provider<Language> languageProvider,
      Provider<IAPManager> iapManagerProvider,
      Provider<PromoManager> promoManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new IAPBuyTicketFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, dchSessionProvider, languageProvider, iapManagerProvider, promoManagerProvider, userPreferencesProvider);
  }

  /**
   * Calls get() once on each provider per invocation, base-fragment field first and then the
   * fragment's own fields in constructor order; if one get() throws, every field after it is left
   * unchanged.
   */
  @Override
  public void injectMembers(IAPBuyTicketFragment instance) {
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDchSession(instance, dchSessionProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectIapManager(instance, iapManagerProvider.get());
    injectPromoManager(instance, promoManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectSessionManager(IAPBuyTicketFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDchSession(IAPBuyTicketFragment instance, DCHSessionV2 dchSession) {
    instance.dchSession = dchSession;
  }

  public static void injectLanguage(IAPBuyTicketFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectIapManager(IAPBuyTicketFragment instance, IAPManager iapManager) {
    instance.iapManager = iapManager;
  }

  public static void injectPromoManager(IAPBuyTicketFragment instance, PromoManager promoManager) {
    instance.promoManager = promoManager;
  }

  public static void injectUserPreferences(IAPBuyTicketFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
