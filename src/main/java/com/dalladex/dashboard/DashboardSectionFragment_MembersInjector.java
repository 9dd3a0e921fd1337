/*
 * Implements Dagger's MembersInjector for DashboardSectionFragment. It holds six Providers, and on
 * injectMembers it takes one value from each and writes it into the fragment. The session and the
 * access status are set through the BaseFragment and TopLevelFragment injectors. The static
 * methods here set the fragment's liveEndedChecker, dchDateTimeFormat, language and sessionManager
 * fields. Instances come only from create, because the constructor is private.
 */
package com.dalladex.dashboard;

import com.dalladex.access.AccessStatusDataSource;
import com.dalladex.api.Language;
import com.dalladex.base.BaseFragment_MembersInjector;
import com.dalladex.base.TopLevelFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.shared.LiveEndedChecker;
import com.dalladex.util.DCHDateTimeFormat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardSectionFragment_MembersInjector implements MembersInjector<DashboardSectionFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider accessStatusProvider;

  private final Provider liveEndedCheckerProvider;

  private final Provider dchDateTimeFormatProvider;

  private final Provider languageProvider;

  private final Provider sessionManagerProvider;

  private DashboardSectionFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider accessStatusProvider,
      Provider liveEndedCheckerProvider,
      Provider dchDateTimeFormatProvider, Provider languageProvider,
      Provider sessionManagerProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.accessStatusProvider = accessStatusProvider;
    this.liveEndedCheckerProvider = liveEndedCheckerProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
    this.languageProvider = languageProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<DashboardSectionFragment> create(
      Provider dchSessionV2Provider,
      Provider accessStatusProvider,
      Provider liveEndedCheckerProvider,
      Provider dchDateTimeFormatProvider, Provider languageProvider,
      Provider sessionManagerProvider) {
    // Arguments are passed on in the same order, so callers must supply the providers in the order
    // of create's parameters.
    return new DashboardSectionFragment_MembersInjector(dchSessionV2Provider, accessStatusProvider, liveEndedCheckerProvider, dchDateTimeFormatProvider, languageProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(DashboardSectionFragment instance) {
    // The Providers are raw, so each cast is checked only at run time; a provider in the wrong
    // position fails here with a ClassCastException.
    BaseFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    TopLevelFragment_MembersInjector.injectAccessStatus(instance, (AccessStatusDataSource) accessStatusProvider.get());
    // get() is called once per injection; whether this gives a new or a shared object depends on
    // the provider.
    injectLiveEndedChecker(instance, (LiveEndedChecker) liveEndedCheckerProvider.get());
    injectDchDateTimeFormat(instance, (DCHDateTimeFormat) dchDateTimeFormatProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  /**
   * These are static so they can be used without an injector instance; they assign fields
   * directly, so those fields must be accessible from this package.
   */
  public static void injectLiveEndedChecker(DashboardSectionFragment instance,
      LiveEndedChecker liveEndedChecker) {
    instance.liveEndedChecker = liveEndedChecker;
  }

  public static void injectDchDateTimeFormat(DashboardSectionFragment instance,
      DCHDateTimeFormat dchDateTimeFormat) {
    instance.dchDateTimeFormat = dchDateTimeFormat;
  }

  public static void injectLanguage(DashboardSectionFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(DashboardSectionFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
