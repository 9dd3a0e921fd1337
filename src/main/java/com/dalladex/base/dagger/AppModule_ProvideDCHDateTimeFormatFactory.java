/*
 * Dagger provider for DCHDateTimeFormat, matching the unscoped module method: each get() pulls the
 * Language and TimeZone from their providers and returns a new formatter, storing nothing between
 * calls.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Language;
import com.dalladex.util.DCHDateTimeFormat;

import java.util.TimeZone;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideDCHDateTimeFormat(Language, TimeZone)}.
 *
 */
public final class AppModule_ProvideDCHDateTimeFormatFactory implements Provider<DCHDateTimeFormat> {
  private final AppModule module;

  private final Provider<Language> languageProvider;

  private final Provider<TimeZone> userTimeZoneProvider;

  private AppModule_ProvideDCHDateTimeFormatFactory(AppModule module,
      Provider<Language> languageProvider, Provider<TimeZone> userTimeZoneProvider) {
    this.module = module;
    this.languageProvider = languageProvider;
    this.userTimeZoneProvider = userTimeZoneProvider;
  }

  @Override
  public DCHDateTimeFormat get() {
    // Language is resolved before the time zone because Java evaluates arguments left to right;
    // both are singletons in AppModule, so the order has no visible effect there.
    return provideDCHDateTimeFormat(module, languageProvider.get(), userTimeZoneProvider.get());
  }

  public static AppModule_ProvideDCHDateTimeFormatFactory create(AppModule module,
      Provider<Language> languageProvider, Provider<TimeZone> userTimeZoneProvider) {
    return new AppModule_ProvideDCHDateTimeFormatFactory(module, languageProvider, userTimeZoneProvider);
  }

  public static DCHDateTimeFormat provideDCHDateTimeFormat(AppModule instance, Language language,
      TimeZone userTimeZone) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDCHDateTimeFormat(language, userTimeZone));
  }
}
