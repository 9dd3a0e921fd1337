/*
 * Fills an XmasModalDialog's injected fields from three providers captured by create.
 * injectMembers calls get on each provider every time it runs. It hands the session and usage-log
 * service to BasePromoModalFragment_MembersInjector for the base class's fields, and writes the
 * language straight into the dialog's own language field.
 */
package com.dalladex.promo.xmas;

import com.dalladex.api.Language;
import com.dalladex.promo.BasePromoModalFragment_MembersInjector;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.session.UsageLogService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class XmasModalDialog_MembersInjector implements MembersInjector<XmasModalDialog> {
  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<UsageLogService> usageLogServiceProvider;

  private final Provider<Language> languageProvider;

  private XmasModalDialog_MembersInjector(Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UsageLogService> usageLogServiceProvider, Provider<Language> languageProvider) {
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.usageLogServiceProvider = usageLogServiceProvider;
    this.languageProvider = languageProvider;
  }

  public static MembersInjector<XmasModalDialog> create(
      Provider<DCHSessionV2> dchSessionV2Provider,
      Provider<UsageLogService> usageLogServiceProvider, Provider<Language> languageProvider) {
    return new XmasModalDialog_MembersInjector(dchSessionV2Provider, usageLogServiceProvider, languageProvider);
  }

  @Override
  public void injectMembers(XmasModalDialog instance) {
    // Base-class fields are set first through the base injector; only language belongs to
    // XmasModalDialog itself.
    BasePromoModalFragment_MembersInjector.injectDchSessionV2(instance, dchSessionV2Provider.get());
    BasePromoModalFragment_MembersInjector.injectUsageLogService(instance, usageLogServiceProvider.get());
    injectLanguage(instance, languageProvider.get());
  }

  /**
   * Static, so a caller can set language alone without the providers; it assigns whatever it is
   * given, null included.
   */
  public static void injectLanguage(XmasModalDialog instance, Language language) {
    instance.language = language;
  }
}
