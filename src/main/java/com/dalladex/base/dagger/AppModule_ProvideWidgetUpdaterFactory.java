/*
 * Dagger provider for WidgetUpdater. get() resolves a content reader, the DCHSessionV2 session, an
 * ImageSelector, the Language and a DCHDateTimeFormat, then builds the updater through
 * AppModule.provideWidgetUpdater. Since the formatter binding is unscoped in AppModule, a get()
 * here may build a new DCHDateTimeFormat while the other inputs come from their own bindings.
 */
package com.dalladex.base.dagger;

import com.dalladex.api.Language;
import com.dalladex.db.DCHContentReader;
import com.dalladex.session.DCHSessionV2;
import com.dalladex.util.DCHDateTimeFormat;
import com.dalladex.util.ImageSelector;
import com.dalladex.widget.WidgetUpdater;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Provider} for {@link AppModule#provideWidgetUpdater(DCHContentReader, DCHSessionV2, ImageSelector, Language, DCHDateTimeFormat)}.
 *
 */
public final class AppModule_ProvideWidgetUpdaterFactory implements Provider<WidgetUpdater> {
  private final AppModule module;

  private final Provider<DCHContentReader> dchContentReaderProvider;

  private final Provider<DCHSessionV2> dchSessionV2Provider;

  private final Provider<ImageSelector> imageSelectorProvider;

  /**
   * Language reaches the updater twice, directly here and inside the formatter, both from the same
   * singleton binding in AppModule.
   */
  private final Provider<Language> languageProvider;

  /**
   * The formatter arrives already set up with the Language and user TimeZone, and is passed last
   * to the updater.
   */
  private final Provider<DCHDateTimeFormat> dchDateTimeFormatProvider;

  private AppModule_ProvideWidgetUpdaterFactory(AppModule module,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<ImageSelector> imageSelectorProvider,
      Provider<Language> languageProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider) {
    this.module = module;
    this.dchContentReaderProvider = dchContentReaderProvider;
    this.dchSessionV2Provider = dchSessionV2Provider;
    this.imageSelectorProvider = imageSelectorProvider;
    this.languageProvider = languageProvider;
    this.dchDateTimeFormatProvider = dchDateTimeFormatProvider;
  }

  @Override
  public WidgetUpdater get() {
    // Arguments are evaluated left to right, so the content reader is resolved first and the
    // formatter last; an exception from any provider stops the call before the updater exists.
    return provideWidgetUpdater(module, dchContentReaderProvider.get(), dchSessionV2Provider.get(), imageSelectorProvider.get(), languageProvider.get(), dchDateTimeFormatProvider.get());
  }

  public static AppModule_ProvideWidgetUpdaterFactory create(AppModule module,
      Provider<DCHContentReader> dchContentReaderProvider,
      Provider<DCHSessionV2> dchSessionV2Provider, Provider<ImageSelector> imageSelectorProvider,
      Provider<Language> languageProvider,
      Provider<DCHDateTimeFormat> dchDateTimeFormatProvider) {
    return new AppModule_ProvideWidgetUpdaterFactory(module, dchContentReaderProvider, dchSessionV2Provider, imageSelectorProvider, languageProvider, dchDateTimeFormatProvider);
  }

  public static WidgetUpdater provideWidgetUpdater(AppModule instance,
      DCHContentReader dchContentReader, DCHSessionV2 dchSession, ImageSelector imageSelector,
      Language language, DCHDateTimeFormat dateTimeFormat) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetUpdater(dchContentReader, dchSession, imageSelector, language, dateTimeFormat));
  }
}
