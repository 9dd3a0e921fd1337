/*
 * Fills four injectable fields of a ChangeUserInformationFormView from Providers that are fixed
 * when create builds the injector. None of the fields go through another class's injector: every
 * field, including dchSessionV2, is written by this class's own static setters. injectMembers
 * pulls one value from each Provider and sets sessionManager, dchSessionV2, countryStateManager,
 * then language, in that order. The constructor and create take sessionManager first, which
 * differs from the fragment injectors that take the session Provider first. Callers must keep that
 * argument order.
 */
package com.dalladex.account.account;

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
public final class ChangeUserInformationFormView_MembersInjector implements MembersInjector<ChangeUserInformationFormView> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<CountryStateManager> countryStateManagerProvider;

  private final Provider<Language> languageProvider;

  // Fields are assigned by name, so the stored Providers match their parameters whatever order a
  // caller supplies them in through create.
  private ChangeUserInformationFormView_MembersInjector(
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

  @Override
  public void injectMembers(ChangeUserInformationFormView instance) {
    // sessionManager is set first here, before dchSessionV2; each get() runs once per call with
    // nothing cached.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDchSessionV2(instance, dchSessionV2Provider.get());
    injectCountryStateManager(instance, countryStateManagerProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  public static void injectSessionManager(ChangeUserInformationFormView instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectDchSessionV2(ChangeUserInformationFormView instance,
      DCHSessionV2 dchSessionV2) {
    // This writes the view's own dchSessionV2 field directly, so that field must be reachable from
    // this package.
    instance.dchSessionV2 = dchSessionV2;
  }

  public static void injectCountryStateManager(ChangeUserInformationFormView instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectLanguage(ChangeUserInformationFormView instance, Language language) {
    // language is the last field written; like the others it is a direct assignment, so it must
    // not be private.
    instance.language = language;
  }
}
