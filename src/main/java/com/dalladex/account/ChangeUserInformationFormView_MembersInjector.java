/*
 * Injects a change user information form view, which makes no call to any base-class injector. All
 * four fields, including the session, are written by this class's own static helpers. Each
 * injectMembers call asks the stored session manager, session, country state manager and language
 * providers for one value apiece. It assigns them in that order.
 */
package com.dalladex.account;

import com.dalladex.api.Language;
import com.dalladex.db.CountryStateManager;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeUserInformationFormView_MembersInjector implements MembersInjector<ChangeUserInformationFormView> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  public ChangeUserInformationFormView_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CountryStateManager> countryStateManagerProvider,
      Provider<Language> languageProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.countryStateManagerProvider = countryStateManagerProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<ChangeUserInformationFormView> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<CountryStateManager> countryStateManagerProvider,
      Provider<Language> languageProvider) {
    return new ChangeUserInformationFormView_MembersInjector(sessionManagerProvider, dchSessionV2Provider, countryStateManagerProvider, languageProvider);
  }

  public static void injectCountryStateManager(ChangeUserInformationFormView instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  /**
   * Sets the view's own session field directly, instead of going through the base-fragment helper
   * that the fragment injectors use.
   */
  public static void injectDchSessionV2(ChangeUserInformationFormView instance,
      DCHSessionV2 dchSessionV2) {
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectLanguage(ChangeUserInformationFormView instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(ChangeUserInformationFormView instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(ChangeUserInformationFormView instance) {
    // Here the session manager is set before the session, which is the reverse of the fragment
    // injectors. Each step is a plain field write, so the order only matters when a get() throws
    // and stops the remaining writes.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }
}
