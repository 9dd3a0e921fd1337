/*
 * Fills a sign-up fragment's fields. The four providers passed to create are stored, and each
 * injectMembers call takes one value from each provider and assigns it. The base fragment's
 * session is set through the base-fragment helper before the fragment's own session manager, promo
 * manager and language.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.promo.PromoManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSignUpFragment_MembersInjector implements MembersInjector<AccountSignUpFragment> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Supplies the promo manager that is written into the fragment's promoManager field on every
   * injectMembers call.
   */
  private final Provider<PromoManager> promoManagerProvider;

  private final Provider<Language> languageProvider;

  public AccountSignUpFragment_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<SessionManager> sessionManagerProvider, Provider<PromoManager> promoManagerProvider,
      Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.promoManagerProvider = promoManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<AccountSignUpFragment> create(
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<SessionManager> sessionManagerProvider,
      Provider<PromoManager> promoManagerProvider, Provider<Language> languageProvider) {
    return new AccountSignUpFragment_MembersInjector(dchSessionV2Provider, sessionManagerProvider, promoManagerProvider, languageProvider);
  }

  /**
   * Static helpers like this one let other generated code set a single field. The language is
   * stored without a null check.
   */
  public static void injectLanguage(AccountSignUpFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectPromoManager(AccountSignUpFragment instance,
      PromoManager promoManager) {
    instance.promoManager = promoManager;
  }

  public static void injectSessionManager(AccountSignUpFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(AccountSignUpFragment instance) {
    // The four assignments run in order with no rollback. An exception from a later get() leaves
    // the earlier fields already set.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectPromoManager(instance, promoManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }
}
