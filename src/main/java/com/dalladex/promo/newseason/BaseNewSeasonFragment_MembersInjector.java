/*
 * Fills a BaseNewSeasonFragment from five providers. The DCHSessionV2 and UsageLogService values
 * are set through the static setters of BasePromoModalFragment_MembersInjector. The session
 * manager, country state manager and language are set through this class's own setters, which
 * write the fields that BaseNewSeasonFragment declares. The constructor is private, so instances
 * come only from create().
 */
package com.dalladex.promo.newseason;

import com.dalladex.api.Language;
import com.dalladex.db.CountryStateManager;
import com.dalladex.promo.BasePromoModalFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.SessionManager;
import com.dalladex.session.UsageLogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNewSeasonFragment_MembersInjector implements MembersInjector<BaseNewSeasonFragment> {
  private final Provider dchSessionV2Provider;

  private final Provider usageLogServiceProvider;

  private final Provider sessionManagerProvider;

  private final Provider countryStateManagerProvider;

  private final Provider languageProvider;

  private BaseNewSeasonFragment_MembersInjector(Provider dchSessionV2Provider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider countryStateManagerProvider,
      Provider languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.countryStateManagerProvider = countryStateManagerProvider;
    this.languageProvider = languageProvider;
  }

  @Override
  public void injectMembers(BaseNewSeasonFragment instance) {
    // The two values set through BasePromoModalFragment_MembersInjector come first, then the three
    // fields of BaseNewSeasonFragment. Each provider's get() runs once per injectMembers() call,
    // and its result is cast to the field's type.
    BasePromoModalFragment_MembersInjector.injectDchSessionV2(instance, (DCHSessionV2) dchSessionV2Provider.get());
    BasePromoModalFragment_MembersInjector.injectUsageLogService(instance, (UsageLogService) usageLogServiceProvider.get());
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
    injectCountryStateManager(instance, (CountryStateManager) countryStateManagerProvider.get());
    injectLanguage(instance, (Language) languageProvider.get());
  }

  public static MembersInjector<BaseNewSeasonFragment> create(
      Provider dchSessionV2Provider,
      Provider usageLogServiceProvider,
      Provider sessionManagerProvider,
      Provider countryStateManagerProvider,
      Provider languageProvider) {
    return new BaseNewSeasonFragment_MembersInjector(dchSessionV2Provider, usageLogServiceProvider, sessionManagerProvider, countryStateManagerProvider, languageProvider);
  }

  /**
   * Writes the field directly. getCountryStateManager() throws until this or
   * setCountryStateManager has run.
   */
  public static void injectCountryStateManager(BaseNewSeasonFragment instance,
      CountryStateManager countryStateManager) {
    instance.countryStateManager = countryStateManager;
  }

  public static void injectLanguage(BaseNewSeasonFragment instance, Language language) {
    instance.language = language;
  }

  public static void injectSessionManager(BaseNewSeasonFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
